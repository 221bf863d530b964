/*
 * Builds and runs a full-screen, modal screen for choosing which of four characters is in use,
 * showing the chosen one's level, experience bar and bonus text along with the diamond balance.
 * init creates every actor and four child dialogs (find box, pay, diamond, info) whose notify
 * overrides route purchase results back here, and addActorListener wires the taps. The selection
 * lives in RalriNoMain.loadSaveData.indexBeauty (1-based), which handlers write and save, while
 * indexInfo holds the same choice 0-based for setText. A single TweenManager, advanced in act,
 * drives the show and close fades, the diamond icon pulse and the info button breathing.
 */
package com.ralrino.gdx.window;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Elastic;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.RalriNoMain;
import com.ralrino.gdx.actor.BeautyInfo;
import com.ralrino.gdx.actor.ButtonActor;
import com.ralrino.gdx.actor.ExpBar;
import com.ralrino.gdx.actor.FontAndImgStrActor;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.IBsuEvent;
import com.ralrino.gdx.tools.LoadSaveData;
import com.ralrino.gdx.tools.MaskManager;
import com.ralrino.gdx.tools.U;
import com.ralrino.pay.Pay;

public class SelectBeautyWindow extends Window implements Disposable,IBsuEvent { 
	
	private Texture tr_background;
	private TextureAtlas ta_selectBeauty;		
	private TextureAtlas ta_beautyInfo;
	private FindBoxWindow FindBoxW;
	private BeautyInfoWindow biW;
	private PayWindow payW;
	private DiamondWindow diaW;

	private ExpBar expBar;
	private Image button;
	private ButtonActor imgDiamond;
	private FontAndImgStrActor numF;
	private Image img[];
	/**
	 * Small selectable portraits, one per character; each is visible only when
	 * loadSaveData.isBeautyOpen marks it open.
	 */
	private Image imgGirl[];//图片
	/**
	 * Large image of the character in use; the code keeps at most one of these visible, the one at
	 * indexBeauty-1.
	 */
	private Image imgGirls[];//图片
	private Image imgInfoButton[];

	private BeautyInfo beautyInfo;//文字信息

	public boolean isThis;
	private TweenManager tm;
	private Timeline tl_show,tl_close,tl_jump;//动画

	/**
	 * Diamond count last written to numF, compared each frame in changeDisplayDiam.
	 */
	private int curDia;
	/**
	 * 0-based character index read by setText to pick the name and the eb1..eb4 source.
	 */
	private int indexInfo;
	private String name[]={"灵梦","萝莉","若叶","雪莉"};//这里存储着少女名字

	/**图片的触摸响应**/
	private InputListener il_button;
	private InputListener il_img[];
	private InputListener il_imgDiamond;
	private InputListener il_numF;
	private InputListener il_imgGirl[];//图片
	private InputListener il_imgGirls[];//图片
	private InputListener il_imgInfoButton[];//信息按钮
	
	
	/**用来存储锁上的美少女**/
	private Array<Image> imgGirlLocked = new Array<Image>();



	public SelectBeautyWindow(String title, WindowStyle style) {
		super(title, style);

		// Modal so touches do not pass through to actors behind this full-screen window.
		this.setModal(true);//是否获取焦点,为真不可穿点
		this.setKeepWithinStage(false);//禁用保持在舞台边界内

		this.setBounds(0, 0, RalriNoMain.screenWidth, RalriNoMain.screenHeight);

		init();

	}

