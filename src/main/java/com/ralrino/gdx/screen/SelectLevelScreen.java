/*
 * Builds and runs the level-select map. A panning map stage holds the background, 50 level icons,
 * earned stars, box markers and the beauty marker. A fixed UI stage holds buttons, counters and
 * popup windows. The constructor reads save data on RalriNoMain to pick a teach step, lay out the
 * actors and choose which entry animation or popup runs. Gestures pan the camera and pick levels,
 * and popups report through notify callbacks that advance teachIndex, chain the next popup or pass
 * purchase messages up. Nearly every input path first checks the shared flags isTishi, isBox, play
 * effect, star level and the teach step.
 */
package com.ralrino.gdx.screen;

import com.badlogic.gdx.utils.Align;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Elastic;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.ralrino.gdx.RalriNoMain;
import com.ralrino.gdx.actor.BeautySelectLevel;
import com.ralrino.gdx.actor.BoxGem;
import com.ralrino.gdx.actor.ButtonActor;
import com.ralrino.gdx.actor.ChanceNum;
import com.ralrino.gdx.actor.FontAndImgStrActor;
import com.ralrino.gdx.actor.HandPoint;
import com.ralrino.gdx.actor.LevelIcon;
import com.ralrino.gdx.actor.LevelStarActor;
import com.ralrino.gdx.actor.NumberSpirte;
import com.ralrino.gdx.actor.PassLevel;
import com.ralrino.gdx.actor.PowerActor;
import com.ralrino.gdx.actor.teach.TeachInfo;
import com.ralrino.gdx.actor.teach.TeachLoliWindow;
import com.ralrino.gdx.group.LuckyGet;
import com.ralrino.gdx.group.WaitActor;
import com.ralrino.gdx.group.gift.GiftGunG;
import com.ralrino.gdx.group.gift.GiftPowerG;
import com.ralrino.gdx.group.gift.GiftPropG;
import com.ralrino.gdx.group.gift.PresentBigButton;
import com.ralrino.gdx.group.gift.PresentButton;
import com.ralrino.gdx.group.gift.PresentGroup;
import com.ralrino.gdx.particle.MapStarParticle;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.LoadSaveData;
import com.ralrino.gdx.tools.MaskManager;
import com.ralrino.gdx.tools.U;
import com.ralrino.gdx.tools.RalriNoScreen;
import com.ralrino.gdx.window.DiamondWindow;
import com.ralrino.gdx.window.FindBoxWindow;
import com.ralrino.gdx.window.GetFindWindow;
import com.ralrino.gdx.window.IdolStarWindow;
import com.ralrino.gdx.window.LuckyWindow;
import com.ralrino.gdx.window.SelectBeautyWindow;
import com.ralrino.gdx.window.ShopWindow;
import com.ralrino.gdx.window.TaskWindow;
import com.ralrino.pay.Pay;

import java.util.ArrayList;

/**
 * Acts as its own gesture listener, so it can be the first processor in the multiplexer built in
 * show. Only touchDown and pan do real work. Every gesture method returns false, so the same touch
 * also reaches both stages.
 */
public class SelectLevelScreen extends RalriNoScreen implements GestureDetector.GestureListener{
    /**
     * UI stage with its own viewport at the design resolution. Its camera is never moved, so
     * buttons and windows stay put while the inherited map stage's camera pans. Map positions must
     * be shifted by camera x minus 400 before they are used here, as lightEffect and addBoxGet do.
     */
    private Stage stageUi = new Stage(new StretchViewport(RalriNoMain.screenWidth, RalriNoMain.screenHeight));
    private LuckyGet luckyGet;

    /**
     * Teach step codes compared against teachIndex. The gates below treat 1, 20 to 24, 40, 60 to
     * 61 and 80 to 83 as active steps, and 0 means no step. The +1 to +4 offsets are substeps
     * reached through popup callbacks.
     */
    private int map1teachIndex = 1;//地图一触摸
    private int map2teachIndex = 20;//地图二触摸
    private int map3teachIndex = 40;//地图gun
    private int map4teachIndex = 60;
    private int map5teachIndex = 80;//地图四触摸

    /**
     * Lowest open level at which the constructor bumps U.ranGiftCount and at which the random
     * popup may open.
     */
    private int ranLevel = 5;

    /**
     * Centre of each of the 50 levels in map coordinates as {x, y}, indexed by level number. The x
     * values run far past the screen width, which is why the camera is clamped and map x is offset
     * by camera position before it is compared with touches.
     */
    private int[][] vecPosi;
    private TeachLoliWindow tLoliWindow;
    private MapStarParticle mapStarParticle,idolStarParticle;
    private Timeline tl_light;

    /**
     * Created lazily by selectHandle. While its count is non-zero, touchDown and pan ignore input.
     */
    private WaitActor wActor;
    //box
    private Array<BoxGem> boxGems = new Array<BoxGem>();
    /**
     * Separate box copy used only for the opening animation in addBoxGet. The markers drawn on the
     * map are kept in boxGems.
     */
    private BoxGem boxGem;
    /**
     * Levels that carry a box. A marker is drawn for every entry above the saved boxIndex. When
     * one of these becomes the newly opened level, isBox is set so addBoxGet opens it.
     */
    private int[] boxLevelIndex = {5, 9, 12, 15, 21, 23, 29, 34, 41, 44, 47,49};
    private Timeline tl_beautyDisappear, tl_beautyShow;
    private InputMultiplexer mul;
    /**
     * Constructor argument, true when the screen is entered to show the beauty window first. The
     * FindBoxW close handler then runs the pending teach step. Steps 80 to 83 clear this flag so
     * that hand-off happens once.
     */
    private boolean beautyFirst;
    private TweenManager tm;
    private TextureAtlas ta_selectLevel;
    private Texture tr_back;
    private Image imgBack;
    /**
     * True while the task window for a picked level is open. selectHandle sets it; the window's
     * "close" message or a tap outside it clears it. While set it blocks panning, level picks and
     * most button presses.
     */
    private boolean isTishi;
    private BitmapFont fontPass, fontUnPass, fontPower;
    private LevelIcon[] levelIcons;
    private LevelStarActor[] levelStarActor;
    /**
     * Level chosen in selectHandle, copied to RalriNoMain.inIndexLevel when startGame goes ahead.
     */
    private int indexLevel;
    private BeautySelectLevel beauty;
    private PowerActor powerActor;
    private ButtonActor btnAddPower;
    private NumberSpirte highScore;
    private Image btnReturn, btnBeauty, btnFindBox, btnShop,btnIdol;
    private Image imgAlpha;
    private PresentBigButton presentBtn;
    private PresentButton tiroPresentBtn;
    private Image btnLucky;
    private ChanceNum chanceNum;

