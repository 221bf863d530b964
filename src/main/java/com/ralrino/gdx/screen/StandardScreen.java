package com.ralrino.gdx.screen;

import com.badlogic.gdx.utils.Align;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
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
import com.ralrino.gdx.actor.Begin;
import com.ralrino.gdx.actor.Bomb;
import com.ralrino.gdx.actor.BulletHole;
import com.ralrino.gdx.actor.ButtonActor;
import com.ralrino.gdx.actor.ChangeWeapons;
import com.ralrino.gdx.actor.ChujiUi;
import com.ralrino.gdx.actor.ComboEffect;
import com.ralrino.gdx.actor.Diamond;
import com.ralrino.gdx.actor.FontAndImgStrActor;
import com.ralrino.gdx.actor.Fruit;
import com.ralrino.gdx.actor.FruitJuice;
import com.ralrino.gdx.actor.IceBack;
import com.ralrino.gdx.actor.KnifeChangeEffect;
import com.ralrino.gdx.actor.NumberSpirte;
import com.ralrino.gdx.actor.OffLight;
import com.ralrino.gdx.actor.OverNoLife;
import com.ralrino.gdx.actor.PomCutCountEffect;
import com.ralrino.gdx.actor.Pomegranate;
import com.ralrino.gdx.actor.RewardInfoAcotr;
import com.ralrino.gdx.actor.RewardMissActor;
import com.ralrino.gdx.actor.RuoYeLianZhanEffect;
import com.ralrino.gdx.actor.SpecialEffect;
import com.ralrino.gdx.actor.StarScore;
import com.ralrino.gdx.actor.box2d.RotateHammerManager;
import com.ralrino.gdx.actor.emitter.ICanThrowActor;
import com.ralrino.gdx.actor.emitter.LevelsData;
import com.ralrino.gdx.actor.emitter.ThrowActorEmitter;
import com.ralrino.gdx.actor.teach.TeachActor;
import com.ralrino.gdx.group.DoubleEffect;
import com.ralrino.gdx.group.Gun;
import com.ralrino.gdx.group.KnifeCutLight;
import com.ralrino.gdx.group.NineArea;
import com.ralrino.gdx.group.TaskGameGroup;
import com.ralrino.gdx.group.gift.GiftPropG;
import com.ralrino.gdx.knife.SwipeKnifeLight;
import com.ralrino.gdx.knife.SwipeKnifeManager;
import com.ralrino.gdx.particle.BombExplodeParticle;
import com.ralrino.gdx.particle.FruitJuiceParticle;
import com.ralrino.gdx.tools.Box2DBinder;
import com.ralrino.gdx.tools.Box2dHelper;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.LoadSaveData;
import com.ralrino.gdx.tools.MaskManager;
import com.ralrino.gdx.tools.PropertyChangeHelper;
import com.ralrino.gdx.tools.U;
import com.ralrino.gdx.tools.RalriNoScreen;
import com.ralrino.gdx.window.DiamondWindow;
import com.ralrino.gdx.window.GameOverWindow;
import com.ralrino.gdx.window.MenuWindow;
import com.ralrino.gdx.window.ShopWindow;
import com.ralrino.pay.Pay;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * The class is its own GestureListener; only pan, panStop and touchDown do any work, and every
 * callback returns false, so the InputMultiplexer built in show still passes each event on to the
 * world stage and then to stageUi.
 */
public class StandardScreen extends RalriNoScreen implements GestureDetector.GestureListener {

    /**
     * Second stage for HUD, windows and pomegranates, built on a StretchViewport at RalriNoMain's
     * screen size; renderUI draws it after super.render, so its actors appear over whatever the
     * parent class draws.
     */
    private Stage stageUi;
    private Batch batchUi;

    /**
     * Set when a bomb explodes in cutFruit and cleared only in the tl_Bomb1 callback; while it is
     * set, logicCount emits no fruit, logicOver stops the level timer and the three prop buttons
     * ignore touches.
     */
    private boolean isClean;

    /**
     * Full-screen white overlay, scaled by the screen size in loadRes; the t_white callback adds
     * it to stageUi with alpha 0 and the tl_Bomb1 callback removes it again.
     */
    private Image imgWhiteBack;
    private Tween t_white;
    /**
     * Both bomb timelines are created in bombEffect and run on manager; they are kept as fields
     * only so dispose can kill them if the screen closes mid-explosion.
     */
    private Timeline tl_Bomb1, tl_Bomb2;

    /**
     * Bomb image shaken by tl_Bomb2 around the hit point; bombEffect adds it to the world stage
     * for each explosion and the tl_Bomb1 callback removes it.
     */
    private Image imgBombEffect;

    private Image backImage;

    /**
     * cam belongs to the world stage and camUi to stageUi; changeCam, camZoom, camReduce and the
     * shake timelines always move both to the same zoom and position so the two layers stay
     * aligned.
     */
    private OrthographicCamera cam = null, camUi = null;

    /**
     * Set to the pomegranate whose first hit started the zoom in cutFruit; logicCount calls
     * subTime on it every frame while isZoom is true, and the emitter's "complete" notification
     * removes it and sets it back to null.
     */
    private Pomegranate pomegranate = null;

    /**
     * Juice particle used by gun hits on a pomegranate; addThrowActor adds it to stageUi with each
     * Pomegranate and recreates it if it was null, and the emitter's "complete" message removes
     * it.
     */
    private FruitJuiceParticle pomJuicePart = new FruitJuiceParticle();
    
    /**
     * Position of backImage captured once at the end of loadRes; the end-of-level and out-of-lives
     * paths move backImage back here.
     */
    private int inBackX, inBackY;

    /**
     * Live thrown objects, filled by addThrowActor from the emitter callback;
     * removeOutFruitBombThrowers drops pieces that left the screen, and removeAllFruit and
     * removeAllBomb empty the first two lists after a bomb or at the end of a level.
     */
    private Array<Fruit> fruits = new Array<Fruit>();
    private Array<Bomb> bombs = new Array<Bomb>();
    /**
     * Holds Diamond and Pomegranate actors only; fruit and bombs go to their own lists, so the
     * loops over this list test instanceof for each element.
     */
    private Array<ICanThrowActor> throwers = new Array<ICanThrowActor>();

    //动画控制中心
    private TweenManager manager = new TweenManager();

    /**
     * Pool of 20 juice splats created in loadRes and reused in turn through byIndexJuice, so a new
     * cut overwrites the oldest splat instead of allocating one.
     */
    private Array<FruitJuice> fruitJuices = new Array<FruitJuice>();
    private FruitJuiceParticle fruitJuiceParticles = new FruitJuiceParticle();

    /**
     * Bullet-hole effect played at the touch position (divided by the screen scale) every time the
     * gun fires in touchDown.
     */
    private BulletHole bHole;

    private SpecialEffect specialEffect;

    /**
     * Base scores of the fruit cut in the current swipe or wave; comboHandle adds each entry again
     * multiplied by _double, so a combo pays every fruit twice with a knife and four times with
     * the gun in PropHandle.
     */
    private Array<Integer> arrFruitScore = new Array<Integer>();
    
    /**
     * iceBack and imgFrozenTime are shown only while the ice prop timer runs: prop case 2 makes
     * them visible, and the timer's expiry in logicGame and bombResetData hide them.
     */
    private IceBack iceBack;
    private Image imgFrozenTime;
    
    private final int lianji_mingzhong = 0;


    /**
     * Offset pushed onto the camera while zoomed on a pomegranate, pointing against the swipe
     * direction; touchDown and panStop reset it so a new stroke starts without a drift.
     */
    private float camoffX, camoffY;

    /**
     * Mask image created lazily by the first Pomegranate and scaled to a quarter of the screen
     * size on each axis; cutFruit shows it when the zoom starts and the emitter's "complete"
     * message hides it.
     */
    private Image imgPomBack;

    /**
     * Number of bombs the player may cut: 3 if isBuyPresent is set, otherwise U.LIFE; bombEffect
     * ends the run when the cut-bomb count reaches it, except on level 23.
     */
    private int life;

    /**
     * Single countdown used twice: first as the pre-start delay (3 seconds from initData), then as
     * the level or bonus time that logicOver decrements and renderUI prints.
     */
    private float flGameTime;

    /**
     * True on levels that add a NineArea; cut positions are then passed to handleArea and the
     * emitter's "waveComplete" message calls changeArea.
     */
    private boolean isBackArea;

    /**
     * Holds life full hearts followed by life empty hearts; each empty heart i sits on the slot of
     * full heart i minus life, so renderUI hides hearts by drawing empties over the full ones.
     */
    private Image[] bombUi;

    private Image btnMenu;

    /**
     * Weapon toggle button, created only when U.isCarryGun is true; touchDown checks it for null
     * before testing its bounds.
     */
    private ChangeWeapons cWeapons;

    private ComboEffect comboEffect;

    private Image[] propUi;

    /**
     * Receives setNum from logicCount each frame while the combo timer runs, showing at most 5.
     */
    private ChujiUi cUi;

    /**
     * isDouble, flCountDouble and doubleEffect form one state: a double banana or NineArea slot 9
     * starts them, logicCount fades the effect below 2.5 seconds and, at zero, merges inGameOther
     * into inGameScore.
     */
    private boolean isDouble;
    private float flCountDouble;
    private DoubleEffect doubleEffect;

    /**
     * Combo window set to U.COMBO_TIME by comboHandle; logicCount subtracts delta divided by
     * in出击时间基数, so during the ice prop it drains at half speed, for example 0.008 per 0.016-second
     * frame.
     */
    private float flCountComboTime;

    /**
     * Switched by setGun; while true, pan cuts nothing, touchDown shoots with the damage domain,
     * the fire and ice prop buttons ignore touches and setPropAble lights only prop 1.
     */
    private boolean isGun;

    /**
     * Receives the running total (inGameScore plus inGameOther) on every score call;
     * levelCondition reads its star count to update the saved stars and the idol chance.
     */
    private StarScore starScore;

    /**
     * One gift window per prop index, created on demand by propGift and reused; propGiftNum counts
     * the windows startBegin opened and propGiftCloseNum counts how many of those were closed, and
     * the Begin actor appears when the two match.
     */
    private GiftPropG[] propGift = new GiftPropG[3];
    private int propGiftCloseNum;
    private int propGiftNum;

    /**
     * Prop count display per button; renderGame compares curPropNum with the saved counts each
     * frame and redraws a number only when it changed.
     */
    private NumberSpirte[] propNum;

    /**
     * While visible, isChangeKnifeEffect is true, which stops logicGame and physics; renderGame
     * hides it again once isComplete reports true.
     */
    private KnifeChangeEffect kce = new KnifeChangeEffect();

    /**
     * Played by prop 1; renderGame waits for its isComplete before shaking the fruit and cutting
     * them all in PropHandle.
     */
    private KnifeCutLight kcl = new KnifeCutLight("kb_");

    private BombExplodeParticle bep = new BombExplodeParticle();

    /**
     * Full-screen mask scaled by the screen size; setKnifeChangeEffect shows it behind the knife
     * change effect, and levelCondition re-adds it to stageUi so it sits on top of the game under
     * the game over window.
     */
    private Image imgBg;
    
    /**
     * inGameScore is the banked score; inGameOther collects the extra points earned under double
     * time and in the 奖励 phase, drawn after the main score, and bombResetData, double expiry and
     * levelCondition fold it into inGameScore.
     */
    private int inGameScore;
    private int inGameOther;

    /**
     * Static copy of the interrupt state set in setInterrupt; render skips logicGame and
     * renderGame skips physics while it is true.
     */
    public static boolean isInterrupt;

    /**
     * Starts at 1 and drops to 0 when the Begin actor is shown; logicGame's start countdown runs
     * only at 0 or below, and propGift treats a gift opened at 0 as an in-game purchase prompt
     * that sets isPropGift.
     */
    private int openTipNum;
    /**
     * True while the prop 1 wave effect plays; render skips logicGame and pan and touchDown cut
     * nothing until renderGame clears it.
     */
    private boolean isProp无影刀;
    private boolean isChangeKnifeEffect;

    /**
     * Last prop counts drawn, used to detect changes to the saved counts.
     */
    private int[] curPropNum;

    /**
     * Divisor for the combo timer: 1 normally, 2 while the ice prop runs, and reset to 1 when the
     * ice timer or double time ends.
     */
    private float in出击时间基数;

    /**
     * inComboLevel is the chained combo level capped at 6, in连环个数 the fruit count of the last
     * combo, and inHigh连环命中 the best such count this run, checked by several levels in
     * levelCondition.
     */
    private int inComboLevel;
    private int in连环个数;
    private int inHigh连环命中;

    private boolean isMenu;
    private MenuWindow mw;

    /**
     * Number of cutFruit calls since the first fruit of the current swipe; reaching 10 while that
     * fruit chain already has 3 or more closes the combo early inside cutFruit.
     */
    private int inCountKnifeLength;

    /**
     * Shown instead of the reward info when bombs were cut; its "close" message calls
     * levelCondition.
     */
    private RewardMissActor rMissActor;
    /**
     * Set by the emitter's "levelCompleted" message; logicOver ends the 无 phase only when this is
     * true and flGameTime has gone below zero.
     */
    private boolean levelCompleted = false;

    /**
     * Remaining seconds of the fire and ice props; any value above zero switches the knife in
     * setKnifeLight and logicGame counts them down.
     */
    private float flCountTimeProp火影;
    private float flCountTimeProp冰影;

    /**
     * False during the intro, tips, Begin actor and start countdown; logicGame sets it when the
     * level time is assigned, and touchDown, the button listeners and renderUI's timer wait for
     * it.
     */
    private boolean isBegin;

    /**
     * Per-type cut counters with 16 slots, indexed by the fruit type or U.炸弹; addCutCount counts
     * only in the 无 phase, so bonus-phase cuts never affect level goals.
     */
    private int[] insCountCutType;
    private int[] insCountMakeType;
    private RewardInfoAcotr rAcotr;

    /**
     * True while a gift window opened during play is up; pan, touchDown, logicGame and physics
     * stepping all pause on it.
     */
    private boolean isPropGift;

    private GameOverWindow gameOverWindow;

    /**
     * Out-of-lives panel created by the tl_Bomb1 callback; its "close" message sends the screen to
     * "SelectLevelNew".
     */
    private OverNoLife oNoLife;

    /**
     * inCount不可思议 counts combos that reach level 6 and inCount给力出击 combos at level 1; levels 40,
     * 46 and 49 test them.
     */
    private int inCount不可思议;
    private int inCount给力出击;

    /**
     * isShop with sw mirrors isMenu with mw; the shop window's notify(boolean) writes isShop back.
     */
    private boolean isShop;
    private ShopWindow sw;

    /**
     * Static pause flags: isPause stops logicGame and the tween manager, isTeachPause stops
     * physics and holds logicGame in the tutorial branch.
     */
    public static boolean isPause;
    public static boolean isTeachPause;

    /**
     * Fruit cut in the current swipe; touchDown resets it, and il_stageUi's touchUp turns 3 or
     * more into a combo.
     */
    private int inCountCutFruit;

    /**
     * inUseProp counts paid prop uses per index; the three inUse counters keep the best chain
     * during the prop 1 wave, the best chain during the ice prop and the bombs cut under the fire
     * prop.
     */
    private int[] inUseProp;
    private int inUse无影连环个数, inUse冰影连环个数, inUse火影切炸弹个数;

    /**
     * RotateHammerManager instances created by BigBall; dispose disposes and removes each one.
     */
    private ArrayList<RotateHammerManager> rh = new ArrayList<RotateHammerManager>();

    /**
     * Rebuilt in show so the gesture detector, world stage and stageUi receive input in that
     * order.
     */
    private InputMultiplexer mul = new InputMultiplexer();

    /**
     * Created by logicGame when the start countdown ends on levels with isOffLight; renderGame
     * advances it only during normal play and draws it over the juice particles.
     */
    private OffLight offLight;

    /**
     * Set by camReduce so that logicCount does not start a second zoom-out while the first is
     * running; the emitter's "complete" message clears it.
     */
    private boolean isReduce;

    /**
     * Angle of the last zoomed swipe segment, from atan of its delta, passed to
     * Pomegranate.setCut.
     */
    private double degress;

    /**
     * Position of the first fruit cut in the current swipe; comboHandle plays the combo effect
     * there. The initial values are only used if a combo closes before any fruit set them.
     */
    private float mingzhongx = 400, mingzhongy = 200;

    /**
     * Box2dHelper singleton rendered by renderGame on each unpaused frame.
     */
    Box2dHelper bh = Box2dHelper.getInstance();

    /**
     * Touch position from touchDown, then from each zoomed cut, used to get the swipe direction in
     * cutFruit.
     */
    private float lastX, lastY;

    /**
     * Camera and intro timelines; dispose kills the ones still referenced before killAll.
     */
    private Tween tw_overBack;
    private Timeline tl_camShake, tl_camZoom, tl_camReduce, tl_imgHand;
    private Timeline tl_begin, tl_Reward;
    /**
     * True from the first pomegranate hit until the emitter reports "complete"; it stops the level
     * timer, hides the normal swipe pass and blocks the menu and prop buttons.
     */
    private boolean isZoom;

    /**
     * Camera centre for the pomegranate zoom, clamped in cutFruit so the zoomed view stays inside
     * the screen; setMenu's close callback zooms back to it.
     */
    private float zoomCenterX, zoomCenterY;

    /**
     * Shows remaining pomegranate hits; cutFruit adds it on the first hit and the camReduce
     * callback removes it.
     */
    private PomCutCountEffect pCountEffect;

    /**
     * Pieces of the level clock rebuilt each frame by renderUI and drawn as one string by
     * renderTime.
     */
    private String strMin = new String();
    private String strSec = new String();
    private String strHundredths = new String();

    /**
     * Current swipe trail; setKnifeLight swaps it for a fire, ice, combined or normal knife, and
     * il_stageUi forwards touches to its swipe.
     */
    private SwipeKnifeLight swipeKnifeLight;

    /**
     * Digit strips from ta_uiNum; textTime starts as textNumTime and switches to textNumBonusTime
     * when the reward phase begins.
     */
    private TextureRegion textNumProp;
    private TextureRegion textNumScore;
    private TextureRegion textNumScoreOth;
    private TextureRegion textTime;
    private TextureRegion textNumTime;
    private TextureRegion textNumBonusTime;

    private Begin begin;
    
    /**
     * Next slot in fruitJuices; it wraps to 0 after the last slot, so with 20 slots it stays
     * between 0 and 19 and fits in a byte.
     */
    private byte byIndexJuice;

    private TextureRegion textNumSkillTime;

    private String strStringSkill = new String();

