/*
 * A single-item gift panel shown over a full-screen mask. Its back image and its purchase product
 * both come from the item id given to the constructor. The buy button calls Pay.buy and closes on
 * success or sends "buyDiam" on failure, while the close button just closes. close is private, so
 * outside code can show the panel but only these two buttons hide it; notify is empty here and
 * needs an override to reach a caller.
 */
package com.ralrino.gdx.group.gift;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.RalriNoMain;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.IBsuEvent;
import com.ralrino.pay.Pay;

/**
 * 道具界面礼包
 *
 */
public class GiftPropG extends Group implements Disposable, IBsuEvent {

    /**
     * Set by show and cleared by close; it starts false.
     */
    public boolean isTishi;


    /**
     * 道具类型
     */
    private int id;

    private Image imgAlpha, btn_close, btn_buy;
    private InputListener il_btn_close, il_btn_buy;


    /**
     * @param id ,道具id
     */
    public GiftPropG(int id) {
        setBounds(0, 0, RalriNoMain.screenWidth, RalriNoMain.screenHeight);

        this.id = id;

        imgAlpha = new Image(GameAssets.getInstance().tr_mask);
        imgAlpha.setSize(RalriNoMain.screenWidth, RalriNoMain.screenHeight);
        // The file name is built from id + 1, so id 0 loads "present/prop01.png" and id 3 loads
        // "present/prop04.png". The texture must already be loaded in the asset manager, or get
        // fails.
        Image imgBack = new Image(GameAssets.getInstance().assetManager.get("present/prop0" + (id + 1) + ".png", Texture.class));
        imgBack.setPosition(getWidth() / 2 - 8, getHeight() / 2 - 8, Align.center);
        btn_close = new Image(GameAssets.getInstance().assetManager.get("pay/bt_close2.png", Texture.class));
        btn_close.setPosition(imgBack.getX() + imgBack.getWidth() - btn_close.getWidth() - 10, imgBack.getY() + imgBack.getHeight() - btn_close.getHeight() - 20);
        btn_buy = new Image(GameAssets.getInstance().assetManager.get("present/06.png", Texture.class));
        // The buy button is centred 8 pixels left of the screen centre at y 100, the same
        // horizontal offset as the back image.
        btn_buy.setPosition(getWidth() / 2 - 8, 100, Align.center);
        btn_buy.setOrigin(btn_buy.getWidth() / 2, btn_buy.getHeight() / 2);
        addActor(imgBack);
        addActor(btn_close);
        addActor(btn_buy);
        il_btn_close = new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                event.getListenerActor().setScale(0.9f);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                event.getListenerActor().setScale(1f);
                if ((x > 0) && (x < event.getListenerActor().getWidth()) && (y > 0) && (y < event.getListenerActor().getHeight())) {
                    RalriNoMain.audio.audioSoundPlay(0, false);
                    close();
                }
            }
        };
        btn_close.addListener(il_btn_close);
        il_btn_buy = new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                event.getListenerActor().setScale(0.9f);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                event.getListenerActor().setScale(1f);
                if ((x > 0) && (x < event.getListenerActor().getWidth()) && (y > 0) && (y < event.getListenerActor().getHeight())) {
                    RalriNoMain.audio.audioSoundPlay(0, false);
                    // Product codes count up from Pay.PAY_PROP_FIRE2: id 0 buys PAY_PROP_FIRE2 and
                    // id 1 buys PAY_PROP_FIRE2 + 1. A successful purchase only closes the panel,
                    // so "close" is the only message sent and there is no separate success
                    // message.
                    if (Pay.getInstance().buy(Pay.PAY_PROP_FIRE2 + id)) {
                        close();
                    }
                    else {
                        GiftPropG.this.notify(GiftPropG.this, "buyDiam");
                    }
                }
            }
        };
        btn_buy.addListener(il_btn_buy);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The mask is painted first so it sits behind the panel's children.
        imgAlpha.draw(batch, parentAlpha);
        super.draw(batch, parentAlpha);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    /**
     * 关闭
     */
    private void close() {
        isTishi = false;
        setVisible(false);
        notify(this, "close");
    }

    /**
     * 显示
     */
    public void show() {
        isTishi = true;
        setVisible(true);
    }

    @Override
    public void notify(Object obj, String msg) {

    }

    @Override
    public void dispose() {
        // Listeners are detached and nulled, then clear() removes all children.
        btn_close.removeListener(il_btn_close);
        il_btn_close = null;

        btn_buy.removeListener(il_btn_buy);
        il_btn_buy = null;

        clear();
    }
}
