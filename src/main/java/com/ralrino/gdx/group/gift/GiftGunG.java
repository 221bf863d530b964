/*
 * A gift-pack panel with a close button and three "get" buttons; each button either runs a
 * purchase or reports its press through notify. The level passed in picks one of two layouts: -1
 * adds a full-screen mask drawn behind everything and uses its own fixed positions, while any
 * other value shrinks the back image to 0.9. A guided mode disables the close, second and third
 * buttons, grants the first one for free and adds a pointing hand. Guided mode is on when isTeach
 * is set, or when the saved map-gun flag is on with open level 3 and level is 3. notify is empty
 * here, so messages reach a caller only through an override.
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
import com.ralrino.gdx.actor.HandPoint;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.IBsuEvent;
import com.ralrino.gdx.tools.LoadSaveData;
import com.ralrino.pay.Pay;

/**
 * 枪界面礼包
 *
 */
public class GiftGunG extends Group implements Disposable, IBsuEvent {
    /**
     * Set by show and cleared by close; it starts false because the constructor never calls show.
     */
    public boolean isTishi;
    /**
     * 引导内购
     */
    private boolean isTeach;
    /**
     * 关卡，为 -1 时带遮罩
     */
    private int level;
    private Image btn_close, btn_buy1, btn_buy2, btn_buy3, imgAlpha;
    private InputListener il_btn_close, il_btn_buy1, il_btn_buy2, il_btn_buy3;

    /**
     * Created only in guided mode, at (258, 95), just below the first buy button of the non-mask
     * layout.
     */
    private HandPoint hPoint;

