/*
 * Boots a libGDX game and drives the move from one screen to the next. create() works out the
 * device-to-design scale, registers tween accessors, shows a logo screen and then a loading
 * screen, and reads level data from a bundled JSON file. Each create* method builds a screen as an
 * anonymous subclass whose notify(String) either calls a switch* method or passes the message to
 * this class's own notify hook. A switch* method builds the target screen and hands the old and
 * new screens to U.switchTransition. Static fields hold state the screens share, and the network
 * calls report failures back through notify.
 */
package com.ralrino.gdx;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.ralrino.gdx.actor.EffectBeauty1;
import com.ralrino.gdx.actor.EffectBeauty2;
import com.ralrino.gdx.actor.EffectBeauty3;
import com.ralrino.gdx.actor.EffectBeauty4;
import com.ralrino.gdx.actor.emitter.LevelsData;
import com.ralrino.gdx.business.DailyLand;
import com.ralrino.gdx.business.Lucky;
import com.ralrino.gdx.business.PowerValue;
import com.ralrino.gdx.knife.SwipeKnifeManager;
import com.ralrino.gdx.screen.CoverScreen1;
import com.ralrino.gdx.screen.CoverSecondScreen;
import com.ralrino.gdx.screen.LoadingGameScreen;
import com.ralrino.gdx.screen.LoadingLevelScreen;
import com.ralrino.gdx.screen.LoadingScreen;
import com.ralrino.gdx.screen.LogoScreen;
import com.ralrino.gdx.screen.SelectLevelScreen;
import com.ralrino.gdx.screen.StandardScreen;
import com.ralrino.gdx.sound.GameAudio;
import com.ralrino.gdx.tools.BsuEvent;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.LoadSaveData;
import com.ralrino.gdx.tools.PropertyChangeHelper;
import com.ralrino.gdx.tools.U;
import com.ralrino.gdx.tools.RalriNoScreen;
import com.ralrino.gdx.tween.accessor.ActorAccessor;
import com.ralrino.gdx.tween.accessor.BodyAccessor;
import com.ralrino.gdx.tween.accessor.CameraAccessor;
import com.ralrino.gdx.tween.accessor.ImageAccessor;
import com.ralrino.gdx.tween.accessor.SpriteAccessor;
import com.ralrino.netsdk.RalriNoNetInstance;
import com.ralrino.pay.Pay;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends Game, so render() and screen handling come from the libGDX base class. The screen fields
 * hold the most recently built instance of each screen and are reused as transition sources.
 */
public class RalriNoMain extends Game {
	public static GameAudio audio;
	public static Game game = null;
	/**
	 * Design resolution. It is the divisor for the scale factors computed in create().
	 */
	public static int screenWidth = 800;
	public static int screenHeight = 480;
	public static int sysWidth;//系统自身的分辨率，来自于Gdx.graphics.getWidth()
	public static int sysHeight;
	//系统分辨率与设计分辨率之比
	public static float scaleWidth;
	public static float scaleHeight;
	/**
	 * Built when the class loads, but its preferences are opened only after the loading screen
	 * reports completion.
	 */
	public static LoadSaveData loadSaveData = new LoadSaveData();//存储对象
	public static PowerValue poValue = new PowerValue();
	public static Lucky lucky = new Lucky();
	//////////
	public LogoScreen logoScreen = null;
	public CoverScreen1 coverScreen = null;
	public StandardScreen ssScreen = null;
	public LoadingScreen loadingScreen = null;
	public LoadingLevelScreen loadingLevelScreen = null;
	public SelectLevelScreen selectLevelNewScreen = null;
	public LoadingGameScreen loadingGameScreen = null;
	public CoverSecondScreen coverSecondScreen = null;
	///////////
	private String strResult = new String();
	public static boolean isMapTishi = false;//判断当前是否就是显示地图的时候
	public static int inIndexLevel = 0;//选择关卡传如下来的数据
	/**
	 * Set to -1 once loading completes. Read and written only through setStarLevel and
	 * getStarLevel.
	 */
	private static int inStarPlayLevel;
	//判断是否已经注册
	public static boolean isRegiest = false;
	private String imei;
	private static boolean isPlayLevelEffect = false;//判断是否播放
	public static EffectBeauty1 eb1;
	public static EffectBeauty2 eb2;
	public static EffectBeauty3 eb3;
	public static EffectBeauty4 eb4;
	public static String userName;//最后用户的昵称
	public static DailyLand dailyLand;
	//切换状态标识
	public enum ScreenType {
		LOGO,		//开始动画
		COVER,		//封面
		STANDARD,	//主界面
		LOADING,	//读取数据
		SELECT_LEVEL,//选择关卡
		LOADINGGAME,//加载游戏数据
		COVERSECOND,//封面第1页
		无,
		LOADING_LEVEL
	}
	/**
	 * Written by each create* method before it builds its screen. Read by buyHandle to route
	 * purchase results and by gameExit.
	 */
	private ScreenType currType;
							