	private void init() {
		
		tm = new TweenManager();

		tr_background = GameAssets.getInstance().tr_beautyBackground;// 拿到背景
		ta_selectBeauty = GameAssets.getInstance().ta_selectBeauty;// 拿到 ta_selectBeauty
		ta_beautyInfo = GameAssets.getInstance().ta_beautyInfo;
		imgGirl = new Image[4];// 得到图片
		imgGirls = new Image[imgGirl.length];

		Window.WindowStyle ws = new Window.WindowStyle();
		ws.titleFont = new BitmapFont();

		// Messages from the find box: "beauty4" reveals the fourth portrait, "changeDiamond"
		// refreshes the balance, "buyDiamond" opens the diamond dialog.
		FindBoxW = new FindBoxWindow("", ws) {
			@Override
			public void notify(Object obj, String msg) {
				if (msg.equals("beauty4")) {
					//取消已开启美少女的锁
					if(!imgGirl[3].isVisible()){
						imgGirl[3].setVisible(true);
					}
				}
				else if(msg.equals("changeDiamond")){
					numF.setString(""+Pay.getInstance().getCurrentDiamond());
				}
				else if(msg.equals("buyDiamond")){//钻石充值框
					diaW.show();
				}
			}
		};
		//改变frame的原点
		FindBoxW.setOrigin(FindBoxW.getWidth()/2.0f, FindBoxW.getHeight()/2.0f);
		FindBoxW.setPosition((RalriNoMain.screenWidth-FindBoxW.getWidth())/2.0f, (RalriNoMain.screenHeight-FindBoxW.getHeight())/2.0f);

		payW = new PayWindow("", ws) {
			@Override
			public void notify(Object obj, String msg) {
				if (msg.equals("yes")) {	
					if(payW.buttonYes()){
						// Buy indices come from setBuyIndex(i+4) in the lock and info handlers, so
						// subtracting 3 gives portrait i+1: buy index 4 opens imgGirl[1], 5 opens
						// imgGirl[2]; Pay.Shirley instead opens the find box.
						switch (payW.getBuyIndex()) {
						case Pay.Shirley:
							FindBoxW.show();
							break;
						default:
							imgGirl[payW.getBuyIndex()-3].setVisible(true);
							for (int j = 0; j < imgGirls.length; j++) {
								imgGirls[j].setVisible(false);
							}
							imgGirls[payW.getBuyIndex()-3].setVisible(true);
							
							// Stored 1-based (buy index 5 gives 5-3+1 = 3), while indexInfo is set
							// back to 0-based for setText.
							RalriNoMain.loadSaveData.indexBeauty = payW.getBuyIndex()-3+1;
							indexInfo = RalriNoMain.loadSaveData.indexBeauty-1;
							setText(true);
							
							RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_GAME);
							biW.removeBuyButton();//不再购买
							break;
						}
						
						numF.setString(""+Pay.getInstance().getCurrentDiamond());
						
					}
					else{
						// When buttonYes returns false the diamond dialog is shown instead.
						diaW.show();
					}				
				}
			}
		};	
		payW.setPosition((RalriNoMain.screenWidth-payW.getWidth())/2.0f, (RalriNoMain.screenHeight-payW.getHeight())/2.0f);
		
		diaW = new DiamondWindow("", ws) {
			
			@Override
			public void notify(Object obj, String msg) {
				if (msg.equals("yes")) {		
					numF.setString(""+Pay.getInstance().getCurrentDiamond());
				}		
				else if (msg.equals("buy1")||msg.equals("buy2")||msg.equals("buy3")||msg.equals("buy4")) {						
					// Purchase messages go to this window's notify(Object, String), which does
					// nothing unless a subclass overrides it.
					SelectBeautyWindow.this.notify(SelectBeautyWindow.this,msg);
				}
			}
		};	
		diaW.setPosition((RalriNoMain.screenWidth-diaW.getWidth())/2.0f, (RalriNoMain.screenHeight-diaW.getHeight())/2.0f);
		
		biW = new BeautyInfoWindow("", ws,ta_beautyInfo) {
			@Override
			public void notify(Object obj, String msg) {
				super.notify(obj, msg);
				if (msg.equals("buy")) {
					payW.show();
					// Uses the same mapping as the lock listeners: info index 2 buys through
					// Pay.Shirley, any other index buys index+4.
					switch (biW.index) {
					case 2:
						payW.setBuyIndex(Pay.Shirley);
						break;
					default:
						payW.setBuyIndex(biW.index+4);
						break;
					}
					
				}
			}
		};	
		biW.setPosition((RalriNoMain.screenWidth-biW.getWidth())/2.0f, (RalriNoMain.screenHeight-biW.getHeight())/2.0f);
		biW.setVisible(false);
		
