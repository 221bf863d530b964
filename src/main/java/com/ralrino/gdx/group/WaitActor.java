/*
 * A full-screen wait overlay: a background box with a wait message image, both centred on the
 * screen. It hides only after two taps, so one accidental touch can't dismiss it. show resets the
 * tap counter and makes it visible, and dispose detaches the tap listener.
 */
package com.ralrino.gdx.group;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.RalriNoMain;
import com.ralrino.gdx.tools.GameAssets;

/**
 * 等待页面
 *
 */
public class WaitActor extends Group implements Disposable {
    /**
     * 点两次才能关闭，不能误触关闭
     */
    public int count;

    private InputListener il;

    public WaitActor() {
        setBounds(0, 0, RalriNoMain.screenWidth, RalriNoMain.screenHeight);

        Image imgBack = new Image(GameAssets.getInstance().assetManager.get("pay/bg_msg.png", Texture.class));
        imgBack.setPosition(getWidth() / 2 - imgBack.getWidth() / 2, getHeight() / 2 - imgBack.getHeight() / 2);


        Image imgWord = new Image(GameAssets.getInstance().assetManager.get("selectLevel/wait.png", Texture.class));
        imgWord.setPosition(getWidth() / 2 - imgWord.getWidth() / 2, getHeight() / 2 - imgWord.getHeight() / 2);

        addActor(imgBack);
        addActor(imgWord);

        il = new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Every touch that reaches this group counts. On the second one the overlay hides
                // and count goes back to 0: tap 1 leaves count at 1, tap 2 hides it and resets
                // count to 0.
                count++;
                if (count >= 2) {
                    setVisible(false);
                    count = 0;
                }
                return super.touchDown(event, x, y, pointer, button);
            }
        };

        addListener(il);
    }

    /**
     * 显示
     */
    public void show() {
        // Resetting here stops a lone tap from an earlier showing from counting toward closing
        // this one.
        count = 0;
        setVisible(true);
    }

    @Override
    public void dispose() {
        removeListener(il);
        il = null;
    }
}