	@Override
	public void create() {
		// Both static game references are set first, so the screens built below can reach the
		// running game.
		game = this;
		GdxSystem.game = this;
		sysWidth = Gdx.graphics.getWidth();
		sysHeight = Gdx.graphics.getHeight();
		// Example: a 1280x720 device gives scaleWidth 1280/800 = 1.6 and scaleHeight 720/480 =
		// 1.5. The float cast keeps the fractional part.
		scaleWidth = sysWidth / ((float) screenWidth);
		scaleHeight = sysHeight / ((float) screenHeight);
		// Setup tween accessors动画处理器
		Tween.registerAccessor(Actor.class, new ActorAccessor());
		Tween.registerAccessor(Sprite.class, new SpriteAccessor());
		Tween.registerAccessor(Image.class, new ImageAccessor());
		Tween.registerAccessor(Camera.class, new CameraAccessor());
		Tween.registerAccessor(Body.class, new BodyAccessor());
		currType = ScreenType.无;
		//logo界面
		logoScreen = new LogoScreen(new BsuEvent() {
			@Override
			public void notify(ScreenType screenType,
					ScreenType screenCurrentType, boolean isFade,
					boolean isCreate, boolean isReleased) {
				U.switchTransition(logoScreen, loadingScreen);
				// Drops the logo reference once the transition has been handed off.
				logoScreen = null;
			}
		});
		//数据加载界面处理
		loadingScreen = new LoadingScreen() {
			public void notify(String msg) {
				// Only the exact message "complete" does anything. Any other message is ignored.
				if (msg.equals("complete")) {
					//持有美女对象，控制美女随机显示在背的渐现或者渐隐效果
					eb1 = new EffectBeauty1();
					eb2 = new EffectBeauty2();
					eb3 = new EffectBeauty3();
					eb4 = new EffectBeauty4();
					
					// Preferences must be open before the four numbered loadData calls read from
					// them.
					loadSaveData.openPreferences();
					loadSaveData.loadData((byte) 1);
					loadSaveData.loadData((byte) 2);
					loadSaveData.loadData((byte) 3);
					loadSaveData.loadData((byte) 4);
					dailyLand = new DailyLand();
					// Audio is created only here, which is why dispose checks it for null in case
					// the app exits before loading finishes.
					audio = new GameAudio();//音频播放
					//注册数据监听的内容
					ChangeDataInit();
					// 设置下一个转场会显示的对象
					switchLoading2Cover();
					setStarLevel(-1);
				}
			}
		};
		// The first transition has no outgoing screen, so null is passed as the source.
		U.switchTransition(null, logoScreen);
		////////
		JSONObject joroot = null;
		// If parsing throws JSONException, joroot stays null and that null is what
		// LevelsData.loadJsonData receives.
		try {
			String str = Gdx.files.internal("level/level.json")
					.readString();
			joroot = new JSONObject(str);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		LevelsData.loadJsonData(joroot);
	}
	
	/**
	 * 设定:Loading(读取数据) -> Cover(封面)
	 */
	public void switchLoading2Cover() {
		// Each switch method checks that its source screen field is set, so a transition happens
		// only from a screen that has already been built.
		if (loadingScreen != null) {
			createCoverScreen();
			U.switchTransition(loadingScreen, coverScreen);
		}
	}
	
	/**
	 * 设定:Cover(封面) -> CoverSecond(封面第1页)
	 */
	public void switchCover2CoverSecond() {
		if (coverScreen != null) {
			createCoverSecondScreen();
			U.switchTransition(coverScreen, coverSecondScreen);
		}
	}
	
	/**
	 * 设定:CoverSecond(封面第1页) -> Cover(封面)
	 */
	public void switchCoverSecond2Cover() {
		if (coverSecondScreen != null) {
			createCoverScreen();
			U.switchTransition(coverSecondScreen, coverScreen);
			// Only this transition clears its source field afterwards. The other switch methods
			// keep the reference to the screen they left.
			coverSecondScreen = null;
		}
	}
	
	/**
	 * 设定:SelectLevelNew(选择关卡) -> Cover(封面)
	 */
	public void switchSelectLevelNew2Cover() {
		if (selectLevelNewScreen != null) {
			createCoverScreen();
			U.switchTransition(selectLevelNewScreen, coverScreen);
		}
	}
	
	/**
	 * 设定:SelectLevelNew(选择关卡) -> LoadingGame(加载游戏数据)
	 */
	public void switchSelectLevel2LoadingGame() {
		if (selectLevelNewScreen != null) {
			createLoadingGameScreen();
			U.switchTransition(selectLevelNewScreen, loadingGameScreen);
		}
	}
	
	/**
	 * 设定:LoadingGame(加载游戏数据) -> Standard(主要游戏界面)
	 */
	public void switchLoadingGame2Standard() {
		if (loadingGameScreen != null) {
			createStandardScreen();
			U.switchTransition(loadingGameScreen, ssScreen);
		}
	}
	
	/**
	 * 设定:Standard(主要游戏界面) -> SelectLevelNew(选择关卡 )
	 */
	public void switchStandard2SelectLevel() {
		if (ssScreen != null) {
			// Passes false for beautyFirst on this path. The path from the loading-level screen
			// passes true.
			createSelectLevelNewScreen(false);
			U.switchTransition(ssScreen, selectLevelNewScreen);
		}
	}
	
	/**
	 * 设定:Standard(主要游戏界面) -> LoadingGame(加载游戏数据 )
	 */
	public void switchStandard2LoadingGame() {
		if (ssScreen != null) {
			createLoadingGameScreen();
			U.switchTransition(ssScreen, loadingGameScreen);
		}
	}
	
	/**
	 * 设定:Cover(封面) -> LoadingLevel(进入闯关模式时读取资源的界面)
	 */
	public void switchCover2LoadingLevel() {
		if (coverScreen != null) {
			createLoadingLevel();
			U.switchTransition(coverScreen, loadingLevelScreen);
		}
	}
	
	/**
	 * 设定:LoadingLevel(进入闯关模式时读取资 源的界面) -> SelectLevelNew(选择关卡 )
	 */
	public void switchLoadingLevel2SelectLevelNew() {
		if (loadingLevelScreen != null) {
			createSelectLevelNewScreen(true);
			U.switchTransition(loadingLevelScreen, selectLevelNewScreen);
		}
	}
	
	/**
	 * Cover(封面)
	 */
	private void createCoverScreen() {
		currType = ScreenType.COVER;
		if (coverScreen != null) {
			coverScreen = null;
		}
		// Exit, community, rank and network messages go to the outer notify. The two navigation
		// messages start transitions. "regist" starts a login with the stored imei.
		coverScreen = new CoverScreen1() {
			@Override
			public void notify(String msg) {
				if (msg.equals("SYSTEM_EXIT")) {
					RalriNoMain.this.notify(msg);
					return;
				}
				if(msg.equals("SheQu")){
					RalriNoMain.this.notify(msg);
					return;
				}
				if(msg.equals("RANK_NAME")){
					RalriNoMain.this.notify(msg);
					return;
				}
				if(msg.equals("CoverSecondScreen")){//CoverSecondScreen
					switchCover2CoverSecond();
					return;
				}
				if (msg.equals("LoadingLevel")) {
					switchCover2LoadingLevel();
					return;
				}
				if(msg.equals("NET_INFO")){
					RalriNoMain.this.notify(msg);
					return;
				}
				if(msg.equals("NET_FAILED")){
					RalriNoMain.this.notify(msg);
					return;
				}
				// 封面界面,点击网络注册屏幕
				if (msg.equals("regist")) {
					// Uses whatever imei the last setNet call stored. Before any call, that field
					// is still null.
					setNet(imei);
				}
			}
		};
	}
	
	/**
	 * 封面引导一引面
	 */
	private void createCoverSecondScreen(){
		currType = ScreenType.COVERSECOND;
		if(coverSecondScreen != null){
			coverSecondScreen = null;
		}
		// Handles only exit, which is forwarded, and "CoverScreen", which switches back to the
		// cover. Every other message is ignored.
		coverSecondScreen = new CoverSecondScreen(){
			@Override
			public void notify(String msg) {
				if(msg.equals("SYSTEM_EXIT")){
					RalriNoMain.this.notify(msg);
					return;
				}
				if(msg.equals("CoverScreen")){
					switchCoverSecond2Cover();
					return;
				}
			}
		};
	}

	/**
	 * SelectLevelNew(选择关卡)
	 */
	private void createSelectLevelNewScreen(final boolean beautyFirst) {
		currType = ScreenType.SELECT_LEVEL;
		if (selectLevelNewScreen != null) {
			selectLevelNewScreen = null;
		}
		// "CG" deliberately does nothing. Every listed purchase key is forwarded to the outer
		// notify so it can be handled outside the screen.
		selectLevelNewScreen = new SelectLevelScreen(beautyFirst) {
			@Override
			public void notify(String msg) {
				if (msg.equals("SYSTEM_EXIT")) {
					RalriNoMain.this.notify(msg);
					return;
				}
				if (msg.equals("Cover")) {
					//状态回退
					switchSelectLevelNew2Cover();
					return;
				}
				else if (msg.equals("CG")) {
					// 不做处理
				}  
				else if (msg.equals("LoadingGame")) {
					switchSelectLevel2LoadingGame();
					return;
				}
				else if (msg.equals("buy1") || msg.equals("buy2") || msg.equals("buy3")|| 
						 msg.equals("buy4")|| msg.equals("buy_present")|| msg.equals("buy_tiro_present")|| msg.equals("buy_power")|| 
						 msg.equals("buy_gun1") || msg.equals("buy_gun2")) {
					RalriNoMain.this.notify(msg);
					return;
				}
			}
		};
	}
	/**
	 *游戏中读取素材屏幕
	 */
	public void createLoadingGameScreen() {
		currType = ScreenType.LOADINGGAME;
		if (loadingGameScreen != null) {
			loadingGameScreen = null;
		}
		loadingGameScreen = new LoadingGameScreen(){
			public void notify(String msg){
				// The only message acted on is "StandardScreen", which moves into the game screen.
				if(msg.equals("StandardScreen")){
					switchLoadingGame2Standard();
					return;
				}
			}
		};
	}
	/**
	 * Standard(主要游戏界面)
	 */
	public void createStandardScreen() {
		currType = ScreenType.STANDARD;
		if (ssScreen != null) {
			ssScreen = null;
		}
		// Checks run in order, so the exact matches come before the contains("Score") test.
		// Example: "SelectLevelNew" switches screens, while "BestScore" reaches the Score check
		// and is forwarded.
		ssScreen = new StandardScreen() {
			@Override
			public void notify(String msg) {
				if (msg.equals("LoadingGame")) {
					switchStandard2LoadingGame();
					return;
				}
				if (msg.equals("SelectLevelNew")) {
					switchStandard2SelectLevel();
					return;
				}
				//系统退出
				if(msg.equals("SYSTEM_EXIT"))
				{
					RalriNoMain.this.notify(msg);
					return;
				}
				//积分排行榜
				if(msg.equals("RANK_NAME")){
					RalriNoMain.this.notify(msg);
					return;
				}
				//购买
				if(msg.equals("buy1") || msg.equals("buy2") || msg.equals("buy3") || msg.equals("buy4"))
						 
				{
					RalriNoMain.this.notify(msg);
					return;
				}
				//网络注册
				if(msg.equals("NET_INFO")){
					RalriNoMain.this.notify(msg);
					return;
				}
				//网络注册
				if(msg.equals("NET_FAILED")){
					RalriNoMain.this.notify(msg);
					return;
				}
				//买体力、买枪
				if(msg.equals("buy_power") || msg.equals("buy_power")
						|| msg.equals("buy_gun1") || msg.equals("buy_gun2")){
					RalriNoMain.this.notify(msg);
					return;
				}
				//分数相关消息
				if(msg.contains("Score")){
					RalriNoMain.this.notify(msg);
					return;
				}
				// 用户名设置,点击网络注册之后
				if(msg.equals("regist")){
					setNet(imei);
				}
			}
		};
	}
	/**
	 * LoadingLevel(进入闯关模式时读取资源的界面)
	 */
	public void createLoadingLevel() {
		currType = ScreenType.LOADING_LEVEL;
		if (loadingLevelScreen != null) {
			loadingLevelScreen = null;
		}
		loadingLevelScreen = new LoadingLevelScreen() {
			public void notify(String msg) {
				if (msg.equals("SelectLevelNew")) {
					switchLoadingLevel2SelectLevelNew();
					return;
				}
			}
		};
	}
	
	@Override
	public void dispose() {
		// Lets Game dispose first, then releases the shared assets, the audio, the effect objects,
		// the knife manager and the fonts.
		super.dispose();
		GameAssets.getInstance().assetManager.dispose();
		if (RalriNoMain.audio != null) {
			RalriNoMain.audio.dispose();
		}
		if (RalriNoMain.eb2 != null) {
			RalriNoMain.eb2.dispose();
		}
		if (RalriNoMain.eb3 != null) {
			RalriNoMain.eb3.dispose();
		}
		if (RalriNoMain.eb4 != null) {
			RalriNoMain.eb4.dispose();
		}
		SwipeKnifeManager.getInstance().dispose();
		U.unloadfont();
	}
	@Override
	public void pause() {}
	@Override
	public void resume() {
		// Resume is passed on only to the game screen, and only if one has been built.
		if (ssScreen != null) {
			ssScreen.resume();
		}
	}
	@Override
	public void render() {
		super.render();
	}
	/*******************************************************/
	/**
	 * 取消当前屏幕的中断状态
	 */
	public void backCancelNotify(){
		// Clears the interrupt flag only when the current screen is a RalriNoScreen. Any other
		// screen is left untouched.
		Screen s = GdxSystem.game.getScreen();
		if(s instanceof RalriNoScreen){
			((RalriNoScreen)s).setInterrupt(false);
		}
	}
	
	//定义玩游戏时的打的是第几关的背景
	public static void setStarLevel(int levelIndex){
		// The loading-complete handler passes -1 here to reset the stored level.
		inStarPlayLevel = levelIndex;
	}
	public static int getStarLevel(){
		return inStarPlayLevel;
	}
	//记录关卡效果是否播放
	public static void setPlayEffect(boolean isPlay){
		isPlayLevelEffect = isPlay;
	}
	public static boolean getPlayLevelEffect(){
		return isPlayLevelEffect;
	}
	
	//系统消息处理
	public void notify(String msg){
		
	}
	//一键退出
	public void gameExit(){
		// poValue receives the current screen type before the application is asked to exit.
		poValue.Exit(currType);
		Gdx.app.exit();
	}
	//数据监听初始化
	private void ChangeDataInit(){

		//当前关卡进度
		PropertyChangeHelper.registProperty("当前关卡进度", 0);
		//PC_KNIFE_USEDTIMES
		int i=0;
		// The counter i is declared outside the loops and reset for each one. Example: this loop
		// registers knife keys 0 to 2 and gift-knife keys 8, 9 and 10.
		for(;i<3;i++){
			PropertyChangeHelper.registProperty("使用刀"+i+"次数_", 0);
			PropertyChangeHelper.registProperty("购买刀"+i+"次数_", 0);
			PropertyChangeHelper.registProperty("购买礼包刀"+(8+i)+"次数_", 0);
		}
		//PC_TREASURE_TIMES
		for(i=0;i<2;i++){
			PropertyChangeHelper.registProperty("寻宝"+i+"次数_", 0);
		}
		//PC_MEINV_STAT
		for(i=0;i<4;i++){
			// The first beauty level starts at 1. The other three start at 0.
			if(i == 0){
				PropertyChangeHelper.registProperty("美女"+i+"等级_", 1);
			}else{
				PropertyChangeHelper.registProperty("美女"+i+"等级_", 0);
			}
		}
		//PC_BUY_DIAMOND_TIMES
		for(i=0;i<4;i++){
			PropertyChangeHelper.registProperty("购买钻石"+i+"次数_", 0);
		}
		//PC_POWER_REVIVE
		PropertyChangeHelper.registProperty("复活次数", 0);
		PropertyChangeHelper.registProperty("买体力次数", 0);
		PropertyChangeHelper.registProperty("买抽奖机会次数", 0);
		for(i=0;i<3;i++){
			PropertyChangeHelper.registProperty("买buff"+i+"次数", 0);
		}
		PropertyChangeHelper.registProperty("开始游戏", 0);
		PropertyChangeHelper.registProperty("游戏胜利", 0);
		PropertyChangeHelper.registProperty("游戏失败", 0);
		//PC_BUY_MEINV
		for(i=0;i<2;i++){
			// The keys are numbered from 1, so this loop registers 购买美女1 and 购买美女2.
			PropertyChangeHelper.registProperty("购买美女"+(i+1), 0);
		}
		//PC_BUY_PACKAGE
		PropertyChangeHelper.registProperty("购买超值礼包", 0);
		PropertyChangeHelper.registProperty("购买新手礼包", 0);
		PropertyChangeHelper.registProperty("购买无限体力次数", 0);
		PropertyChangeHelper.registProperty("购买3个散弹枪次数", 0);
		PropertyChangeHelper.registProperty("购买永久散弹枪次数", 0);
		// Any property change passes the property's name to notify, so property keys arrive as
		// messages in the same way screen messages do.
		PropertyChangeHelper.PropertyChangeListener pcl = new PropertyChangeHelper.PropertyChangeListener(){
			@Override
			public void changed(String name, Object val) {
				RalriNoMain.this.notify(name);
			}		
		};
		PropertyChangeHelper.registEventListener(pcl);
	}
	/**
	 * 快速注册及登录登录
	 */
	public void setNet(String strImei){
		// Stores the imei so that later "regist" messages can reuse it. isRegiest stays false
		// until the server confirms the login.
		imei = strImei;
		isRegiest = false;
		try {
			// The game-center endpoint can be overridden with the system property
			// "ralrino.gamecenter". The second argument is passed through unchanged.
			RalriNoNetInstance.initParam(System.getProperty("ralrino.gamecenter", "http://203.0.113.10:8080/GameCenter"),"2");
			RalriNoNetInstance.getInstance().fastLoginAutoRegister(imei, new Net.HttpResponseListener(){

				@Override
				public void handleHttpResponse(Net.HttpResponse httpResponse) {				
					//获得cookie数据
					strResult = httpResponse.getResultAsString();
					System.out.println("信息："+strResult);
					try {
						boolean resultCook = false;//是否获得cookie数据
						// The cookie must be stored first. If that fails, the response body is not
						// parsed, isRegiest stays false and no nickname is requested.
						resultCook = RalriNoNetInstance.getInstance().setCookie(httpResponse);
						if(!resultCook)
						{
							//提示
							System.out.println("获得cookie数据失败");
						}else{//判定是否能快速登录成功
							try {
								JSONObject joNet = new JSONObject(strResult);
								// Only _no equal to 3001 sets isRegiest and goes on to the
								// nickname query. Any other value, or a body that cannot be
								// parsed, sends REGIST_EXCEPTION and stops.
								if(joNet.getInt("_no") ==3001){
									System.out.println("快速登录成功");	
									isRegiest = true;
								}else{
									//非法，不予操作
									RalriNoMain.this.notify("REGIST_EXCEPTION");
									return;
								}
							} catch (JSONException e) {
								e.printStackTrace();
								RalriNoMain.this.notify("REGIST_EXCEPTION");
								return;
							}
							//提示
							System.out.println("设置cookie数据成功");
							//获取昵称
							initUserName();
						}
					} catch (Exception e) {
						System.out.println("设置cookie异常"+e);
						RalriNoMain.this.notify("REGIST_EXCEPTION");
					}					
				}

				@Override
				public void failed(Throwable t) {
					//提示
					RalriNoMain.this.notify("NET_FAILED");
					System.out.println("失败");
				}

				@Override
				public void cancelled() {
				}
				
			});
		} catch (Exception e) {			
			// Catches exceptions thrown while setting up the request. Errors inside the callbacks
			// are handled within them.
			System.out.println("快速注册异常"+e);
			System.out.println("显示异常界面");
			notify("REGIST_EXCEPTION");
		}		
	}
	/**
	 * 获取用户名名称
	 */
	private void initUserName(){
		try {
			RalriNoNetInstance.getInstance().queryNickName(new Net.HttpResponseListener(){

				@Override
				public void handleHttpResponse(Net.HttpResponse httpResponse) {
					String strNet = httpResponse.getResultAsString();
					System.out.println("获取nickname"+strNet);
					try {
						JSONObject joName = new JSONObject(strNet);
						// userName is changed only when the nickname field is present and not
						// null. Otherwise the previous value stays.
						if(!joName.isNull("nickname")){
							userName = joName.getString("nickname");
							System.out.println("昵称："+userName);
						}
					} catch (JSONException e) {
						System.out.println("初始化joNet异常"+e);
					}					
				}
				@Override
				public void failed(Throwable t) {
					// If the nickname query fails, NET_FAILED is sent and userName keeps its old
					// value.
					RalriNoMain.this.notify("NET_FAILED");
					System.out.println("失败");
				}

				@Override
				public void cancelled() {
				}
				
			});
		} catch (Exception e) {
			System.out.println("异常：获取昵称"+e);
			System.out.println("显示异常界面");
			// A setup exception here reports NET_INFO, not REGIST_EXCEPTION.
			notify("NET_INFO");
		}		
	}
	
	/**
	 * 向服务器修改一个昵称 
	 */
	public void setUserName(final String _userName){
		try {
			RalriNoNetInstance.getInstance().modifyNickName(_userName, new Net.HttpResponseListener(){

				@Override
				public void handleHttpResponse(Net.HttpResponse httpResponse) {
					String str = httpResponse.getResultAsString();
					System.out.println("设置用户名"+str);
					try {
						JSONObject jo = new JSONObject(str);
						// A response without _msg returns silently, leaving userName and the rank
						// display unchanged.
						if(jo.isNull("_msg")){
							System.out.println("命名判定未获取到数据");
							return ;
						}
						// Only _no equal to 3007 saves the new name and refreshes the rank on
						// whichever of the two screens is showing. Any other code reports
						// RANK_NAME_REPEAT.
						if(jo.getInt("_no") == 3007){
							Screen s = GdxSystem.game.getScreen();
							//保存昵称
							userName = _userName;
							//判断当前是什么屏幕
							if(s instanceof StandardScreen){
								ssScreen.setRank();
							}else if(s instanceof CoverScreen1){
								coverScreen.setRank();
							}
							return ;
						}else{
							RalriNoMain.this.notify("RANK_NAME_REPEAT");
							return ;
						}
					} catch (JSONException e) {
						// A response that cannot be parsed is only logged. Neither userName nor
						// the screens change.
						e.printStackTrace();
					}
				}
				@Override
				public void failed(Throwable t) {
					RalriNoMain.this.notify("NET_FAILED");
					System.out.println("失败");
				}

				@Override
				public void cancelled() {
				}
				
			});
		} catch (Exception e) {
			System.out.println("显示异常界面");
			// If the request cannot be started, NET_INFO is sent and the name stays as it was.
			notify("NET_INFO");
		}		
	}
	//购买结果处理
	public void buyHandle(int type){
		// Present purchases always go to the level-select screen. Power and gun purchases go to
		// the game screen when currType is STANDARD, and to the level-select screen otherwise. Any
		// other type is ignored.
		switch (type) {
		case Pay.PAY_BUY_PRESENT:
		case Pay.PAY_BUY_TIRO_PRESENT:
			selectLevelNewScreen.buyHandle(type);
			break;
		case Pay.PAY_BUY_POWER:
		case Pay.PAY_BUY_GUN1:
		case Pay.PAY_BUY_GUN2:
			if(currType == ScreenType.STANDARD){
				ssScreen.buyHandle(type);
			}else{
				selectLevelNewScreen.buyHandle(type);
			}
			break;
		
		default:
			break;
		}
	}
	/*******************************************************/
}