		Image imgb = new Image(tr_background);
		button = new Image (ta_selectBeauty.findRegion("bt_back"));
		button.setOrigin(button.getWidth()/2.0f-5, button.getHeight()/2.0f-5);
		// Enlarges the hit area by 10 pixels; the origin was shifted by 5 first so it stays near
		// the centre of the larger size.
		button.setSize(button.getWidth()+10,button.getHeight()+10);//为方便点击，设置点击范围
		button.setPosition(8.0f, RalriNoMain.screenHeight-button.getHeight()-5);
		
		this.addActor(imgb);
		this.addActor(button);
		
		/***设置其余3张美少女锁图片*/
		img = new Image[3];
		for(int i = 0;i < img.length;i++){
			Texture tr = GameAssets.getInstance().tr_girl_locked;
			img[i] = new Image(tr);
			img[i].setOrigin(tr.getWidth()/2, tr.getHeight()/2);
			// Locks land at x = 253, 417 and 581, over portrait slots 1 to 3 (imgGirl x = i*163+83
			// gives 246, 409, 572); slot 0 has no lock.
			img[i].setPosition((i+1)*164+89,77.0f);
			imgGirlLocked.add(img[i]);
			this.addActor(img[i]);
		}
		for (int i = 0; i < imgGirl.length; i++) {
			imgGirl[i] = new Image(ta_selectBeauty.findRegion("girl",i+1));// 找到图片
			imgGirls[i] = new Image(ta_selectBeauty.findRegion("girls",i+1));
			imgGirl[i].setOrigin(imgGirl[i].getWidth()/2,imgGirl[i].getHeight()/2);
			imgGirls[i].setOrigin(imgGirls[i].getWidth()/2,imgGirls[i].getHeight()/2);
			imgGirl[i].setPosition(i*163+83, 69.0f);//设置位置
			
			switch(i){
			case 0:imgGirls[i].setPosition(5, 61.0f);break;
			case 1:imgGirls[i].setPosition(i*162+84, 37.0f);break;
			case 2:imgGirls[i].setPosition(i*162+67, 31.0f);break;
			case 3:imgGirls[i].setPosition(i*162+74, 60.0f);break;
			}
			
			if (i == (RalriNoMain.loadSaveData.indexBeauty-1)) {// 正在使用的美少女
				imgGirls[i].setVisible(true);
			} else {
				imgGirls[i].setVisible(false);
			}
			if(RalriNoMain.loadSaveData.isBeautyOpen[i]){
				imgGirl[i].setVisible(true);// 可以选定哪个显示
			}
			else{
				imgGirl[i].setVisible(false);// 可以选定哪个显示
			}
			// Portraits are added after the locks, so an opened portrait draws over its lock; a
			// closed one is hidden and the lock shows through.
			this.addActor(imgGirl[i]);
		}
		
		indexInfo = RalriNoMain.loadSaveData.indexBeauty-1;
		beautyInfo = new BeautyInfo();
		
		expBar = new ExpBar(ta_selectBeauty, "EXPbar");
		expBar.setPosition(249, 13);
		
		for(int i = 0;i < imgGirls.length;i++)
		{
			this.addActor(imgGirls[i]);
		}
		
		imgInfoButton = new Image[3];
		for(int i = 0;i < imgInfoButton.length;i++){
			imgInfoButton[i] = new Image(ta_selectBeauty.findRegion("bt_girlsinfo"));			
			// Centres each info button horizontally over portrait i+1, nudged 5 pixels right and 5
			// up from its bottom edge.
			imgInfoButton[i].setPosition(imgGirl[i+1].getX()+imgGirl[i+1].getWidth()/2.0f-imgInfoButton[i].getWidth()/2.0f+5, imgGirl[i+1].getY()+5);
			imgInfoButton[i].setOrigin(imgInfoButton[i].getWidth()/2.0f, imgInfoButton[i].getHeight()/2.0f);
			// The breathing timeline is added to tm, so it only moves while act updates tm.
			Timeline tl = U.setBreathingEase(imgInfoButton[i]);
			tm.add(tl);
			this.addActor(imgInfoButton[i]);
		}
		
