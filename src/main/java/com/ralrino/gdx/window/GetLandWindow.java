/*
 * A modal pop-up that grants the daily login reward and shows what was granted. The reward depends
 * on RalriNoMain.loadSaveData.landCount and on the multiplier beishu, which init caches once. The
 * constructor builds the reward display straight away. For day 7 it also picks sevenDayIndex,
 * which getLandReward reads later, so construction must come before show. show adds the reward to
 * the save data, saves it, and then runs a timeline on the window's own TweenManager. That
 * timeline only advances while act is called.
 */
package com.ralrino.gdx.window;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.RalriNoMain;
import com.ralrino.gdx.actor.FontStrActor;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.IBsuEvent;
import com.ralrino.gdx.tools.LoadSaveData;
import com.ralrino.gdx.tools.PropertyChangeHelper;
import com.ralrino.gdx.tools.U;
import com.ralrino.pay.Pay;

/**
 * 领取登陆奖励的提示弹窗
 */
public class GetLandWindow extends Window implements Disposable,
        IBsuEvent {
    /**动画管理器*/
    private TweenManager tm;
    /**字符绘制器*/
    private FontStrActor fActor;
    /**7天奖励随机*/
    private int sevenDayIndex = 0;
    /**倍数*/
    private int beishu;
    /**界面缩放动画*/
    private Timeline tl_show, tl_close;

    /**
     * Modal, so scene2d input does not reach actors behind the window. The content is built here,
     * so landCount and the daily multiplier must already be set before construction.
     */
    public GetLandWindow(String title, WindowStyle windowStyle) {
        super(title, windowStyle);
        setModal(true);
        init();
    }

    private void init() {
        // The multiplier is read once and cached. The amounts shown and the amounts granted both
        // come from this value, so they stay equal even if the multiplier changes later.
        beishu = RalriNoMain.dailyLand.getBeishu();
        tm = new TweenManager();
        // The background texture must already be loaded in the AssetManager, because get throws
        // for an asset that is not loaded.
        Image imgBack = new Image(GameAssets.getInstance().assetManager
                .get("pay/bg_msg.png", Texture.class));
        addActor(imgBack);
        // The bounds are sized to the background before the reward actors are added, because every
        // reward position is worked out from getWidth() and getHeight().
        this.setBounds(0, 0, imgBack.getWidth(), imgBack.getHeight());
        addGetLandRweardActor();
    }

    @Override
    public void act(float delta) {
        // Timelines started on tm move forward only here, by delta seconds each frame. They stall
        // whenever the stage is not acting this window.
        super.act(delta);
        tm.update(delta);
    }

    public void show() {
        // The guard only lets the call through while the window is hidden. Actors start out
        // visible, so the caller must hide the window before the first show. The last step of the
        // timeline hides it again, which allows a later replay.
        if (isVisible() == false) {// 用于防止连接点击，而导致各种效果混乱
            setVisible(true);
            setScale(0.1f);
            // The reward is granted and saved once for each call that passes the guard, before any
            // animation plays. A second accepted call grants the reward again.
            getLandReward();
            // The sequence runs for 2.1 s in total. It tweens toward (1, 1) over 0.3 s, pauses 1.5
            // s, sends "close", tweens toward (0, 0) over 0.3 s, and then hides the window.
            tl_show = Timeline.createSequence()
                    .push(Tween.to(this, 8, 0.3f).target(1, 1))
                    .pushPause(1.5f).push(Tween.call(new TweenCallback() {
                              public void onEvent(int type, BaseTween<?> source) {
                                  // Inside the anonymous callback, this is the TweenCallback, so
                                  // that object is passed as the sender. The notify method of this
                                  // class has an empty body.
                                  GetLandWindow.this.notify(this, "close");
                              }
                          }))
                    .push(Tween.to(this, 8, 0.3f).target(0, 0))
                    .push(Tween.call(new TweenCallback() {
                              public void onEvent(int type, BaseTween<?> source) {
                                  // Hiding the window here re-arms the isVisible guard in show.
                                  setVisible(false);
                              }
                          })).start(tm);
        }
    }

    /**奖励加入*/
    private void getLandReward() {
        // Amounts scale with beishu. For example, beishu 2 on day 3 adds 80 diamonds. Days 1, 2
        // and 4 add 2×beishu to propNumber index 1, 2 and 0, and day 5 adds that amount to all
        // three.
        switch (RalriNoMain.loadSaveData.landCount) {
            case 1:
                RalriNoMain.loadSaveData.propNumber[1] += beishu*2;
                break;
            case 2:
                RalriNoMain.loadSaveData.propNumber[2] += beishu*2;
                break;
            case 3:
                Pay.getInstance().addCurrentDiamond(beishu*40);
                break;
            case 4:
                RalriNoMain.loadSaveData.propNumber[0] += beishu*2;
                break;
            case 5:
                RalriNoMain.loadSaveData.propNumber[1] += beishu*2;
                RalriNoMain.loadSaveData.propNumber[2] += beishu*2;
                RalriNoMain.loadSaveData.propNumber[0] += beishu*2;
                break;
            case 6:
                Pay.getInstance().addCurrentDiamond(beishu*60);
                break;
            case 7:
                // sevenDayIndex was chosen when the window was constructed, so the reward granted
                // here matches the one on screen. Each inner case saves both data sets and returns
                // itself, so the save after the outer switch is never reached from day 7.
                switch (sevenDayIndex) {
                    case 1:
                        Pay.getInstance().addCurrentDiamond(beishu*100);
                        RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_GAME);
                        RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_PAY);
                        return;
                    case 2:
                        RalriNoMain.loadSaveData.propNumber[1] += beishu*5;
                        RalriNoMain.loadSaveData.propNumber[2] += beishu*5;
                        RalriNoMain.loadSaveData.propNumber[0] += beishu*5;
                        RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_GAME);
                        RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_PAY);
                        return;
                    case 3:
                        // Each of the four beauty slots levels up only if its isBeautyOpen flag is
                        // set. It gains 3×beishu levels.
                        if (RalriNoMain.loadSaveData.isBeautyOpen[0]) {
                            RalriNoMain.eb1.setLv(RalriNoMain.eb1.getLv()
                                    + (beishu*3));
                            // The level is capped at lvMax, and capped slots get exp set to
                            // expMax. For example, lv 8 plus 6 is 14, which is at least lvMax 10,
                            // so lv becomes 10. Lv 2 becomes 8 and its exp resets to 0.
                            if (RalriNoMain.eb1.getLv() >= RalriNoMain.eb1.lvMax) {
                                RalriNoMain.eb1.setLv(RalriNoMain.eb1.lvMax);
                                RalriNoMain.eb1
                                        .setExp(RalriNoMain.eb1.expMax);
                            } else {
                                RalriNoMain.eb1.setExp(0);
                            }
                            // The level is published after the cap is applied, so the updated
                            // property never exceeds lvMax.
                            PropertyChangeHelper.updateProperty("美女0等级_",
                                    RalriNoMain.eb1.getLv());
                        }
                        if (RalriNoMain.loadSaveData.isBeautyOpen[1]) {
                            RalriNoMain.eb2.setLv(RalriNoMain.eb2.getLv()
                                    + (beishu*3));
                            if (RalriNoMain.eb2.getLv() >= RalriNoMain.eb2.lvMax) {
                                RalriNoMain.eb2.setLv(RalriNoMain.eb2.lvMax);
                                RalriNoMain.eb2
                                        .setExp(RalriNoMain.eb2.expMax);
                            } else {
                                RalriNoMain.eb2.setExp(0);
                            }
                            PropertyChangeHelper.updateProperty("美女1等级_",
                                    RalriNoMain.eb2.getLv());
                        }
                        if (RalriNoMain.loadSaveData.isBeautyOpen[2]) {
                            RalriNoMain.eb3.setLv(RalriNoMain.eb3.getLv()
                                    + (beishu*3));
                            if (RalriNoMain.eb3.getLv() >= RalriNoMain.eb3.lvMax) {
                                RalriNoMain.eb3.setLv(RalriNoMain.eb3.lvMax);
                                RalriNoMain.eb3
                                        .setExp(RalriNoMain.eb3.expMax);
                            } else {
                                RalriNoMain.eb3.setExp(0);
                            }
                            PropertyChangeHelper.updateProperty("美女2等级_",
                                    RalriNoMain.eb3.getLv());
                        }
                        if (RalriNoMain.loadSaveData.isBeautyOpen[3]) {
                            RalriNoMain.eb4.setLv(RalriNoMain.eb4.getLv()
                                    + (beishu*3));
                            if (RalriNoMain.eb4.getLv() >= RalriNoMain.eb4.lvMax) {
                                RalriNoMain.eb4.setLv(RalriNoMain.eb4.lvMax);
                                RalriNoMain.eb4
                                        .setExp(RalriNoMain.eb4.expMax);
                            } else {
                                RalriNoMain.eb4.setExp(0);
                            }
                            PropertyChangeHelper.updateProperty("美女3等级_",
                                    RalriNoMain.eb4.getLv());
                        }
                        RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_GAME);
                        RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_PAY);
                        return;
                    default:
                        RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_GAME);
                        RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_PAY);
                        return;
                }
            // A landCount outside 1 to 7 grants nothing, but both data sets are still saved.
            default:
                RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_GAME);
                RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_PAY);
                return;
        }
        // Days 1 to 6 break out of the switch and reach this shared save of the game and pay data.
        RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_GAME);
        RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_PAY);
    }

    /**
     * Kills whichever timelines exist, so their callbacks will not fire. tm becomes null, so act
     * must not run after this.
     */
    public void dispose() {
        if (tl_show != null)
            tl_show.kill();
        if (tl_close != null)
            tl_close.kill();
        tm = null;
    }

    /**事件监听*/
    public void notify(Object sender, String type) {
    }

    /**添加奖励*/
    private void addGetLandRweardActor() {
        // Each case fills sReward and the fActor field. Days 1 to 6 then reach the shared tail,
        // which positions and adds them.
        SingleReward sReward = null;
        Image imgImage;
        // The cases must mirror getLandReward so that the text and icons show exactly what is
        // granted for the same landCount and beishu.
        switch (RalriNoMain.loadSaveData.landCount) {
            case 1:
                // The label is "X " plus 2×beishu. For example, beishu 2 gives "X 4".
                sReward = new SingleReward("获得", "X "
                        + (beishu*2) + "", 0, (int) (getHeight() - 30f), 25,
                        (int) (getHeight() - 85f), 0, 0, 2, 3, getWidth());
                addActor(sReward);
                // The "Ui" region index is 6 for day 1, 7 for day 2 and 5 for day 4. Day 5 reuses
                // the same three indices as i + 5.
                imgImage = new Image(GameAssets.getInstance().ta_ui.findRegion(
                        "Ui", 6));
                imgImage.setScale(0.7f);
                imgImage.setPosition(90, (int) (getHeight() - 125f));
                addActor(imgImage);
                fActor = new FontStrActor(U.get_bitmap_font("task"),
                        "雷切之刃" + (beishu*2) + "个", true,
                        getWidth());
                break;
            case 2:
                sReward = new SingleReward("获得", "X "
                        + (beishu*2) + "", 0, (int) (getHeight() - 30f), 25,
                        (int) (getHeight() - 85f), 0, 0, 2, 3, getWidth());
                addActor(sReward);
                imgImage = new Image(GameAssets.getInstance().ta_ui.findRegion(
                        "Ui", 7));
                imgImage.setScale(0.7f);
                imgImage.setPosition(90, (int) (getHeight() - 125f));
                addActor(imgImage);
                fActor = new FontStrActor(U.get_bitmap_font("task"),
                        "冰霜之刃" + (beishu*2) + "个", true,
                        getWidth());
                break;
            case 3:
                // Day 3 does not add sReward here; the shared tail adds it. The diamond texture is
                // unscaled and sits at height − 115 instead of height − 125.
                sReward = new SingleReward("获得", "X "
                        + (beishu*40) + "", 0, (int) (getHeight() - 30f), 25,
                        (int) (getHeight() - 85f), 0, 0, 2, 4, getWidth());
                imgImage = new Image(GameAssets.getInstance().assetManager.get(
                        "pay/diamond.png", Texture.class));
                imgImage.setPosition(90, (int) (getHeight() - 115f));
                addActor(imgImage);
                fActor = new FontStrActor(U.get_bitmap_font("task"),
                        "钻石" + (beishu*40) + "个", true,
                        getWidth());
                break;
            case 4:
                sReward = new SingleReward("获得", "X "
                        + (beishu*2) + "", 0, (int) (getHeight() - 30f), 25,
                        (int) (getHeight() - 85f), 0, 0, 2, 3, getWidth());
                addActor(sReward);
                imgImage = new Image(GameAssets.getInstance().ta_ui.findRegion(
                        "Ui", 5));
                imgImage.setScale(0.7f);
                imgImage.setPosition(90, (int) (getHeight() - 125f));
                addActor(imgImage);
                fActor = new FontStrActor(U.get_bitmap_font("task"),
                        "火影之刃" + (beishu*2) + "个", true,
                        getWidth());
                break;
            case 5:
                // Day 5 passes 75 instead of 25 as the fifth argument, unlike the single-item
                // days.
                sReward = new SingleReward("获得", "X "
                        + (beishu*2) + "", 0, (int) (getHeight() - 30f), 75,
                        (int) (getHeight() - 85f), 0, 0, 2, 3, getWidth());
                addActor(sReward);
                Image[] imgImage2 = new Image[3];
                // The loop places three icons scaled to 0.6, using regions 5, 6 and 7 at x = 45,
                // 95 and 145.
                for (int i = 0; i < imgImage2.length; i++) {
                    imgImage2[i] = new Image(GameAssets.getInstance().ta_ui
                            .findRegion("Ui", i + 5));
                    imgImage2[i].setScale(0.6f);
                    imgImage2[i].setPosition(45 + i * 50,
                            (int) (getHeight() - 125f));
                    addActor(imgImage2[i]);
                }
                fActor = new FontStrActor(
                        U.get_bitmap_font("task"), "雷切、冰霜、火影之刃各"
                        + (beishu*2) + "个", true, getWidth());
                break;
            case 6:
                sReward = new SingleReward("获得", "X "
                        + (beishu*60) + "", 0, (int) (getHeight() - 30f), 25,
                        (int) (getHeight() - 85f), 0, 0, 2,
                        ((beishu*60) + "").length() + 2,
                        getWidth());
                imgImage = new Image(GameAssets.getInstance().assetManager.get(
                        "pay/diamond.png", Texture.class));
                imgImage.setPosition(90, (int) (getHeight() - 115f));
                addActor(imgImage);
                fActor = new FontStrActor(U.get_bitmap_font("task"),
                        "钻石" + (beishu*60) + "个", true,
                        getWidth());
                break;
            case 7:
                // MathUtils.random(2) returns 0 to 2 inclusive, so the index is 1, 2 or 3. It is
                // kept in the field for getLandReward.
                sevenDayIndex = MathUtils.random(2) + 1;
                switch (sevenDayIndex) {
                    case 1:
                        sReward = new SingleReward("获得", "X "
                                + (beishu*100) + "", 0, (int) (getHeight() - 30f), 25,
                                (int) (getHeight() - 85f), 0, 0, 2, 5,
                                getWidth());
                        imgImage = new Image(GameAssets.getInstance().assetManager
                                .get("pay/diamond.png", Texture.class));
                        imgImage.setPosition(90, (int) (getHeight() - 115f));
                        addActor(imgImage);
                        fActor = new FontStrActor(U.get_bitmap_font("task"),
                                "钻石" + (beishu*100) + "个", true,
                                getWidth());
                        // Every day-7 case positions and adds fActor and sReward itself, because
                        // the return after this switch skips the shared tail.
                        fActor.setPosition(0, 65);
                        addActor(fActor);
                        addActor(sReward);
                        break;
                    case 2:
                        sReward = new SingleReward("获得", "X "
                                + (beishu*5) + "", 0, (int) (getHeight() - 30f), 75,
                                (int) (getHeight() - 85f), 0, 0, 2,
                                ((beishu*5) + "").length() + 2,
                                getWidth());
                        addActor(sReward);
                        Image[] imgImage3 = new Image[3];
                        for (int i = 0; i < imgImage3.length; i++) {
                            imgImage3[i] = new Image(GameAssets.getInstance().ta_ui
                                    .findRegion("Ui", i + 5));
                            imgImage3[i].setScale(0.6f);
                            imgImage3[i].setPosition(45 + i * 50,
                                    (int) (getHeight() - 125f));
                            addActor(imgImage3[i]);
                        }
                        fActor = new FontStrActor(U
                                .get_bitmap_font("task"), "雷切、冰霜、火影之刃各"
                                + (beishu*5) + "个", true, getWidth());
                        fActor.setPosition(0, 65);
                        addActor(fActor);
                        addActor(sReward);
                        break;
                    case 3:
                        // This case uses the six-argument SingleReward constructor with a "+ n"
                        // label, where n = 3×beishu, matching the level gain in getLandReward.
                        sReward = new SingleReward("+ " + (beishu*3),
                                60, (int) (getHeight() - 75f), 2, 3, getWidth());
                        imgImage = new Image(GameAssets.getInstance().ta_daily
                                .findRegion("parcel_girls_daily"));
                        imgImage.setPosition(60, (int) (getHeight() - 125f));
                        addActor(imgImage);
                        fActor = new FontStrActor(U
                                .get_bitmap_font("task"), "当前已获得美女等级+"
                                + (beishu*3), true, getWidth());
                        fActor.setPosition(0, 65);
                        addActor(fActor);
                        addActor(sReward);
                        break;
                    default:
                        fActor.setPosition(0, 65);
                        addActor(sReward);
                        break;
                }
                // Returns here so the day-7 actors are not added a second time by the tail.
                return;
            default:
                // For a landCount outside 1 to 7, no reward actors are added and fActor stays
                // null.
                return;
        }
        // fActor is added before sReward, so sReward is the later child and draws on top of the
        // text.
        fActor.setPosition(0, 65);
        addActor(fActor);
        addActor(sReward);
    }
}