    /**
     * Listeners are kept so dispose can remove each one from its actor.
     */
    private InputListener il_btnMenu, il_cWeapons, il_propFire, il_propThun, il_propIce, il_stageUi, il_imgDiamond;

    /**
     * True on levels whose index leaves 2 after division by 3; it flips Box2D gravity and is
     * passed to the juice splats and bullet holes.
     */
    private boolean isInverseGravity;

    /**
     * Phase of the level: 无 is normal play, 奖励提示 shows the reward prompt, 奖励 is the bonus phase,
     * and 胜利 or 失败 is the result set by levelCondition.
     */
    private U.OverType overType;
    /**
     * isOffLight marks levels that get an OffLight; isPlayBeauty delays the start until the eb3 or
     * eb4 effect completes.
     */
    private boolean isOffLight;
    private boolean isPlayBeauty;
    /**
     * Tutorial id: the level index plus 1 on levels 0, 1, 2 and 5, and on level 3 when the gun is
     * carried, otherwise 0; any non-zero value greys the props and changes the wave and timer
     * handling.
     */
    private int teachIndex;
    /**
     * inScoreReward keeps inGameOther at the end of the bonus phase for level 5; propCdiamNum sums
     * prop and buff prices and raises the idol chance; inFinalScore is the score after ExpScore's
     * bonus.
     */
    private int inScoreReward;
    private int propCdiamNum;
    private int inFinalScore;

    /**
     * teachActor exists only when teachIndex was non-zero at construction; throwActorEmitter
     * drives waves and reports back through throwCallBack and notify.
     */
    private TeachActor teachActor;
    private ThrowActorEmitter throwActorEmitter;
    
    /**
     * Ensures tutorial step 3 on teachIndex 3 is set only the first time wave 4 begins.
     */
    private boolean isTedingIce = true;

    private TextureAtlas ta_teach;

    public StandardScreen() {
        // Raises the stored "开始游戏" counter by one each time a level screen is built.
        PropertyChangeHelper.updateProperty("开始游戏", (Integer) PropertyChangeHelper.getPropertyValue("开始游戏") + 1);
        // The emitter talks back only through these two callbacks; throwCallBack carries new
        // actors and wave events, notify carries the pomegranate end and wave changes.
        throwActorEmitter = new ThrowActorEmitter() {

            @Override
            public void throwCallBack(ICanThrowActor obj, String msg) {
                if (msg.equals("addThrowActor")) {
                    addThrowActor(obj);
                } else if(msg.equals("waveComplete")){
                    // On tutorial 1, the end of wave 6 finishes the tutorial: props are re-enabled
                    // and the clock set to 0, so logicOver can close the level once levelCompleted
                    // arrives.
                    switch(teachIndex){
                    case 1:
                        switch(throwActorEmitter.getWaveIndex()){
                            case 6:
                                isTeachPause = false;
                                teachIndex = 0;
                                setPropAble();
                                flGameTime = 0;
                                break;
                        }
                        break;
                    }
                } else if (msg.equals("levelCompleted")) {
                    levelCompleted = true;
                } else if (msg.equals("waveBegin")) {
                    
                    // Maps the wave that just began to a tutorial step for tutorials 1, 2 and 3;
                    // waves not listed leave the current step unchanged.
                    switch(teachIndex){
                    case 1:
                        switch(throwActorEmitter.getWaveIndex()){
                        case 0:
                            teachActor.setTeachStep(1);
                            break;
                        case 2:
                            teachActor.setTeachStep(7);
                            break;
                        case 3:
                            teachActor.setTeachStep(10);
                            break;
                        case 4:
                            teachActor.setTeachStep(21);
                            break;
                        case 5:
                            teachActor.setTeachStep(13);
                            break;
                        }
                        break;
                    case 2:
                        switch(throwActorEmitter.getWaveIndex()){
                            case 3:
                                teachActor.setTeachStep(1);
                                break;
                        }
                        break;
                    case 3:{
                        switch(throwActorEmitter.getWaveIndex()){
                        case 4:
                            if(isTedingIce){
                                teachActor.setTeachStep(3);
                                isTedingIce = false;
                            }
                            break;
                        }
                    }
                    }
                }
            }

            @Override
            public void notify(Object obj, String msg) {
                // Ends the pomegranate sequence: removes it and its particle, clears the zoom
                // flags, hides the mask and resumes emission; this branch expects pomegranate to
                // still be set.
                if (msg.equals("complete")) {
                    throwers.removeValue(pomegranate, false);
                    pomegranate.remove();
                    pomJuicePart.remove();
                    pomegranate = null;
                    isZoom = false;
                    isReduce = false;
                    imgPomBack.setVisible(false);
                    throwActorEmitter.setPause(false);
                } else if (msg.equals("waveComplete") && isBackArea) {
                    nineArea.changeArea();
                }
            }
        };
        // stageUi must exist before loadRes, which adds most HUD actors to it; the two camera
        // fields are read from the stages right after for the same reason.
        ta_teach = GameAssets.getInstance().ta_teach;
        stageUi = new Stage(new StretchViewport(RalriNoMain.screenWidth, RalriNoMain.screenHeight));
        batchUi = stageUi.getBatch();
        cam = (OrthographicCamera) stage.getCamera();
        camUi = (OrthographicCamera) stageUi.getCamera();
        loadRes();
        // A normal knife is taken first; initData then calls clearData, which picks the knife
        // again from the prop timers (both zero at this point).
        swipeKnifeLight = SwipeKnifeManager.getInstance().getNomalKnife(stage.getCamera());
        // initData also needs throwActorEmitter, created above, because it sets emitter flags and
        // loads the level data into it.
        initData();
        //剧情特效的添加
        stageUi.addActor(bep);
        // Adds the shared effect actor chosen by indexBeauty, hidden; 3 also builds a
        // RuoYeLianZhanEffect labelled with eb3's reward score, which beauty3Deal plays after each
        // combo.
        switch (RalriNoMain.loadSaveData.indexBeauty) {
            case 2:
                RalriNoMain.eb2.setVisible(false);
                RalriNoMain.eb2.init();
                stageUi.addActor(RalriNoMain.eb2);
                break;
            case 3:
                RalriNoMain.eb3.setVisible(false);
                RalriNoMain.eb3.init();
                stageUi.addActor(RalriNoMain.eb3);
                rylze = new RuoYeLianZhanEffect(RalriNoMain.eb3.rewardScore+"");
                stageUi.addActor(rylze);
                break;
            case 4:
                RalriNoMain.eb4.setVisible(false);
                RalriNoMain.eb4.init();
                stageUi.addActor(RalriNoMain.eb4);
                break;
        }
        kce.setVisible(false);
        stageUi.addActor(kcl);
        // A temporary style is needed only to build the DiamondWindow; its font is disposed once
        // the window is constructed.
        Window.WindowStyle ws = new Window.WindowStyle();
        ws.titleFont = new BitmapFont();
        
        
        // Cached diamond count; changeDisplayDiam compares it each frame and updates numFnt only
        // when the count changes.
        curDia = Pay.getInstance().getCurrentDiamond();
        diaW = new DiamondWindow("", ws) {

            @Override
            public void notify(Object obj, String msg) {
                if(msg.equals("yes")){
                    

                }else if(msg.equals("buy1") || msg.equals("buy2") || msg.equals("buy3") || msg.equals("buy4")){
                    StandardScreen.this.notify(msg);
                }
            }
            
        };
        
        diaW.setPosition((RalriNoMain.screenWidth - diaW.getWidth()) / 2, (RalriNoMain.screenHeight - diaW.getHeight()) / 2);
        // stageUi draws actors in insertion order, so the mask, imgBg, diamond window, counter and
        // knife-change effect are layered in the order added here.
        stageUi.addActor(MaskManager.getInstance().bg_mask);
        ws.titleFont.dispose();
        stageUi.addActor(imgBg);
        
        diaW.setVisible(false);
        
        stageUi.addActor(diaW);
        
        stageUi.addActor(numFnt);
        stageUi.addActor(imgDiamond);
        stageUi.addActor(kce);
        
        
        // Runs after loadRes because it attaches listeners to btnMenu, cWeapons, imgDiamond and
        // propUi.
        addActorListener();
                
       // Closing the level task panel starts the pre-game sequence in startBegin; nothing is
       // emitted before that.
       tGameGroup = new TaskGameGroup(RalriNoMain.inIndexLevel) {
            
            @Override
            public void notify(Object obj, String msg) {
                super.notify(obj, msg);
                if(msg.equals("close")){
                    startBegin();
                    
                }
            }
        };
        tGameGroup.setPosition((RalriNoMain.screenWidth - tGameGroup.getWidth()) / 2, (RalriNoMain.screenHeight - tGameGroup.getHeight()) / 2);
        tGameGroup.show();
        
        stageUi.addActor(tGameGroup);
        
        // The tutorial actor is built here but added to stageUi only by logicGame after the start
        // countdown.
        if(teachIndex != 0){
            
            teachActor = new TeachActor(teachIndex){

                @Override
                public void notify(Object obj, String msg) {
                    if(msg.equals("complete")){
                        // Tutorials 2 and 3 resume play with 10 and 20 seconds; cases 4 and 5 fall
                        // through to 6, which also sets isBegin and starts emission because
                        // logicGame never started these tutorials.
                        switch(StandardScreen.this.teachIndex){
                        case 2:
                            isTeachPause = false;
                            StandardScreen.this.teachIndex = 0;
                            setPropAble();
                            flGameTime = 10;
                            
                            break;
                        case 3:
                            
                            isTeachPause = false;
                            StandardScreen.this.teachIndex = 0;
                            setPropAble();
                            flGameTime = 20;
                            
                            break;
                        case 4:
                            
                        case 5:
                            
                        case 6:
                            StandardScreen.this.teachIndex = 0;
                            // Same time rules as logicGame's start path: 40 seconds on levels 3
                            // and 4, 10 on level 1, 20 on level 2 and 60 otherwise.
                            if (RalriNoMain.inIndexLevel == 3 || RalriNoMain.inIndexLevel == 4) {
                                flGameTime = 40;
                            } else if (RalriNoMain.inIndexLevel == 1) {
                                flGameTime = 10;
                            } else if (RalriNoMain.inIndexLevel == 2) {
                                flGameTime = 20;
                            }else{
                                flGameTime = 60;
                            }
                            setPropAble();
                            isBegin = true;
                            makeFruit(0);
                            break;
                        }
                        teachActor.remove();
                    }else if(msg.equals("handPlay")){
                        teachActor.setHandPlay(
                                fruits.get(0).fruitSprite.getX() - 80, 
                                fruits.get(0).fruitSprite.getY() + fruits.get(0).getFruitSize().x / 2 - 80
                                , fruits.get(fruits.size - 1).fruitSprite.getX() + fruits.get(fruits.size - 1).getFruitSize().x + 80, 
                                fruits.get(fruits.size - 1).fruitSprite.getY() + fruits.get(fruits.size - 1).getFruitSize().x / 2 - 80
                                );
                    }else if(msg.equals("handBomb")){
                        teachActor.setHandPlay(
                                bombs.get(0).getBwfX() - 80, 
                                bombs.get(0).getBwfY() + bombs.get(0).getBombSize().x / 2 - 80
                                , bombs.get(bombs.size - 1).getBwfX() + bombs.get(bombs.size - 1).getBombSize().x + 80, 
                                bombs.get(bombs.size - 1).getBwfY() + bombs.get(bombs.size - 1).getBombSize().x / 2 - 80
                                );
                    }else if(msg.equals("prop1")){
                        prop(1, true);
                    }else if(msg.equals("prop2")){
                        prop(2, true);
                    }else if(msg.equals("prop0")){
                        prop(0, true);
                    }else if(msg.equals("buyDiam")){
                        diaW.show();
                    }
                       
                }
                
            };
        }
    }

    @Override
    public void setInterrupt(boolean i) {
        // Also keeps the static isInterrupt flag in step, which render and renderGame read.
        super.setInterrupt(i);
        isInterrupt = i;
    }

    @Override
    public void show() {
        super.show();
        // Cleared first so repeated show calls do not stack processors; the gesture detector comes
        // first so pan and touchDown see the touch before the stages.
        mul.clear();
        mul.addProcessor(new GestureDetector(this));
        mul.addProcessor(stage);
        mul.addProcessor(stageUi);
        Gdx.input.setInputProcessor(mul);
    }

    @Override
    public void pause() {
        super.pause();
    }

    @Override
    public void resume() {
        // Returning to the app opens the pause menu, unless the menu or shop is already open.
        if (!isMenu && !isShop) {
            setMenu();
        }
    }

    @Override
    public void dispose() {
        
        // Teardown order matters: fruit go back to the emitter pool before the emitter is
        // disposed, and timelines are killed before manager is emptied and dropped.
        tGameGroup.dispose();
        
        if(nineArea != null){
            nineArea.dispose();
        }
        
        if(teachActor != null){
            teachActor.dispose();
        }
        
        for(int i = 0;i < propGift.length;i++){
            if(propGift[i] != null){
                propGift[i].dispose();
                propGift[i] = null;
                
            }
        }

        if (il_imgDiamond != null) {
            imgDiamond.removeListener(il_imgDiamond);
            il_imgDiamond = null;
        }

        // Each removal loop keeps index 0 and shrinks the list until it is empty.
        for (int i = 0; i < rh.size();) {
            rh.get(i).dispose();
            rh.remove(i);
        }

        arrFruitScore.clear();

        for (int i = 0; i < bombs.size;) {
            bombs.get(i).reset();
            bombs.get(i).dispose();
            bombs.removeIndex(i);
        }

        for (int i = 0; i < fruits.size;) {
            // Freeing to the pool needs the emitter, so this loop must stay before
            // throwActorEmitter.dispose.
            throwActorEmitter.getFruitpool().free(fruits.get(i));
            fruits.get(i).dispose();
            fruits.removeIndex(i);
        }

        throwActorEmitter.dispose();

        for (int i = 0; i < throwers.size;) {
            ICanThrowActor ta = throwers.get(i);
            if (ta instanceof Diamond) {
                Diamond dia = (Diamond) ta;
                dia.dispose();
            } else if (ta instanceof Pomegranate) {
                Pomegranate p = (Pomegranate) ta;
                p.dispose();
            }
            throwers.removeIndex(i);
        }

        if (rAcotr != null) {
            rAcotr.dispose();
            rAcotr = null;
        }

        if (rMissActor != null) {
            rMissActor.dispose();
            rMissActor = null;
        }

        if (oNoLife != null) {
            oNoLife.dispose();
            oNoLife = null;
        }
        
        if(tl_imgHand != null){
            tl_imgHand.kill();
        }

        if (tl_begin != null) {
            tl_begin.kill();
        }

        if (tl_Bomb1 != null) {
            tl_Bomb1.kill();
        }

        if (tl_Bomb2 != null) {
            tl_Bomb2.kill();
        }

        if (t_white != null) {
            t_white.kill();
        }

        if (tw_overBack != null) {
            tw_overBack.kill();
        }
        
        if(tl_Reward != null){
            tl_Reward.kill();
        }

        // After killAll the manager is set to null, so nothing may call managerUpdate once dispose
        // has run.
        manager.killAll();
        manager = null;
        if (mw != null) {
            mw.dispose();
        }
        mw = null;
        if (sw != null) {
            sw.dispose();
        }
        if (gameOverWindow != null) {
            gameOverWindow.dispose();
            gameOverWindow = null;
        }
        
        diaW.dispose();

        for (int i = 0; i < fruitJuices.size;) {
            fruitJuices.get(i).dispose();
            fruitJuices.get(i).remove();
            fruitJuices.removeIndex(i);
        }

        fruitJuices = null;

        if (rylze != null) {
            rylze.dispose();
        }
        kcl.dispose();
        bHole.dispose();

        specialEffect.dispose();

        kce.dispose();
        comboEffect.dispose();
        doubleEffect.dispose();
        starScore.dispose();
        bep.dispose();
        pCountEffect.dispose();
        fruitJuiceParticles.dispose();
        fruitJuiceParticles.remove();
        if (pomJuicePart != null) {
            pomJuicePart.dispose();
            pomJuicePart.remove();
        }
        if (begin != null) {
            begin.dispose();
        }
        // btnMenu and stageUi listeners exist on every run, so they are removed without null
        // checks; the gun, diamond and prop listeners are checked first.
        btnMenu.removeListener(il_btnMenu);
        il_btnMenu = null;
        if (cWeapons != null) {
            cWeapons.removeListener(il_cWeapons);
            il_cWeapons = null;
        }
       
        if (il_propIce != null) {
            propUi[2].removeListener(il_propIce);
            il_propIce = null;
        }
        if (il_propThun != null) {
            propUi[1].removeListener(il_propThun);
            il_propThun = null;
        }
        if (il_propFire != null) {
            propUi[0].removeListener(il_propFire);
            il_propFire = null;
        }
        stageUi.removeListener(il_stageUi);
        il_stageUi = null;
        // Stages are disposed last, after every actor they hold has released its own resources.
        stage.dispose();
        stageUi.dispose();
        MaskManager.getInstance().clear();
    }

    @Override
    public void render(float delta) {
        // Frame order: clear, update both cameras, draw and step physics in renderGame, then
        // logic; the knife-change effect still advances tweens here because logicGame is skipped
        // while it plays.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        cam.update();
        camUi.update();
        renderGame(delta);
        if (isChangeKnifeEffect) {
            managerUpdate(delta);
        }
        // Game logic stops during an interrupt, the prop 1 wave, the knife-change effect, pause or
        // an activity buff; drawing continues.
        if (!isInterrupt && !isProp无影刀 && !isChangeKnifeEffect && !isPause && !isActivityBuff) {
            logicGame(delta);
        }
        changeDisplayDiam();
    }
    
    /**
     * curDia, diaW and tGameGroup are set in the constructor.
     */
    private int curDia;
    private DiamondWindow diaW;
    private TaskGameGroup tGameGroup;

    private void changeDisplayDiam() {
        // Polls the payment singleton every frame, so diamonds bought in any window show up
        // without a callback.
        if (curDia != Pay.getInstance().getCurrentDiamond()) {
            curDia = Pay.getInstance().getCurrentDiamond();
            numFnt.setString(curDia + "");
        }
    }

    @Override
    public boolean pan(float x, float y, float deltaX, float deltaY) {

        // A pan slices only in the 无 and 奖励 phases, with no window open, with the knife rather
        // than the gun, outside the prop 1 wave and when the tutorial allows cutting; the
        // zero-size domain makes it a point test.
        if (!isMenu && !isShop && !isPropGift && !diaW.isTishi) {
            switch (overType) {
                case 无:
                case 奖励:
                    if (!isGun && (teachActor == null || !teachActor.isNoCut()) && !isProp无影刀 && !isActivityBuff) {
                        cutFruit(x, y, 0, 0);
                    }
                    break;
            }
        }

        return false;
    }