		this.addActor(beautyInfo);
		this.addActor(expBar);		
		//防误点
		this.addActor(MaskManager.getInstance().bg_mask);
		this.addActor(biW);
		this.addActor(FindBoxW);
		this.addActor(payW);
		this.addActor(diaW);
		FindBoxW.setVisible(false);
		// Dialogs start hidden; each one is shown later by a tap or by another dialog's notify.
		payW.close();
		diaW.setVisible(false);
		
		curDia = Pay.getInstance().getCurrentDiamond();
		/**钻石*/				
		numF = new FontAndImgStrActor("beauty","" + Pay.getInstance().getCurrentDiamond(), true);
		numF.setFontColor((float) (240. / 255.), (float) (255. / 255.), (float) (0. / 255.), 1.0f);
		
		numF.setPosition(RalriNoMain.screenWidth-90, RalriNoMain.screenHeight - 11);
		/**钻石图片*/
		imgDiamond = new ButtonActor(new Image(GameAssets.getInstance().assetManager.get("pay/diamond.png",Texture.class)), true);
		imgDiamond.setPosition(numF.getX() - imgDiamond.getWidth()-3, RalriNoMain.screenHeight - imgDiamond.getHeight()+5);	
		
		
		// Two tweens of type 8 on the diamond icon: 0.8 s toward (0.7, 0.7) with Elastic.IN, then
		// 1.0 s back to (1, 1) with Elastic.OUT, repeated without end after a 0.5 s delay.
		tl_jump = Timeline.createSequence()
				.push(Tween.to(imgDiamond, 8, 0.8f).target(0.7f,0.7f).ease(Elastic.IN))
				.push(Tween.to(imgDiamond, 8, 1.0f).target(1,1).ease(Elastic.OUT))
				.repeat(-1, 0.5f)
				.start(tm);
		addActor(imgDiamond);
		addActor(numF);
		
		RalriNoMain.eb2.skill();
		RalriNoMain.eb3.skill();
		RalriNoMain.eb4.skill();
		
		// false here; the tap and purchase handlers pass true when the selection changes.
		setText(false);
		
		ws.titleFont.dispose();
		
