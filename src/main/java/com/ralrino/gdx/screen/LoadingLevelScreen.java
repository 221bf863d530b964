/*
 * Loads the second set of game assets while showing a background, a spinning loading image, a word
 * image and a looping dot animation. It queues the assets, then polls the asset manager every
 * frame. Once the manager finishes, it finalizes the assets and sends "SelectLevelNew".
 */
package com.ralrino.gdx.screen;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.U;
import com.ralrino.gdx.tools.RalriNoScreen;

public class LoadingLevelScreen extends RalriNoScreen {
    private float time;  //时间

    private boolean loadfinish = false;  //加载完成
    
    private Batch batch = stage.getBatch();
    private Texture tr_background = new Texture(Gdx.files.internal("logo/back.jpg"));
    private TextureAtlas tAtlas;

    private Animation<TextureRegion> am;

    private Image imgLoading;

    private Tween tw;

    public LoadingLevelScreen() {
        Image imgBack = new Image(tr_background);
        stage.addActor(imgBack);
        //预加载第二个界面资源		
        GameAssets.getInstance().preLoadAssetsSecond();
        tAtlas = new TextureAtlas(Gdx.files.internal("logo/logoal.txt"));
        am = new Animation(0.2f, U.getAnimationFrames(tAtlas, "point", 1, 3, 2));

        imgLoading = new Image(tAtlas.findRegion("loading"));
        imgLoading.setPosition(620, 20);
        // Tween type 6 toward -360 over 2 s, repeated without end (-1) and with no delay. It is
        // not in a tween manager, so render advances it and dispose kills it.
        tw = Tween.to(imgLoading, 6, 2.0f).target(-360).repeat(-1, 0).ease(Linear.INOUT)
                .start();
        Image imgWord = new Image(tAtlas.findRegion("word"));
        imgWord.setPosition(670, 30);

        stage.addActor(imgLoading);
        stage.addActor(imgWord);
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        tw.update(delta);
        time += delta;
        // loadfinish stops the dot drawing and the polling once loading is done, so
        // loadAssetsSecond and the notify run only once.
        if (!loadfinish) {
            batch.begin();
            batch.draw(am.getKeyFrame(time, true), 745, 30);
            batch.end();

            // 如果游戏资源加载完毕
            if (GameAssets.getInstance().assetManager.update()) {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                GameAssets.getInstance().loadAssetsSecond();
                loadfinish = true;
                notify("SelectLevelNew");
            }
        }
    }

    @Override
    public void dispose() {
        stage.dispose();
        tAtlas.dispose();
        tr_background.dispose();
        tw.kill();
    }

}