    private FontAndImgStrActor numFnt;
    private ButtonActor imgDiamond;
    private Timeline tl_imgBeautyButton, tl_btnIdol, tl_diamond;
    private TaskWindow taskWindow;
    private PassLevel passLevel;
    private SelectBeautyWindow sBeautyWindow;
    private IdolStarWindow iStarWindow;
    private LuckyWindow luckyWindow;
    /**
     * Listener references are kept so dispose can detach each one from its actor.
     */
    private InputListener il_btnReturn, il_btnBeauty, il_btnAddPower, il_btnFindBox, il_btnShop, il_passLevel, il_btnLucky, il_btnIdol, il_imgDiamond;
    private GiftPowerG giftPowerG;
    private PresentGroup presentGroup,tiroPresentGroup;
    private GiftGunG giftGunG;
    private GiftPropG giftPropG;
    private FindBoxWindow FindBoxW;
    private GetFindWindow getFindWindow;
    private ShopWindow shopWindow;
    private DiamondWindow diaW;
    /**
     * Last diamond count written to numFnt. changeDisplayDiam compares against it every frame, so
     * the label string is rebuilt only when the count changes.
     */
    private int curDia;
    private HandPoint hPoint;
    /**
     * Current teach step, 0 when none. All reads go through getTeachIndex.
     */
    private int teachIndex;
    /**
     * Mirrors the shop window's visibility through its notify(boolean). While true, touchDown and
     * pan ignore the map.
     */
    private boolean isShop;
    /**
     * Set only on the step 20 entry. It makes closing the lucky window call beautyAppear, and
     * beautyAppear clears it together with the teach step.
     */
    private boolean isBeautyAPaus;
    /**
     * True when the newly opened level holds an unopened box. It blocks input until the LuckyGet
     * popup closes.
     */
    private boolean isBox;
    private InputListener il_presentBtn,il_tiroPresentBtn;
    private TeachInfo tInfo;
    /**
     * Builds every actor, window and listener, then starts the entry animation or popup. The order
     * matters because later steps read fields set earlier. For example, setActorX needs beauty,
     * the camera block needs imgBack's width, and addActorListener needs the optional buttons to
     * exist or be null.
     */
    public SelectLevelScreen(boolean isBeauty) {
        // The position table is filled first because icon, star, box and camera placement below
        // all index into it.
        vecPosi = new int[50][];
        vecPosi[0] = new int[]{186, 377};
        vecPosi[1] = new int[]{206, 303};
        vecPosi[2] = new int[]{253, 236};
        vecPosi[3] = new int[]{343, 217};
        vecPosi[4] = new int[]{421, 175};
        vecPosi[5] = new int[]{345, 138};
        vecPosi[6] = new int[]{245, 140};
        vecPosi[7] = new int[]{169, 103};
        vecPosi[8] = new int[]{247, 61};
        vecPosi[9] = new int[]{346, 35};
        vecPosi[10] = new int[]{445, 35};
        vecPosi[11] = new int[]{542, 84};
        vecPosi[12] = new int[]{682, 114};
        vecPosi[13] = new int[]{571, 175};
        vecPosi[14] = new int[]{639, 245};
        vecPosi[15] = new int[]{679, 310};
        vecPosi[16] = new int[]{592, 363};
        vecPosi[17] = new int[]{705, 395};
        vecPosi[18] = new int[]{884, 366};
        vecPosi[19] = new int[]{971, 267};
        vecPosi[20] = new int[]{1063, 228};
        vecPosi[21] = new int[]{1140, 179};
        vecPosi[22] = new int[]{1020, 142};
        vecPosi[23] = new int[]{897, 113};
        vecPosi[24] = new int[]{1010, 57};
        vecPosi[25] = new int[]{1129, 69};
        vecPosi[26] = new int[]{1225, 125};
        vecPosi[27] = new int[]{1248, 223};
        vecPosi[28] = new int[]{1346, 243};
        vecPosi[29] = new int[]{1410, 172};
        vecPosi[30] = new int[]{1504, 123};
        vecPosi[31] = new int[]{1606, 144};
        vecPosi[32] = new int[]{1655, 215};
        vecPosi[33] = new int[]{1606, 304};
        vecPosi[34] = new int[]{1539, 387};
        vecPosi[35] = new int[]{1677, 403};
        vecPosi[36] = new int[]{1799, 399};
        vecPosi[37] = new int[]{1911, 383};
        vecPosi[38] = new int[]{2011, 329};
        vecPosi[39] = new int[]{1895, 279};
        vecPosi[40] = new int[]{1838, 211};
        vecPosi[41] = new int[]{1862, 124};
        vecPosi[42] = new int[]{1958, 65};
        vecPosi[43] = new int[]{2086, 91};
        vecPosi[44] = new int[]{2195, 109};
        vecPosi[45] = new int[]{2326, 122};
        vecPosi[46] = new int[]{2340, 210};
        vecPosi[47] = new int[]{2249, 272};
        vecPosi[48] = new int[]{2160, 347};
        vecPosi[49] = new int[]{2266, 385};
        beautyFirst = isBeauty;

        // Counts entries to the map once the player has reached ranLevel. The random popup fires
        // only when this count is a multiple of 3: with counts 4, 5 and 6, only the entry that
        // makes it 6 can trigger one. Entries for the beauty window are not counted.
        if (!beautyFirst && RalriNoMain.loadSaveData.indexOpenLevel >= ranLevel) {
            U.ranGiftCount = U.ranGiftCount + 1;
        }

        // Picks at most one teach step from the save flags, and the first match wins. Each flag is
        // tied to one open level: level 0 gets step 1, level 1 step 20, level 2 step 60 when the
        // idol hint is pending, and level 3 step 83 when isBeautyOpen[1] is false.
        if (RalriNoMain.loadSaveData.isMapStartGame && RalriNoMain.loadSaveData.indexOpenLevel == 0) {
            setTeachIndex(map1teachIndex);
        } else if (RalriNoMain.loadSaveData.isMapLucky && RalriNoMain.loadSaveData.indexOpenLevel == 1) {
            // Step 20 forces the walk-back animation for level 0. With play effect on and star
            // level 0, beautyDisAppear starts from level 0 and that star's light effect later
            // moves the step to 23. The lucky count is raised to 1 only when it is 0, so an
            // existing count is kept.
            setTeachIndex(map2teachIndex);
            isBeautyAPaus = true;
            if (RalriNoMain.lucky.getLuckyNum() == 0) {
                RalriNoMain.lucky.setLucky(1);
            }
            RalriNoMain.setPlayEffect(true);
            RalriNoMain.setStarLevel(0);
        }else if(RalriNoMain.loadSaveData.isMapIdol&&RalriNoMain.loadSaveData.indexOpenLevel==2){
            if(RalriNoMain.loadSaveData.isTishiIdolButton)
                setTeachIndex(map4teachIndex);
        }else if(RalriNoMain.loadSaveData.isMapBeauty&&RalriNoMain.loadSaveData.indexOpenLevel==3
                &&!RalriNoMain.loadSaveData.isBeautyOpen[1]){
            setTeachIndex(map5teachIndex + 3);
        }
        // With the gun flag set on level 3, this zeroes carried buff slot 2 and clears
        // U.isCarryGun, independently of whichever step was chosen above.
        if(RalriNoMain.loadSaveData.isMapGun&&RalriNoMain.loadSaveData.indexOpenLevel==3){
            RalriNoMain.loadSaveData.carryBuffNum[2] = 0;
            U.isCarryGun = false;
        }
        RalriNoMain.poValue.PowerValueInit();

        tm = new TweenManager();

        // Clears the shared mask before its bg_mask is added to this screen's UI stage further
        // down. dispose clears it again.
        MaskManager.getInstance().clear();
        ta_selectLevel = GameAssets.getInstance().ta_selectLevel;
        tr_back = GameAssets.getInstance().tr_selectLevel_map;
        imgBack = new Image(tr_back);
        stage.addActor(imgBack);

        isTishi = false;

        // These fonts are created per screen and owned here; dispose releases all three.
        fontPass = new BitmapFont(Gdx.files.internal("selectLevel/StageClear.fnt"), false);
        fontUnPass = new BitmapFont(Gdx.files.internal("selectLevel/StageUnclear.fnt"), false);
        fontPower = new BitmapFont(Gdx.files.internal("selectLevel/power.fnt"), false);

        // One icon per level. Levels below the open one use the cleared style and later ones the
        // uncleared style. The open level shows the uncleared style only while the walk-back
        // animation plays, and beautyAppear swaps it to cleared at the end. When indexOpenLevel is
        // 50, every icon is cleared.
        levelIcons = new LevelIcon[50];
        for (int i = 0; i < levelIcons.length; i++) {
            if (i == RalriNoMain.loadSaveData.indexOpenLevel) {
                if(!RalriNoMain.getPlayLevelEffect())
                    levelIcons[i] = new LevelIcon("BiaoStar", fontPass, i);
                else
                    levelIcons[i] = new LevelIcon("Biaouncompleted", fontUnPass, i);
            } else if (i < RalriNoMain.loadSaveData.indexOpenLevel) {
                levelIcons[i] = new LevelIcon("BiaoStar", fontPass, i);
            } else {
                levelIcons[i] = new LevelIcon("Biaouncompleted", fontUnPass, i);
            }
            stage.addActor(levelIcons[i]);
        }
        // Stars exist only for cleared levels, so the array length equals indexOpenLevel and is
        // empty when that is 0.
        levelStarActor = new LevelStarActor[RalriNoMain.loadSaveData.indexOpenLevel];
        for (int i = 0; i < levelStarActor.length; i++) {
            final int _i = i;
            // The star for the level just finished gets a notify override and starts hidden. Its
            // "light" message starts the particle toward chanceNum. Its "nextLevel" message either
            // walks the beauty forward or ends the star state.
            if (i == RalriNoMain.getStarLevel()) {
                levelStarActor[i] = new LevelStarActor(RalriNoMain.loadSaveData.starNum[i]) {
                    @Override
                    public void notify(Object obj, String msg) {
                        if (msg.equals("light")) {
                            // Converts the star's map x to UI-stage x by subtracting camera x
                            // minus 400. With the camera at 1000, level 20 at map x 1063 maps to
                            // 463, before the half-width correction.
                            lightEffect(vecPosi[_i][0] - (stage.getCamera().position.x - 400) - levelStarActor[_i].getWidth() / 2,
                                    vecPosi[_i][1]);
                        } else if (msg.equals("nextLevel")) {
                            if(RalriNoMain.getPlayLevelEffect())
                                beautyAppear();
                            else
                                RalriNoMain.setStarLevel(-1);
                        }
                    }
                };
                levelStarActor[i].setStarUnVisible();
            } else {
                levelStarActor[i] = new LevelStarActor(RalriNoMain.loadSaveData.starNum[i]);
            }
            // Stars sit 15 above the level centre, centred on its x.
            levelStarActor[i].setPosition(vecPosi[i][0] - levelStarActor[i].getWidth() / 2,
                    vecPosi[i][1] + 15);
            stage.addActor(levelStarActor[i]);
        }
        // box
        if (RalriNoMain.loadSaveData.indexOpenLevel != 50) {
            for (int i = 0; i < boxLevelIndex.length; i++) {
                // Only boxes above the saved boxIndex get markers, so opened boxes stay gone. This
                // runs before boxIndex is advanced below, so the new level's box is still in
                // boxGems when addBoxGet reads it.
                if (boxLevelIndex[i] > RalriNoMain.loadSaveData.boxIndex) {
                    BoxGem _bBoxGem = new BoxGem();
                    _bBoxGem.setPosition(vecPosi[boxLevelIndex[i]][0] - _bBoxGem.getWidth() / 2, vecPosi[boxLevelIndex[i]][1] - _bBoxGem.getHeight() / 2);
                    _bBoxGem.playAction();
                    boxGems.add(_bBoxGem);
                    stage.addActor(_bBoxGem);
                }
            }
            // First visit after a new level opens. It flags isBox if that level carries a box,
            // then saves boxIndex at once, so a later visit finds boxIndex equal to the open level
            // and does not flag it again.
            if (RalriNoMain.loadSaveData.boxIndex < RalriNoMain.loadSaveData.indexOpenLevel) {
                for (int i = 0; i < boxLevelIndex.length; i++) {
                    if (boxLevelIndex[i] == RalriNoMain.loadSaveData.indexOpenLevel) {
                        isBox = true;
                    }
                }
                RalriNoMain.loadSaveData.boxIndex = RalriNoMain.loadSaveData.indexOpenLevel;
                RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_ALWAYS);
            }
            beauty = new BeautySelectLevel();
            stage.addActor(beauty);
        }
        // Lays out the background, icons and beauty with no horizontal offset. beautyAppear calls
        // this again once the walk-back ends.
        setActorX(0);
        powerActor = new PowerActor(fontPower);
        // Power display pinned to the top-right. The add-power button and the high-score row are
        // placed relative to it.
        powerActor.setPosition(RalriNoMain.screenWidth - powerActor.getWidth() - 25, RalriNoMain.screenHeight - powerActor.getHeight() - 3);

        btnAddPower = new ButtonActor(new Image(GameAssets.getInstance().assetManager.get("selectLevel/energyAdd.png", Texture.class)), 300, 10);
        btnAddPower.setPosition(powerActor.getX() + powerActor.getWidth() + 8, powerActor.getY() + powerActor.getHeight() / 2, Align.center);
        highScore = new NumberSpirte(RalriNoMain.loadSaveData.HighScore);
        Image imgHigh = new Image(ta_selectLevel.findRegion("highscore"));
        imgHigh.setPosition(powerActor.getX(), 415);
        highScore.setPosition(imgHigh.getX() + imgHigh.getWidth() + 5, imgHigh.getY());
        stageUi.addActor(imgHigh);
        stageUi.addActor(highScore);
        stageUi.addActor(powerActor);
        stageUi.addActor(btnAddPower);

        btnReturn = new Image(GameAssets.getInstance().ta_selectBeauty.findRegion("bt_back"));
        btnReturn.setPosition(8, RalriNoMain.screenHeight - btnReturn.getHeight() - 5);
        stageUi.addActor(btnReturn);

        btnBeauty = new Image(ta_selectLevel.findRegion("bt_girl"));
        btnBeauty.setPosition(0, 0);
        btnBeauty.setOrigin(btnBeauty.getWidth() / 2, btnBeauty.getHeight() / 2);
        btnBeauty.setScale(1, 0.9f);
        // Idle pulse on the beauty button. Two tweens of type 3 alternate between target pairs,
        // and repeat(-1, 0) makes the tween engine loop them endlessly. tm advances them from
        // render and dispose kills them.
        tl_imgBeautyButton = Timeline.createSequence().push(Tween.to(btnBeauty, 3, 1).target(0.9f, 1)).
                push(Tween.to(btnBeauty, 3, 1).target(1, 0.9f)).repeat(-1, 0).start(tm);
        stageUi.addActor(btnBeauty);
        // The idol button exists only from open level 2 on. The touchDown hit test and the dispose
        // code guard it with a null test, and addIdol runs only in the step 60 flow, which starts
        // at level 2.
        if(RalriNoMain.loadSaveData.indexOpenLevel>=2){
            btnIdol = new Image(GameAssets.getInstance().ta_idol.findRegion("button",-1));
            btnIdol.setPosition(0,300);
            btnIdol.setOrigin(btnIdol.getWidth()/2,btnIdol.getHeight()/2);
            btnIdol.setScale(1,0.9f);
            tl_btnIdol = Timeline.createSequence().push(Tween.to(btnIdol, 3, 1).target(0.9f, 1)).
                    push(Tween.to(btnIdol, 3, 1).target(1, 0.9f)).repeat(-1, 0).start(tm);
            stageUi.addActor(btnIdol);
        }
        // Shop and box buttons are left out during steps 1 and 20. Their fields then stay null, so
        // addActorListener and touchDown skip them.
        if (getTeachIndex() != map1teachIndex&&getTeachIndex()!=map2teachIndex) {
            Texture shop = GameAssets.getInstance().assetManager.get("ui/Ui9.png", Texture.class);
            shop.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            btnShop = new Image(shop);
            btnShop.setPosition(RalriNoMain.screenWidth - btnShop.getWidth(), 0);
            stageUi.addActor(btnShop);

            Texture box = GameAssets.getInstance().assetManager.get("pay/chest_entrance.png", Texture.class);
            box.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            btnFindBox = new Image(box);
            btnFindBox.setPosition(btnShop.getX() - btnFindBox.getWidth() - 5, 0);
            stageUi.addActor(btnFindBox);
        }

        //present
        if (!RalriNoMain.loadSaveData.isBuyPresent&&RalriNoMain.loadSaveData.indexOpenLevel>=1) {
            presentBtn = new PresentBigButton("giftBox");
            presentBtn.setPosition(RalriNoMain.screenWidth - presentBtn.getWidth() - 10,
                    395 - presentBtn.getHeight());
            stageUi.addActor(presentBtn);
        }
        // tIRO present
        if(RalriNoMain.loadSaveData.indexOpenLevel>=1&&!RalriNoMain.loadSaveData.isBuyTiroPresent){
            tiroPresentBtn = new PresentButton("present/xinshou.p");
            tiroPresentBtn.setPosition(RalriNoMain.screenWidth-tiroPresentBtn.getWidth()-10
                    ,240-tiroPresentBtn.getHeight());
            stageUi.addActor(tiroPresentBtn);
        }