    @Override
    public boolean panStop(float x, float y, int pointer, int button) {

        // Ends the zoomed camera push when the finger stops.
        camoffX = 0;
        camoffY = 0;

        return false;
    }

    @Override
    public boolean touchDown(float x, float y, int pointer, int button) {

        // Stores the stroke start for the direction computed in cutFruit and resets the per-stroke
        // combo counters.
        lastX = x;
        lastY = y;

        camoffX = 0;
        camoffY = 0;

        // Gun shots and prop-button tutorial feedback need the game to have begun and no window
        // open.
        if (!isMenu && !isShop && !isPropGift && !diaW.isTishi && isBegin) {

            inCountCutFruit = 0;
            inCountKnifeLength = 0;

            switch (overType) {
                case 无:
                case 奖励:

                    // touches on the menu or weapon buttons are ignored here
                    if ((btnMenu.getX() <= x / RalriNoMain.scaleWidth
                            && btnMenu.getX() + btnMenu.getWidth() >= x / RalriNoMain.scaleWidth
                            && btnMenu.getY() <= U.deviceY2drawY(y) / RalriNoMain.scaleHeight
                            && btnMenu.getY() + btnMenu.getHeight() >= U.deviceY2drawY(y) / RalriNoMain.scaleHeight)
                            || (cWeapons != null && cWeapons.getX() <= x / RalriNoMain.scaleWidth
                            && cWeapons.getX() + cWeapons.getWidth() >= x / RalriNoMain.scaleWidth
                            && cWeapons.getY() <= U.deviceY2drawY(y) / RalriNoMain.scaleHeight
                            && cWeapons.getY() + cWeapons.getHeight() >= U.deviceY2drawY(y) / RalriNoMain.scaleHeight)) {

                    } else if (propUi[1] != null && propUi[1].getX() <= x / RalriNoMain.scaleWidth
                            && propUi[1].getX() + propUi[1].getWidth() >= x / RalriNoMain.scaleWidth
                            && propUi[1].getY() <= U.deviceY2drawY(y) / RalriNoMain.scaleHeight
                            && propUi[1].getY() + propUi[1].getHeight() >= U.deviceY2drawY(y) / RalriNoMain.scaleHeight) {
                        // Prop button touches go to the tutorial here; the button listeners use
                        // the prop.
                        if(teachActor != null){
                            teachActor.teachTouchDown(1);
                        }
                    } else if (propUi[0] != null && propUi[0].getX() <= x / RalriNoMain.scaleWidth
                            && propUi[0].getX() + propUi[0].getWidth() >= x / RalriNoMain.scaleWidth
                            && propUi[0].getY() <= U.deviceY2drawY(y) / RalriNoMain.scaleHeight
                            && propUi[0].getY() + propUi[0].getHeight() >= U.deviceY2drawY(y) / RalriNoMain.scaleHeight) {
                        if(teachActor != null){
                            teachActor.teachTouchDown(0);
                        }
                    } else if (propUi[2] != null && propUi[2].getX() <= x / RalriNoMain.scaleWidth
                            && propUi[2].getX() + propUi[2].getWidth() >= x / RalriNoMain.scaleWidth
                            && propUi[2].getY() <= U.deviceY2drawY(y) / RalriNoMain.scaleHeight
                            && propUi[2].getY() + propUi[2].getHeight() >= U.deviceY2drawY(y) / RalriNoMain.scaleHeight) {
                        if(teachActor != null){
                            teachActor.teachTouchDown(2);
                        }
                    } else if (isGun && (teachActor == null || !teachActor.isNoCut()) && !isProp无影刀 && !isActivityBuff) {
                        RalriNoMain.audio.audioSoundPlay(63, false);
                        gun.playEffect();
                        cutFruit(x, y, U.DAMAGE_DOMAIN_WIDTH, U.DAMAGE_DOMAIN_HEIGHT);
                        bHole.play(x / RalriNoMain.scaleWidth, U.deviceY2drawY(y) / RalriNoMain.scaleHeight);
                    }
                    break;
            }
        }

        return false;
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

    private void loadRes() {
        // Mask image scaled by the screen size on both axes, hidden until a knife-change effect or
        // the game over window needs it.
        imgBg = new Image(GameAssets.getInstance().tr_mask);
        imgBg.setScale(com.ralrino.gdx.RalriNoMain.screenWidth, com.ralrino.gdx.RalriNoMain.screenHeight);
        imgBg.setVisible(false);

        imgWhiteBack = new Image(GameAssets.getInstance().tr_white);
        imgWhiteBack.setScale(com.ralrino.gdx.RalriNoMain.screenWidth, com.ralrino.gdx.RalriNoMain.screenHeight);
        imgBombEffect = new Image(GameAssets.getInstance().tr_Fruit[15]);

        // textTime starts on the normal clock strip; the reward prompt's close handler switches it
        // to the bonus strip.
        textNumScoreOth = GameAssets.getInstance().ta_uiNum.findRegion("Gamenumber", 1);
        textNumBonusTime = GameAssets.getInstance().ta_uiNum.findRegion("BonusTime");
        textNumTime = GameAssets.getInstance().ta_uiNum.findRegion("Time");
        textNumScore = GameAssets.getInstance().ta_uiNum.findRegion("Score");
        textNumProp = GameAssets.getInstance().ta_uiNum.findRegion("propNum");
        textNumSkillTime = GameAssets.getInstance().ta_uiNum.findRegion("numskilltime");
        textTime = textNumTime;

        // Diamond counter at the top right; the icon is placed 3 units to its left.
        numFnt = new FontAndImgStrActor("BuyWhite", Pay.getInstance().getCurrentDiamond() + "",true);
        numFnt.setFontColor(240 / 255f, 1, 0, 1);
        numFnt.setPosition(com.ralrino.gdx.RalriNoMain.screenWidth - 385, com.ralrino.gdx.RalriNoMain.screenHeight - 11);
        imgDiamond = new ButtonActor(new Image(GameAssets.getInstance().assetManager.get("pay/diamond.png", Texture.class)),true);
        imgDiamond.setPosition(numFnt.getX() - imgDiamond.getWidth() - 3, com.ralrino.gdx.RalriNoMain.screenHeight - imgDiamond.getHeight() + 5);
        numFnt.setString(Pay.getInstance().getCurrentDiamond() + "");
        
        
        // Levels with a remainder of 2 after division by 3, for example 2, 5 and 8, use inverse
        // gravity and the second back image; all others use normal gravity.
        if(RalriNoMain.inIndexLevel % 3 == 2){
            isInverseGravity = true;
            Box2dHelper.getInstance().setInverseGravity(true);
            backImage = new Image(GameAssets.getInstance().ta_effect_back.findRegion("back",2));
        }else{
            isInverseGravity = false;
            Box2dHelper.getInstance().setInverseGravity(false);
            backImage = new Image(GameAssets.getInstance().ta_effect_back.findRegion("back",-1));
        }
        
        stage.addActor(backImage);

        bHole = new BulletHole(isInverseGravity);
        stage.addActor(bHole);

        // Fills the 20-slot juice pool.
        for (int i = 0; i < 20; i++) {
            addFruitJuice();
        }
        
        // Per-level extras: NineArea boards, OffLight, rotating hammers from BigBall, or a mix;
        // levels not listed get none.
        switch (RalriNoMain.inIndexLevel) {
        case 2:case 7:
        case 9:
        case 11:
        case 22:case 27:
        case 32:

        case 38:
                isBackArea = true;
                nineArea = new NineArea(0);
                stage.addActor(nineArea);
                break;
        case 5:
                isOffLight = true;
                break;
        case 8:
            BigBall(2);
            break;
        case 10:
        case 14:

        case 18:case 23:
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
        case 12:
            BigBall(3);
            break;
        case 16:
            isBackArea = true;
                nineArea = new NineArea(3);
                stage.addActor(nineArea);
            BigBall(4);
            break;
        case 21:
            BigBall(5);
            break;
        case 24:
                isOffLight = true;
                isBackArea = true;
                nineArea = new NineArea(0);
                stage.addActor(nineArea);
            break;
        case 25:
            BigBall(6);
            break;
        case 29:
            BigBall(7);
            break;
        case 31:
            BigBall(8);
            break;
        case 35:
                isBackArea = true;
                nineArea = new NineArea(1);
                stage.addActor(nineArea);
            BigBall(1);
            break;
        case 41:
                isBackArea = true;
                nineArea = new NineArea(2);
                stage.addActor(nineArea);
            BigBall(2);
            break;
        case 44:
            BigBall(3);
            break;
        case 45:
                isOffLight = true;
                isBackArea = true;
                nineArea = new NineArea(3);
                stage.addActor(nineArea);
            BigBall(4);
            break;
        case 47:
                isOffLight = true;
                isBackArea = true;
                nineArea = new NineArea(4);
                stage.addActor(nineArea);
            BigBall(5);
            break;
        case 49:
                isBackArea = true;
                nineArea = new NineArea(4);
                stage.addActor(nineArea);
            BigBall(6);
            break;
        }
        
        byIndexJuice = 0;
        
        inBackX = (int) backImage.getX();
        inBackY = (int) backImage.getY();
        
        
        iceBack = new IceBack();
        iceBack.setVisible(false);
        stageUi.addActor(iceBack);
        imgFrozenTime = new Image(GameAssets.getInstance().ta_ui.findRegion("frozentime"));
        imgFrozenTime.setPosition(RalriNoMain.screenWidth - imgFrozenTime.getWidth(), RalriNoMain.screenHeight - imgFrozenTime.getHeight());
        imgFrozenTime.setVisible(false);
        stageUi.addActor(imgFrozenTime);
        // life is fixed here and also sizes bombUi, so it must be known before the hearts are
        // built.
        if (RalriNoMain.loadSaveData.isBuyPresent) {
            life = 3;
        } else {
            life = U.LIFE;
        }

        bombUi = new Image[life * 2];

        // With life 3 and a heart width w, full hearts 0 to 2 and empty hearts 3 to 5 share the
        // three slots starting at screenWidth minus 3 times w plus 10, each slot w plus 10 apart,
        // 50 units below the top.
        for (int i = 0; i < bombUi.length; i++) {

            if (i >= life) {
                bombUi[i] = new Image(GameAssets.getInstance().assetManager.get("ui/heart_empty.png", Texture.class));
                bombUi[i].setPosition(com.ralrino.gdx.RalriNoMain.screenWidth - (bombUi[i].getWidth() + 10) * life + (bombUi[i].getWidth() + 10) * (i - life), com.ralrino.gdx.RalriNoMain.screenHeight - bombUi[i].getHeight() - 50);
            } else {
                bombUi[i] = new Image(GameAssets.getInstance().assetManager.get("ui/heart.png", Texture.class));
                bombUi[i].setPosition(com.ralrino.gdx.RalriNoMain.screenWidth - (bombUi[i].getWidth() + 10) * life + (bombUi[i].getWidth() + 10) * i, com.ralrino.gdx.RalriNoMain.screenHeight - bombUi[i].getHeight() - 50);
            }

        }

        comboEffect = new ComboEffect(0);
        stageUi.addActor(comboEffect);
        specialEffect = new SpecialEffect("Effect", 2);
        stageUi.addActor(specialEffect);
        btnMenu = new Image(GameAssets.getInstance().assetManager.get("ui/Ui4.png", Texture.class));
        btnMenu.setPosition(0, 0);
        stageUi.addActor(btnMenu);
        
        
        cUi = new ChujiUi();
        stageUi.addActor(cUi);
        doubleEffect = new DoubleEffect();
        doubleEffect.setVisible(false);
        stageUi.addActor(doubleEffect);

        // Gun UI is built only when U.isCarryGun is true; the gun image starts hidden until setGun
        // shows it.
        if (U.isCarryGun) {
            cWeapons = new ChangeWeapons();
            cWeapons.setPosition(RalriNoMain.screenWidth - cWeapons.getWidth(), 0);
            stageUi.addActor(cWeapons);
            gun = new Gun();
            gun.setPosition(518, -70);
            stageUi.addActor(gun);
            gun.setVisible(false);
        }
        starScore = new StarScore();
        starScore.setPosition(com.ralrino.gdx.RalriNoMain.screenWidth - starScore.getWidth() - 10, (com.ralrino.gdx.RalriNoMain.screenHeight - starScore.getHeight()) / 2);
        stageUi.addActor(starScore);

        // Three prop buttons at x 230, 340 and 450, each with a count centred under it from the
        // saved propNumber.
        propUi = new Image[3];
        propNum = new NumberSpirte[propUi.length];
        curPropNum = new int[propUi.length];
        for (int i = 0; i < propUi.length; i++) {
            propUi[i] = new Image(GameAssets.getInstance().ta_ui.findRegion("Ui", i + 5));
            propUi[i].setPosition(i * 110 + 230, 0);
            stageUi.addActor(propUi[i]);
            curPropNum[i] = RalriNoMain.loadSaveData.propNumber[i];
            propNum[i] = new NumberSpirte(textNumProp, RalriNoMain.loadSaveData.propNumber[i], 10, false, true);
            propNum[i].setPosition(propUi[i].getX() + propUi[i].getWidth() / 2, propUi[i].getY());
            stageUi.addActor(propNum[i]);
        }
        // Created here but only added to stageUi when a pomegranate zoom starts.
        pCountEffect = new PomCutCountEffect(6, 0);
    }

    private void initData() {
        isMenu = false;
        isShop = false;
        isPropGift = false;
        // Effects 3 and 4 play before the level starts, so logicGame waits for them through
        // isPlayBeauty.
        if (RalriNoMain.loadSaveData.indexBeauty == 3
                || RalriNoMain.loadSaveData.indexBeauty == 4) {
            isPlayBeauty = true;
        } else {
            isPlayBeauty = false;
        }
        // Resets the resurrection purchase count for each level run.
        Pay.getInstance().buyResurrectionCount = 0;
        Box2dHelper.getInstance().setWorldNormal();
        // Carried buffs turn into emitter flags: slot 0 sets the no-bomb flag and slot 1 the
        // double-crazy flag.
        if (RalriNoMain.loadSaveData.carryBuffNum[0] > 0) {
            throwActorEmitter.setFlag_noBomb(true);
        }
        if (RalriNoMain.loadSaveData.carryBuffNum[1] > 0) {
            throwActorEmitter.setFlag_doubleCrazy(true);
        }

        // setGun takes the current state and switches away from it, so slot 2 equal to -1 starts
        // the run with the knife and any other value with the gun; the slot 2 buff price is always
        // added to propCdiamNum.
        if (U.isCarryGun) {
            if (RalriNoMain.loadSaveData.carryBuffNum[2] == -1) {
                setGun(true);
            } else {
                setGun(false);
            }
            propCdiamNum += Pay.getInstance().priceBuff[2];
        }

        inUseProp = new int[3];
        for (int i = 0; i < inUseProp.length; i++) {
            inUseProp[i] = 0;
        }

        openTipNum = 1;
        inScoreReward = 0;
        inUse无影连环个数 = inUse冰影连环个数 = inUse火影切炸弹个数 = 0;
        inHigh连环命中 = 0;
        isBegin = false;
        // Pre-start delay before the tip and the level clock; logicGame replaces it once the
        // countdown ends.
        flGameTime = 3;
        // clearData needs doubleEffect from loadRes, which the constructor has already run.
        clearData();
        in出击时间基数 = 1;
        isTeachPause = false;
        isPause = false;
        isClean = false;
        isProp无影刀 = false;
        isChangeKnifeEffect = false;
        
        insCountCutType = new int[16];
        for (int i = 0; i < insCountCutType.length; i++) {
            insCountCutType[i] = 0;
        }
        insCountMakeType = new int[16];
        for (int i = 0; i < insCountMakeType.length; i++) {
            insCountMakeType[i] = 0;
        }
        
        // Tutorial levels grey out the props at once through setPropAble, since teachIndex is
        // already set.
        switch(RalriNoMain.inIndexLevel){
        case 0:
        case 1:
        case 2:
        case 5:
            teachIndex = RalriNoMain.inIndexLevel + 1;
            setPropAble();
            break;
        case 3:
            if(U.isCarryGun){
                teachIndex = RalriNoMain.inIndexLevel + 1;
                setPropAble();    
            }else{
                teachIndex = 0;
            }
            break;
        default:
            teachIndex = 0;
            break;
        }
        
        try {
            // On level 4, the first play without the gun loads data set 499; later plays and gun
            // plays load the level's own data.
            if (RalriNoMain.inIndexLevel == 4) {
                switch (RalriNoMain.loadSaveData.play5LevelNum) {
                    case 0: {
                        if (!U.isCarryGun) {
                            LevelsData.loadLevelData(499, throwActorEmitter);
                        } else {
                            LevelsData.loadLevelData(RalriNoMain.inIndexLevel, throwActorEmitter);
                        }
                        break;
                    }
                    default: {
                        LevelsData.loadLevelData(RalriNoMain.inIndexLevel, throwActorEmitter);
                        break;
                    }
                }
            } else {
                LevelsData.loadLevelData(RalriNoMain.inIndexLevel, throwActorEmitter);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void clearData() {
        // Back to 无 with no prop timers, combo or double time; also resets the knife light.
        overType = U.OverType.无;
        flCountTimeProp冰影 = flCountTimeProp火影 = 0;
        setKnifeLight();
        inComboLevel = 0;
        flCountComboTime = 0;
        flCountDouble = 0;
        isDouble = false;
        doubleEffect.setVisible(false);
        
        inCountCutFruit = 0;
        inCountKnifeLength = 0;
        
    }

    /**
     * Called after a bomb and when the bonus phase starts; banks inGameOther, ends the ice prop
     * visuals and restores normal physics.
     */
    private void bombResetData() {
        if (teachActor != null) {
            teachActor.teachTouchDown(2);
        }
        clearData();
        inGameScore += inGameOther;
        inGameOther = 0;
        
        iceBack.setVisible(false);
        imgFrozenTime.setVisible(false);
        Box2dHelper.getInstance().setWorldNormal();
        
        backImage.setVisible(true);
        
        arrFruitScore.clear();
    }

    private void addActorListener() {
        il_btnMenu = new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // The menu opens only once the game has begun and no prop effect, zoom or activity
                // buff is running.
                if (isBegin && !isProp无影刀 && !isChangeKnifeEffect && !isZoom && !isActivityBuff) {
                    RalriNoMain.audio.audioSoundPlay(0, false);
                    setMenu();
                }
                stopEffect();

                return super.touchDown(event, x, y, pointer, button);
            }
        };
        btnMenu.addListener(il_btnMenu);

        if (cWeapons != null) {
            il_cWeapons = new InputListener() {
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    if (isBegin && !isProp无影刀 && !isChangeKnifeEffect && !isZoom && !isActivityBuff) {

                        // Passing the current state makes setGun switch to the other weapon.
                        setGun(isGun);

                    }

                    return super.touchDown(event, x, y, pointer, button);
                }
            };
            cWeapons.addListener(il_cWeapons);
        }

        il_imgDiamond = new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (isBegin && !isProp无影刀 && !isChangeKnifeEffect && !isZoom && !isActivityBuff) {
                    // Press shrinks the icon to 90%; the release restores it and opens the diamond
                    // window only if the finger is still inside the icon's bounds.
                    event.getListenerActor().setScale(0.9f);
                }
                return true;
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (isBegin && !isProp无影刀 && !isChangeKnifeEffect && !isZoom && !isActivityBuff) {
                    event.getListenerActor().setScale(1.0f);
                    if (x > 0 && x < event.getListenerActor().getWidth() && y > 0 && y < event.getListenerActor().getHeight()) {
                        RalriNoMain.audio.audioSoundPlay(0, false);
                        diaW.show();
                    }
                }
            }
        };
        imgDiamond.addListener(il_imgDiamond);