    /**
     * @param level ，关卡
     */
    public GiftGunG(int level, boolean isTeach) {
        this.isTeach = isTeach;
        this.level = level;
        setBounds(0, 0, RalriNoMain.screenWidth, RalriNoMain.screenHeight);

        Image imgBack = new Image(GameAssets.getInstance().assetManager.get("present/prop04.png", Texture.class));
        imgBack.setOrigin(imgBack.getWidth() / 2, imgBack.getHeight() / 2);
        btn_close = new Image(GameAssets.getInstance().assetManager.get("pay/bt_close2.png", Texture.class));
        btn_buy1 = new Image(GameAssets.getInstance().ta_present.findRegion("btn_get"));
        btn_buy2 = new Image(GameAssets.getInstance().ta_present.findRegion("btn_get"));
        btn_buy3 = new Image(GameAssets.getInstance().ta_present.findRegion("btn_get"));
        btn_buy1.setOrigin(btn_buy1.getWidth() / 2, btn_buy1.getHeight() / 2);
        btn_buy2.setOrigin(btn_buy2.getWidth() / 2, btn_buy2.getHeight() / 2);
        btn_buy3.setOrigin(btn_buy3.getWidth() / 2, btn_buy3.getHeight() / 2);
        // With level -1 the back image's centre sits 8 pixels left of and below the screen centre.
        // The close button is placed from that image's top-right corner, 10 in from the right and
        // 20 down from the top, so it follows the image's size.
        if (this.level == -1) {
            imgBack.setPosition(getWidth() / 2 - 8, getHeight() / 2 - 8, Align.center);
            imgAlpha = new Image(GameAssets.getInstance().tr_mask);
            imgAlpha.setSize(RalriNoMain.screenWidth, RalriNoMain.screenHeight);
            btn_close.setPosition(imgBack.getX() + imgBack.getWidth() - btn_close.getWidth() - 10, imgBack.getY() + imgBack.getHeight() - btn_close.getHeight() - 20);
            btn_buy1.setPosition(235, 127, Align.center);
            btn_buy2.setPosition(398, 127, Align.center);
            btn_buy3.setPosition(562, 127, Align.center);
        } else {
            imgBack.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
            // Scaling turns around the centre origin set above, so the image shrinks in place
            // without moving its centre.
            imgBack.setScale(0.9f);
            btn_close.setPosition(608, 388, Align.center);
            btn_buy1.setPosition(257, 150, Align.center);
            btn_buy2.setPosition(402, 150, Align.center);
            btn_buy3.setPosition(550, 150, Align.center);
        }
        addActor(imgBack);
        addActor(btn_close);
        addActor(btn_buy1);
        addActor(btn_buy2);
        addActor(btn_buy3);

        il_btn_close = new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // In guided mode the press is still accepted by returning true, but the button
                // isn't shrunk and touchUp below does nothing. The close button stays unusable
                // while the guided condition holds.
                if ((RalriNoMain.loadSaveData.isMapGun && RalriNoMain.loadSaveData.indexOpenLevel == 3 && level == 3) || isTeach)
                    return true;
                else {
                    event.getListenerActor().setScale(0.9f);
                    return true;
                }
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if ((RalriNoMain.loadSaveData.isMapGun && RalriNoMain.loadSaveData.indexOpenLevel == 3 && level == 3) || isTeach) {

                } else {
                    event.getListenerActor().setScale(1f);
                    // Only a release strictly inside the button's own bounds, between 0 and its
                    // width and height, counts; lifting the finger outside cancels the tap.
                    if ((x > 0) && (x < event.getListenerActor().getWidth()) && (y > 0) && (y < event.getListenerActor().getHeight())) {
                        RalriNoMain.audio.audioSoundPlay(0, false);
                        close();
                    }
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

                    // The guided cases come before any payment. The saved-level case adds one to
                    // carryBuffNum[2] and saves the game data, the isTeach case only adds one, and
                    // neither calls Pay.
                    if (RalriNoMain.loadSaveData.isMapGun && RalriNoMain.loadSaveData.indexOpenLevel == 3 && level == 3) {
                        RalriNoMain.loadSaveData.carryBuffNum[2]++;
                        RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_GAME);
                        // close() runs before "success" is sent, so a listener receives "close"
                        // first and then "success".
                        close();
                        GiftGunG.this.notify(GiftGunG.this, "success");
                    } else if (isTeach) {
                        RalriNoMain.loadSaveData.carryBuffNum[2]++;
                        close();
                        GiftGunG.this.notify(GiftGunG.this, "success");
                    } else {
                        // Paid path: when buyBuff(2) returns true the panel closes and sends
                        // "success"; when it returns false the panel stays open and sends
                        // "buyDiam".
                        if (Pay.getInstance().buyBuff(2)) {
                            close();
                            GiftGunG.this.notify(GiftGunG.this, "success");
                        } else {
                            GiftGunG.this.notify(GiftGunG.this, "buyDiam");
                        }
                    }
                }
            }
        };
        btn_buy1.addListener(il_btn_buy1);
        il_btn_buy2 = new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if ((RalriNoMain.loadSaveData.isMapGun && RalriNoMain.loadSaveData.indexOpenLevel == 3 && level == 3) || isTeach)
                    return true;
                else {
                    event.getListenerActor().setScale(0.9f);
                    return true;
                }
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if ((RalriNoMain.loadSaveData.isMapGun && RalriNoMain.loadSaveData.indexOpenLevel == 3 && level == 3) || isTeach) {

                } else {
                    event.getListenerActor().setScale(1f);
                    if ((x > 0) && (x < event.getListenerActor().getWidth()) && (y > 0) && (y < event.getListenerActor().getHeight())) {
                        RalriNoMain.audio.audioSoundPlay(0, false);
                        // This button carries no purchase of its own: it only sends "buy_gun1" and
                        // leaves the panel open, and the third button does the same with
                        // "buy_gun2".
                        GiftGunG.this.notify(GiftGunG.this, "buy_gun1");
                    }
                }
            }
        };
        btn_buy2.addListener(il_btn_buy2);
        il_btn_buy3 = new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if ((RalriNoMain.loadSaveData.isMapGun && RalriNoMain.loadSaveData.indexOpenLevel == 3 && level == 3) || isTeach)
                    return true;
                else {
                    event.getListenerActor().setScale(0.9f);
                    return true;
                }
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if ((RalriNoMain.loadSaveData.isMapGun && RalriNoMain.loadSaveData.indexOpenLevel == 3 && level == 3) || isTeach) {

                } else {
                    event.getListenerActor().setScale(1f);
                    if ((x > 0) && (x < event.getListenerActor().getWidth()) && (y > 0) && (y < event.getListenerActor().getHeight())) {
                        RalriNoMain.audio.audioSoundPlay(0, false);
                        GiftGunG.this.notify(GiftGunG.this, "buy_gun2");
                    }
                }

            }
        };
        btn_buy3.addListener(il_btn_buy3);
        // This is the same guided condition the listeners use, but it is checked only once, here.
        // The listeners recheck the save data on every touch.
        if ((RalriNoMain.loadSaveData.isMapGun && RalriNoMain.loadSaveData.indexOpenLevel == 3 && level == 3) || isTeach) {
            hPoint = new HandPoint(258, 95);
            addActor(hPoint);
        }
        if (isTeach) {
            Image imgTeach = new Image(GameAssets.getInstance().assetManager.get("teach/13.png", Texture.class));
            imgTeach.setPosition(getWidth() / 2, getHeight() - 140, Align.center);
            addActor(imgTeach);
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // imgAlpha exists only for level -1. It is drawn directly before super.draw, so the mask
        // lies under every child of the panel.
        if (level == -1) {
            imgAlpha.draw(batch, parentAlpha);
        }
        super.draw(batch, parentAlpha);
    }

    /**
     * 关闭
     */
    public void close() {
        // The flag is cleared and the group hidden before "close" is sent, so a listener already
        // sees the panel as closed.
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
        // Each listener is removed from its button and its reference dropped. clear() then removes
        // all children, including the hand and the tutorial image.
        btn_close.removeListener(il_btn_close);
        il_btn_close = null;

        btn_buy1.removeListener(il_btn_buy1);
        il_btn_buy1 = null;

        btn_buy2.removeListener(il_btn_buy2);
        il_btn_buy2 = null;

        btn_buy3.removeListener(il_btn_buy3);
        il_btn_buy3 = null;

        clear();
    }
}