		addActorListener();

	}

	/**
	 * Advances every timeline in tm and makes the info text and diamond count follow the window's
	 * alpha, so they fade along with it.
	 */
	public void act(float deltaTime) {
		super.act(deltaTime);
		tm.update(deltaTime);
		
		beautyInfo.setColor(1.0f, 1.0f, 1.0f, this.getColor().a);
		numF.setColor(1.0f, 1.0f, 1.0f, this.getColor().a);
		changeDisplayDiam();

	}
	
	/**
	 * Polls the balance each frame and rebuilds the string only when it differs from the last
	 * value shown.
	 */
	private void changeDisplayDiam(){
		if (curDia != Pay.getInstance().getCurrentDiamond()) {
			curDia = Pay.getInstance().getCurrentDiamond();
			numF.setString(curDia+"");		
		}
	}
	
	
	


	private void addActorListener(){
		/**返回*/
		il_button = new InputListener() {		
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				
				// Centres the origin so the 0.9 press scale shrinks the button around its middle.
				event.getListenerActor().setOrigin(event.getListenerActor().getWidth()/2.0f,
						event.getListenerActor().getHeight()/2.0f);
				event.getListenerActor().setScale(0.9f);
				// Returning true claims the touch so touchUp is delivered to this listener.
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				event.getListenerActor().setScale(1.0f);
				// Closes only if the finger is lifted inside the button; sliding off and releasing
				// cancels the tap.
				if (x > 0
						&& x < event.getListenerActor().getWidth()
						&& y > 0
						&& y < event.getListenerActor().getHeight()) {
					
					RalriNoMain.audio.audioSoundPlay(0, false);
					/**回到主页面*/ 
					close();
										
				}
			}
		};
		button.addListener(il_button);
		
		/**美少女锁的触摸*/
		il_img = new InputListener[3];
		for(int i = 0;i < il_img.length;i++){
			// Copied into a final local so each anonymous listener keeps its own slot index.
			final int currindex = i;
			
			il_img[i] = new InputListener() {
			
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {				
					RalriNoMain.audio.audioSoundPlay(0, false);
					payW.show();
					switch (currindex) {
					case 2:
						payW.setBuyIndex(Pay.Shirley);
						break;
					default:
						// Lock 0 gives buy index 4 and lock 1 gives 5, which the pay dialog maps
						// back to portraits 1 and 2.
						payW.setBuyIndex(currindex+4);
						break;
					}
					return super.touchDown(event, x, y, pointer, button);				
				}			
			};
			
			img[i].addListener(il_img[i]);
		}
		
		
		
		il_imgGirl = new InputListener[4];
		il_imgGirls = new InputListener[4];
		for (int i = 0; i < il_imgGirl.length; i++) {
			final int index = i;

			il_imgGirl[i] = new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					RalriNoMain.audio.audioSoundPlay(0, false);
					// Hides every large image before showing the tapped one, keeping at most one
					// visible.
					for (int j = 0; j < imgGirls.length; j++) {
						imgGirls[j].setVisible(false);
					}
					imgGirls[index].setVisible(true);
					RalriNoMain.loadSaveData.indexBeauty = index + 1;// 得到正在使用的图片索引
					indexInfo = RalriNoMain.loadSaveData.indexBeauty-1;
					setText(true);
					
					// Saves at once, so the choice persists even if the window is never closed
					// normally.
					RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_GAME);// 保存数据
					return super.touchDown(event, index, y, pointer, button);
				}
			};
			imgGirl[i].addListener(il_imgGirl[i]);
			
			il_imgGirls[i] = new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					// Tapping the large image of the current character leaves the screen through
					// the same fade as the back button.
					RalriNoMain.audio.audioSoundPlay(0, false);
					close();
					return super.touchDown(event, x, y, pointer, button);
				}
			};
			imgGirls[i].addListener(il_imgGirls[i]);
		}
		
		/**美少女信息界面*/
		il_imgInfoButton = new InputListener[imgInfoButton.length];
		for (int i = 0; i < il_imgInfoButton.length; i++) {
			/**index要做下面的inputlistener一起使用*/
			final int index = i + 1;
			il_imgInfoButton[i] = new InputListener() {			
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					event.getListenerActor().setOrigin(event.getListenerActor().getWidth()/2.0f,
							event.getListenerActor().getHeight()/2.0f);
					return true;
				}		
			
				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer,
						int button) {
					if (x > 0
							&& x < event.getListenerActor().getWidth()
							&& y > 0
							&& y < event.getListenerActor().getHeight()) {
						RalriNoMain.audio.audioSoundPlay(0, false);
						/**得到按下的美少女的index*/	
						biW.setIndex(index-1);
						biW.show();
					}
					super.touchUp(event, x, y, pointer, button);
				}
			};
			
			imgInfoButton[i].addListener(il_imgInfoButton[i]);
		}
		
		/**钻石数量框的响应*/
		il_numF = new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return super.touchDown(event, x, y, pointer, button);
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				super.touchUp(event, x, y, pointer, button);
			}
		};
		numF.addListener(il_numF);
		
		/**钻石图片的响应*/
		il_imgDiamond = new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				event.getListenerActor().setScale(0.9f);
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				super.touchUp(event, x, y, pointer, button);
				
				event.getListenerActor().setScale(1.0f);
				
				// Opens the diamond dialog only when the touch is released inside the icon, after
				// restoring its scale.
				if(x>0&&x<event.getListenerActor().getWidth()&&y>0&&y<event.getListenerActor().getHeight()){
					RalriNoMain.audio.audioSoundPlay(0, false);
					/**进入钻石充值框**/
					diaW.show();
				}
			}
		};
		imgDiamond.addListener(il_imgDiamond);	
	}

	/**
	 * Removes the listeners, disposes the child dialogs and kills all tweens; tm is null
	 * afterwards, so act must not run on this window again.
	 */
	public void dispose() {
		expBar.dispose();
		
		button.removeListener(il_button);
		il_button = null;
		
		imgDiamond.removeListener(il_imgDiamond);
		il_imgDiamond = null;
		
		numF.removeListener(il_numF);
		il_numF = null;
		
		for(int i = 0;i < il_imgInfoButton.length;i++){
			imgInfoButton[i].removeListener(il_imgInfoButton[i]);
			il_imgInfoButton[i] = null;
		}
		il_imgInfoButton = null;
		
		for (int i = 0; i < il_imgGirl.length; i++) {
			imgGirl[i].removeListener(il_imgGirl[i]);
			il_imgGirl[i] = null;
		}
		il_imgGirl = null;
		
		for (int i = 0; i < il_imgGirls.length; i++) {
			imgGirls[i].removeListener(il_imgGirls[i]);
			il_imgGirls[i] = null;
		}
		il_imgGirls = null;
		
		for (int i = 0; i < il_img.length; i++) {
			img[i].removeListener(il_img[i]);
			il_img[i] = null;
		}
		il_imgGirl = null;
		
		
		diaW.dispose();
		FindBoxW.dispose();
		payW.dispose();
		biW.dispose();
		
		imgGirlLocked.clear();
		imgGirlLocked = null;
		tm.killAll();
		tm = null;
	}

	/**
	 * 设置信息（看有几项）
	 */
		
	private void setText(boolean isStart) {
		String lv = new String();// 等级
		int x;//经验条长度		
		switch (indexInfo) {
		case 0:

			if(RalriNoMain.eb1.getLv()>=25){
				// Length = exp * 124 / (lv * 100), with lv capped at 25 for the divisor; for
				// example lv 5 with 250 exp gives 250 * 124 / 500 = 62, and lv 30 with 1250 exp
				// gives 1250 * 124 / 2500 = 62.
				x = (int) ( (float) RalriNoMain.eb1.getExp() * 124 / (25 * 100) );
			}
			else{
				x = (int) ( (float) RalriNoMain.eb1.getExp() * 124 / (RalriNoMain.eb1.getLv() * 100) );
			}
			expBar.setLength(x, isStart);
			// Shows MAX once the level reaches lvMax, otherwise the level number.
			if (RalriNoMain.eb1.getLv()>= RalriNoMain.eb1.lvMax) {
				lv = "MAX";
			} else {
				lv = RalriNoMain.eb1.getLv() + "";
			}
			beautyInfo.setString(name[indexInfo], lv, (RalriNoMain.eb1.getLv()) + "%","无");
			break;
		case 1:

			if(RalriNoMain.eb2.getLv()>=25){
				x = (int) ( (float) RalriNoMain.eb2.getExp() * 124 / (25 * 100) );
			}
			else{
				x = (int) ( (float) RalriNoMain.eb2.getExp() * 124 / (RalriNoMain.eb2.getLv() * 100) );
			}
			expBar.setLength(x, isStart);
			if (RalriNoMain.eb2.getLv()>= RalriNoMain.eb2.lvMax) {
				lv = "MAX";
			} else {
				lv = RalriNoMain.eb2.getLv() + "";
			}
			beautyInfo.setString(name[indexInfo], lv, (RalriNoMain.eb2.getLv()) + "%",
					"甜蜜时光+"+RalriNoMain.eb2.rewardTime+"s");
			break;
		case 2:

			if(RalriNoMain.eb3.getLv()>=25){
				x = (int) ( (float) RalriNoMain.eb3.getExp() * 124 / ( 25 * 100) );
			}
			else{
				x = (int) ( (float) RalriNoMain.eb3.getExp() * 124 / (RalriNoMain.eb3.getLv() * 100) );
			}
			expBar.setLength(x, isStart);
			if (RalriNoMain.eb3.getLv()>= RalriNoMain.eb3.lvMax) {
				lv = "MAX";
			} else {
				lv = RalriNoMain.eb3.getLv() + "";
			}
			beautyInfo.setString(name[indexInfo], lv,(RalriNoMain.eb3.getLv()) + "%", 
					"若叶连斩+"+RalriNoMain.eb3.rewardScore);
			break;

		case 3:

			if(RalriNoMain.eb4.getLv()>=25){
				x = (int) ( (float) RalriNoMain.eb4.getExp() * 124 / ( 25 * 100) );
			}
			else{
				x = (int) ( (float) RalriNoMain.eb4.getExp() * 124 / (RalriNoMain.eb4.getLv() * 100) );
			}
			expBar.setLength(x, isStart);
			if (RalriNoMain.eb4.getLv()>= RalriNoMain.eb4.lvMax) {
				lv = "MAX";
			} else {
				lv = RalriNoMain.eb4.getLv() + "";
			}
			// The fourth character uses setString4, which takes three reward values and the draw
			// field instead of one bonus string; reward[0] and reward[2] are cast to int before
			// display.
			beautyInfo.setString4(name[indexInfo], lv,
					(RalriNoMain.eb4.getLv()) + "%", 
					"+" + (int) RalriNoMain.eb4.reward[0] + "s", 
					"x" + RalriNoMain.eb4.reward[1],
					"+" + (int) RalriNoMain.eb4.reward[2] + "s",
							RalriNoMain.eb4.draw);
			break;
		}
		// Put back at the same place as in init after setLength.
		expBar.setPosition(249, 13);
	}

	public void show() {
		isThis = true;

		this.setVisible(true);

		// Alpha is set to 0 before the 0.5 s tween of type 5 toward 1.0 starts, so each show runs
		// from the same starting value.
		this.setColor(this.getColor().r, this.getColor().g, this.getColor().b,
				0);
		tl_show = Timeline
				.createSequence()
				.push(Tween.to(this, 5, 0.5f)
						.target(1.0f)).start(tm);

		for (int i = 0; i < imgGirl.length; i++) {	
			// Visibility is rebuilt from the save data on each show, because the selection and
			// opened flags can change while the window is hidden.
			indexInfo = RalriNoMain.loadSaveData.indexBeauty - 1;// 得到正在使用的图片索引
			if (i == (RalriNoMain.loadSaveData.indexBeauty-1)) {// 正在使用的美少女
				imgGirls[i].setVisible(true);
			} else {
				imgGirls[i].setVisible(false);
			}
			if(RalriNoMain.loadSaveData.isBeautyOpen[i]){
				imgGirl[i].setVisible(true);// 可以选定哪个显示
			}
			else{
				imgGirl[i].setVisible(false);// 可以选定哪个显示
			}
		}
		
		numF.setString(""+Pay.getInstance().getCurrentDiamond());

		
	}

	private void close() {

		// Starts the 0.5 s tween toward 0.0 from alpha 1; the callback runs only after that tween
		// finishes.
		this.setColor(this.getColor().r, this.getColor().g, this.getColor().b,
				1.0f);
		tl_close = Timeline
				.createSequence()
				.push(Tween.to(this, 5,
				 0.5f).target(0.0f))
				.push(
						Tween.call(new TweenCallback() {

							@Override
							public void onEvent(int type, BaseTween<?> source) {
								isThis = false;
								setVisible(false);
								
								// Tells the owner the screen has closed; the alpha is then put
								// back to 1 so the hidden window is not left transparent.
								SelectBeautyWindow.this.notify(true);
								
								setColor(getColor().r, getColor().g, getColor().b,
										1.0f);

							}
						})).start(tm);

	}
	
	/**
	 * 外部调用，设置点击返回按钮后
	 * @param b
	 */	
	public void notify(boolean b){
	}
	
	/**
	 * @see com.ralrino.gdx.tools.IBsuEvent
	 * @param obj 调用对象
	 * @param msg 调用内容
	 */	
	public void notify(Object obj, String msg){
	}

}