        il_propFire = new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Props are used only outside tutorials, after the start, with no bomb clean-up,
                // knife change or zoom, and in the 无 or 奖励 phase; the fire and ice buttons are
                // also blocked while the gun is out.
                if (teachIndex == 0 && isBegin && !isClean && !isChangeKnifeEffect && !isZoom && !isGun) {
                    switch (overType) {
                        case 无:
                        case 奖励:
                            // With a prop in stock, prop takes one and its price goes into
                            // propCdiamNum for the idol chance; with none left, the gift window
                            // offers one.
                            if (RalriNoMain.loadSaveData.propNumber[0] > 0) {
                                prop(0, false);
                                propCdiamNum += Pay.getInstance().getPrice(Pay.PAY_PROP_FIRE);
                            } else {
                                propGift(0);
                            }
                            break;

                    }
                }
                stopEffect();

                return super.touchDown(event, x, y, pointer, button);
            }
        };
        propUi[0].addListener(il_propFire);

        il_propThun = new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Prop 1 does not check isGun, so it stays usable with the gun, matching
                // setPropAble.
                if (teachIndex == 0 && isBegin && !isClean && !isChangeKnifeEffect && !isZoom) {
                    switch (overType) {
                        case 无:
                        case 奖励:
                            if (RalriNoMain.loadSaveData.propNumber[1] > 0) {
                                prop(1, false);
                                propCdiamNum += Pay.getInstance().getPrice(Pay.PAY_PROP_THUNDER);
                            } else {
                                propGift(1);
                            }
                            break;
                    }
                }
                stopEffect();

                return super.touchDown(event, x, y, pointer, button);
            }
        };
        propUi[1].addListener(il_propThun);

        il_propIce = new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (teachIndex == 0 && isBegin && !isClean && !isChangeKnifeEffect && !isZoom && !isGun) {
                    switch (overType) {
                        case 无:
                        case 奖励:
                            if (RalriNoMain.loadSaveData.propNumber[2] > 0) {
                                prop(2, false);
                                propCdiamNum += Pay.getInstance().getPrice(Pay.PAY_PROP_ICE);
                            } else {
                                propGift(2);
                            }
                            break;
                    }
                }
                stopEffect();

                return super.touchDown(event, x, y, pointer, button);
            }
        };
        propUi[2].addListener(il_propIce);

        il_stageUi = new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Swipe trail input is fed from the UI stage in screen units, so the stage
                // coordinates are multiplied back by the screen scale; with the gun out, the trail
                // is only fed while the menu is open.
                if (!isGun || isMenu) {
                    swipeKnifeLight.getSwipe().touchDown((int) (x * RalriNoMain.scaleWidth), (int) U.deviceY2drawY(y * RalriNoMain.scaleHeight), pointer, button);
                }

                return true;
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // A stroke that cut 3 or more fruit becomes a combo at release, played at the
                // first fruit's position; every release resets the stroke counters.
                if (isBegin) {
                    if (inCountCutFruit >= 3) {
                        combo判定(inCountCutFruit, 1);
                        comboHandle(1, mingzhongx, mingzhongy);
                    }
                    comboReset();
                }
                stopEffect();
                if (!isGun || isMenu) {
                    swipeKnifeLight.getSwipe().touchUp((int) (x * RalriNoMain.scaleWidth), (int) U.deviceY2drawY(y * RalriNoMain.scaleHeight), pointer, button);
                }

                super.touchUp(event, x, y, pointer, button);
                
            }

            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                
                if (!isGun || isMenu) {
                    swipeKnifeLight.getSwipe().touchDragged((int) (x * RalriNoMain.scaleWidth), (int) U.deviceY2drawY(y * RalriNoMain.scaleHeight), pointer);
                }
                
                super.touchDragged(event, x, y, pointer);
            }
        };
        stageUi.addListener(il_stageUi);
    }

    private void addFruitJuice() {
        // Adds one juice splat to the pool and to the world stage.
        FruitJuice fruitJuice = new FruitJuice(isInverseGravity);
        fruitJuices.add(fruitJuice);
        stage.addActor(fruitJuice);

    }

    public void addThrowActor(ICanThrowActor obj) {
        if (obj instanceof Fruit) {
            // Fruit and diamonds play sound 52 or 53 at random; MathUtils.random(1) returns 0 or
            // 1.
            RalriNoMain.audio.audioSoundPlay(53 + MathUtils.random(1) - 1, false);
            Fruit f = (Fruit) obj;
            fruits.add(f);

            stage.addActor(f);
        } else if (obj instanceof Bomb) {
            RalriNoMain.audio.audioSoundPlay(2, false);
            Bomb b = (Bomb) obj;
            bombs.add(b);
            stage.addActor(b);
        } else if (obj instanceof Diamond) {
            RalriNoMain.audio.audioSoundPlay(53 + MathUtils.random(1) - 1, false);
            Diamond d = (Diamond) obj;
            throwers.add(d);
            stage.addActor(d);
        } else if (obj instanceof Pomegranate) {

            // Pomegranates go to stageUi, not the world stage, so they can be drawn over the mask;
            // the mask and particle are created on first need and reused.
            if (imgPomBack == null) {
                imgPomBack = new Image(GameAssets.getInstance().tr_mask);
                stageUi.addActor(imgPomBack);
                imgPomBack.setVisible(false);
                imgPomBack.setScale(RalriNoMain.screenWidth / 4, RalriNoMain.screenHeight / 4);
            }
            if (pomJuicePart == null) {
                pomJuicePart = new FruitJuiceParticle();
            }
            RalriNoMain.audio.audioSoundPlay(60, false);
            Pomegranate d = (Pomegranate) obj;
            throwers.add(d);
            stageUi.addActor(d);
            stageUi.addActor(pomJuicePart);

        }

    }

    private void combo会心(Fruit _fFruit, float pointX, float pointY) {
        // Centre of the fruit in world units; a cut point within 3 units of it on both axes adds a
        // 50-point bonus on top of the fruit's score.
        float _xHV = _fFruit.fruitSprite.getX() + _fFruit.getFruitSize().x / 2;
        float _yHV = _fFruit.fruitSprite.getY() + _fFruit.getFruitSize().y / 2;
        if (pointX / RalriNoMain.scaleWidth >= _xHV - 3 && pointX / RalriNoMain.scaleWidth <= _xHV + 3
                && U.deviceY2drawY(pointY) / RalriNoMain.scaleHeight >= _yHV - 3 && U.deviceY2drawY(pointY) / RalriNoMain.scaleHeight <= _yHV + 3) {
            RalriNoMain.audio.audioSoundPlay(8, false);
            specialEffect.playEffect2("Effect", 4, _fFruit.fruitSprite.getX(), _fFruit.fruitSprite.getY());
            score(50);
        }

    }

    private void prop(int index, boolean isTeach) {

        RalriNoMain.audio.audioSoundPlay(41 + MathUtils.random(6) - 1, false);
        // Tutorial uses are free: only player uses take one from the saved count, raise the "使用刀"
        // counter for that index, save and count in inUseProp.
        if (!isTeach) {
            RalriNoMain.loadSaveData.propNumber[index]--;
            PropertyChangeHelper.updateProperty("使用刀" + index + "次数_", (Integer) PropertyChangeHelper.getPropertyValue("使用刀" + index + "次数_") + 1);
            RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_PAY);
            inUseProp[index]++;
        }
        switch (index) {
            case 0:
                RalriNoMain.audio.audioSoundPlay(18, false);
                // Fire prop time is U.PROP_火影刀_TIME plus eb4's reward slot 0 when indexBeauty is
                // 4; the knife-change effect that follows pauses the game until it completes.
                if (RalriNoMain.loadSaveData.indexBeauty == 4) {
                    flCountTimeProp火影 = RalriNoMain.eb4.reward[0] + U.PROP_火影刀_TIME;
                } else {
                    flCountTimeProp火影 = U.PROP_火影刀_TIME;
                }
                setKnifeLight();
                setKnifeChangeEffect(0, true);
                break;
            case 1:
                // Prop 1 only starts kcl; renderGame cuts the fruit when that effect completes.
                isProp无影刀 = true;
                kcl.play();
                break;
            case 2:
                RalriNoMain.audio.audioSoundPlay(20, false);
                // The ice prop halves the combo timer drain, slows physics and shows the frozen
                // overlay for its duration, extended by eb4's reward slot 2 when indexBeauty is 4.
                in出击时间基数 = 2;
                if (RalriNoMain.loadSaveData.indexBeauty == 4) {
                    flCountTimeProp冰影 = RalriNoMain.eb4.reward[2] + U.PROP_冰影刀_TIME;
                } else {
                    flCountTimeProp冰影 = U.PROP_冰影刀_TIME;
                }
                Box2dHelper.getInstance().setWorldSlow();

                iceBack.setVisible(true);
                imgFrozenTime.setVisible(true);

                setKnifeLight();
                setKnifeChangeEffect(1, true);
                break;
        }
    }

    /**
     * Cuts every uncut fruit and diamond at once after the prop 1 wave; knife cuts get a
     * multiplier of 2 and gun cuts 4, times eb4's reward slot 1 when indexBeauty is 4.
     */
    private void PropHandle() {
        arrFruitScore.clear();

        int _num = 0, _begin = -1;

        float _double;
        if (RalriNoMain.loadSaveData.indexBeauty == 4) {
            if (isGun) {
                _double = 4f * RalriNoMain.eb4.reward[1];
            } else {
                _double = 2f * RalriNoMain.eb4.reward[1];
            }
        } else {
            if (isGun) {
                _double = 4;
            } else {
                _double = 2;
            }
        }

        for (int i = 0; i < fruits.size; i++) {
            if (!fruits.get(i).getCut()) {
                arrFruitScore.add(fruits.get(i).score);
                if(isBackArea){
                    // The multiplier is passed to NineArea here, whereas cutFruit passes 1.
                    handleArea(nineArea.isPointInclusionRect(fruits.get(i).fruitSprite.getX(),fruits.get(i).fruitSprite.getY(),_double));
                }
                RalriNoMain.audio.audioSoundPlay(39, false);
                // Same cut steps as cutFruit: next splat from the pool, particle, cut halves and
                // the per-type sound and effect.
                fruitJuices.get(byIndexJuice).setVisibleFruit(fruits.get(i).getType(), fruits.get(i).fruitSprite.getX(), fruits.get(i).fruitSprite.getY());
                fruitJuiceParticles.playFruitJuiceEffect(fruits.get(i).fruitSprite.getX() + fruits.get(i).getFruitSize().x / 2, U.deviceY2drawY(fruits.get(i).fruitSprite.getY()), fruits.get(i).getType());
                if(byIndexJuice >= fruitJuices.size - 1){
                    byIndexJuice = 0;
                }else{
                    byIndexJuice ++;
                }
                
                fruits.get(i).setCutPosition(fruits.get(i).fruitSprite.getX(), fruits.get(i).fruitSprite.getY());
                fruits.get(i).setCut(true, isGun);

                switch (fruits.get(i).getType()) {
                    case 1:
                        RalriNoMain.audio.audioSoundPlay(25 + fruits.get(i).getType() - 1, false);
                        RalriNoMain.audio.audioSoundPlay(7, false);
                        specialEffect.playEffect2("Effect", 2, fruits.get(i).fruitSprite.getX(), fruits.get(i).fruitSprite.getY());
                        break;
                    case U.双倍香蕉:
                        RalriNoMain.audio.audioSoundPlay(37, false);
                        RalriNoMain.audio.audioSoundPlay(16, false);
                        isDouble = true;
                        flCountDouble = U.DOUBLE_TIME;
                        doubleEffect.setVisible(true);
                        if (doubleEffect.isFade()) {
                            doubleEffect.setFade(false);
                        }
                        break;
                    case U.疯狂香蕉:
                        RalriNoMain.audio.audioSoundPlay(37, false);
                        RalriNoMain.audio.audioSoundPlay(17, false);
                        throwActorEmitter.addCrazyWave();
                        break;
                    default:
                        RalriNoMain.audio.audioSoundPlay(25 + fruits.get(i).getType() - 1, false);
                        break;
                }
                addCutCount(fruits.get(i).getType());
                _num++;
                if (_begin == -1) {
                    _begin = i;
                }
            }

        }

        // Index is stepped back after each removal so the next diamond is not skipped.
        for (int i = 0; i < this.throwers.size; i++) {
            ICanThrowActor ta = this.throwers.get(i);
            if (ta instanceof Diamond) {
                Diamond d = (Diamond) ta;
                if (!d.isCut()) {
                    d.cutDiamond();
                    this.throwers.removeIndex(i);
                    i--;
                }
            }
        }
        // Three or more fruit make a combo at the first cut fruit's position; for example 4 fruit
        // worth 10 each with the knife multiplier 2 add 20 each, 80 in all, on top of the combo
        // level bonus.
        if(_num >= 3){
            combo判定(_num, _double);
            comboHandle(_double, fruits.get(_begin).fruitSprite.getX(), fruits.get(_begin).fruitSprite.getY());
            


            if (inUse无影连环个数 < in连环个数) {
                inUse无影连环个数 = in连环个数;
            }
        }
        arrFruitScore.clear();
    }

    private void removeOutFruitBombThrowers() {
        // Anything more than 100 units below the bottom or above the top of the screen is dropped;
        // a cut fruit is dropped only when both halves have gone.
        for (int i = 0; i < fruits.size; i++) {
            boolean _isRemove = false;
            if (!fruits.get(i).getCut()) {
                if (fruits.get(i).fruitSprite.getY() < -100 || fruits.get(i).fruitSprite.getY() > com.ralrino.gdx.RalriNoMain.screenHeight + 100) {
                    _isRemove = true;
                }
            } else {
                if ((fruits.get(i).fruitCutSprite1.getY() < -100 || fruits.get(i).fruitCutSprite1.getY() > com.ralrino.gdx.RalriNoMain.screenHeight + 100)
                        && (fruits.get(i).fruitCutSprite2.getY() < -100 || fruits.get(i).fruitCutSprite2.getY() > com.ralrino.gdx.RalriNoMain.screenHeight + 100)) {
                    _isRemove = true;
                }
            }
            if (_isRemove) {
                throwActorEmitter.getFruitpool().free(fruits.get(i));
                fruits.removeIndex(i);
                i--;
            }
        }
        for (int i = 0; i < bombs.size; i++) {
            boolean _isRemove = false;
            if (!bombs.get(i).getCut()) {
                if (bombs.get(i).getBwfY() < -100 || bombs.get(i).getBwfY() > com.ralrino.gdx.RalriNoMain.screenHeight + 100) {
                    _isRemove = true;
                }
            } else {
                // Cut bombs are dropped here only after a fire-prop or gun cut; an exploding
                // bomb's pieces stay until removeAllBomb.
                if (bombs.get(i).getProp() || isGun) {
                    if ((bombs.get(i).fruitCutSprite1.getY() < -100 || bombs.get(i).fruitCutSprite1.getY() > com.ralrino.gdx.RalriNoMain.screenHeight + 100)
                            && (bombs.get(i).fruitCutSprite2.getY() < -100 || bombs.get(i).fruitCutSprite2.getY() > com.ralrino.gdx.RalriNoMain.screenHeight + 100)) {
                        _isRemove = true;
                    }
                }
            }
            if (_isRemove) {
                bombs.get(i).reset();
                bombs.removeIndex(i);
                i--;
            }
        }
        for (int i = 0; i < throwers.size; i++) {
            ICanThrowActor ta = throwers.get(i);
            if (ta instanceof Diamond) {
                Diamond d = (Diamond) ta;
                if (!d.isCut()) {
                    // Only uncut diamonds and pomegranates are dropped here; a cut diamond leaves
                    // the list when it is cut.
                    if (d.getY() < -100 || d.getY() > com.ralrino.gdx.RalriNoMain.screenHeight + 100) {
                        d.reset();
                        throwers.removeIndex(i);
                        i--;
                    }
                }
            } else if (ta instanceof Pomegranate) {
                Pomegranate d = (Pomegranate) ta;
                if (!d.isCut()) {
                    if (d.getY() < -100 || d.getY() > com.ralrino.gdx.RalriNoMain.screenHeight + 100) {
                        d.reset();
                        throwers.removeIndex(i);
                        i--;
                    }
                }
            }
        }
    }

    private void makeFruit(float delta) {
        
        // The emitter receives the level clock with the frame time; makeFruit(0) is used to start
        // or resume emission without advancing it.
        throwActorEmitter.act(delta, flGameTime);
    }

    private void score(int _s) {
        // In 无, points go to inGameScore and are repeated into inGameOther under double time; in
        // 奖励 they go to inGameOther only; in other phases nothing is added. For example score(10)
        // under double adds 10 to each.
        switch (overType) {
            case 无:
                inGameScore += _s;
                if (isDouble) {
                    inGameOther += _s;
                }
                break;
            case 奖励:
                inGameOther += _s;
                break;
        }
        starScore.setScoreHigh(inGameScore + inGameOther);

    }

    private void cutFruit(float x, float y, int damageDomainWidth, int damageDomainHeight) {

        // While zoomed, each cut pushes the camera 5 to 10 units against the swipe direction; the
        // sign is taken from the delta because atan loses it.
        if (isZoom) {
            float deltaX = x - lastX;
            float deltaY = U.deviceY2drawY(y) - U.deviceY2drawY(lastY);
            degress = Math.atan(deltaY / deltaX);
            int off = MathUtils.random(5, 10);
            double x1 = off * Math.cos(degress);
            double y1 = off * Math.sin(degress);
            if (deltaX > 0) {
                camoffX = (float) -Math.abs(x1);
            } else {
                camoffX = (float) Math.abs(x1);
            }
            if (deltaY > 0) {
                camoffY = (float) -Math.abs(y1);
            } else {
                camoffY = (float) Math.abs(y1);
            }
            lastX = x;
            lastY = y;

        }
        final float panX = x, panY = y;
        // Half the damage domain is added around the touch before scaling, so a gun shot tests a
        // rectangle while a pan, with width and height 0, tests a single point.
        final int _offWidth = damageDomainWidth / 2, _offHeight = damageDomainHeight / 2;
        int comboIndex = 0;
        inCountKnifeLength ++ ;
        for (int i = 0; i < fruits.size; i++) {
            if (!fruits.get(i).getCut()) {
                float _noCutX = fruits.get(i).fruitSprite.getX();
                float _noCutY = fruits.get(i).fruitSprite.getY();
                float _noCutWidth = fruits.get(i).getFruitSize().x;
                float _noCutHeight = fruits.get(i).getFruitSize().y;
                // Box overlap in world units: the touch is divided by the screen scale, so for a
                // scale of 2 a touch at x 400 tests x 200.
                if (_noCutX <= (panX + _offWidth) / RalriNoMain.scaleWidth
                        && _noCutX + _noCutWidth >= (panX - _offWidth) / RalriNoMain.scaleWidth
                        && _noCutY <= (U.deviceY2drawY(panY) + _offHeight) / RalriNoMain.scaleHeight
                        && _noCutY + _noCutHeight >= (U.deviceY2drawY(panY) - _offHeight) / RalriNoMain.scaleHeight) {
                    
                    if (teachActor != null) {
                        teachActor.teachPan();
                    }
                    
                    if(isBackArea){
                        handleArea(nineArea.isPointInclusionRect(fruits.get(i).fruitSprite.getX(),fruits.get(i).fruitSprite.getY(),1));
                    }

                    score(fruits.get(i).score);
                    combo会心(fruits.get(i), x, y);
                    // The first fruit of a stroke restarts the stroke length, empties
                    // arrFruitScore and fixes the combo position.
                    inCountCutFruit ++;
                    if(inCountCutFruit == 1){
                        inCountKnifeLength = 0;
                        arrFruitScore.clear();
                        mingzhongx = _noCutX;
                        mingzhongy = _noCutY;
                    }
                    
                    arrFruitScore.add(fruits.get(i).score);
                    // A stroke still cutting 10 or more calls after its first fruit closes its
                    // combo here when it holds 3 or more fruit; comboHandle runs after the loops.
                    if(inCountKnifeLength >= 10 ){
                        if(inCountCutFruit >= 3){
                            comboIndex = 1;
                            combo判定(inCountCutFruit, 1);
                        }
                        comboReset();
                    }

                    RalriNoMain.audio.audioSoundPlay(39, false);
                    fruitJuices.get(byIndexJuice).setVisibleFruit(fruits.get(i).getType(), _noCutX, _noCutY);
                    fruitJuiceParticles.playFruitJuiceEffect(_noCutX + _noCutWidth / 2, U.deviceY2drawY(_noCutY), fruits.get(i).getType());
                    if(byIndexJuice >= fruitJuices.size - 1){
                        byIndexJuice = 0;
                    }else{
                        byIndexJuice ++;
                    }
                    
                    fruits.get(i).setCutPosition(_noCutWidth / 2 + _noCutX, _noCutY);
                    fruits.get(i).setCut(true, isGun);
                    
                    switch (fruits.get(i).getType()) {
                        case 1:
                            RalriNoMain.audio.audioSoundPlay(25 + fruits.get(i).getType() - 1, false);
                            RalriNoMain.audio.audioSoundPlay(7, false);
                            specialEffect.playEffect2("Effect", 2, _noCutX, _noCutY);
                            break;
                        case U.双倍香蕉:
                            RalriNoMain.audio.audioSoundPlay(37, false);
                            RalriNoMain.audio.audioSoundPlay(16, false);
                            isDouble = true;
                            flCountDouble = U.DOUBLE_TIME;
                            doubleEffect.setVisible(true);
                            if (doubleEffect.isFade()) {
                                doubleEffect.setFade(false);
                            }
                            break;
                        case U.疯狂香蕉:
                            RalriNoMain.audio.audioSoundPlay(37, false);
                            RalriNoMain.audio.audioSoundPlay(17, false);
                            throwActorEmitter.addCrazyWave();
                            break;
                        default:
                            RalriNoMain.audio.audioSoundPlay(25 + fruits.get(i).getType() - 1, false);
                            break;
                    }
                    addCutCount(fruits.get(i).getType());

                }
            }
        }

        boolean _isBomb = false;
        // Tutorial 1 makes bombs uncuttable.
        if(teachIndex != 1){
            for (int i = 0; i < bombs.size; i++) {
                if (!bombs.get(i).getCut()) {
                    float _noCutX = bombs.get(i).getBwfX();
                    float _noCutY = bombs.get(i).getBwfY();
                    float _noCutWidth = bombs.get(i).getBombSize().x;
                    float _noCutHeight = bombs.get(i).getBombSize().y;
                    if (_noCutX <= (panX + _offWidth) / RalriNoMain.scaleWidth
                            && _noCutX + _noCutWidth >= (panX - _offWidth) / RalriNoMain.scaleWidth
                            && _noCutY <= (U.deviceY2drawY(panY) + _offHeight) / RalriNoMain.scaleHeight
                            && _noCutY + _noCutHeight >= (U.deviceY2drawY(panY) - _offHeight) / RalriNoMain.scaleHeight) {
                        RalriNoMain.audio.audioSoundPlay(38, false);
                        
                        
                        if (teachActor != null) {
                            teachActor.teachPan();
                        }
                        // Under the fire prop a bomb is worth 100 and is sliced like fruit; with
                        // the gun it is sliced for nothing; otherwise the bomb's score is added
                        // with the total kept at 0 or more.
                        if (flCountTimeProp火影 > 0) {
                            score(100);
                            bombs.get(i).setCutPosition(_noCutWidth / 2 + _noCutX, _noCutY);
                            bombs.get(i).setCut(true, false);
                            bombs.get(i).setProp(true);
                            specialEffect.playEffect2("Gameword", 8, _noCutX, _noCutY);
                            inUse火影切炸弹个数++;
                        } else if (isGun) {
                            bombs.get(i).setCutPosition(_noCutWidth / 2 + _noCutX, _noCutY);
                            bombs.get(i).setCut(true, true);
                        } else {
                            // On level 23 a bomb only costs its score, is counted and stays
                            // harmless, and the combo is cancelled.
                            if(RalriNoMain.inIndexLevel == 23){
                                
                                inGameScore += bombs.get(i).score;
                                if(inGameScore < 0){
                                    inGameScore = 0;
                                }
                                
                                comboIndex = 0;
                                bombs.get(i).setCutPosition(_noCutWidth / 2 + _noCutX, _noCutY);
                                bombs.get(i).setCut(true, false);
                                bombs.get(i).setProp(true);
                                specialEffect.playEffect2("Effect", 3, _noCutWidth / 2 + _noCutX, _noCutY);
                                addCutCount(U.炸弹);
                            }else{
                                inGameScore += bombs.get(i).score;
                                if(inGameScore < 0){
                                    inGameScore = 0;
                                }
                                
                                // Any other bomb explodes: emission stops until the bomb timeline
                                // ends, crazy waves are cleared, all fruit is removed, the state
                                // is reset and the cut is counted against life.
                                _isBomb = true;
                                bombs.get(i).setCut(true, false);
                                isClean = true;
                                
                                
                                
                                bombEffect(_noCutX, _noCutY);
    
                                throwActorEmitter.clearCrazyWaves();
                                specialEffect.playEffect2("Effect", 3, (RalriNoMain.screenWidth - 185) / 2, (RalriNoMain.screenHeight - 48) / 2);
                                removeAllFruit();
                                bombResetData();
                                comboIndex = 0;
                                addCutCount(U.炸弹);
                            }
                        }
    
                        // At most one bomb is handled per cutFruit call.
                        break;
    
                    }
                }
            }
        }
        if (_isBomb) {
            RalriNoMain.audio.audioSoundPlay(3, false);
            removeAllBomb();
        }

        for (int i = 0; i < throwers.size; i++) {
            ICanThrowActor ta = throwers.get(i);
            if (ta instanceof Diamond) {
                Diamond d = (Diamond) ta;
                if (!d.isCut()) {
                    if (d.getX() <= (panX + _offWidth) / RalriNoMain.scaleWidth
                            && d.getX() + d.getWidth() >= (panX - _offWidth) / RalriNoMain.scaleWidth
                            && d.getY() <= (U.deviceY2drawY(panY) + _offHeight) / RalriNoMain.scaleHeight
                            && d.getY() + d.getHeight() >= (U.deviceY2drawY(panY) - _offHeight) / RalriNoMain.scaleHeight) {
                        d.cutDiamond();
                        throwers.removeIndex(i);
                        i--;
                    }
                }

            } else if (ta instanceof Pomegranate) {
                Pomegranate d = (Pomegranate) ta;
                // Pomegranates are hit only while the camera zoom is exactly 1 or U.CAMERA_ZOOM,
                // so no hit lands while a zoom tween is moving.
                if (!d.isCut() && (cam.zoom == 1.0f || cam.zoom == U.CAMERA_ZOOM)) {
                    float PomegranateX = d.getX(), PomegranateY = d.getY();
                    if (isZoom) {
                        // map the pomegranate into screen space while the camera is zoomed in
                        if (zoomCenterX <= com.ralrino.gdx.RalriNoMain.screenWidth / 2 * cam.zoom) {
                            PomegranateX = d.getX() / cam.zoom;
                        } else {
                            PomegranateX = com.ralrino.gdx.RalriNoMain.screenWidth / 2 - d.getWidth() / cam.zoom / 2;
                        }
                        if (zoomCenterY <= com.ralrino.gdx.RalriNoMain.screenHeight / 2 * cam.zoom) {
                            PomegranateY = d.getY() / cam.zoom;
                        } else {
                            PomegranateY = com.ralrino.gdx.RalriNoMain.screenHeight / 2 - d.getHeight() / cam.zoom / 2;
                        }
                    }
                    if (PomegranateX <= (panX + _offWidth) / RalriNoMain.scaleWidth
                            && d.getWidth() / cam.zoom + PomegranateX >= (panX - _offWidth) / RalriNoMain.scaleWidth
                            && PomegranateY <= (U.deviceY2drawY(panY) + _offHeight) / RalriNoMain.scaleHeight
                            && d.getHeight() / cam.zoom + PomegranateY >= (U.deviceY2drawY(panY) - _offHeight) / RalriNoMain.scaleHeight) {

                        d.setCut((float) degress, isGun);

                        if (isGun) {
                            pomJuicePart.playFruitJuiceEffect(d.getX() + d.getWidth() / 2, U.deviceY2drawY(d.getY() + d.getHeight() / 2), U.大石榴);
                        }

                        // First hit: pauses emission, slows physics, keeps the pomegranate and
                        // zooms in on its centre clamped so the zoomed view stays on screen; for
                        // example, with a width of 800 and a zoom of 0.5, the centre stays between
                        // 200 and 600.
                        if (d.getCount() == 1) {
                            stageUi.addActor(pCountEffect);
                            imgPomBack.setVisible(true);
                            isZoom = true;
                            isShakeGunOver = true;
                            throwActorEmitter.setPause(true);
                            isReduce = false;
                            pomegranate = d;
                            zoomCenterX = d.getX() + d.getWidth() / 2;
                            zoomCenterY = d.getY() + d.getHeight() / 2;
                            Box2dHelper.getInstance().setWorldSlowPomegranate();
                            if (zoomCenterX <= com.ralrino.gdx.RalriNoMain.screenWidth / 2 * U.CAMERA_ZOOM) {
                                zoomCenterX = com.ralrino.gdx.RalriNoMain.screenWidth / 2 * U.CAMERA_ZOOM;
                            } else if (zoomCenterX >= com.ralrino.gdx.RalriNoMain.screenWidth - com.ralrino.gdx.RalriNoMain.screenWidth / 2 * U.CAMERA_ZOOM) {
                                zoomCenterX = com.ralrino.gdx.RalriNoMain.screenWidth - com.ralrino.gdx.RalriNoMain.screenWidth / 2 * U.CAMERA_ZOOM;
                            }
                            if (zoomCenterY <= com.ralrino.gdx.RalriNoMain.screenHeight / 2 * U.CAMERA_ZOOM) {
                                zoomCenterY = com.ralrino.gdx.RalriNoMain.screenHeight / 2 * U.CAMERA_ZOOM;
                            } else if (zoomCenterY >= com.ralrino.gdx.RalriNoMain.screenHeight - com.ralrino.gdx.RalriNoMain.screenHeight / 2 * U.CAMERA_ZOOM) {
                                zoomCenterY = com.ralrino.gdx.RalriNoMain.screenHeight - com.ralrino.gdx.RalriNoMain.screenHeight / 2 * U.CAMERA_ZOOM;
                            }
                            camZoom(zoomCenterX, zoomCenterY);

                        } else {

                            // Later hits update the hit counter; the gun shakes the camera, the
                            // knife moves it by the swipe offset clamped 10 units inside the
                            // zoomed bounds.
                            if (isGun) {
                                pCountEffect.changeNum(d.getCount() - 1);
                                pCountEffect.setPosition(d.getX() + d.getWidth() - 50, d.getY() + d.getHeight() - 50);
                                camShakeGun();
                            } else {
                                pCountEffect.changeNum(d.getCount() - 1);
                                pCountEffect.setPosition(d.getX() + d.getWidth() - 50, d.getY() + d.getHeight() - 50);

                                float camx = cam.position.x + camoffX;
                                float camy = cam.position.y + camoffY;

                                if (camx < cam.zoom * cam.viewportWidth / 2) {
                                    camx = cam.zoom * cam.viewportWidth / 2 + 10;
                                } else if (camx > cam.viewportWidth - cam.viewportWidth / 2 * cam.zoom) {
                                    camx = cam.viewportWidth - cam.viewportWidth / 2 * cam.zoom -  10;
                                }
                                if (camy < cam.zoom * cam.viewportHeight / 2) {
                                    camy = cam.zoom * cam.viewportHeight / 2 + 10;
                                } else if (camy > cam.viewportHeight - cam.viewportHeight / 2 * cam.zoom) {
                                    camy = cam.viewportHeight - cam.viewportHeight / 2 * cam.zoom - 10;
                                }

                                camShakeKnife(camx, camy);
                            }

                            camoffX = 0;
                            camoffY = 0;
                        }
                    }
                }
            }
        }
        // Runs after all hits so arrFruitScore holds the fruit added after the early combo close.
        switch(comboIndex){
            case 1:
                comboHandle(1, mingzhongx, mingzhongy);
                break;
        }
    }

    private void removeAllFruit() {
        // Returns every fruit to the emitter pool; the actors are not disposed here.
        for (int i = 0; i < fruits.size;) {
            throwActorEmitter.getFruitpool().free(fruits.get(i));
            fruits.removeIndex(i);
        }
    }

    private void removeAllBomb() {
        for (int i = 0; i < bombs.size;) {
            bombs.get(i).reset();
            bombs.removeIndex(i);
        }
    }

    private void logicGame(float delta) {
        // Before isBegin only tweens and the start sequence run; after it, the prop timers, level
        // clock, combo and emission run unless a window is open.
        if(isBegin){
            if (!isMenu && !isShop && !isPropGift && !diaW.isTishi) {
                if (isTeachPause) {
                    // In a tutorial pause, tweens still run unless the tutorial forbids cutting.
                    if(teachActor != null && teachActor.isNoCut()){
                        
                    }else{
                        
                        managerUpdate(delta);
                    }
                } else {
                    // When the fire timer crosses zero it is pinned at 0 and the knife is reset.
                    if (flCountTimeProp火影 > 0) {
                        flCountTimeProp火影 -= delta;
                        if (flCountTimeProp火影 <= 0) {
                            flCountTimeProp火影 = 0;
                            setKnifeLight();
                        }
                    }

                    // While the ice timer runs, logicOver is skipped, so the level clock stands
                    // still for the whole ice prop.
                    if (flCountTimeProp冰影 > 0) {
                        flCountTimeProp冰影 -= delta;
                        
                        if (flCountTimeProp冰影 <= 0) {
                            if(teachActor != null){
                                teachActor.teachTouchDown(2);
                            }
                            flCountTimeProp冰影 = 0;
                            in出击时间基数 = 1;
                            iceBack.setVisible(false);
                            imgFrozenTime.setVisible(false);
                            setKnifeLight();

                            Box2dHelper.getInstance().setWorldNormal();
                        }
                    } else {
                        logicOver(delta);
                    }
                    managerUpdate(delta);
                    logicCount(delta);
                }
            }
        }else{
            managerUpdate(delta);
            // The start countdown waits until the Begin actor has been shown; the frame it crosses
            // zero plays the start sound, shows the tutorial unless a beauty effect is pending,
            // and builds the OffLight.
            if(openTipNum <= 0){
                if(flGameTime > 0){
                    flGameTime -= delta;
                    if(flGameTime <= 0){
                        if(!isPlayBeauty){
                            RalriNoMain.audio.audioSoundPlay(49, false);
                            if(teachActor != null){
                                stageUi.addActor(teachActor);
                            }
                        }
                        if(isOffLight && isOffLight){
                            offLight = new OffLight();
                            offLight.setPosition(0, 0);
                        }
                    }
                }else{
                    // Pending eb3 or eb4 effects are shown and polled each frame until complete,
                    // which clears isPlayBeauty and lets the next frame start the level.
                    if (isPlayBeauty) {
                        switch (RalriNoMain.loadSaveData.indexBeauty) {
                            case 3:
                                if (!RalriNoMain.eb3.isVisible()) {
                                    RalriNoMain.eb3.setVisible(true);
                                    RalriNoMain.eb3.playEffect();
                                } else {
                                    if (RalriNoMain.eb3.isComplete()) {
                                        RalriNoMain.eb3.setVisible(false);
                                        isPlayBeauty = false;
                                    }
                                }
                                break;
                            case 4:
                                if (!RalriNoMain.eb4.isVisible()) {
                                    RalriNoMain.eb4.setVisible(true);
                                    RalriNoMain.eb4.playEffect();
                                } else {
                                    if (RalriNoMain.eb4.isComplete()) {
                                        RalriNoMain.eb4.setVisible(false);
                                        isPlayBeauty = false;
                                    }
                                }
                                break;
                        }
                    } else {
                        // From level 24 the time is 60 plus 5 per level above 23, capped at 120:
                        // level 30 gets 95 seconds and level 40 gets 120.
                        if (RalriNoMain.inIndexLevel >= 24) {
                            flGameTime = (float) ((RalriNoMain.inIndexLevel - 23) * 5 + 60);
                            if (flGameTime > 60 * 2) {
                                flGameTime = 60 * 2;
                            }
                        } else if (RalriNoMain.inIndexLevel == 3 || RalriNoMain.inIndexLevel == 4) {
                            flGameTime = 40;
                        } else if (RalriNoMain.inIndexLevel == 1) {
                            flGameTime = 10;
                        } else if (RalriNoMain.inIndexLevel == 2) {
                            flGameTime = 20;
                        }else{
                            flGameTime = 60;
                        }
                        // Tutorials 4, 5 and 6 start only from the tutorial's "complete" message.
                        if(teachIndex != 4 && teachIndex != 6 && teachIndex != 5){
                            isBegin = true;
                            makeFruit(0);
                        }
                        
                        if(teachActor != null){
                            stageUi.addActor(teachActor);
                            // The tutorial is moved to the top of stageUi so it draws over the
                            // HUD.
                            teachActor.setZIndex(stageUi.getActors().size - 1);
                        }
                        // Even levels play music 2 and odd levels music 3.
                        if (RalriNoMain.inIndexLevel % 2 == 0) {
                            RalriNoMain.audio.audioMusicPlay(2);
                        } else {
                            RalriNoMain.audio.audioMusicPlay(3);
                        }
                    }
                }
            }
        }
    }

    private void logicCount(float delta) {
        removeOutFruitBombThrowers();
        switch (overType) {
            case 无:
            case 奖励:
                // Emission stops while a bomb explosion is being cleaned up.
                if (!isClean) {
                    makeFruit(delta);
                }
                if (isDouble) {
                    if (flCountDouble > 0) {
                        flCountDouble -= delta;
                        // Under 2.5 seconds left the double effect starts fading; at zero the
                        // bonus points are banked and in出击时间基数 goes back to 1.
                        if (flCountDouble < 2.5f) {
                            if (!doubleEffect.isFade()) {
                                doubleEffect.setFade(true);
                            }
                        }
                    } else {

                        doubleEffect.setVisible(false);
                        isDouble = false;
                        flCountDouble = 0;
                        inGameScore += inGameOther;
                        inGameOther = 0;
                        
                        in出击时间基数 = 1;
                    }
                }

                if (flCountComboTime > 0) {
                    // The combo display shows 5 for 5 seconds or more, otherwise the whole seconds
                    // left; 3.7 shows 3.
                    if (flCountComboTime >= 5) {
                        cUi.setNum(5);
                    } else {
                        cUi.setNum((int) (flCountComboTime % 5));
                    }
                    flCountComboTime -= delta / in出击时间基数;
                } else {
                    inComboLevel = 0;
                }

                if (isZoom) {
                    // When the pomegranate reports its time is up, it scores its hit count minus 1
                    // and the camera zooms out, once only because isReduce is set.
                    if (pomegranate.subTime(delta) && !isReduce) {
                        score(pomegranate.getCount() - 1);
                        camReduce();
                    }

                }
                break;
            case 奖励提示:
                // In 奖励提示 this waits only when no bomb was cut and eb2 is showing; its completion
                // starts the bonus phase and its add-time signal sets the bonus clock from its
                // reward time.
                if (getCutCount(U.炸弹) <= 0 && RalriNoMain.loadSaveData.indexBeauty == 2 && RalriNoMain.eb2.isVisible()) {
                    if (RalriNoMain.eb2.isComplete()) {
                        RalriNoMain.eb2.setVisible(false);
                        bombResetData();
                        removeAllFruit();
                        removeAllBomb();
                        overType = U.OverType.奖励;
                        throwActorEmitter.addRewardWave();

                        btnMenu.setVisible(true);
                        return;
                    }
                    if (RalriNoMain.eb2.isAddTime()) {
                        if (RalriNoMain.inIndexLevel == 1) {
                            flGameTime = RalriNoMain.eb2.rewardTime + 6;
                        } else {
                            flGameTime = 10 + RalriNoMain.eb2.rewardTime;
                        }
                        RalriNoMain.eb2.setAddTime(false);
                    }
                }
                break;
        }
    }

    private void logicOver(float delta) {

        switch (overType) {
            case 无:
                
                
                // Tutorial ids stop the level clock; only normal play, with no bomb clean-up and
                // no zoom, counts it down.
                switch (teachIndex) {
                case 1:
                    
                case 2:
                    
                case 3:
                    
                case 5:
                    
                case 4:
                    
                case 6:
                    
                    break;
                default:
                    if (!isClean && !isZoom) {
                        flGameTime -= delta;
                    }
                    break;
                }
                
                
                

                // The level ends once the clock is below zero and the emitter has reported its
                // last wave, and never during a pomegranate zoom.
                if (flGameTime < 0 && levelCompleted) {

                    if (!isZoom) {
                        doubleEffect.setVisible(false);
                        // Level 0 goes straight to the result; other levels enter 奖励提示, with a
                        // bonus phase only if no bomb was cut.
                        if (RalriNoMain.inIndexLevel == 0) {
                            levelCondition();
                            
                        } else {
                            overType = U.OverType.奖励提示;
                            if (getCutCount(U.炸弹) <= 0) {
                                

                                rAcotr = new RewardInfoAcotr() {
                                    @Override
                                    public void notify(Object obj, String msg) {
                                        super.notify(obj, msg);
                                        if (msg.equals("close")) {
                                            // Closing the reward info switches the clock strip,
                                            // gives 6 bonus seconds on level 1 and 10 elsewhere,
                                            // and either plays eb2 or starts the bonus phase at
                                            // once.
                                            textTime = textNumBonusTime;
                                            if (RalriNoMain.loadSaveData.indexBeauty == 2) {
                                                RalriNoMain.eb2.setVisible(true);
                                                RalriNoMain.eb2.playEffect();
                                            } else {
                                                bombResetData();
                                                removeAllFruit();
                                                removeAllBomb();

                                                overType = U.OverType.奖励;
                                                throwActorEmitter.addRewardWave();

                                                btnMenu.setVisible(true);
                                            }
                                            if (RalriNoMain.inIndexLevel == 1) {
                                                flGameTime = 6;
                                            }else{
                                                flGameTime = 10;
                                            }
                                            rAcotr.remove();
                                        }
                                    }
                                };
                                rAcotr.setPosition(0, 0);
                                stageUi.addActor(rAcotr);
                                rAcotr.showAndClose();
                            } else {
                                
                                rMissActor = new RewardMissActor() {

                                    @Override
                                    public void notify(Object obj, String msg) {
                                        super.notify(obj, msg);
                                        if (msg.equals("close")) {
                                            levelCondition();
                                            rMissActor.remove();
                                        }
                                    }

                                };
                                rMissActor.setPosition(0, 0);
                                stageUi.addActor(rMissActor);

                            }

                            backImage.setPosition(inBackX, inBackY);

                            btnMenu.setVisible(false);
                        }

                    }
                }
                break;
            case 奖励:
                // In the bonus phase the clock runs down; once it is below zero the bonus points
                // are kept and reward waves stop, and the result is shown when the last fruit has
                // left.
                flGameTime -= delta;
                if (flGameTime < 0) {
                    inScoreReward = inGameOther;
                    throwActorEmitter.clearRewardWaves();

                    if (fruits.size <= 0) {
                        levelCondition();
                    }
                }

                break;
        }
    }

    private void managerUpdate(float delta) {
        // Tweens stop while paused, so the camera, bomb and intro timelines resume where they left
        // off.
        if (!isPause) {
            manager.update(delta);
        }
    }

    private void renderGame(float delta) {
        // Physics steps only when no pause, tutorial pause, interrupt, prop effect, activity buff,
        // diamond prompt or gift window is active.
        if (!isTeachPause && !isInterrupt && !isProp无影刀 && !isChangeKnifeEffect && !isPause && !isActivityBuff && !diaW.isTishi && !isPropGift) {
            Box2DBinder.update();
            bh.render(delta);
        }
        super.render(delta);

        switch (overType) {
            case 无:
            case 奖励:
                // After the prop 1 effect completes, fruit shake each frame until the first uncut
                // fruit reports isComplete, then PropHandle cuts them all; if every fruit is
                // already cut or none is in play the prop simply ends.
                if (isProp无影刀 && kcl.isComplete()) {
                    if (fruits.size > 0) {

                        int _numCut = 0;

                        for (int i = 0; i < fruits.size; i++) {
                            fruits.get(i).setShakeEffect();
                            if (!fruits.get(i).getCut()) {

                                if (fruits.get(i).isComplete) {
                                    isProp无影刀 = false;
                                    PropHandle();
                                    break;
                                }
                            } else {
                                _numCut++;
                            }
                        }

                        for (int i = 0; i < this.throwers.size; i++) {
                            ICanThrowActor ta = this.throwers.get(i);
                            if (ta instanceof Diamond) {
                                Diamond d = (Diamond) ta;
                                d.setShakeEffect();
                            }
                        }

                        if (_numCut == fruits.size) {
                            isProp无影刀 = false;
                        }
                    } else {
                        isProp无影刀 = false;

                    }
                }
                // Ends the knife-change pause once its effect finishes.
                if (isChangeKnifeEffect && kce.isComplete()) {
                    setKnifeChangeEffect(0, false);
                }
                break;
        }

        batchUi.begin();
        fruitJuiceParticles.draw(batchUi, 1);
        
        if(offLight != null){
            if (!isMenu && !isShop && !isPropGift && !diaW.isTishi && teachIndex == 0 && 
                    (overType == U.OverType.无 || overType == U.OverType.奖励提示)) {
                offLight.act(delta);
            }
            offLight.draw(batchUi, offLight.getColor().a);
        }


        
        batchUi.end();

        // Normally the swipe trail is drawn under the HUD; with the menu, shop or a knife zoom it
        // is drawn after renderUI so it shows over the windows and the pomegranate.
        if (!isMenu && !isShop && !isZoom) {
            swipeKnifeLight.act(delta);
            swipeKnifeLight.draw(batchUi, 1);
        }

        renderUI(delta);

        if (isMenu || isShop || (isZoom && !isGun)) {
            
            swipeKnifeLight.act(delta);
            swipeKnifeLight.draw(batchUi, 1);
            
            
        }
        
        

        // Prop counts can change from purchases in any window, so they are compared every frame.
        for (int i = 0; i < propNum.length; i++) {
            if (curPropNum[i] != RalriNoMain.loadSaveData.propNumber[i]) {
                curPropNum[i] = RalriNoMain.loadSaveData.propNumber[i];
                propNum[i].setNumber(textNumProp, RalriNoMain.loadSaveData.propNumber[i], 10, false, true);
            }
        }
        
        
    }

    private void renderUI(float delta) {
        batchUi.setColor(1, 1, 1, 1);
        batchUi.begin();
        switch (overType) {
            case 无:
            case 奖励提示:
                // Hearts are hidden on level 23, where bombs do not cost lives.
                if (RalriNoMain.inIndexLevel != 23) {

                    int _length = 0;
                    // With life 3: no bombs cut draws the 3 full hearts, one bomb draws the empty
                    // heart over slot 0, and three bombs draw all empties; a difference outside 0
                    // to 3 draws nothing.
                    switch (life - getCutCount(U.炸弹)) {
                        case 0:
                            _length = life * 2;
                            break;
                        case 1:
                            _length = life * 2 - 1;
                            break;
                        case 2:
                            _length = life * 2 - 2;
                            break;
                        case 3:
                            _length = life * 2 - 3;
                            break;
                    }
                    for (int i = 0; i < _length; i++) {
                        bombUi[i].draw(batchUi, 1);
                    }
                }
                break;
        }
        batchUi.end();

        if (isBegin) {
            // Tutorials 1 and 6 show a zero clock; they run on waves and on tutorial messages.
            if(teachIndex == 1 || teachIndex == 5){
                strMin = "00:";
                strSec = "00:";
                strHundredths = "00";
            }else{
                // For 75.5 seconds: 1 minute, 15 seconds and 50 hundredths give "01:15:50"; a
                // clock at or below zero shows "00:00:00".
                int minutes = (int) (flGameTime / 60);
                int seconds = (int) (flGameTime % 60);
                int hundredths = (int) ((flGameTime - (int) flGameTime) * 100);
                if(flGameTime <= 0){
                       strMin = "00:";
                       strSec = "00:";
                       strHundredths = "00";
                }else{
                   if (minutes > 0) {
                       strMin = "0" + minutes + ":";
                   } else {
                       strMin = "00:";
                   }
                   if (seconds >= 10) {
                       strSec = seconds + ":";
                   } else {
                       strSec = "0" + seconds + ":";
                   }
                   if (hundredths >= 10) {
                       strHundredths = "" + hundredths;
                   } else {
                       strHundredths = "0" + hundredths;
                   }
               }
            }
        } else {
            strMin = "00:";
            strSec = "00:";
            strHundredths = "00";
        }
        renderTime(batchUi, textTime, strMin + strSec + strHundredths, RalriNoMain.screenWidth - 290, RalriNoMain.screenHeight - 40, textTime.getRegionWidth() / 11, textTime.getRegionHeight(), 0);

        U.renderNumber(batchUi, textNumScore, inGameScore, 65, RalriNoMain.screenHeight - 50,
                textNumScore.getRegionWidth() / 10, textNumScore.getRegionHeight(), 0, false);

        // Bonus points are drawn right after the main score, one digit width per digit, so a
        // 4-digit score puts them 4 digits plus 65 units from the left.
        if (inGameOther > 0) {
            String aString = "" + inGameScore;
            U.renderNumber(batchUi, textNumScoreOth, inGameOther, aString.length() * textNumScore.getRegionWidth() / 10 + 65, RalriNoMain.screenHeight - 50,
            		textNumScoreOth.getRegionWidth() / 11, textNumScoreOth.getRegionHeight(), 0, true);
        }
        if (flCountTimeProp火影 > 0) {

            // Fire prop countdown as seconds and hundredths; for example 5.25 seconds shows
            // "05:25", and under 0.06 seconds it shows "00:00".
            int seconds = (int) (flCountTimeProp火影 % 60);
            int hundredths = (int) ((flCountTimeProp火影 - (int) flCountTimeProp火影) * 100);
            if (seconds < 10) {
                if (seconds == 0 && hundredths < 6) {
                    strStringSkill = "00:00";
                } else if (hundredths < 10) {
                    strStringSkill = "0" + seconds + ":0" + hundredths;
                } else {
                    strStringSkill = "0" + seconds + ":" + hundredths;
                }
            } else {
                if (hundredths < 10) {
                    strStringSkill = seconds + ":0" + hundredths;
                } else {
                    strStringSkill = seconds + ":" + hundredths;
                }
            }
            renderTime(batchUi, textNumSkillTime, strStringSkill, 220, 80, textNumSkillTime.getRegionWidth() / 11, textNumSkillTime.getRegionHeight(), 0);
        }

        // stageUi acts and draws last, after the hearts and clock, so its windows cover them.
        stageUi.act();
        stageUi.draw();
    }

    private void renderTime(Batch batch, TextureRegion texture, String strNumber, float x, float y, int w, int h, int space) {
        // The strip is split into equal cells in its first row; callers pass a width of one
        // eleventh of the strip, giving 11 cells with cell 10 used for the separator.
        TextureRegion[][] _tmpRegions = texture.split(w, h);
        batch.begin();
        for (int i = 0; i < strNumber.length(); i++) {
            // the third character is always drawn with the separator glyph
            if(i == 2){
                batch.draw(_tmpRegions[0][10], x, y);
                x += w + space;
            }else{
                // Digits select cells 0 to 9; the character ':' also maps to cell 10 here because
                // it follows '9' in character order.
                int n = strNumber.charAt(i) - '0';
                batch.draw(_tmpRegions[0][n], x, y);
                x += w + space;    
            }
        }
        batch.end();
    }

    private void levelCondition() {
        // Banks any bonus points, then ExpScore turns the total into inFinalScore, which the level
        // goals test; ExpScore sets it only for indexBeauty 1 to 4.
        inGameScore += inGameOther;
        inGameOther = 0;
        
        ExpScore(inGameScore);
        
        // Each level compares inFinalScore and a level-specific counter with fixed targets; the
        // cut-count goals compare against how many fruit of that type the emitter produced.
        switch (RalriNoMain.inIndexLevel) {
        case 0:
            overType = U.OverType.胜利;
            if(RalriNoMain.loadSaveData.isMapStartGame){
                
                RalriNoMain.loadSaveData.isMapStartGame = false;
                RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_GAME);
            }
            RalriNoMain.isMapTishi = true;
            break;
        case 1:
            overType = U.OverType.胜利;
            break;
        case 2:
            if(inFinalScore >= 200 && getCutCount(U.炸弹) <= 0){
                
                overType = U.OverType.胜利;
                
            }else{
                
                overType = U.OverType.失败;
                
            }
            break;
        case 3:
            if(inFinalScore >= 500){
                overType = U.OverType.胜利;
            }else{
                overType = U.OverType.失败;
            }
            break;
        case 4:
            if(inFinalScore >= 500 && getCutCount(7) >= 5){
                overType = U.OverType.胜利;
                
            }else{
                overType = U.OverType.失败;
                
            }
            // Level 4 advances play5LevelNum: from 0 to 2 with the gun or 1 without, and from 1 to
            // 2.
            switch (RalriNoMain.loadSaveData.play5LevelNum) {
            case 0:
                if (U.isCarryGun) {
                    RalriNoMain.loadSaveData.play5LevelNum = 2;
                } else {
                    RalriNoMain.loadSaveData.play5LevelNum = 1;
                }
                break;
            case 1:
                RalriNoMain.loadSaveData.play5LevelNum++;
                break;
            }
            break;
        case 5:
            if(inScoreReward >= 200){
                overType = U.OverType.胜利;
            }else{
                overType = U.OverType.失败;
            }
            break;
        case 6:
            if(inFinalScore >= 600 && inUse无影连环个数 >= 7){
                overType = U.OverType.胜利;
            }else{
                overType = U.OverType.失败;
            }
            break;
        case 7:
            if(inFinalScore >= 600 && getCutCount(14) >= throwActorEmitter.getFruitsCount(14)){
                overType = U.OverType.胜利;
            }else{
                overType = U.OverType.失败;
            }
            break;
        case 8:
            if(inFinalScore >= 600 && inUseProp[2] > 0){
                overType = U.OverType.胜利;
            }else{
                
                overType = U.OverType.失败;
            }
            break;
        case 9:
            if(inFinalScore >= 800 && inUse冰影连环个数 >= 3){
                overType = U.OverType.胜利;
            }else{
                
                overType = U.OverType.失败;
            }
            break;
        case 10:
            if(inFinalScore >= 900 && inUse冰影连环个数 >= 5){
                overType = U.OverType.胜利;
            }else{
                overType = U.OverType.失败;
            }
            break;
        case 11:
            if(inFinalScore >= 1000 
                    && getCutCount(11) >= throwActorEmitter.getFruitsCount(11)){
                overType = U.OverType.胜利;
            }else{
                overType = U.OverType.失败;
            }
            break;
        case 12:
            if(inFinalScore >= 1000 
                    && inUseProp[0] > 0){
                overType = U.OverType.胜利;
            }else{
                overType = U.OverType.失败;
            }
            break;
        case 13:
            if(inFinalScore >= 1100 
                    && inUse无影连环个数 >= 7){
                overType = U.OverType.胜利;
            }else{
                overType = U.OverType.失败;
            }
            break;
        case 14:
            if(inFinalScore >= 1200 
                    && getCutCount(8) >= throwActorEmitter.getFruitsCount(8)){
                overType = U.OverType.胜利;
            }else{
                overType = U.OverType.失败;
            }
            break;
        case 15:
            if(inFinalScore >= 1200 
                    && inHigh连环命中 >= 8){
                overType = U.OverType.胜利;
            }else{
                overType = U.OverType.失败;
            }
            break;
        case 16:
            if(inFinalScore >= 1300
                    && inUseProp[0] > 0){
                overType = U.OverType.胜利;
            }else{
                overType = U.OverType.失败;
            }
            break;
        case 17:
            if(inFinalScore >= 1300 
                    && getCutCount(1) >= throwActorEmitter.getFruitsCount(1)){
                overType = U.OverType.胜利;
            }else{
                overType = U.OverType.失败;
            }
            break;
        case 18:
            if(inFinalScore >= 1400 
                    && inUseProp[2] > 0){
                overType = U.OverType.胜利;
            }else{
                overType = U.OverType.失败;
            }
            break;
        case 19:
            if(inFinalScore >= 1500 
                    && getCutCount(7) >= throwActorEmitter.getFruitsCount(7)
                    && getCutCount(11) >= throwActorEmitter.getFruitsCount(11)){
                overType = U.OverType.胜利;
            }else{
                overType = U.OverType.失败;
            }
            break;
        case 20:
            if(inFinalScore >= 1500 
                    && inUseProp[1] > 0){
                overType = U.OverType.胜利;
            }else{
                overType = U.OverType.失败;
            }
            break;
        case 21:
            if(inFinalScore >= 1500 
                    && inUse火影切炸弹个数 >= 5){
                overType = U.OverType.胜利;
            }else{
                overType = U.OverType.失败;
            }
            break;
        case 22:
            if(inHigh连环命中 >= 8){
                overType = U.OverType.胜利;
            }else{
                overType = U.OverType.失败;
            }
            break;
        case 23:
            if(
                    inFinalScore == 0
                    && (getCutCount(U.炸弹)+inUse火影切炸弹个数) >= throwActorEmitter.getFruitsCount(U.炸弹)){
                overType = U.OverType.胜利;
            }else{
                overType = U.OverType.失败;
            }
            break;
        case 24:
            if(
                    inFinalScore >= 1000 
                    && getCutCount(14) >= throwActorEmitter.getFruitsCount(14)){
                overType = U.OverType.胜利;
            }else{
                overType = U.OverType.失败;
            }
            break;
        case 25:
            if(
                    inFinalScore >= 1100 
                    && inUseProp[2] >= 2){
                overType = U.OverType.胜利;
            }else{
                overType = U.OverType.失败;
            }
            break;
        case 26:
            if(
                    inFinalScore >= 1200 
                    && inUse冰影连环个数 >= 5){
                overType = U.OverType.胜利;
            }else{
                overType = U.OverType.失败;
            }
            break;
        case 27:
            if(
                    inFinalScore >= 1300 
                    && inUse冰影连环个数 >= 6){
                overType = U.OverType.胜利;
            }else{
                overType = U.OverType.失败;
            }
            break;
        case 28:
            if(
                    inFinalScore >= 1400 
                    && getCutCount(11) >= throwActorEmitter.getFruitsCount(11)){
                overType = U.OverType.胜利;
            }else{
                overType = U.OverType.失败;
            }
            break;
        case 29:
            if(
                    inFinalScore >= 1500 
                    && getCutCount(5) >= throwActorEmitter.getFruitsCount(5)){
                overType = U.OverType.胜利;
            }else{
                overType = U.OverType.失败;
            }
            break;
        case 30:
            if(
                    inFinalScore >= 1600 
                    && inUseProp[0] > 0){
                overType = U.OverType.胜利;
            }else{
                overType = U.OverType.失败;
            }
            break;
        case 31:
            if(
                    inFinalScore >= 1700 
                    && inHigh连环命中 >= 8){
                overType = U.OverType.胜利;
            }else{
                overType = U.OverType.失败;
            }
            break;
        case 32:
            if(
                    inFinalScore >= 1700 
                    && getCutCount(8) >= throwActorEmitter.getFruitsCount(8)){
                overType = U.OverType.胜利;
            }else{
                overType = U.OverType.失败;
            }
            break;
        case 33:
            if(
                    inFinalScore >= 1800
                    && inUseProp[0] > 0){
                overType = U.OverType.胜利;
            }else{
                overType = U.OverType.失败;
            }
            break;
        case 34:
            if(
                    inFinalScore >= 1800
                    && getCutCount(1) >= throwActorEmitter.getFruitsCount(1)){
                overType = U.OverType.胜利;
            }else{
                overType = U.OverType.失败;
            }
            break;
        case 35:
            if(
                    inFinalScore >= 2000
                    && inUseProp[2] > 0){
                overType = U.OverType.胜利;
            }else{
                overType = U.OverType.失败;
            }
            break;
        case 36:
            if(
                    inFinalScore >= 2200
                    && getCutCount(7) >= throwActorEmitter.getFruitsCount(7)
                    && getCutCount(11) >= throwActorEmitter.getFruitsCount(11)){
                overType = U.OverType.胜利;
            }else{
                overType = U.OverType.失败;
            }
            break;
        case 37:
            if(
                    inFinalScore >= 2300
                    && inUseProp[1] > 0){
                overType = U.OverType.胜利;
            }else{
                overType = U.OverType.失败;
            }
            break;
        case 38:
            if(
                    inFinalScore >= 2300
                    && inUse火影切炸弹个数 >= 5){
                overType = U.OverType.胜利;
            }else{
                overType = U.OverType.失败;
            }
            break;
        case 39:
            if(
                    inHigh连环命中 >= 10){
                overType = U.OverType.胜利;
            }else{
                overType = U.OverType.失败;
            }
            break;
        case 40:
            if(
                    inFinalScore >= 2400
                    && inCount给力出击 >= 3){
                overType = U.OverType.胜利;
            }else{
                overType = U.OverType.失败;
            }
            break;
        case 41:
            if(in九加分 >= 30){
                overType = U.OverType.胜利;
            }else{
                overType = U.OverType.失败;
            }
            break;
        case 42:
            if(inFinalScore >= 2400
                    && inHigh连环命中 >= 7){
                overType = U.OverType.胜利;
            }else{
                overType = U.OverType.失败;
            }
            break;
        case 43:
            if(inFinalScore >= 2500
                    && getCutCount(U.炸弹) <= 0){
                overType = U.OverType.胜利;
            }else{
                overType = U.OverType.失败;
            }
            break;
        case 44:
            if(getCutCount(5) >= throwActorEmitter.getFruitsCount(5)
                    && inHigh连环命中 >= 10){
                overType = U.OverType.胜利;
            }else{
                overType = U.OverType.失败;
            }
            break;
        case 45:
            if(in九钻石次数 > 0){
                overType = U.OverType.胜利;
            }else{
                overType = U.OverType.失败;
            }
            break;
        case 46:
            if(inFinalScore >= 2600
                    && inCount不可思议 >= 3){
                overType = U.OverType.胜利;
            }else{
                overType = U.OverType.失败;
            }
            break;
        case 47:
            if(inFinalScore >= 2800
                    && in九疯狂次数 > 0){
                overType = U.OverType.胜利;
            }else{
                overType = U.OverType.失败;
            }
            break;
        case 48:
            if(inFinalScore >= 3000
                    && inHigh连环命中 >= 10){
                overType = U.OverType.胜利;
            }else{
                overType = U.OverType.失败;
            }
            break;
        case 49:
            if (inFinalScore > RalriNoMain.loadSaveData.HighScore
                    && inCount不可思议 >= 6) {
                overType = U.OverType.胜利;
            } else {
                overType = U.OverType.失败;
            }
            break;
                
        }
        // From here on the result is shown: buffs reset, score saved, music stopped and imgBg
        // re-added above the game.
        RalriNoMain.loadSaveData.resetBuff();
            RalriNoMain.loadSaveData.doScore(inFinalScore);
            RalriNoMain.audio.audioMusicStop();
            stageUi.addActor(imgBg);
            Window.WindowStyle ws = new Window.WindowStyle();
            ws.titleFont = new BitmapFont();
            gameOverWindow = new GameOverWindow("", ws) {
                public void notify(Object obj, String string) {
                    // "next" moves to the next level index before reloading; "retry" reloads the
                    // same index.
                    if (string.equals("next")) {
                        RalriNoMain.inIndexLevel++;
                        StandardScreen.this.notify("LoadingGame");
                    } else if (string.equals("retry")) {
                        StandardScreen.this.notify("LoadingGame");
                    } else if(string.equals("return")){
                        StandardScreen.this.notify("SelectLevelNew");
                    } else if (string.equals("RANK_NAME") || string.equals("buy1") || string.equals("buy2") || string.equals("buy3") 
                            || string.equals("buy4") || string.equals("NET_INFO") || string.equals("NET_FAILED") || string.equals("regist") 
                            || string.equals("buy_gun1") || string.equals("buy_gun2") || string.equals("buy_power")) {
                        StandardScreen.this.notify(string);
                    }
                }
            };
            ws.titleFont.dispose();
            switch (overType) {
            case 胜利:
                int idolBase = 10;
                boolean isGetIdolCell = false;
                // A new best star count is saved; reaching 3 stars gives a lucky point and always
                // an idol cell.
                if (RalriNoMain.loadSaveData.starNum[RalriNoMain.inIndexLevel] < starScore.getStarNum()) {
                    
                    RalriNoMain.loadSaveData.starNum[RalriNoMain.inIndexLevel] = starScore.getStarNum();
                    if (RalriNoMain.loadSaveData.starNum[RalriNoMain.inIndexLevel] == 3) {
                    	RalriNoMain.lucky.setLucky(RalriNoMain.lucky.getLuckyNum() + 1);
                    	RalriNoMain.loadSaveData.idolCellNum++;
                        isGetIdolCell = true;
                    } else {
                        // Chance is 5 per star plus propCdiamNum plus 10, capped at 100;
                        // MathUtils.random(100) returns 0 to 100, so 2 stars with no purchases
                        // gives 20 and a 21 in 101 chance.
                        int idolChance = starScore.getStarNum() * 5 + propCdiamNum + idolBase;
                        if (idolChance >= 100) {
                            idolChance = 100;
                        }
                        if (MathUtils.random(100) <= idolChance) {
                        	RalriNoMain.loadSaveData.idolCellNum++;
                            isGetIdolCell = true;
                        }
                    }
                    RalriNoMain.setStarLevel(RalriNoMain.inIndexLevel);
                    RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_ALWAYS);
                } else {
                    int idolChance = starScore.getStarNum() * 5 + propCdiamNum + idolBase;
                    if (idolChance >= 100) {
                        idolChance = 100;
                    }
                    if (MathUtils.random(100) <= idolChance) {
                    	RalriNoMain.loadSaveData.idolCellNum++;
                        isGetIdolCell = true;
                        RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_ALWAYS);
                    }
                }
                
                
                
                

                gameOverWindow.setVictor(starScore.getStarNum(), isGetIdolCell);
                PropertyChangeHelper.updateProperty("游戏胜利", (Integer) PropertyChangeHelper.getPropertyValue("游戏胜利") + 1);

                RalriNoMain.audio.audioSoundPlay(47, false);
                break;
            case 失败:
                RalriNoMain.audio.audioSoundPlay(48, false);
                gameOverWindow.setFailed();
                PropertyChangeHelper.updateProperty("游戏失败", (Integer) PropertyChangeHelper.getPropertyValue("游戏失败") + 1);
                break;
            }

            // The result window shows inFinalScore with the saved high score.
            gameOverWindow.setScore(inFinalScore, GameAssets.getInstance().ta_uiNum.findRegion("numover"), RalriNoMain.loadSaveData.HighScore, textNumScore);
            
            // The bonus line shows the effect level and inGameScore divided by 10.
            switch (RalriNoMain.loadSaveData.indexBeauty) {
            case 1:
                gameOverWindow.setJiaCheng("分数加成" + RalriNoMain.eb1.getLv() + "% EXP:" + inGameScore / 10);
                break;
            case 2:
                gameOverWindow.setJiaCheng("分数加成" + RalriNoMain.eb2.getLv() + "% EXP:" + inGameScore / 10);
                break;
            case 3:
                gameOverWindow.setJiaCheng("分数加成" + RalriNoMain.eb3.getLv() + "% EXP:" + inGameScore / 10);
                break;
            case 4:
                gameOverWindow.setJiaCheng("分数加成" + RalriNoMain.eb4.getLv() + "% EXP:" + inGameScore / 10);
                break;
            }
            
            gameOverWindow.setPosition((RalriNoMain.screenWidth - gameOverWindow.getWidth()) / 2, 0);
            gameOverWindow.show(overType);
            stageUi.addActor(gameOverWindow);
            backImage.setPosition(inBackX, inBackY);

            btnMenu.setVisible(false);


        // Clears the field so nothing is cut under the result window.
        removeAllFruit();
        removeAllBomb();
    }

    private void bombEffect(float x, float y) {
        // The bomb image is placed on the world stage; the particle is placed at its centre.
        imgBombEffect.setPosition(x, y);
        stage.addActor(imgBombEffect);
        bep.playEffect(x + imgBombEffect.getWidth() / 2, U.deviceY2drawY(y) - imgBombEffect.getHeight() / 2);

        // Fires when the last shake stage starts: adds the white overlay and starts tl_Bomb1,
        // whose callback ends the explosion.
        t_white = Tween.call(new TweenCallback() {

            public void onEvent(int type, BaseTween<?> source) {

                stageUi.addActor(imgWhiteBack);
                imgWhiteBack.setColor(imgWhiteBack.getColor().r, imgWhiteBack.getColor().g, imgWhiteBack.getColor().b, 0f);
                tl_Bomb1 = Timeline.createSequence().push(Tween.call(new TweenCallback() {
                    public void onEvent(int type, BaseTween<?> source) {

                        imgBombEffect.remove();
                        imgWhiteBack.remove();

                        isClean = false;

                        bep.stopDraw();

                        // Level 23 always resumes, as does any run with fewer bombs cut than life;
                        // otherwise the run ends with the out-of-lives panel and a "游戏失败" count.
                        if(RalriNoMain.inIndexLevel == 23 || getCutCount(U.炸弹) < life){
                            
                            makeFruit(0);
                        }else{

                            backImage.setPosition(inBackX, inBackY);
                        
                            removeAllFruit();
                            removeAllBomb();

                            btnMenu.setVisible(false);
                            
                            if (RalriNoMain.inIndexLevel == 4) {
                                switch (RalriNoMain.loadSaveData.play5LevelNum) {
                                    case 0:
                                        if (U.isCarryGun) {
                                            RalriNoMain.loadSaveData.play5LevelNum = 2;
                                        } else {
                                            RalriNoMain.loadSaveData.play5LevelNum = 1;
                                        }
                                        break;
                                    case 1:
                                        RalriNoMain.loadSaveData.play5LevelNum++;
                                        break;
                                }
                            }
                            PropertyChangeHelper.updateProperty("游戏失败",
                             (Integer) PropertyChangeHelper.getPropertyValue("游戏失败") + 1);
                            
                            RalriNoMain.audio.audioMusicStop();
                            RalriNoMain.audio.audioSoundPlay(48, false);
                            
                            oNoLife = new OverNoLife(life) {

                                @Override
                                public void notify(Object obj, String msg) {
                                    super.notify(obj, msg);
                                    if (msg.equals("close")) {
                                        StandardScreen.this.notify("SelectLevelNew");
                                    }
                                }
                            };
                            
                            oNoLife.setPosition(0, 0);
                            stageUi.addActor(oNoLife);
                            
                        }
                            
                    }
                })).start(manager);

            }

        });
        // A tween repeated n times lasts 0.12 times n plus 1 seconds, so the three shake stages
        // with their pauses put t_white about 2.04 seconds after the hit.
        tl_Bomb2 = Timeline.createSequence()
                .pushPause(0.2f).push(Tween.to(imgBombEffect, 1, 0.12f)
                        .target(x - 8, y).repeat(4, 0).ease(Linear.INOUT))
                .pushPause(0.2f).push(Tween.to(imgBombEffect, 1, 0.12f)
                        .target(x, y - 8).repeat(6, 0).ease(Linear.INOUT))
                .pushPause(0.2f).beginParallel()
                .push(Tween.to(imgBombEffect, 1, 0.12f)
                        .target(x + 8, y - 8).repeat(9, 0).ease(Linear.INOUT))
                .push(t_white).end()
                .start(manager);

    }

    private void setKnifeLight() {
        // The knife follows the prop timers: both running gives the combined knife, then fire,
        // then ice, otherwise the normal one.
        if (flCountTimeProp冰影 > 0 && flCountTimeProp火影 > 0) {
            swipeKnifeLight = SwipeKnifeManager.getInstance().getIceFireKnife(stage.getCamera());
        } else if (flCountTimeProp火影 > 0) {
        	swipeKnifeLight = SwipeKnifeManager.getInstance().getFireKnife(stage.getCamera());
        } else if (flCountTimeProp冰影 > 0) {
            swipeKnifeLight = SwipeKnifeManager.getInstance().getIceKnife(stage.getCamera());
        } else {
            swipeKnifeLight = SwipeKnifeManager.getInstance().getNomalKnife(stage.getCamera());
        }
    }

    private void setKnifeChangeEffect(int index, boolean isVisible) {
        // A visible effect also sets isChangeKnifeEffect and shows imgBg, pausing logic and
        // physics until renderGame hides it.
        kce.setVisible(isVisible);
        isChangeKnifeEffect = isVisible;
        imgBg.setVisible(isVisible);
        if (isVisible) {
            kce.playEffect(index);
        }
    }

    private void beauty3Deal(float x, float y) {
        // After each combo, indexBeauty 3 adds eb3's reward score and plays its effect near the
        // combo.
        if (RalriNoMain.loadSaveData.indexBeauty == 3) {
            score(RalriNoMain.eb3.rewardScore);
            rylze.playEffect(x - 20, y + 20);

        }
    }

    private void ExpScore(int currentScore) {
        // Adds experience to the active effect (a third of the score for eb1, a tenth otherwise)
        // and raises the score by its level in percent: 1000 at level 20 becomes 1200.
        switch (RalriNoMain.loadSaveData.indexBeauty) {
            case 1:
                RalriNoMain.eb1.addExp(currentScore / 3);
                inFinalScore = (int) (currentScore * (100f + RalriNoMain.eb1.getLv()) / 100f);
                break;
            case 2:
                RalriNoMain.eb2.addExp(currentScore / 10);
                inFinalScore = (int) (currentScore * (100f + RalriNoMain.eb2.getLv()) / 100f);
                break;
            case 3:
                RalriNoMain.eb3.addExp(currentScore / 10);
                inFinalScore = (int) (currentScore * (100f + RalriNoMain.eb3.getLv()) / 100f);
                break;
            case 4:
                RalriNoMain.eb4.addExp(currentScore / 10);
                inFinalScore = (int) (currentScore * (100f + RalriNoMain.eb4.getLv()) / 100f);
                
                break;
        }
        
    }

    private int getCutCount(int type) {
        // Type must be 0 to 15, the size of insCountCutType.
        return insCountCutType[type];
    }

    private void addCutCount(int type) {
        if (overType == U.OverType.无) {
            insCountCutType[type]++;
        }

    }

    private void stopEffect() {

    }

    private NineArea nineArea;

    /**
     * A chained combo raises inComboLevel up to 6 and adds its level times 10 times _double: level
     * 3 with the knife gives 30, with the gun in PropHandle 120; a combo outside the window only
     * starts the window in comboHandle.
     */
    private void combo判定(int num, float _double) {
        in连环个数 = num;
        if (flCountComboTime > 0) {
            if(inComboLevel < 6){
                inComboLevel++;
                inCount不可思议 = 0;
            }
            if (inComboLevel > 0) {
                RalriNoMain.audio.audioSoundPlay((11 - 1) + inComboLevel - 1, false);
                comboEffect.playEffect1(inComboLevel, com.ralrino.gdx.RalriNoMain.screenWidth / 2 - 90, com.ralrino.gdx.RalriNoMain.screenHeight / 2 + 80, (int) (inComboLevel * 10 * _double), true);
                score((int) (inComboLevel * 10 * _double));
                if(inComboLevel == 6){
                    inCount不可思议++;
                }else if(inComboLevel == 1){
                    inCount给力出击 ++;
                }
            }

        }

    }
    
    /**
     * Pays every fruit of the combo again times _double, restarts the combo window and updates the
     * best chain counters, the ice one only while the ice prop runs.
     */
    private void comboHandle(float _double, float x, float y){
        for (int i = 0; i < arrFruitScore.size; i++) {
            score((int) (arrFruitScore.get(i) * _double));
        }
        RalriNoMain.audio.audioSoundPlay(9, false);
        comboEffect.playEffect1(0, x, y, in连环个数, false);

        beauty3Deal(x, y);

        flCountComboTime = U.COMBO_TIME;
        if (inHigh连环命中 < in连环个数) {
            inHigh连环命中 = in连环个数;
        }
        if (flCountTimeProp冰影 > 0) {
            if (inUse冰影连环个数 < in连环个数) {
                inUse冰影连环个数 = in连环个数;
            }
        }
    }

    private void comboReset() {
        inCountCutFruit = 0;
        inCountKnifeLength = 0;
        arrFruitScore.clear();
    }

    private void setMenu() {
        // Opening the menu pauses everything and resets the camera to normal while zoomed; the
        // menu's close callback clears isMenu and restores the zoom, while isPause is left for the
        // menu to clear.
        isPause = true;
        isMenu = true;
        if (isZoom) {
            changeCam(com.ralrino.gdx.RalriNoMain.screenWidth / 2, com.ralrino.gdx.RalriNoMain.screenHeight / 2, 1f);
        }
        // The menu window is built once and reused, moved to the top of stageUi each time.
        if (mw == null) {
            Window.WindowStyle ws = new Window.WindowStyle();
            ws.titleFont = new BitmapFont();
            mw = new MenuWindow("", ws) {

                @Override
                public void notify(boolean isMenu) {
                    if (!isMenu) {
                        if (StandardScreen.this.isMenu) {
                            StandardScreen.this.isMenu = isMenu;
                            if (isZoom) {
                                changeCam(zoomCenterX, zoomCenterY, U.CAMERA_ZOOM);
                            }
                        }
                    }
                }

                @Override
                public void notify(Object obj, String msg) {
                    super.notify(obj, msg);
                    if (msg.equals("buy1") || msg.equals("buy2") || msg.equals("buy3") || msg.equals("buy4") || msg.equals("buy_power")) {
                        StandardScreen.this.notify(msg);
                    }
                }

            };
            mw.init(this);
            ws.titleFont.dispose();
            stageUi.addActor(mw);
            mw.setZIndex(stageUi.getActors().size - 1);
        } else {
            mw.setMenu();
            mw.setZIndex(stageUi.getActors().size - 1);
        }
    }

    private void setShop() {

        RalriNoMain.audio.audioSoundPlay(0, false);
        isPause = true;
        isShop = true;
        // Same reuse pattern as the menu; the window writes isShop back through notify(boolean).
        if (sw == null) {
            Window.WindowStyle ws = new Window.WindowStyle();
            ws.titleFont = new BitmapFont();
            sw = new ShopWindow("", ws) {
                public void notify(boolean isShop) {
                    StandardScreen.this.isShop = isShop;
                }

                @Override
                public void notify(Object obj, String msg) {
                    super.notify(obj, msg);
                    if (msg.equals("buy1") || msg.equals("buy2") || msg.equals("buy3") || msg.equals("buy4")) {
                        StandardScreen.this.notify(msg);
                    }
                }

            };
            ws.titleFont.dispose();
            stageUi.addActor(sw);
        } else {

            sw.setShop();
        }
    }

    public void setRank() {
        if (this.gameOverWindow != null) {
            this.gameOverWindow.setRank();
        }
    }

    private void changeCam(float x, float y, float zoom) {
        // Jumps both cameras at once without a tween; the two cameras always share zoom and
        // position.
        cam.zoom = zoom;
        camUi.zoom = zoom;
        cam.position.set(x, y, 0);
        camUi.position.set(x, y, 0);
    }

    private void camZoom(float x, float y) {
        
        float time = 0.4f;
        // Tween type 1 drives one value, the zoom, and type 2 two values, the position; both
        // cameras move in parallel for 0.4 seconds, then the pomegranate is woken.
        tl_camZoom = Timeline.createSequence().beginParallel()
        .push(Tween.to(cam, 1, time).target(U.CAMERA_ZOOM))
        .push(Tween.to(camUi, 1, time).target(U.CAMERA_ZOOM))
        .push(Tween.to(cam, 2, time).target(x, y))
        .push(Tween.to(camUi, 2, time).target(x, y))
        .end().push(Tween.call(new TweenCallback() {
            
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                
                if(pomegranate != null){

                    pomegranate.setAwake();
                }
            }
        }))
        .start(manager);
    }

    private void camReduce() {
        float time = 0.4f;
        // Set before the tween so logicCount does not start a second zoom-out; when it ends,
        // physics returns to slow or normal depending on the ice timer.
        isReduce = true;
        tl_camReduce = Timeline.createSequence().beginParallel()
        .push(Tween.to(cam, 1, time).target(1))
        .push(Tween.to(camUi, 1, time).target(1))
        .push(Tween.to(cam, 2, time).target(com.ralrino.gdx.RalriNoMain.screenWidth / 2, com.ralrino.gdx.RalriNoMain.screenHeight / 2))
        .push(Tween.to(camUi, 2, time).target(com.ralrino.gdx.RalriNoMain.screenWidth / 2, com.ralrino.gdx.RalriNoMain.screenHeight / 2))
        .end()
        .push(Tween.call(new TweenCallback() {
            
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                if(flCountTimeProp冰影 > 0){
                    Box2dHelper.getInstance().setWorldSlow();
                }else{
                    
                    Box2dHelper.getInstance().setWorldNormal();
                }
                pCountEffect.remove();

            }
            
        }))
        .start(manager);
    }

    /**
     * Guards camShakeGun so only one gun shake runs at a time.
     */
    private boolean isShakeGunOver;
    
    private FontAndImgStrActor numFnt;
    private ButtonActor imgDiamond;

    /**
     * True while an activity buff runs; it blocks cutting, buttons, logic and physics.
     */
    private boolean isActivityBuff;

    private void camShakeKnife(float x, float y) {
        float time = 0.2f;
        // Moves both cameras to the clamped target in 0.2 seconds.
        tl_camShake = Timeline.createSequence().beginParallel().push(Tween.to(cam, 2, time).target(x, y)).push(Tween.to(camUi, 2, time).target(x, y)).end().start(manager);

    }

    private void camShakeGun() {
        // Three 0.1-second steps: back by a random offset of up to 5, forward by another, then
        // back to the start position, 0.3 seconds in all.
        if (isShakeGunOver) {
            isShakeGunOver = false;
            float time = 0.1f;
            int offx1 = MathUtils.random(-5, 5);
            int offy1 = MathUtils.random(-5, 5);
            int offx2 = MathUtils.random(-5, 5);
            int offy2 = MathUtils.random(-5, 5);
            tl_camShake = Timeline.createSequence()
                    .beginParallel().push(Tween.to(cam, 2, time).target(cam.position.x - offx1, cam.position.y - offy1)).push(Tween.to(camUi, 2, time).target(camUi.position.x - offx1, camUi.position.y - offy1))
                    .end().beginParallel().push(Tween.to(cam, 2, time).target(cam.position.x + offx2, cam.position.y + offy2)).push(Tween.to(camUi, 2, time).target(camUi.position.x + offx2, camUi.position.y + offy2))
                    .end().beginParallel().push(Tween.to(cam, 2, time).target(cam.position.x, cam.position.y)).push(Tween.to(camUi, 2, time).target(camUi.position.x, camUi.position.y))
                    .end().push(Tween.call(new TweenCallback() {
                        
                        @Override
                        public void onEvent(int type, BaseTween<?> source) {
                            isShakeGunOver = true;
                        }
                    })).start(manager);
        }
    }

    //------------------------------gun--------------------------------
    private void setGun(boolean curIsGun){
        // The argument is the current state, so true switches to the knife and false to the gun;
        // both refresh the prop buttons.
        if(curIsGun){
            RalriNoMain.audio.audioSoundPlay(65, false);
            isGun = false;
            cWeapons.setWeapon(isGun);
            gun.setVisible(false);
            setPropAble();
        }else{
            isGun = true;
            cWeapons.setWeapon(isGun);
            gun.setVisible(true);
            RalriNoMain.audio.audioSoundPlay(64, false);
            setPropAble();
        }
    }

    private void setPropAble(){
        // During a tutorial all props are greyed with counts hidden; with the gun only prop 1
        // stays lit; otherwise all are lit.
        if(teachIndex != 0){
            for(int i = 0;i < propUi.length;i++){
                propUi[i].setColor(0.5f, 0.5f, 0.5f, 1);
                propNum[i].setDraw(false);
            }
        }else{
            if(isGun){
                for(int i = 0;i < propUi.length;i++){
                    propUi[i].setColor(0.5f, 0.5f, 0.5f, 1);
                    propNum[i].setDraw(false);
                }
                propUi[1].setColor(1, 1, 1, 1);
                propNum[1].setDraw(true);
            }else{
                for(int i = 0;i < propUi.length;i++){
                    propUi[i].setColor(1, 1, 1, 1);
                    propNum[i].setDraw(true);
                }
            }
        }
        
        
    }

    private Gun gun;

    private void BigBall(int id) {
        RotateHammerManager mRotateHammer21;
        RotateHammerManager mRotateHammer22;
        RotateHammerManager mRotateHammer23;
        
        // Ids 1 and 2 place one or two hammers at fixed heights; ids 3 to 8 use fixed points and
        // directions, with the boolean flipped between pairs.
        switch (id) {
        case 1:
            mRotateHammer21 = new RotateHammerManager(com.ralrino.gdx.RalriNoMain.screenWidth / 2, 250);
            rh.add(mRotateHammer21);
            stage.addActor(mRotateHammer21);
            break;
        case 2:
            mRotateHammer22 = new RotateHammerManager(
                    com.ralrino.gdx.RalriNoMain.screenWidth / 3 * 2 + 30, 250);
            rh.add(mRotateHammer22);

            stage.addActor(mRotateHammer22);
            mRotateHammer22 = new RotateHammerManager(
                    com.ralrino.gdx.RalriNoMain.screenWidth / 3 - 30, 250);
            rh.add(mRotateHammer22);
            stage.addActor(mRotateHammer22);
            
            
            break;
            
        case 3:
            mRotateHammer23 = new RotateHammerManager(200, 250,new Vector2(1, 0),false);
            rh.add(mRotateHammer23);
            stage.addActor(mRotateHammer23);
            break;
        case 4:
            mRotateHammer23 = new RotateHammerManager(200, 250,new Vector2(1, 0),true);
            rh.add(mRotateHammer23);
            stage.addActor(mRotateHammer23);
            break;
        case 5:
            mRotateHammer23 = new RotateHammerManager(300, 350,new Vector2(1, -1),false);
            rh.add(mRotateHammer23);
            stage.addActor(mRotateHammer23);
            break;
        case 6:
            mRotateHammer23 = new RotateHammerManager(300, 350,new Vector2(1, -1),true);
            rh.add(mRotateHammer23);
            stage.addActor(mRotateHammer23);
            break;
        case 7:
            mRotateHammer23 = new RotateHammerManager(500, 350,new Vector2(-1, -1),false);
            rh.add(mRotateHammer23);
            stage.addActor(mRotateHammer23);
            break;
        case 8:
            mRotateHammer23 = new RotateHammerManager(500, 350,new Vector2(-1, -1),true);
            rh.add(mRotateHammer23);
            stage.addActor(mRotateHammer23);
            break;
        }
    }

    private void handleArea(int id) {
        // Slot ids 1 to 7 add points also counted in in九加分; 8 adds a crazy wave in 无 only; 9
        // starts double time unless already on; 10 to 12 add 1, 3 or 5 diamonds and save.
        switch (id) {
        case 1:
            score(2);
            in九加分 += 2;
        	break;
        case 2:
            score(3);
            in九加分 += 3;
        	break;
        case 3:
        	score(5);
        	in九加分 += 5;
        	break;
        case 4:
        	score(6);
        	in九加分 += 6;
        	break;
        case 5:
            score(7);
            in九加分 += 7;
        	break;
        case 6:
            score(8);
            in九加分 += 8;
        	break;
        case 7:
            score(9);
            in九加分 += 9;
        	break;
        case 8:
            if (overType == U.OverType.无) {
                RalriNoMain.audio.audioSoundPlay(17, false);
                throwActorEmitter.addCrazyWave();
                in九疯狂次数++;
                
            }
        	break;
        case 9:
            if (!isDouble) {
                RalriNoMain.audio.audioSoundPlay(16, false);
                isDouble = true;
                flCountDouble = U.DOUBLE_TIME;
                doubleEffect.setVisible(true);
                if (doubleEffect.isFade()) {
                    doubleEffect.setFade(false);
                }
                in九双倍次数++;
            }
        	break;
        case 10:
            Pay.getInstance().addCurrentDiamond(1);
            RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_PAY);
            in九钻石次数++;
        	break;
        case 11:
            Pay.getInstance().addCurrentDiamond(3);
            RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_PAY);
            in九钻石次数++;
        	break;
        case 12:
            Pay.getInstance().addCurrentDiamond(5);
            RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_PAY);
            in九钻石次数++;
        	break;
        }
        
    }

    /**
     * Counters from handleArea for levels 41, 45 and 47; in九双倍次数 is kept the same way.
     */
    private int in九加分;

    private int in九疯狂次数;

    private int in九双倍次数;

    private int in九钻石次数;

    private RuoYeLianZhanEffect rylze;

    private void startBegin() {
        
        // After level 2, every prop with none left opens a gift window before play; with none
        // opened the counts are both 0 and Begin appears at once.
        if (RalriNoMain.inIndexLevel > 2) {
            
            for(int i = 0;i < RalriNoMain.loadSaveData.propNumber.length;i++){
                if(RalriNoMain.loadSaveData.propNumber[i] == 0){
                    propGiftNum ++;
                    propGift(i);
                }
            }
        }
        
        if(propGiftNum == propGiftCloseNum){
            openTipNum--;
            begin = new Begin();
            begin.setPosition(0, 0);
            stageUi.addActor(begin);
        }
        
    }
    
    public void buyHandle(int type){
        switch(type){
        // Power purchases go to the menu when it is open, otherwise to the result window; gun
        // purchases always go to the result window.
        case Pay.PAY_BUY_POWER:
            if(isMenu){
                mw.buyHandle();
            }else{
                gameOverWindow.buyHandle(type);
            }
        	break;
        case Pay.PAY_BUY_GUN1:
        case Pay.PAY_BUY_GUN2:
            gameOverWindow.buyHandle(type);
        	break;
        }
        
    }

    private void propGift(int index) {
        // Gifts opened after the start pause play through isPropGift; gifts from startBegin
        // instead count towards showing Begin.
        if(openTipNum == 0){
            isPropGift = true;
        }
        if(propGift[index] == null){
            propGift[index] = new GiftPropG(index) {
                
                @Override
                public void notify(Object obj, String msg) {
                    if(msg.equals("close")){
                        if(openTipNum > 0){
    
                            // Begin appears only when the last pre-game gift closes.
                            propGiftCloseNum++;
                            if(propGiftCloseNum == propGiftNum){
                                openTipNum--;
                                begin = new Begin();
                                begin.setPosition(0, 0);
                                stageUi.addActor(begin);
                            }
                            
                        }else{
                            isPropGift = false;
                        }
                    }else if(msg.equals("buyDiam")){
                        diaW.show();
                    }
                }
            };
            propGift[index].setPosition(RalriNoMain.screenWidth / 2, RalriNoMain.screenHeight / 2, Align.center);
            stageUi.addActor(propGift[index]);
            propGift[index].show();
            propGift[index].setZIndex(stageUi.getActors().size - 1);
        }else{
            propGift[index].show();
            propGift[index].setZIndex(stageUi.getActors().size - 1);
        }
        
    }
}
