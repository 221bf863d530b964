/*
 * A stamina gift panel shown over a full-screen mask, with a close button and two "get" buttons.
 * The first button buys through Pay.buyPower; the second only sends "buy_power" for a caller to
 * handle. Every outcome leaves through notify, which is empty here and needs an override to reach
 * anything. show and close switch visibility and isTishi together.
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
 * 体力界面礼包
 *
 */
public class GiftPowerG extends Group implements Disposable, IBsuEvent {
    /**
     * Set by show and cleared by close; it stays false until show is first called.
     */
    public boolean isTishi;
    private Image imgAlpha, btn_close, btn_buy1, btn_buy2;
    private InputListener il_btn_close, il_btn_buy1, il_btn_buy2;


    public GiftPowerG() {
        setBounds(0, 0, RalriNoMain.screenWidth, RalriNoMain.screenHeight);

        // The mask is not added as a child; draw paints it directly, sized to the whole screen.
        imgAlpha = new Image(GameAssets.getInstance().tr_mask);
        imgAlpha.setSize(RalriNoMain.screenWidth, RalriNoMain.screenHeight);

        Image imgBack = new Image(GameAssets.getInstance().assetManager.get("present/prop05.png", Texture.class));
        // The back image's centre sits 15 pixels left of and 8 below the screen centre. The close
        // button below is computed from this image's top-right corner, 10 in and 20 down, so it
        // moves when the image changes.
        imgBack.setPosition(getWidth() / 2 - 15, getHeight() / 2 - 8, Align.center);


        btn_close = new Image(GameAssets.getInstance().assetManager.get("pay/bt_close2.png", Texture.class));
        btn_close.setPosition(imgBack.getX() + imgBack.getWidth() - btn_close.getWidth() - 10, imgBack.getY() + imgBack.getHeight() - btn_close.getHeight() - 20);

        btn_buy1 = new Image(GameAssets.getInstance().ta_present.findRegion("btn_get"));
        btn_buy1.setPosition(300, 92, Align.center);

        btn_buy2 = new Image(GameAssets.getInstance().ta_present.findRegion("btn_get"));
        btn_buy2.setPosition(560, 92, Align.center);

        // Centre origins make the 0.9 press scale shrink each buy button in place.
        btn_buy1.setOrigin(btn_buy1.getWidth() / 2, btn_buy1.getHeight() / 2);
        btn_buy2.setOrigin(btn_buy2.getWidth() / 2, btn_buy2.getHeight() / 2);


        addActor(imgBack);
        addActor(btn_close);
        addActor(btn_buy1);
        addActor(btn_buy2);

        il_btn_close = new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                event.getListenerActor().setScale(0.9f);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                event.getListenerActor().setScale(1f);
                // A release counts only strictly inside the button's bounds; lifting outside
                // cancels the tap.
                if ((x > 0) && (x < event.getListenerActor().getWidth()) && (y > 0) && (y < event.getListenerActor().getHeight())) {
                    RalriNoMain.audio.audioSoundPlay(0, false);
                    close();
                }
            }
        };
        btn_close.addListener(il_btn_close);
        il_btn_buy1 = new InputListener() {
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

                    // On success "changeDiam" is sent before close(), so listeners receive
                    // "changeDiam" and then "close". On failure the panel stays open and "buyDiam"
                    // is sent.
                    if (Pay.getInstance().buyPower()) {
                        GiftPowerG.this.notify(GiftPowerG.this, "changeDiam");
                        close();
                    } else {
                        GiftPowerG.this.notify(GiftPowerG.this, "buyDiam");
                    }
                }
            }
        };
        btn_buy1.addListener(il_btn_buy1);
        il_btn_buy2 = new InputListener() {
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
                    // The panel stays open; what "buy_power" leads to is up to the notify
                    // override.
                    GiftPowerG.this.notify(GiftPowerG.this, "buy_power");
                }

            }
        };
        btn_buy2.addListener(il_btn_buy2);
    }


    @Override
    public void act(float delta) {
        super.act(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The mask is painted before super.draw so it sits behind the panel's children.
        imgAlpha.draw(batch, parentAlpha);
        super.draw(batch, parentAlpha);
    }

    /**
     * 关闭
     */
    public void close() {
        isTishi = false;
        setVisible(false);
        // Sent after hiding, so the listener already sees isTishi false and the group invisible.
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
        // Listeners are detached and nulled, then clear() drops all children.
        btn_close.removeListener(il_btn_close);
        il_btn_close = null;

        btn_buy1.removeListener(il_btn_buy1);
        il_btn_buy1 = null;

        btn_buy2.removeListener(il_btn_buy2);
        il_btn_buy2 = null;

        clear();

    }
}