        // The lucky button and its chance counter are skipped while the start-game flag is set.
        // chanceNum is the tween target of the star particle in lightEffect.
        if (!RalriNoMain.loadSaveData.isMapStartGame) {
            Texture t = GameAssets.getInstance().assetManager.get("lucky/777Button.png", Texture.class);
            t.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            btnLucky = new Image(t);
            btnLucky.setPosition(20, 72);
            btnLucky.setOrigin(btnLucky.getWidth()/2,btnLucky.getHeight()/2);
            stageUi.addActor(btnLucky);

            chanceNum = new ChanceNum();
            chanceNum.setPosition(btnLucky.getX() + 73, btnLucky.getY() + 55);
            stageUi.addActor(chanceNum);
        }

        // One window style shared by the windows built in this constructor. Its temporary title
        // font is disposed further down, after all of them exist.
        Window.WindowStyle ws = new Window.WindowStyle();
        ws.titleFont = new BitmapFont();

        // Seeds the cache so changeDisplayDiam does not rebuild the label on the first frame.
        curDia = Pay.getInstance().getCurrentDiamond();
        numFnt = new FontAndImgStrActor("BuyWhite", Pay.getInstance().getCurrentDiamond() + "", true);
        numFnt.setFontColor(240f/255, 1, 0, 1);
        numFnt.setPosition(RalriNoMain.screenWidth - 270, RalriNoMain.screenHeight - 11);
        stageUi.addActor(numFnt);
        imgDiamond = new ButtonActor(new Image(GameAssets.getInstance().assetManager.get("pay/diamond.png", Texture.class)), true);
        imgDiamond.setPosition(numFnt.getX() - imgDiamond.getWidth() - 3, RalriNoMain.screenHeight - imgDiamond.getHeight() + 5);
        tl_diamond = Timeline.createSequence().push(Tween.to(imgDiamond, 8, 0.8f).target(0.7f, 0.7f).ease(Elastic.IN)).
                push(Tween.to(imgDiamond, 8, 1).target(1, 1).ease(Elastic.OUT)).repeat(-1, 0.5f).start(tm);
        stageUi.addActor(imgDiamond);

        numFnt.setString(Pay.getInstance().getCurrentDiamond() + "");
        // Task window for a picked level. "start" tries a normal start with power checks, while
        // "gunstart" starts even without enough power. Gun purchases go up through the screen's
        // notify, and "close" clears isTishi so the map takes input again.
        taskWindow = new TaskWindow("", ws) {
            @Override
            public void notify(Object obj, String msg) {
                if (msg.equals("start")) {
                    RalriNoMain.audio.audioSoundPlay(23,false);
                    startGame(false);
                } else if (msg.equals("close")) {
                    SelectLevelScreen.this.isTishi = false;
                }else if(msg.equals("buyDiam")){
                    diaW.show();
                }else if(msg.equals("buy_gun1")||msg.equals("buy_gun2")){
                    SelectLevelScreen.this.notify(msg);
                }else if(msg.equals("gunstart")){
                    startGame(true);
                }
            }
        };
        taskWindow.setPosition((RalriNoMain.screenWidth - taskWindow.getWidth()) / 2, (RalriNoMain.screenHeight - taskWindow.getHeight()) / 2);
        taskWindow.setVisible(false);
        // The shared mask is added just before the task window so it sits directly beneath it in
        // draw order.
        stageUi.addActor(MaskManager.getInstance().bg_mask);
        stageUi.addActor(taskWindow);

        // Centres the map camera on the open level, clamped so the view never runs past either
        // edge of the background. Level 0 at x 186 is left of half the screen width, so the camera
        // stays at half width. On the finished map the camera goes to the right edge.
        if (RalriNoMain.loadSaveData.indexOpenLevel == 50) {
            stage.getCamera().position.x = imgBack.getWidth() - RalriNoMain.screenWidth / 2;
        } else if (vecPosi[RalriNoMain.loadSaveData.indexOpenLevel][0] < (RalriNoMain.screenWidth / 2)) {
            stage.getCamera().position.x = (RalriNoMain.screenWidth / 2);
        } else if (vecPosi[RalriNoMain.loadSaveData.indexOpenLevel][0] > (imgBack.getWidth() - RalriNoMain.screenWidth / 2)) {
            stage.getCamera().position.x = (imgBack.getWidth() - RalriNoMain.screenWidth / 2);
        } else {
            stage.getCamera().position.x = vecPosi[RalriNoMain.loadSaveData.indexOpenLevel][0];
        }

        // On the finished map, the completion banner is shown once. cloudFlyLevelIndex moves from
        // 49 to 50 and is saved first, so later visits skip it. boxIndex is advanced from 49 to 50
        // the same way.
        if (RalriNoMain.loadSaveData.indexOpenLevel == 50) {
            if (RalriNoMain.loadSaveData.cloudFlyLevelIndex == 49) {
                RalriNoMain.loadSaveData.cloudFlyLevelIndex = 50;
                RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_ALWAYS);
                passLevel = new PassLevel();
                passLevel.setPosition(0,0);
                stageUi.addActor(passLevel);
            }
            if (RalriNoMain.loadSaveData.boxIndex == 49) {
                RalriNoMain.loadSaveData.boxIndex = 50;
                RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_ALWAYS);
            }
        }

        // Beauty window. A change refreshes the beauty marker when one exists. If the screen was
        // entered for this window, a change also opens the box window, whose close handler
        // continues the pending teach step. buy1 to buy4 are passed up unchanged.
        sBeautyWindow = new SelectBeautyWindow("", ws) {

            @Override
            public void notify(boolean isChange) {
                if(isChange){
                    if(SelectLevelScreen.this.beauty!=null)
                        SelectLevelScreen.this.beauty.changeMM();
                    if(SelectLevelScreen.this.beautyFirst){
                        FindBoxW.show();
                    }
                }
            }

            @Override
            public void notify(Object obj, String s) {
                super.notify(obj, s);
                if(s.equals("buy1"))
                    SelectLevelScreen.this.notify(s);
                else if (s.equals("buy2"))
                    SelectLevelScreen.this.notify(s);
                else if (s.equals("buy3"))
                    SelectLevelScreen.this.notify(s);
                else if(s.equals("buy4"))
                    SelectLevelScreen.this.notify(s);
            }
        };
        stageUi.addActor(sBeautyWindow);

        iStarWindow = new IdolStarWindow("",ws){
            @Override
            public void notify(Object obj, String msg) {
                msg.equals("close");
            }
        };
        iStarWindow.setVisible(false);
        stageUi.addActor(iStarWindow);

        // Closing the lucky window resumes the step 20 walk-back while isBeautyAPaus is set. buy1
        // to buy4 are passed up unchanged.
        luckyWindow = new LuckyWindow("", ws) {

            @Override
            public void notify(Object obj, String str) {
                super.notify(obj, str);
                if (str.equals("close")) {
                    if(isBeautyAPaus){
                        beautyAppear();
                    }
                }else if(str.equals("buy1"))
                    SelectLevelScreen.this.notify(str);
                else if(str.equals("buy2"))
                    SelectLevelScreen.this.notify(str);
                else if (str.equals("buy3"))
                    SelectLevelScreen.this.notify(str);
                else if(str.equals("buy4"))
                    SelectLevelScreen.this.notify(str);
            }
        };
        stageUi.addActor(luckyWindow);
        luckyWindow.setVisible(false);

        // Built only while power is not forever, and null otherwise; ramWindow and the add-power
        // button check isForever before showing it. Its close handler runs the step 80 chain: tiro
        // present, then present, then the beauty teach window, each only if still pending. When
        // all are done it clears isMapBeauty.
        if(!RalriNoMain.poValue.isForever()) {
            giftPowerG = new GiftPowerG() {
                @Override
                public void notify(Object obj, String str) {
                    super.notify(obj, str);
                    if (str.equals("buyDiam")) {
                        diaW.show();
                    } else if (str.equals("changeDiam")) {
                        // diamond display is refreshed every frame in render
                    } else if (str.equals("close")) {
                       if (getTeachIndex() == map5teachIndex) {
                            if(!RalriNoMain.loadSaveData.isBuyTiroPresent){
                                setTeachIndex(map5teachIndex+1);
                                tiroPresentGroup();
                            }else if(!RalriNoMain.loadSaveData.isBuyPresent){
                                setTeachIndex(map5teachIndex + 2);
                                presentGroup();
                            }else if(!RalriNoMain.loadSaveData.isBeautyOpen[1]){
                                setTeachIndex(map5teachIndex + 3);
                                addLoli();
                            }else if(RalriNoMain.loadSaveData.isMapBeauty){
                                setTeachIndex(0);
                                RalriNoMain.loadSaveData.isMapBeauty = false;
                                RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_GAME);
                            }
                       }
                    } else if (str.equals("buy_power")) {
                        SelectLevelScreen.this.notify(str);
                    }
                }
            };
            giftPowerG.setVisible(false);
            giftPowerG.setPosition(RalriNoMain.screenWidth / 2, RalriNoMain.screenHeight / 2, Align.center);
            stageUi.addActor(giftPowerG);
        }

        // Built only when carryBuffNum[2] is not -1, the same test ramWindow applies before
        // offering candidate 1. Closing it during step 40 ends that step and saves the cleared
        // gift-gun flag.
        if(RalriNoMain.loadSaveData.carryBuffNum[2] != -1){
            giftGunG = new GiftGunG(-1, false) {
                @Override
                public void notify(Object obj, String str) {
                    super.notify(obj, str);
                    if (str.equals("buyDiam")) {
                        diaW.show();
                    } else if (str.equals("close")) {
                        if(getTeachIndex()==map3teachIndex) {
                            setTeachIndex(0);
                            RalriNoMain.loadSaveData.isMapGiftGun = false;
                            RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_GAME);
                        }
                    } else if (str.equals("buy_gun1")) {
                        SelectLevelScreen.this.notify(str);
                    } else if (str.equals("buy_gun2")) {
                        SelectLevelScreen.this.notify(str);
                    }
                }
            };
            giftGunG.setVisible(false);
            giftGunG.setPosition(RalriNoMain.screenWidth / 2, RalriNoMain.screenHeight / 2, Align.center);
            stageUi.addActor(giftGunG);
        }

        // Box window. When the screen was entered for the beauty window, its close starts whatever
        // step popup is pending. Steps 80 to 83 then clear beautyFirst, while steps 60 and 40
        // leave it set. A pending box is opened afterwards in either case.
        FindBoxW = new FindBoxWindow("", ws) {
            @Override
            public void notify(Object obj, String str) {
                if(str.equals("changeDiamond")){
                    // diamond display is refreshed every frame in render
                }else if(str.equals("buyDiamond")){
                    diaW.show();
                }else if(str.equals("close")){
                    if(beautyFirst){
                        if(getTeachIndex() == map5teachIndex){
                            giftPowerG.show();
                            beautyFirst = false;
                        }else if(getTeachIndex()==map5teachIndex+1){
                            tiroPresentGroup();
                            beautyFirst = false;
                        }else if(getTeachIndex()==map5teachIndex+2){
                            presentGroup();
                            beautyFirst = false;
                        }else if(getTeachIndex()==map5teachIndex+3){
                            addLoli();
                            beautyFirst = false;
                        }else if(getTeachIndex() == map4teachIndex){
                            addIdol();
                        }else if(getTeachIndex()==map3teachIndex){
                            giftGunG.show();
                        }
                        if(SelectLevelScreen.this.isBox)
                            addBoxGet();
                    }
                }
            }
        };
        FindBoxW.setOrigin(FindBoxW.getWidth()/2,FindBoxW.getHeight()/2);
        FindBoxW.setPosition((RalriNoMain.screenWidth - FindBoxW.getWidth()) / 2, (RalriNoMain.screenHeight - FindBoxW.getHeight()) / 2);


        getFindWindow = new GetFindWindow("", ws);
        getFindWindow.setVisible(false);
        FindBoxW.setVisible(false);

        stageUi.addActor(FindBoxW);
        stageUi.addActor(getFindWindow);

        // The shop reports its visibility through notify(boolean), stored in isShop. buy1 to buy4
        // are passed up.
        shopWindow = new ShopWindow("", ws) {
            @Override
            public void notify(boolean is) {
                SelectLevelScreen.this.isShop = is;
            }

            @Override
            public void notify(Object obj, String str) {
                super.notify(obj, str);
                if(str.equals("buy1"))
                    SelectLevelScreen.this.notify(str);
                else if (str.equals("buy2"))
                    SelectLevelScreen.this.notify(str);
                else if (str.equals("buy3"))
                    SelectLevelScreen.this.notify(str);
                else if(str.equals("buy4"))
                    SelectLevelScreen.this.notify(str);
            }
        };
        shopWindow.setVisible(false);
        stageUi.addActor(shopWindow);

        // Diamond purchase window, opened by the buy-diamond messages of several popups. Only buy1
        // to buy4 are passed up.
        diaW = new DiamondWindow("", ws) {
            @Override
            public void notify(Object obj, String msg) {
                if(msg.equals("yes")){
                    // nothing to do on confirm
                }else if(msg.equals("buy1")||msg.equals("buy2")
                        ||msg.equals("buy3")||msg.equals("buy4")){
                    SelectLevelScreen.this.notify(msg);
                }
            }
        };
        diaW.setPosition((RalriNoMain.screenWidth - diaW.getWidth()) / 2, (RalriNoMain.screenHeight - diaW.getHeight()) / 2);
        diaW.setVisible(false);
        // Every window above has been built with the style by now, so its temporary font is
        // released here.
        ws.titleFont.dispose();
        stageUi.addActor(diaW);

        // Chooses the entry popup. A beauty-first entry shows the beauty window. Otherwise the
        // random popup opens only when all of these hold: no walk-back, box or star effect is
        // pending, no step 40, 60, 61 or 80 to 83 is active, the lucky flag is clear, the level
        // has reached ranLevel and the entry count is a multiple of 3.
        if(isBeauty){
            sBeautyWindow.show();
            luckyWindow.setVisible(false);
        }else{
            sBeautyWindow.setVisible(false);
            if (!RalriNoMain.loadSaveData.isMapLucky&&!RalriNoMain.getPlayLevelEffect() &&
                    !isBox&&RalriNoMain.getStarLevel()==-1&&(getTeachIndex() < map5teachIndex||getTeachIndex()>map5teachIndex+3)
                    &&getTeachIndex()!=map4teachIndex&&getTeachIndex()!=map4teachIndex+1
                    &&getTeachIndex()!=map3teachIndex
                    &&RalriNoMain.loadSaveData.indexOpenLevel>=ranLevel&&U.ranGiftCount%3 == 0) {
                ramWindow();
            }
        }
        RalriNoMain.audio.audioMusicStop();
        RalriNoMain.audio.audioMusicPlay(1);
        addActorListener();
        RalriNoMain.poValue.hoursLeft();
        // Starts the entry animation. Without the walk-back effect, a pending star plays straight
        // away. With it, beautyDisAppear first fades the beauty on the previous level, then runs
        // the star effect or beautyAppear.
        if (!RalriNoMain.getPlayLevelEffect()) {
            if(RalriNoMain.getStarLevel()!=-1)
                levelStarActor[RalriNoMain.getStarLevel()].playEffect();
        } else {

            beautyDisAppear();
        }
        if (beauty != null)
            beauty.playAni();

        // Step 1 gets a hand pointer over level 0. Step 20 creates that pointer hidden, together
        // with the info panel, and lightEffect later shows it over the lucky button.
        if (getTeachIndex() == map1teachIndex) {
            hPoint = new HandPoint(vecPosi[0][0] - 10,vecPosi[0][1] - 70);
            stageUi.addActor(hPoint);
        } else if (getTeachIndex() == map2teachIndex) {
            hPoint = new HandPoint(vecPosi[0][0] - 10,vecPosi[0][1] - 70);
            stageUi.addActor(hPoint);
            hPoint.setVisible(false);

            tInfo = new TeachInfo(GameAssets.getInstance().assetManager.get("teach/teachPlace.png", Texture.class));
            tInfo.setPosition(RalriNoMain.screenWidth - tInfo.getWidth(), 320);
            tInfo.setInfo("关卡获得三颗星就会\n获得一次摇奖的机会",
                    RalriNoMain.screenWidth - tInfo.getWidth(), 420);
            stageUi.addActor(tInfo);
        } else if (getTeachIndex() == map5teachIndex) {
            // Step popups open here only when no walk-back runs and the beauty window is not
            // first. Otherwise beautyAppear or the box window's close handler opens them later.
            if(!RalriNoMain.getPlayLevelEffect()&&!isBeauty)
                giftPowerG.show();
        } else if(getTeachIndex() == map5teachIndex+1){
            if(!RalriNoMain.getPlayLevelEffect()&&!isBeauty)
                tiroPresentGroup();
        }else if (getTeachIndex() == map5teachIndex+2) {
            if(!RalriNoMain.getPlayLevelEffect()&&!isBeauty)
                presentGroup();
        }else if (getTeachIndex() == map5teachIndex+3) {
            if(!RalriNoMain.getPlayLevelEffect()&&!isBeauty)
                addLoli();
        }else if(getTeachIndex() == map4teachIndex){
            if(!RalriNoMain.getPlayLevelEffect()&&!isBeauty)
                addIdol();
        }else if(getTeachIndex() == map3teachIndex){
            if(!RalriNoMain.getPlayLevelEffect()&&!isBeauty)
                giftGunG.show();
        }

        // Lifts the beauty window above every other UI actor, including the windows added after
        // it.
        sBeautyWindow.setZIndex(stageUi.getActors().size-1);
    }

    @Override
    public void render(float delta) {
        // Frame order: clear, the inherited render, then the UI stage, then the particles on top.
        // Each particle is drawn between its own begin and end on the UI batch, because Stage.draw
        // has already ended that batch. Tweens, power timers and the diamond label update after
        // drawing.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        super.render(delta);
        stageUi.act();
        stageUi.draw();
        if (mapStarParticle != null) {
            stageUi.getBatch().begin();
            mapStarParticle.draw(stageUi.getBatch(), 1);
            stageUi.getBatch().end();
        }

        if(idolStarParticle!=null){
            stageUi.getBatch().begin();
            idolStarParticle.draw(stageUi.getBatch(), 1);
            stageUi.getBatch().end();
        }
        tm.update(delta);

        RalriNoMain.poValue.PowerValueContinue(delta);
        RalriNoMain.poValue.HoursContinue(delta);
        changeDisplayDiam();
    }

    @Override
    public void show() {
        // Processor order decides who sees a touch first: the gesture detector, then the map
        // stage, then the UI stage. The gesture methods return false, so touches carry on down the
        // chain.
        mul = new InputMultiplexer();
        mul.addProcessor(new GestureDetector(this));
        mul.addProcessor(stage);
        mul.addProcessor(stageUi);
        Gdx.input.setInputProcessor(mul);
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {
    	// Releases popups, listeners, actors, both stages and the owned fonts. Objects that may
    	// never have been built are null-tested first.
    	if(diaW!=null){
    		diaW.dispose();
    		diaW = null;
    	}
        if(giftPowerG!=null){
            giftPowerG.dispose();
            giftPowerG = null;
        }
    	if(giftGunG!=null){
    		giftGunG.dispose();
    		giftGunG = null;
    	}
        if(giftPropG!=null){
            giftPropG.dispose();
            giftPropG = null;
        }
        RalriNoMain.poValue.Close();
        if(presentBtn!=null){
            presentBtn.removeListener(il_presentBtn);
            il_presentBtn = null;
            presentBtn.dispose();
        }
        if(presentGroup!=null){
            presentGroup.dispose();
            presentGroup = null;
        }
        if(tiroPresentBtn!=null){
            tiroPresentBtn.removeListener(il_tiroPresentBtn);
            il_tiroPresentBtn = null;
            tiroPresentBtn.dispose();
        }
        if(tiroPresentGroup!=null){
            tiroPresentGroup.dispose();
            tiroPresentGroup = null;
        }
    	if(boxGem!=null)
    		boxGem.dispose();
        // i stays 0. Each pass disposes, detaches and removes the first box, so the loop ends when
        // the array is empty.
        int i = 0;
        while (i < boxGems.size) {
            boxGems.get(i).dispose();
            boxGems.get(i).remove();
            boxGems.removeIndex(i);
        }
        if (mapStarParticle != null)
            mapStarParticle.dispose();

        if(idolStarParticle!=null)
            idolStarParticle.dispose();
        if(tLoliWindow!=null)
            tLoliWindow.dispose();
        // Stages are cleared and disposed before the remaining windows, which are then disposed
        // directly and nulled.
        stage.clear();
        stage.dispose();
        stageUi.clear();
        stageUi.dispose();
        mul.removeProcessor(stage);
        mul.removeProcessor(stageUi);
        FindBoxW.dispose();
        FindBoxW = null;
        getFindWindow.dispose();
        getFindWindow = null;
        taskWindow.dispose();
        taskWindow = null;
        sBeautyWindow.dispose();
        sBeautyWindow = null;
        luckyWindow.dispose();
        luckyWindow = null;
        shopWindow.dispose();
        shopWindow = null;
        if (il_imgDiamond != null) {
            imgDiamond.removeListener(il_imgDiamond);
            il_imgDiamond = null;
        }
        if (il_btnReturn != null) {
            btnReturn.removeListener(il_btnReturn);
            il_btnReturn = null;
        }
        if (btnBeauty != null) {
            btnBeauty.removeListener(il_btnBeauty);
            il_btnBeauty = null;
        }
        if(btnIdol!=null){
        	btnIdol.removeListener(il_btnIdol);
			il_btnIdol = null;
        }
        if (btnShop != null) {
            btnShop.removeListener(il_btnShop);
            il_btnShop = null;
        }
        if (btnFindBox != null) {
            btnFindBox.removeListener(il_btnFindBox);
            il_btnFindBox = null;
        }
        if (passLevel != null) {
            passLevel.removeListener(il_passLevel);
            il_passLevel = null;
            passLevel.dispose();
        }
        if (il_btnLucky != null) {
            btnLucky.removeListener(il_btnLucky);
            il_btnLucky = null;
        }
        if (beauty != null) {
            beauty.dispose();
            beauty = null;
        }
        fontPass.dispose();
        fontUnPass.dispose();
        fontPower.dispose();

        if (chanceNum != null)
            chanceNum.dispose();
        if(tInfo!=null){
            tInfo.dispose();
            tInfo = null;
        }
        // Kills every timeline on this manager, including the endless button pulses.
        tm.killAll();
        tm = null;

        MaskManager.getInstance().clear();
    }

    @Override
    public boolean touchDown(float x, float y, int pointer, int button) {
        // Ignores map touches while any walk-back, box opening, star effect or popup is active.
        // Each popup reports this through its own flag.
        if(RalriNoMain.getPlayLevelEffect()||RalriNoMain.getStarLevel()!=-1
                ||isBox||sBeautyWindow.isThis||luckyWindow.isThis||diaW.isTishi
                ||(giftPowerG!=null&&giftPowerG.isTishi)
                ||(giftGunG!=null&&giftGunG.isTishi)
                ||(giftPropG!=null&&giftPropG.isTishi)
                ||isShop||FindBoxW.isTishi||getFindWindow.isTishi||iStarWindow.isThis
                ||(presentGroup!=null&&presentGroup.isShow)
                ||(tiroPresentGroup!=null&&tiroPresentGroup.isShow)){
            return false;
        }
        if(wActor!=null&&wActor.count!=0)
            return false;
        // Converts device pixels to design units, with y passed through U.deviceY2drawY first. The
        // result is compared against UI actor bounds and against level positions offset by the
        // camera.
        float _x = x / RalriNoMain.scaleWidth;
        float _y = U.deviceY2drawY(y) / RalriNoMain.scaleHeight;

        // With the task window open, a tap outside it closes the window, unless it shows prop info
        // or a teach step is active. Either way the touch returns here, so no level can be picked
        // while the window is up.
        if (isTishi) {
            if(!taskWindow.isPropInfo&&getTeachIndex() != map1teachIndex
                        &&(getTeachIndex()<map2teachIndex||getTeachIndex()>map2teachIndex+4)
                        &&(getTeachIndex()<map5teachIndex||getTeachIndex()>map5teachIndex+3)
                        &&getTeachIndex() != map4teachIndex&&getTeachIndex()!=map4teachIndex+1
                    &&getTeachIndex() != map3teachIndex &&
                    !U.isInsideArea(_x, _y, taskWindow.getX(),
                    taskWindow.getY(), taskWindow.getWidth(), taskWindow.getHeight())) {
                isTishi = false;
                taskWindow.close();
            }
            return false;
        }

        // Taps over UI buttons return early, so the map never picks a level under a button. The
        // button itself still gets the touch through its listener on the UI stage.
        if (btnLucky != null && U.isInsideArea(_x, _y, btnLucky.getX(),
                btnLucky.getY(), btnLucky.getWidth(), btnLucky.getHeight())) {
            return false;
        }

        if (btnBeauty != null && U.isInsideArea(_x, _y, btnBeauty.getX(),
                btnBeauty.getY(), btnBeauty.getWidth(), btnBeauty.getHeight())) {
            return false;
        }

        if(btnIdol!=null && U.isInsideArea(_x, _y, btnIdol.getX(),
        		btnIdol.getY(), btnIdol.getWidth(), btnIdol.getHeight())){
            return false;
        }

        if (btnFindBox != null && U.isInsideArea(_x, _y, btnFindBox.getX(),
                btnFindBox.getY(), btnFindBox.getWidth(), btnFindBox.getHeight())) {
            return false;
        }

        if (btnShop != null && U.isInsideArea(_x, _y, btnShop.getX(),
                btnShop.getY(), btnShop.getWidth(), btnShop.getHeight())) {
            return false;
        }

        if(presentBtn!=null&&U.isInsideArea(_x, _y, presentBtn.getX(),
                presentBtn.getY(), presentBtn.getWidth(), presentBtn.getHeight())){
            return false;
        }

        if(tiroPresentBtn!=null&&U.isInsideArea(_x, _y, tiroPresentBtn.getX()
                ,tiroPresentBtn.getY(),tiroPresentBtn.getWidth(),tiroPresentBtn.getHeight()))
            return false;

        // Scans all 50 levels and picks at most one. Outside teach steps, the open level or any
        // earlier one can be picked. In step 1 only the open level can be picked, and in other
        // steps none.
        for (int i = 0; i < 50; i++) {
            if((getTeachIndex() != map1teachIndex
                    &&(getTeachIndex()<map2teachIndex||getTeachIndex()>map2teachIndex+4)
                    &&(getTeachIndex()<map5teachIndex||getTeachIndex()>map5teachIndex+3)
                    &&getTeachIndex() != map4teachIndex&&getTeachIndex()!=map4teachIndex+1
                    &&getTeachIndex() != map3teachIndex)||
                    (getTeachIndex() == map1teachIndex&&i == RalriNoMain.loadSaveData.indexOpenLevel)){
                // A hit needs the tap inside one of two screen rectangles and inside a 70 by 70
                // box around the level after the camera offset. One rectangle is 178 wide and 415
                // high at x 0; the other covers everything right of x 178. Example: with the
                // camera at 400, level 0 at (186, 377) gives the box (151, 342, 70, 70).
                if ((i <= RalriNoMain.loadSaveData.indexOpenLevel
                        && (U.isInsideArea(_x, _y, 0,
                        RalriNoMain.screenHeight - 415, 178, 415)
								|| U.isInsideArea(_x, _y, 178, 0,
                        RalriNoMain.screenWidth - 178, RalriNoMain.screenHeight)))
                        && U.isInsideArea(_x,
                        _y,
                        vecPosi[i][0] - 35 - (stage.getCamera().position.x - 400),
                        vecPosi[i][1] - 35, 70, 70)) {
                    selectHandle(i);
                    break;
                }
            }

        }

        // Always false, so the stages also receive the touch.
        return false;
    }

    /**
     * Places the background at x and each icon at the same offset from its level centre, 23 below
     * it. The beauty is placed on the open level unless the map is finished.
     */
    private void setActorX(float x) {
        imgBack.setPosition(x, 0);
        for (int i = 0; i < levelIcons.length; i++) {
            levelIcons[i].setPosition(imgBack.getX() + vecPosi[i][0] - levelIcons[i].getWidth() / 2,
                    vecPosi[i][1] - 23);
        }
        if (RalriNoMain.loadSaveData.indexOpenLevel != 50) {
            beauty.setPosition(
                    imgBack.getX() + vecPosi[RalriNoMain.loadSaveData.indexOpenLevel][0]
                            - beauty.getWidth() / 2,
                    vecPosi[RalriNoMain.loadSaveData.indexOpenLevel][1]);
        }
    }

    @Override
    public boolean tap(float x, float y, int count, int button) {

        return false;
    }

    @Override
    public boolean longPress(float x, float y) {

        return false;
    }

    @Override
    public boolean fling(float velocityX, float velocityY, int button) {

        return false;
    }

    @Override
    public boolean pan(float x, float y, float deltaX, float deltaY) {
        // Panning is off during steps 1, 20 to 24 and 80 to 83, and in most states where touchDown
        // ignores touches. Steps 40, 60 and 61 are not in this list, so the map still pans during
        // them.
        if(isBox||getTeachIndex() ==map1teachIndex
            ||(getTeachIndex()>=map2teachIndex&&getTeachIndex()<=map2teachIndex+4)
                ||(getTeachIndex()>=map5teachIndex&&getTeachIndex()<=map5teachIndex+3)
                ||RalriNoMain.getPlayLevelEffect()||RalriNoMain.getStarLevel()!=-1||sBeautyWindow.isThis||luckyWindow.isThis
                ||diaW.isTishi||(giftPowerG!=null&&giftPowerG.isTishi)
                ||(giftGunG!=null&&giftGunG.isTishi)
                ||(giftPropG!=null&&giftPropG.isTishi)
                ||isShop||FindBoxW.isTishi||iStarWindow.isThis||getFindWindow.isTishi
                ||(presentGroup!=null&&presentGroup.isShow)
                ||(tiroPresentGroup!=null&&tiroPresentGroup.isShow))
                 return false;
        if(wActor!=null&&wActor.count!=0)
            return false;
        if(isTishi)
            return false;
        // Drag distance in design units. Moves of 10 or less are ignored. The camera moves
        // opposite the finger and is clamped to half the screen width from either background edge.
        // Example: with the camera at 500, deltaX -30 at scale 1 moves it to 530, unless that
        // passes the right limit.
        float move = deltaX / RalriNoMain.scaleWidth;
        if (Math.abs(move) > 10) {
            if (stage.getCamera().position.x - move > imgBack.getWidth() - RalriNoMain.screenWidth / 2) {
                stage.getCamera().position.x = imgBack.getWidth() - RalriNoMain.screenWidth / 2;
            } else if (stage.getCamera().position.x - move < +RalriNoMain.screenWidth / 2) {
                stage.getCamera().position.x = RalriNoMain.screenWidth / 2;
            } else
                stage.getCamera().position.x -= move;
        }
        return false;
    }

    @Override
    public boolean zoom(float initialDistance, float distance) {

        return false;
    }

    @Override
    public void pinchStop() {
    }

    @Override
    public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {

        return false;
    }

    @Override
    public boolean panStop(float x, float y, int pointer, int button) {

        return false;
    }

    /**
     * Attaches press and release handlers to the UI buttons. The button touchDowns return true, so
     * scene2d delivers the matching touchUp. A release acts only if it lands inside the actor's
     * bounds, so dragging off a button and releasing cancels it.
     */
    private void addActorListener() {
    	if(presentBtn!=null){
            // Present buttons respond whenever no task window, box, walk-back or star effect is
            // active. They do not check the teach step.
            il_presentBtn = new InputListener() {
        		@Override
        		public boolean touchDown(InputEvent e, float x, float y, int pointer, int button) {
        			if(!isTishi&&!isBox&&!RalriNoMain.getPlayLevelEffect()&&RalriNoMain.getStarLevel()==-1)
                        e.getListenerActor().setScale(0.9f);
        			return true;
        		}

        		public void touchUp(InputEvent e, float x, float y, int pointer, int button) {
        			if(!isTishi&&!isBox&&!RalriNoMain.getPlayLevelEffect()&&RalriNoMain.getStarLevel()==-1){
                        e.getListenerActor().setScale(1);
                        if (x > 0 && x < e.getListenerActor().getWidth() && y > 0 && y < e.getListenerActor().getHeight()) {
                            RalriNoMain.audio.audioSoundPlay(0,false);
                            presentGroup();
                        }
                    }
        		}
        	};
            presentBtn.addListener(il_presentBtn);
    	}
    	if(tiroPresentBtn!=null){
    		il_tiroPresentBtn = new InputListener() {
        		@Override
        		public boolean touchDown(InputEvent e, float x, float y, int pointer, int button) {
        			if(!isTishi&&!isBox&&!RalriNoMain.getPlayLevelEffect()&&RalriNoMain.getStarLevel()==-1)
                        e.getListenerActor().setScale(0.9f);
        			return true;
        		}

        		public void touchUp(InputEvent e, float x, float y, int pointer, int button) {
        			if(!isTishi&&!isBox&&!RalriNoMain.getPlayLevelEffect()&&RalriNoMain.getStarLevel()==-1){
                        e.getListenerActor().setScale(1);
                        if (x > 0 && x < e.getListenerActor().getWidth() && y > 0 && y < e.getListenerActor().getHeight()) {
                            RalriNoMain.audio.audioSoundPlay(0,false);
                            tiroPresentGroup();
                        }
                    }
        		}
        	};
            tiroPresentBtn.addListener(il_tiroPresentBtn);
    	}
        // The diamond button opens the purchase window outside every teach step. Unlike most other
        // buttons, it does not wait for the walk-back or star effect.
        il_imgDiamond = new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if(!isTishi&&!isBox&&getTeachIndex() != map1teachIndex
                        &&(getTeachIndex()<map2teachIndex||getTeachIndex()>map2teachIndex+4)
                        &&(getTeachIndex()<map5teachIndex||getTeachIndex()>map5teachIndex+3)
                        &&getTeachIndex() != map4teachIndex&&getTeachIndex()!=map4teachIndex+1
                        &&getTeachIndex() != map3teachIndex)
                    event.getListenerActor().setScale(0.9f);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if(!isTishi&&!isBox&&getTeachIndex() != map1teachIndex
                        &&(getTeachIndex()<map2teachIndex||getTeachIndex()>map2teachIndex+4)
                        &&(getTeachIndex()<map5teachIndex||getTeachIndex()>map5teachIndex+3)
                        &&getTeachIndex() != map4teachIndex&&getTeachIndex()!=map4teachIndex+1
                        &&getTeachIndex() != map3teachIndex){
                    event.getListenerActor().setScale(1);
                    if (x > 0 && x < event.getListenerActor().getWidth() && y > 0 && y < event.getListenerActor().getHeight()) {
                        RalriNoMain.audio.audioSoundPlay(0,false);
                        diaW.show();
                    }
                }
            }
        };
        imgDiamond.addListener(il_imgDiamond);
        // The back button sends "Cover" up through the screen's notify. It is blocked during every
        // teach step and every entry animation.
        il_btnReturn = new InputListener() {

            @Override
            public boolean touchDown(InputEvent e, float x, float y, int pointer, int button) {
                if(!isTishi&&!isBox&&getTeachIndex() != map1teachIndex
                        &&(getTeachIndex()<map2teachIndex||getTeachIndex()>map2teachIndex+4)
                        &&(getTeachIndex()<map5teachIndex||getTeachIndex()>map5teachIndex+3)
                        &&getTeachIndex() != map4teachIndex&&getTeachIndex()!=map4teachIndex+1
                        &&getTeachIndex() != map3teachIndex&&!RalriNoMain.getPlayLevelEffect()&&RalriNoMain.getStarLevel()==-1){
                    e.getListenerActor().setOrigin(e.getListenerActor().getWidth() / 2, e.getListenerActor().getHeight() / 2);
                    e.getListenerActor().setScale(0.9f);
                }
                return true;
            }

            public void touchUp(InputEvent e, float x, float y, int pointer, int button) {
                if(!isTishi&&!isBox&&getTeachIndex() != map1teachIndex
                        &&(getTeachIndex()<map2teachIndex||getTeachIndex()>map2teachIndex+4)
                        &&(getTeachIndex()<map5teachIndex||getTeachIndex()>map5teachIndex+3)
                        &&getTeachIndex() != map4teachIndex&&getTeachIndex()!=map4teachIndex+1
                        &&getTeachIndex() != map3teachIndex&&!RalriNoMain.getPlayLevelEffect()&&RalriNoMain.getStarLevel()==-1){
                    e.getListenerActor().setScale(1);
                    if (x > 0 && x < e.getListenerActor().getWidth() && y > 0 && y < e.getListenerActor().getHeight()) {
                        RalriNoMain.audio.audioSoundPlay(0,false);
                        SelectLevelScreen.this.notify("Cover");
                    }
                }
            }
        };
        btnReturn.addListener(il_btnReturn);

        // The beauty button has no press feedback. A release opens the beauty window and lifts it
        // to the top of the UI stage.
        il_btnBeauty = new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if(!isTishi&&!isBox&&getTeachIndex() != map1teachIndex
                        &&(getTeachIndex()<map2teachIndex||getTeachIndex()>map2teachIndex+4)
                        &&(getTeachIndex()<map5teachIndex||getTeachIndex()>map5teachIndex+3)
                        &&getTeachIndex() != map4teachIndex&&getTeachIndex()!=map4teachIndex+1
                        &&getTeachIndex() != map3teachIndex&&!RalriNoMain.getPlayLevelEffect()&&RalriNoMain.getStarLevel()==-1){
                    btnBeauty.setScale(1);
                    if (x > 0 && x < btnBeauty.getWidth() && y > 0 && y < btnBeauty.getHeight()) {
                        RalriNoMain.audio.audioSoundPlay(0,false);
                        sBeautyWindow.show();
                        sBeautyWindow.setZIndex(stageUi.getActors().size-1);
                    }
                }
            }
        };
        btnBeauty.addListener(il_btnBeauty);

        if(btnIdol!=null){
        	il_btnIdol = new InputListener(){
        		@Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // This gate leaves out step 61, so the idol button still works during it. A
                    // release in step 61 while the idol hint is pending hides the hand, ends the
                    // step and saves the cleared hint.
                    if(!isTishi&&!isBox&&getTeachIndex() != map1teachIndex
                            &&(getTeachIndex()<map2teachIndex||getTeachIndex()>map2teachIndex+4)
                            &&(getTeachIndex()<map5teachIndex||getTeachIndex()>map5teachIndex+3)
                            &&getTeachIndex() != map4teachIndex&&getTeachIndex()!=map3teachIndex
                            &&!RalriNoMain.getPlayLevelEffect()&&RalriNoMain.getStarLevel()==-1){
                        btnIdol.setScale(1);
                        if (x > 0 && x < btnIdol.getWidth() && y > 0 && y < btnIdol.getHeight()) {
                            RalriNoMain.audio.audioSoundPlay(0,false);
                            iStarWindow.show();
                            iStarWindow.setZIndex(stageUi.getActors().size-1);
                            if(getTeachIndex() == map4teachIndex+1
                                    &&RalriNoMain.loadSaveData.isTishiIdolButton){
                                hPoint.setVisible(false);
                                setTeachIndex(0);
                                RalriNoMain.loadSaveData.isTishiIdolButton = false;
                                RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_ALWAYS);
                            }
                        }
                    }
                }
        	};
        	btnIdol.addListener(il_btnIdol);
        }

        if (btnFindBox != null) {
            il_btnFindBox = new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // The box button opens the box window. Its gate covers steps 40, 60, 61 and 80
                    // to 83, the task window and a pending box.
                    if(!isTishi&&!isBox&&(getTeachIndex()<map5teachIndex||getTeachIndex()>map5teachIndex+3)
                            &&getTeachIndex() != map4teachIndex&&getTeachIndex()!=map3teachIndex
                            &&getTeachIndex()!=map4teachIndex+1) {
                        event.getListenerActor().setOrigin(event.getListenerActor().getWidth() / 2, event.getListenerActor().getHeight() / 2);
                        event.getListenerActor().setScale(0.9f);
                    }
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    if(!isTishi&&!isBox&&(getTeachIndex()<map5teachIndex||getTeachIndex()>map5teachIndex+3)
                            && getTeachIndex() != map4teachIndex
                            &&getTeachIndex() != map3teachIndex
                            &&getTeachIndex()!=map4teachIndex+1
                            &&!RalriNoMain.getPlayLevelEffect()&&RalriNoMain.getStarLevel()==-1){
                        event.getListenerActor().setScale(1);
                        if (x > 0 && x < event.getListenerActor().getWidth() && y > 0 && y < event.getListenerActor().getHeight()) {
                            RalriNoMain.audio.audioSoundPlay(0,false);
                            FindBoxW.show();
                        }
                    }
                }
            };
            btnFindBox.addListener(il_btnFindBox);
        }

        if (btnShop != null) {
            il_btnShop = new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    if (!isTishi&&!isBox&&!RalriNoMain.getPlayLevelEffect()&&RalriNoMain.getStarLevel()==-1
                            &&(getTeachIndex()<map5teachIndex||getTeachIndex()>map5teachIndex+3)
                            &&getTeachIndex()!=map4teachIndex&&getTeachIndex()!=map3teachIndex
                            &&getTeachIndex()!=map4teachIndex+1) {
                        event.getListenerActor().setOrigin(event.getListenerActor().getWidth() / 2, event.getListenerActor().getHeight() / 2);
                        event.getListenerActor().setScale(0.9f);
                    }
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    if (!isTishi&&!isBox&&!RalriNoMain.getPlayLevelEffect()&&RalriNoMain.getStarLevel()==-1
                            &&(getTeachIndex()<map5teachIndex||getTeachIndex()>map5teachIndex+3)
                            && getTeachIndex() != map4teachIndex
                            &&getTeachIndex() != map3teachIndex
                            &&getTeachIndex()!=map4teachIndex+1){
                        event.getListenerActor().setScale(1);
                        if (x > 0 && x < event.getListenerActor().getWidth() && y > 0 && y < event.getListenerActor().getHeight()) {
                            RalriNoMain.audio.audioSoundPlay(0,false);
                            // isShop is set before the shop shows, so touchDown and pan stop at
                            // once. The shop's notify(boolean) clears it later.
                            isShop = true;
                            shopWindow.setShop();
                        }
                    }
                }
            };

            btnShop.addListener(il_btnShop);
        }

        il_btnAddPower = new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Also blocked when power is forever, which is exactly when giftPowerG was never
                // built.
                if(getTeachIndex()!=map1teachIndex&&(getTeachIndex()<map2teachIndex||getTeachIndex()>map2teachIndex+4)
                        &&(getTeachIndex()<map5teachIndex||getTeachIndex()>map5teachIndex+3)
                        &&getTeachIndex()!=map4teachIndex&&getTeachIndex()!=map4teachIndex+1
                        &&getTeachIndex() != map3teachIndex&&!isTishi&&!isBox&&!RalriNoMain.getPlayLevelEffect()
                        &&RalriNoMain.getStarLevel()==-1&&!RalriNoMain.poValue.isForever()) {
                    event.getListenerActor().setOrigin(event.getListenerActor().getWidth() / 2, event.getListenerActor().getHeight() / 2);
                    event.getListenerActor().setScale(0.9f);
                }
                return true;
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if(getTeachIndex()!=map1teachIndex&&(getTeachIndex()<map2teachIndex||getTeachIndex()>map2teachIndex+4)
                        &&(getTeachIndex()<map5teachIndex||getTeachIndex()>map5teachIndex+3)
                        &&getTeachIndex()!=map4teachIndex&&getTeachIndex()!=map4teachIndex+1
                        &&getTeachIndex() != map3teachIndex&&!isTishi&&!isBox&&!RalriNoMain.getPlayLevelEffect()
                        &&RalriNoMain.getStarLevel()==-1&&!RalriNoMain.poValue.isForever()){
                    event.getListenerActor().setScale(1);
                    if (x > 0 && x < event.getListenerActor().getWidth() && y > 0 && y < event.getListenerActor().getHeight()) {
                        RalriNoMain.audio.audioSoundPlay(0,false);
                        giftPowerG.show();
                    }
                }
            }
        };
        btnAddPower.addListener(il_btnAddPower);

        if (btnLucky != null) {
            il_btnLucky = new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // && binds tighter than ||. So in step 23 the press is allowed whatever the
                    // animation state; otherwise it is allowed only when no walk-back or star
                    // effect runs.
                    if (!isTishi&&!isBox&&getTeachIndex()!=map5teachIndex
                                &&getTeachIndex()!=map4teachIndex&&getTeachIndex()!=map4teachIndex+1
                                &&getTeachIndex() != map3teachIndex
                                &&(getTeachIndex()==map2teachIndex+3||!RalriNoMain.getPlayLevelEffect()
                                &&RalriNoMain.getStarLevel()==-1)) {
                        btnLucky.setScale(0.9f);
                    }
                    return true;
                }

                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // The release gate adds exclusions the press lacks: outside step 23, it also
                    // rules out steps 1 and 20 to 24. A release in step 23 moves to step 24 and
                    // hides the hand and info panel, which that flow has created.
                    if (!isTishi&&!isBox&&getTeachIndex()!=map5teachIndex
                                &&getTeachIndex()!=map4teachIndex&&getTeachIndex()!=map4teachIndex+1
                                &&getTeachIndex() != map3teachIndex
                                &&(getTeachIndex()==map2teachIndex+3||(getTeachIndex()!=map1teachIndex
                                &&(getTeachIndex()<map2teachIndex||getTeachIndex()>map2teachIndex+4)
                                &&!RalriNoMain.getPlayLevelEffect()
                                &&RalriNoMain.getStarLevel()==-1))){
                        btnLucky.setScale(1);
                        if (x > 0 && x < btnLucky.getWidth() && y > 0 && y < btnLucky.getHeight()) {
                            RalriNoMain.audio.audioSoundPlay(0,false);
                            luckyWindow.show();
                            if(getTeachIndex()==map2teachIndex+3){
                                setTeachIndex(map2teachIndex+4);
                                hPoint.setVisible(false);
                                tInfo.setVisible(false);
                            }
                        }
                    }
                }
            };
            btnLucky.addListener(il_btnLucky);
        }
        if (passLevel != null) {
            // The completion banner hides on any touch. It returns InputListener's default result,
            // false, so no touchUp follows.
            il_passLevel = new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    passLevel.setVisible(false);
                    return super.touchDown(event, x, y, pointer, button);
                }
            };
            passLevel.addListener(il_passLevel);
        }

    }

    /**
     * Starts the chosen level by copying indexLevel to RalriNoMain.inIndexLevel and notifying
     * "LoadingGame". When power is metered, meaning neither forever nor hours, the start needs
     * enough power unless isGive is true, as with "gunstart". Otherwise it opens the power gift
     * and closes the task window instead.
     */
    private void startGame(boolean isGive) {

        if(!RalriNoMain.poValue.isForever() && !RalriNoMain.poValue.isHours()){
            if (RalriNoMain.poValue.getPowerValueEnough()) {
                RalriNoMain.inIndexLevel = indexLevel;
                notify("LoadingGame");
            } else {
                if(isGive){
                    RalriNoMain.inIndexLevel = indexLevel;
                    notify("LoadingGame");
                }else{
                    giftPowerG.show();
                    taskWindow.close();
                }
            }
        }else{
            RalriNoMain.inIndexLevel = indexLevel;
            notify("LoadingGame");
        }
    }

    /**
     * Tweens a star particle from (x, y) toward chanceNum's centre for 1 second, after a 0.2
     * second pause. The first callback ends the star state and plays the counter effect. After 0.4
     * more seconds the particle stops. Then step 20 moves to 23 with the hand over the lucky
     * button, or an active walk-back continues, or else the random popup may open.
     */
    private void lightEffect(final float x, final float y) {
        mapStarParticle = new MapStarParticle();
        mapStarParticle.setPosition(x,U.deviceY2drawY(y));
        mapStarParticle.playAllEffect(x, U.deviceY2drawY(y));
        tl_light = Timeline.createSequence().
                pushPause(0.2f).push(Tween.to(mapStarParticle, 1, 1).target(chanceNum.getX() + chanceNum.getWidth() / 2,U.deviceY2drawY(chanceNum.getY() + chanceNum.getHeight() / 2))).
                push(Tween.call(new TweenCallback() {

                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        RalriNoMain.setStarLevel(-1);
                        chanceNum.effect();
                    }
                })).
                pushPause(0.4f).push(Tween.call(new TweenCallback() {

                    @Override
                    public void onEvent(int type, BaseTween<?> source) {

                        mapStarParticle.stopDraw();
                        chanceNum.setScale(1.5f, 1.5f);
                        if(getTeachIndex() == map2teachIndex){
                            setTeachIndex(map2teachIndex+3);
                            hPoint.setVisible(true);
                            hPoint.setPosition(btnLucky.getX() + 40,btnLucky.getY() - 10);
                        }else if(RalriNoMain.getPlayLevelEffect())
                            beautyAppear();
                        else if (!RalriNoMain.loadSaveData.isMapLucky&&!RalriNoMain.getPlayLevelEffect()&&!isBox&&RalriNoMain.getStarLevel()==-1
                                &&(getTeachIndex() < map5teachIndex||getTeachIndex()>map5teachIndex+3)
                                &&getTeachIndex()!=map4teachIndex&&getTeachIndex()!=map4teachIndex+1
                                &&getTeachIndex()!=map3teachIndex
                                &&RalriNoMain.loadSaveData.indexOpenLevel>=ranLevel&&U.ranGiftCount%3==0) {
                            ramWindow();
                        }

                    }
                })).start(tm);

    }


    /**
     * Places the beauty on the previous level, so indexOpenLevel must be at least 1. It then runs
     * a 1.5 second type 5 tween to 0. The callback plays the pending star's effect if a star level
     * is set, and otherwise goes straight to beautyAppear.
     */
    private void beautyDisAppear() {
        beauty.setPosition(
                imgBack.getX() + vecPosi[RalriNoMain.loadSaveData.indexOpenLevel - 1][0]
                        - beauty.getWidth() / 2,
                vecPosi[RalriNoMain.loadSaveData.indexOpenLevel - 1][1]);

        tl_beautyDisappear = Timeline.createSequence().push(Tween.to(beauty, 5, 1.5f).target(0)).
                push(Tween.call(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        if(RalriNoMain.getStarLevel()==-1)
                            beautyAppear();
                        else
                            levelStarActor[RalriNoMain.getStarLevel()].playEffect();
                    }
                })).start(tm);

    }

    /**
     * Moves the beauty to the open level and tweens it back to 1 over one second. The callback
     * switches the open level's icon to cleared, re-lays out the map and ends the walk-back and
     * star state. It clears step 20's pause flag and step, then opens the pending step popup or,
     * failing that, possibly the random popup. A pending box is opened last.
     */
    private void beautyAppear() {
        beauty.setPosition(
                imgBack.getX() + vecPosi[RalriNoMain.loadSaveData.indexOpenLevel][0]
                        - beauty.getWidth() / 2,
                vecPosi[RalriNoMain.loadSaveData.indexOpenLevel][1]);

        tl_beautyShow = Timeline.createSequence().push(Tween.to(beauty, 5, 1).target(1)).
                push(Tween.call(new TweenCallback() {

                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        levelIcons[RalriNoMain.loadSaveData.indexOpenLevel]
                                .change("BiaoStar", fontPass, RalriNoMain.loadSaveData.indexOpenLevel);
                        setActorX(0);
                        RalriNoMain.setPlayEffect(false);
                        RalriNoMain.setStarLevel(-1);
                        if(isBeautyAPaus){
                            isBeautyAPaus = false;
                            setTeachIndex(0);
                        }
                        if(getTeachIndex() == map5teachIndex){
                            giftPowerG.show();
                        }else if(getTeachIndex()==map5teachIndex+1){
                            tiroPresentGroup();
                        }else if(getTeachIndex()==map5teachIndex+2){
                            presentGroup();
                        }else if(getTeachIndex()==map5teachIndex+3){
                            addLoli();
                        }else if(getTeachIndex()==map4teachIndex){
                            addIdol();
                        }else if(getTeachIndex()==map3teachIndex){
                            giftGunG.show();
                        }else if(!RalriNoMain.loadSaveData.isMapLucky&&!RalriNoMain.getPlayLevelEffect()&&
                                !isBox&&RalriNoMain.getStarLevel()==-1
                                &&getTeachIndex()!=map4teachIndex+1
                                &&RalriNoMain.loadSaveData.indexOpenLevel>=ranLevel&&U.ranGiftCount%3 == 0){
                            ramWindow();
                        }
                        if(isBox){
                            addBoxGet();
                        }
                    }
                })).start(tm);
    }

    /**
     * Chooses the prize, covers the UI with the mask image, and animates a box copy from its map
     * spot to the screen centre. The first box level gives prop type 4. Other boxes use the lucky
     * draw, with types 8, 11, 12 and 13 remapped to 1, 15, 3 and 4.
     */
    private void addBoxGet(){
        if(RalriNoMain.loadSaveData.boxIndex==boxLevelIndex[0]){
            RalriNoMain.lucky.getPropType = 4;
        }else{
            RalriNoMain.lucky.setLuckyPropType();
            if(RalriNoMain.lucky.getPropType==8)
                RalriNoMain.lucky.getPropType = 1;
            else if(RalriNoMain.lucky.getPropType==11)
                RalriNoMain.lucky.getPropType=15;
            else if(RalriNoMain.lucky.getPropType==12)
                RalriNoMain.lucky.getPropType=3;
            else if(RalriNoMain.lucky.getPropType==13){
                RalriNoMain.lucky.getPropType=4;
            }
        }
        imgAlpha = new Image(GameAssets.getInstance().tr_mask);
        imgAlpha.setScale(RalriNoMain.screenWidth / 4, RalriNoMain.screenHeight / 4);
        stageUi.addActor(imgAlpha);

        boxGem = new BoxGem() {
            @Override
            public void notify(Object obj, String msg) {
                if (msg.equals("openBox")) {
                    // Opening the box shows LuckyGet. Its close clears isBox and removes the mask,
                    // then the random popup may open under the usual entry conditions.
                    luckyGet = new LuckyGet(SelectLevelScreen.this.isBox) {
                        @Override
                        public void notify(Object obj, String s) {
                            super.notify(obj, s);
                            if(s.equals("close")){
                                SelectLevelScreen.this.isBox = false;
                                imgAlpha.remove();
                                if (!RalriNoMain.loadSaveData.isMapLucky
                                        && !RalriNoMain.getPlayLevelEffect()
                                        && !SelectLevelScreen.this.isBox
                                        && RalriNoMain.getStarLevel() == -1
                                        && (getTeachIndex() < map5teachIndex||getTeachIndex()>map5teachIndex+3)
                                        && getTeachIndex() != map3teachIndex
                                        && getTeachIndex() != map4teachIndex
                                        &&getTeachIndex()!=map4teachIndex+1
                                        && RalriNoMain.loadSaveData.indexOpenLevel >= ranLevel
                                        && U.ranGiftCount % 3 == 0) {
                                    ramWindow();
                                }
                            }
                        }
                    };

                    luckyGet.setPosition(
                            (RalriNoMain.screenWidth - luckyGet.getWidth()) / 2,
                            (RalriNoMain.screenHeight - luckyGet.getHeight())/ 2);
                    luckyGet.show(1);
                    stageUi.addActor(luckyGet);
                    boxGem.remove();
                }
            }
        };
        // boxGems.get(0) holds the lowest box level above the boxIndex saved before this visit.
        // Its map position is shifted by camera x minus 400 into UI coordinates, so the copy
        // starts where the marker was drawn. That marker is then removed from the map.
        boxGem.setPosition(
                boxGems.get(0).getX() - (stage.getCamera().position.x - 400),
                boxGems.get(0).getY());
        stageUi.addActor(boxGem);
        boxGem.setOrigin(boxGem.getWidth() / 2, boxGem.getHeight() / 2);
        // The target is the screen centre corrected for the copy's current scale, so the scaled
        // box ends up centred.
        boxGem.openBox(RalriNoMain.screenWidth / 2 - boxGem.getWidth()* boxGem.getScaleX() / 2, RalriNoMain.screenHeight / 2 - boxGem.getHeight() * boxGem.getScaleY() / 2);
        boxGems.get(0).remove();

    }

    /**
     * Receives purchase results by Pay type. A present purchase advances the teach step the same
     * way closing its panel would. It then removes and disposes the button and panel, so both must
     * exist when this runs. Power and gun purchases close their gift panels, and gun purchases
     * also update the task window when present.
     */
    public void buyHandle(int type) {
        switch (type) {
            case Pay.PAY_BUY_PRESENT: {
                    if(getTeachIndex() == map2teachIndex+2){
                        setTeachIndex(map2teachIndex+3);
                        hPoint.setVisible(true);
                        hPoint.setPosition(btnLucky.getX() + 40,btnLucky.getY() - 10);
                    }else if(getTeachIndex()==map5teachIndex+2){
                        if(!RalriNoMain.loadSaveData.isBeautyOpen[1]){
                            setTeachIndex(map5teachIndex + 3);
                            addLoli();
                        }else if(RalriNoMain.loadSaveData.isMapBeauty){
                            setTeachIndex(0);
                            RalriNoMain.loadSaveData.isMapBeauty = false;
                            RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_GAME);
                        }
                    }
                    presentBtn.remove();
                    presentBtn.dispose();
                    presentBtn = null;
                    presentGroup.remove();
                    presentGroup.dispose();
                    presentGroup = null;
                } break;
            case Pay.PAY_BUY_TIRO_PRESENT:{
                if(getTeachIndex()==map2teachIndex+1){
                    setTeachIndex(map2teachIndex+2);
                    presentGroup();
                }else if(getTeachIndex() == map5teachIndex+1){
                    if(!RalriNoMain.loadSaveData.isBuyPresent){
                        setTeachIndex(map5teachIndex+2);
                        presentGroup();
                    }else if(!RalriNoMain.loadSaveData.isBeautyOpen[1]){
                        setTeachIndex(map5teachIndex + 3);
                        addLoli();
                    }else if(RalriNoMain.loadSaveData.isMapBeauty){
                        setTeachIndex(0);
                        RalriNoMain.loadSaveData.isMapBeauty = false;
                        RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_GAME);
                    }
                }
                // The tiro button's listener is detached before the button is disposed, matching
                // the order used in dispose.
                tiroPresentGroup.remove();
                tiroPresentGroup.dispose();
                tiroPresentGroup= null;

                tiroPresentBtn.removeListener(il_tiroPresentBtn);
                tiroPresentBtn.remove();
                tiroPresentBtn.dispose();
                tiroPresentBtn = null;
            }break;
            case Pay.PAY_BUY_POWER: {
                giftPowerG.close();
            } break;
            case Pay.PAY_BUY_GUN1:
            case Pay.PAY_BUY_GUN2:{
                giftGunG.close();
                if(taskWindow!=null)
                    taskWindow.buyHandle();
            }break;
            default:
                break;
        }
    }

    /**
     * Opens the task window for a level. The switch marks which special modes the level uses, and
     * each mode adds one icon in a fixed order: dark, ball, grid. Level 24 sets dark and grid and
     * gets two icons. Level 47 gets all three. Level 0 matches no case, so isHasSpecial stays
     * false.
     */
    private void selectHandle(int index) {
        // Indexes of 50 or more show the wait actor instead, creating it on first use and
        // reshowing it after that.
        if(index>=50){
            if(wActor==null){
                wActor = new WaitActor();
                wActor.setPosition(0,0);
                stageUi.addActor(wActor);
            }else
                wActor.show();

            return;
        }
        RalriNoMain.audio.audioSoundPlay(22,false);
        // Set before the window shows, so touchDown and the button gates treat the window as open.
        isTishi = true;
        indexLevel = index;
        ArrayList<Image> images = new ArrayList<Image>();
        boolean isHasSpecial = false;
        boolean isCollion = false;
        boolean isOffLight = false;
        boolean isbackArea = false;
        switch (indexLevel) {
            case 2:
            case 7:
            case 9:
            case 11:
            case 22:
            case 27:
            case 32:
            case 38:
                isbackArea = true;
                break;
            case 5:
                isOffLight = true;
                break;
            case 8:
            case 12:
            case 21:
            case 25:
            case 29:
            case 31:
            case 44:
                isCollion = true;
                break;
            case 10:
            case 14:
            case 18:
            case 23:
            case 26:
            case 30:
            case 33:
            case 36:
            case 37:
            case 39:
            case 42:
            case 48:
                isOffLight = true;
                break;
            case 16:
            case 35:
            case 41:
            case 49:
                isCollion = true;
                isbackArea = true;
                break;
            case 24:
                isbackArea = true;
                isOffLight = true;
                break;
            case 45:
            case 47:
                isbackArea = true;
                isOffLight = true;
                isCollion = true;
                break;
        }
        if (isOffLight) {
            images.add(new Image(GameAssets.getInstance().ta_ot.findRegion("darkmode")));
            isHasSpecial = true;
        }
        if (isCollion) {
            images.add(new Image(GameAssets.getInstance().ta_ot.findRegion("ballmode")));
            isHasSpecial = true;
        }
        if (isbackArea) {
            images.add(new Image(GameAssets.getInstance().ta_ot.findRegion("gridmode")));
            isHasSpecial = true;
        }

        taskWindow.setInfo(indexLevel, images,
                isHasSpecial);
        taskWindow.show(false,false);
        // Hides the teach hand while the window is up, when one exists.
        if(hPoint!=null)
            hPoint.setVisible(false);
    }

    private void changeDisplayDiam(){
        if(curDia!=Pay.getInstance().getCurrentDiamond()){
            curDia = Pay.getInstance().getCurrentDiamond();
            numFnt.setString(curDia+"");
        }
    }

    /**
     * Step 60 animation: a star particle tweens from the beauty's centre toward the idol button.
     * The callback creates the hand pointer if needed, places it 30 below the button and moves to
     * step 61. In step 61 level picks and most buttons are gated off, but the idol button
     * responds. Needs btnIdol, which exists from level 2.
     */
    private void addIdol(){
        idolStarParticle = new MapStarParticle();
        idolStarParticle.setPosition(beauty.getX(Align.center),U.deviceY2drawY(beauty.getY(Align.center)));
        idolStarParticle.playAllEffect(beauty.getX(Align.center), U.deviceY2drawY(beauty.getY(Align.center)));
        Timeline.createSequence().
                pushPause(0.2f).push(Tween.to(idolStarParticle, 1, 1).target(btnIdol.getX() + btnIdol.getWidth() / 2,U.deviceY2drawY(btnIdol.getY() + btnIdol.getHeight() / 2))).
                pushPause(0.4f).push(Tween.call(new TweenCallback() {

                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        if(hPoint==null){
                            hPoint = new HandPoint(btnIdol.getX(),btnIdol.getY());
                            stageUi.addActor(hPoint);
                        }
                        hPoint.setPosition(btnIdol.getX(Align.center),btnIdol.getY()-30);
                        idolStarParticle.stopDraw();
                        setTeachIndex(map4teachIndex+1);
                    }
                })).start(tm);
    }

    /**
     * Shows the beauty teach window. As in the constructor, its temporary style font is released
     * right after construction. Its close clears the step and isMapBeauty while that flag is still
     * set, and a "changeMM" message refreshes the beauty marker.
     */
    private void addLoli(){
        Window.WindowStyle ws = new Window.WindowStyle();
        ws.titleFont = new BitmapFont();
        tLoliWindow = new TeachLoliWindow("", ws,  GameAssets.getInstance().ta_beautyInfo) {
            @Override
            public void notify(Object obj, String msg) {
                super.notify(obj, msg);
                if(msg.equals("close")){
                    if(RalriNoMain.loadSaveData.isMapBeauty){
                        setTeachIndex(0);
                        RalriNoMain.loadSaveData.isMapBeauty = false;
                        RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_GAME);
                    }
                }else if(msg.equals("buyDia")){
                    diaW.show();
                }else if(msg.equals("changeMM")){
                    if(beauty!=null)
                        beauty.changeMM();
                }
            }
        };
        tLoliWindow.setPosition(RalriNoMain.screenWidth / 2 - tLoliWindow.getWidth() / 2, RalriNoMain.screenHeight / 2 - tLoliWindow.getHeight() / 2);
        ws.titleFont.dispose();
        tLoliWindow.show();
        stageUi.addActor(tLoliWindow);
    }

    /**
     * Creates the present panel on first use and adds it to the UI stage; later calls reshow it
     * and lift it to the top. Its close continues the teach chain. Step 22 moves to 23 with the
     * hand over the lucky button. Step 82 moves to the beauty teach window, or ends the chain if
     * that beauty is open.
     */
    private void presentGroup(){
        if(presentGroup==null){
            presentGroup= new PresentGroup(Pay.PAY_BUY_PRESENT){
                @Override
                public void notify(Object obj, String msg) {
                    if(msg.equals("buy_present")){
                        SelectLevelScreen.this.notify(msg);
                    }else if(msg.equals("close")){
                        if(getTeachIndex() == map2teachIndex+2){
                            setTeachIndex(map2teachIndex+3);
                            hPoint.setVisible(true);
                            hPoint.setPosition(btnLucky.getX() + 40,btnLucky.getY() - 10);
                        }else if(getTeachIndex()==map5teachIndex+2){
                            if(!RalriNoMain.loadSaveData.isBeautyOpen[1]){
                                setTeachIndex(map5teachIndex + 3);
                                addLoli();
                            }else if(RalriNoMain.loadSaveData.isMapBeauty){
                                setTeachIndex(0);
                                RalriNoMain.loadSaveData.isMapBeauty = false;
                                RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_GAME);
                            }
                        }
                    }
                }
            };
            stageUi.addActor(presentGroup);
            presentGroup.show();
        }else{
            presentGroup.show();

            presentGroup.setZIndex(stageUi.getActors().size-1);
        }
    }

    /**
     * Same lazy pattern for the tiro present. Its close moves step 21 to 22 and opens the present
     * panel. In step 81 it continues to whichever is still pending: the present panel, the beauty
     * teach window, or the end of the chain.
     */
    private void tiroPresentGroup(){
        if(tiroPresentGroup==null){
            tiroPresentGroup = new PresentGroup(Pay.PAY_BUY_TIRO_PRESENT){
                @Override
                public void notify(Object obj, String msg) {
                    if(msg.equals("buy_tiro_present")){
                        SelectLevelScreen.this.notify(msg);
                    }else if(msg.equals("close")){
                        if(getTeachIndex()==map2teachIndex+1){
                            setTeachIndex(map2teachIndex + 2);
                            presentGroup();
                        }else if(getTeachIndex() == map5teachIndex+1){
                            if(!RalriNoMain.loadSaveData.isBuyPresent){
                                setTeachIndex(map5teachIndex+2);
                                presentGroup();
                            }else if(!RalriNoMain.loadSaveData.isBeautyOpen[1]){
                                setTeachIndex(map5teachIndex + 3);
                                addLoli();
                            }else if(RalriNoMain.loadSaveData.isMapBeauty){
                                setTeachIndex(0);
                                RalriNoMain.loadSaveData.isMapBeauty = false;
                                RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_GAME);
                            }
                        }
                    }
                }
            };
            stageUi.addActor(tiroPresentGroup);
            tiroPresentGroup.show();
        }else{
            tiroPresentGroup.show();
            tiroPresentGroup.setZIndex(stageUi.getActors().size-1);
        }
    }

    public int getTeachIndex() {
        return teachIndex;
    }

    public void setTeachIndex(int teachIndex) {
        this.teachIndex = teachIndex;
    }

    /**
     * Picks one popup at random from 9 candidates after dropping those that cannot apply.
     * Candidate 0, the power gift, is dropped when power is forever. Candidate 1, the gun gift, is
     * dropped when carryBuffNum[2] is -1. Candidates 7 and 8, the presents, are dropped once
     * bought. MathUtils.random(n) includes n, so arr.size()-1 covers the whole list.
     */
    private void ramWindow(){
        ArrayList<Integer> arr = new ArrayList<Integer>();

        for(int i=0;i<9;i++){
            switch (i){
                case 0:{
                    if(!RalriNoMain.poValue.isForever())
                        arr.add(i);
                }break;
                case 1:{
                    if(RalriNoMain.loadSaveData.carryBuffNum[2] != -1)
                        arr.add(i);
                } break;
                case 7:{
                    if(!RalriNoMain.loadSaveData.isBuyPresent)
                        arr.add(i);
                }break;
                case 8:{
                    if(!RalriNoMain.loadSaveData.isBuyTiroPresent)
                        arr.add(i);
                }break;
                default:{
                    arr.add(i);
                } break;
            }
        }

        int ran = MathUtils.random(arr.size()-1);
        switch (arr.get(ran)){
            case 0:
                giftPowerG.show();
                break;
            case 1:
                giftGunG.show();
                break;
            case 2:
                FindBoxW.show();
                break;
            case 3:
                luckyWindow.show();
                break;
            case 4:
            case 5:
            case 6:
                // Candidates 4 to 6 map to prop panel types 0 to 2. The panel is added straight to
                // the UI stage rather than shown through a show call.
                giftPropG = new GiftPropG(arr.get(ran)-4) {
                    @Override
                    public void notify(Object obj, String msg) {
                        if(!msg.equals("close")&&msg.equals("buyDiam"))
                            diaW.show();
                    }
                };
                giftPropG.setPosition(RalriNoMain.screenWidth / 2,
                        RalriNoMain.screenHeight / 2, Align.center);
                stageUi.addActor(giftPropG);
                break;
            case 7:{
                presentGroup();
            }break;
            case 8:{
                tiroPresentGroup();
            }break;
        }
    }

}
