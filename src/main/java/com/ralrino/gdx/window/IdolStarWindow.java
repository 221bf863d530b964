/*
 * Builds a modal full-screen window showing star-collection progress: a horizontally scrolling row
 * of four Idol cards, a progress bar with percent text, and three hidden reward popups shown over
 * a dim mask. One TweenManager, advanced only in act, drives the window's fade in and out and
 * every timed step, including tutorial steps tracked in teachIndex. show recomputes progress from
 * the saved data and the Pay idol price. The first card's buttons call Pay for rewards and then
 * rebuild the card. dispose tears down listeners, tweens, cards and the font built here.
 */
package com.ralrino.gdx.window;

import com.badlogic.gdx.utils.Align;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.RalriNoMain;
import com.ralrino.gdx.actor.ExpBar;
import com.ralrino.gdx.actor.FontStrActor;
import com.ralrino.gdx.actor.HandPoint;
import com.ralrino.gdx.actor.teach.TeachInfo;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.IBsuEvent;
import com.ralrino.gdx.tools.LoadSaveData;
import com.ralrino.pay.Pay;

public class IdolStarWindow extends Window implements Disposable,IBsuEvent {

	private ExpBar expBar;
	private TweenManager tm;
	private Timeline tl_show,tl_close,tl_jump,tl_getReward;
	private ScrollPane sp;
	/**
	 * Tutorial step: 0 means no tutorial is running (the back button works only then), 1 the intro
	 * tip is up, 2 the hand pointer is shown, 3 the post-claim tips are running.
	 */
	private int teachIndex;
	private TeachInfo tInfo;
	private Table t_root=new Table();
	private Image btn_back,imgAlpha;
	private BitmapFont font;
	private FontStrActor fontProgress;
	private GetReward getProp,getDiam300,getDiam50;
	private InputListener il_btn_back;
	private Idol[] idols;
	private TextureAtlas ta_idol;
	private ScrollPane.ScrollPaneStyle sps=new ScrollPane.ScrollPaneStyle();
	/**
	 * Set by show and cleared only at the end of the close fade, so a repeated show, or one made
	 * during the fade-out, returns early.
	 */
	public boolean isThis;
	
	public IdolStarWindow(String title, WindowStyle style) {
		super(title, style);
		setModal(true);
		setKeepWithinStage(false);
		setBounds(0, 0,RalriNoMain.screenWidth,RalriNoMain.screenHeight);
		init();
	}
	
	private void init(){
		tm=new TweenManager();
		ta_idol=GameAssets.getInstance().ta_idol;
		Image imgb=new Image(GameAssets.getInstance().tr_idolback);
		addActor(imgb);
		btn_back=new Image(GameAssets.getInstance().ta_selectBeauty.findRegion("bt_back"));
		// The image is grown by 10 px each way to widen its touch area; touchDown later moves the
		// origin to the true centre before scaling.
		btn_back.setOrigin(btn_back.getWidth()/2-5, btn_back.getHeight()/2-5);
		btn_back.setSize(btn_back.getWidth()+10, btn_back.getHeight()+10);
		btn_back.setPosition(8,RalriNoMain.screenHeight-btn_back.getHeight()-5);
		
		Image imgExpBack=new Image(ta_idol.findRegion("loadback"));
		imgExpBack.setPosition(133, 7);
		expBar=new ExpBar(ta_idol, "loadprogerss");
		expBar.setPosition(136, 10);
		Image imgloadword=new Image(ta_idol.findRegion("loadword"));
		imgloadword.setPosition(62, 10);
		Image imgTip=new Image(ta_idol.findRegion("info_tip"));
		imgTip.setPosition(290, 10);
		addActor(btn_back);
		addActor(imgExpBack);
		addActor(expBar);
		addActor(imgloadword);
		addActor(imgTip);
		t_root.clear();
		
		// Slot 0 gets the active type-0 card; every other slot gets a type-1 placeholder, each
		// laid out 220 wide in the scrolling table.
		idols=new Idol[4];
		for (int i = 0; i < idols.length; i++) {
			switch (i) {
			case 0:
				idols[i]=new Idol(0);
				break;
			default:
				idols[i]=new Idol(1);
				break;
			}
			t_root.add(idols[i]).width(220);
		}
		if (sp==null) {sp=new ScrollPane(t_root,sps);}
		sp.setScrollingDisabled(false,true);				//设置水平滚动 垂直取消
		sp.setPosition(87, -10);
		sp.setSize(626,480);
		addActor(sp);
		
		font=new BitmapFont(Gdx.files.internal("font/zi.fnt"));
		fontProgress=new FontStrActor(font, "%", false, 100);
		fontProgress.setPosition(242, 25);
		addActor(fontProgress);
		imgAlpha=new Image(GameAssets.getInstance().tr_mask);
		// Scales the mask so it covers the whole window whatever the mask texture's size.
		imgAlpha.setScale(getWidth()/imgAlpha.getWidth(),getHeight()/imgAlpha.getHeight());
		imgAlpha.setVisible(false);
		addActor(imgAlpha);
		
		//+ 获取奖励
		getProp=new GetReward(0);
		// Window and popup both sit at 0,0 here, so the difference of their centres centres the
		// popup; e.g. an 800-wide window and a 400-wide popup give x = 400 - 200 = 200.
		getProp.setPosition(getX(Align.center)-getProp.getX(Align.center), getY(Align.center)-getProp.getY(Align.center));
		getProp.setVisible(false);
		addActor(getProp);
		getDiam300=new GetReward(1);
		getDiam300.setPosition(getX(Align.center)-getDiam300.getX(Align.center), getY(Align.center)-getDiam300.getY(Align.center));
		getDiam300.setVisible(false);
		addActor(getDiam300);
		getDiam50=new GetReward(2);
		getDiam50.setPosition(getX(Align.center)-getDiam50.getX(Align.center), getY(Align.center)-getDiam50.getY(Align.center));
		getDiam50.setVisible(false);
		addActor(getDiam50);
		
		addActorListener();
		
		//+ 教学 
		if (RalriNoMain.loadSaveData.isIdolIntroduce) {
			Image img=new Image(GameAssets.getInstance().ta_idol.findRegion("icon_star"));
			img.setSize(40,40);
			tInfo=new TeachInfo(GameAssets.getInstance().assetManager.get("teach/teachPlace.png", Texture.class),img,222,95);
			tInfo.setPosition(RalriNoMain.screenWidth/2-tInfo.getWidth()/2,200);
			tInfo.setInfo("在关卡中收集明星碎片就可以兑换\n丰厚的大奖，赶快行动吧！！",RalriNoMain.screenWidth/2-tInfo.getWidth()/2,285);
			addActor(tInfo);
			teachIndex=1;
			sp.setTouchable(Touchable.childrenOnly);		//只有子对象会进行事件
		}
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		// Pending tweens and callbacks, including the tutorial and reward timelines, advance only
		// here, so nothing timed happens while the window is not acting.
		tm.update(delta);
		// Copies the window's alpha onto the percent text and the tip card so they fade in step
		// with the window.
		fontProgress.setColor(1, 1, 1, getColor().a);
		if (tInfo!=null) {tInfo.setColor(1, 1, 1, getColor().a);}
	}

	private void addActorListener(){
		il_btn_back=new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// While teachIndex is non-zero the press gives no visual feedback and the release
				// does nothing, but returning true still claims the touch.
				if (teachIndex==0) {
					event.getListenerActor().setOrigin(event.getListenerActor().getWidth()/2,event.getListenerActor().getHeight()/2);
					event.getListenerActor().setScale(0.9f);
				}
				return true;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				if (teachIndex==0) {
					event.getListenerActor().setScale(1f);
						// Closes only when the finger is released inside the button's bounds;
						// dragging off cancels the action, but the scale is still restored.
						if (x>0&&x<event.getListenerActor().getWidth()
							&&y>0&&y<event.getListenerActor().getHeight()) {
							RalriNoMain.audio.audioSoundPlay(0, false);
							close();
						}
					}
				}
			};
		btn_back.addListener(il_btn_back);
	}
	
	public void dispose() {
		btn_back.removeListener(il_btn_back);
		btn_back=null;
		expBar.dispose();
		// Killing all tweens stops any pending callbacks from touching fields that are nulled
		// below.
		tm.killAll();
		tm=null;
		sp.clear();
		for (int i = 0; i < idols.length; i++) {
			idols[i].dispose();
			idols[i]=null;
		}
		idols=null;
		// The font is created in init, so it is released here; the textures and atlases come from
		// GameAssets and are not disposed here.
		font.dispose();
		font=null;
		if (tInfo!=null) {
			tInfo.dispose();
			tInfo=null;
		}
	}
	
	public void show(){
		if (isThis) {return;}
		isThis=true;
		setVisible(true);
		// Alpha is set to 0 before the 0.5 s tween toward 1 is started on tm, so the window starts
		// hidden and fades in.
		setColor(getColor().r, getColor().g, getColor().b, 0);
		if (tInfo!=null) {tInfo.setColor(true);}
		// Percent rule: before the first claim (isIdolFirst false) or once isIdolHejing is set,
		// the bar is full; otherwise the cell count is capped at the price. E.g. price 30 with 12
		// cells gives 12*100/30 = 40%; 45 cells are capped to 30 and give 100%; integer division
		// turns 10 cells into 33%.
		int num = RalriNoMain.loadSaveData.idolCellNum;
		if (!RalriNoMain.loadSaveData.isIdolFirst) {
			num = Pay.getInstance().priceIdol;
		} else {
			if (!RalriNoMain.loadSaveData.isIdolHejing) {
				if (num>Pay.getInstance().priceIdol) {num=Pay.getInstance().priceIdol;}
			}else {num = Pay.getInstance().priceIdol;}
		}
		expBar.setLength(num*100/Pay.getInstance().priceIdol ,true);
		expBar.setPosition(136,10) ;
		fontProgress.setStr(num*100/Pay.getInstance().priceIdol+"%");
		// Only the first card shows progress; the placeholder cards have no picture to update.
		idols[0].setProgress();
		tl_show=Timeline.createSequence()
				.push(Tween.to(this, 5, 0.5f).target(1))
				.start(tm);
		// After 5 s the mask and tip go away and the hand pointer on the first card's button is
		// shown. That pointer exists only when the card was built with isIdolFirst false.
		if (RalriNoMain.loadSaveData.isIdolIntroduce) {		//+ 教学
			imgAlpha.setVisible(true);
			Timeline.createSequence()
				.pushPause(5f)
				.push(Tween.call(new TweenCallback() {@Override public void onEvent(int type, BaseTween<?> source) {
					imgAlpha.setVisible(false);
					tInfo.remove();						//移除教学提示
					teachIndex=2;
					idols[0].handPoint.setVisible(true);
				}}))
				.start(tm);
		}
	}
	
	@Override
	public void notify(Object obj, String msg) {
		
	}

	private void close(){
		if (tInfo!=null) {tInfo.setColor(false);}
		// Alpha is forced to 1 so the fade-out always runs from fully visible, even if the fade-in
		// is still running.
		setColor(getColor().r, getColor().g, getColor().b, 1);
		tl_close=Timeline.createSequence()
				.push(Tween.to(IdolStarWindow.this, 5, 0.5f).target(0))
				.push(Tween.call(new TweenCallback() {@Override public void onEvent(int type, BaseTween<?> source) {
					IdolStarWindow.this.notify(IdolStarWindow.this, "close");
					isThis=false;
					setVisible(false);
					// Alpha is put back to 1 after hiding; show sets it to 0 again before its own
					// fade-in.
					setColor(getColor().r, getColor().g, getColor().b, 1);
				}}))
				.start(tm);
	}
	
	//******** 内部类 获取奖励
	class GetReward extends Group{
		
		private SingleReward sReward;
		
		/**
		 * Popup on a shared message background sized to that texture: index 0 shows three Ui
		 * frames (5 to 7) at 0.6 scale spaced 50 px apart, index 1 a 300 diamond reward and index
		 * 2 a 50 diamond reward, both with a diamond image.
		 */
		public GetReward(int index) {
			Image imgBack=new Image(GameAssets.getInstance().assetManager.get("pay/bg_msg.png",Texture.class));
			addActor(imgBack);
			setBounds(0, 0, imgBack.getWidth(), imgBack.getHeight());
			switch (index) {
			case 0:
				sReward=new SingleReward("获得", "X 1", 0,(int)(getHeight()-30), 75,(int)(getHeight()-85), 0, 0, 2, 3,getWidth());
				addActor(sReward);
				Image[] imgImage4=new Image[3];
				for (int i = 0; i < imgImage4.length; i++) {
					imgImage4[i]=new Image(GameAssets.getInstance().ta_ui.findRegion("Ui", i+5));
					imgImage4[i].setScale(0.6f);
					imgImage4[i].setPosition(i*50+45, (int)(getHeight()-125));
					addActor(imgImage4[i]);
				}
				break;
			case 1:
				sReward=new SingleReward("获得", "X 300", 0,(int)(getHeight()-30), 25,(int)(getHeight()-85), 0, 0, 2, ("300".length()+2),getWidth());
				Image imgImage5=new Image(GameAssets.getInstance().assetManager.get("pay/diamond.png",Texture.class));
				imgImage5.setPosition(80, (int)(getHeight()-115));
				addActor(imgImage5);
				break;
			case 2:
				sReward=new SingleReward("获得", "X 50", 0,(int)(getHeight()-30), 25,(int)(getHeight()-85), 0, 0, 2, ("50".length()+2),getWidth());
				Image imgImage6=new Image(GameAssets.getInstance().assetManager.get("pay/diamond.png",Texture.class));
				imgImage6.setPosition(80, (int)(getHeight()-115));
				addActor(imgImage6);
				break;
			default:
				break;
			}
			addActor(sReward);
		}
	}
	
	//********* 内部类 明星
	class Idol extends Group implements Disposable,IBsuEvent{

		private Image imgStarBack,btn_Get,reward_iconFirst,imgReward, reward_icon4,reward_icon5,imgIdol,imgInfo;
		private Texture icon;
		private HandPoint handPoint;
		private Array<Image> reward_icon=new Array<Image>();
		private InputListener il_btnGet;
		
		//type = 0 第一个明星
		public Idol(int type) {
			// The background frame is picked by type: frame 1 for the active card, frame 2 for
			// placeholders. Group bounds follow that image.
			imgStarBack=new Image(ta_idol.findRegion("back_icon", type+1));
			setBounds(0,0,imgStarBack.getWidth(), imgStarBack.getHeight());
			imgStarBack.setOrigin(imgStarBack.getWidth()/2, imgStarBack.getHeight()/2);
			addActor(imgStarBack);
			
			switch (type) {
			case 0:
				imgReward=new Image(ta_idol.findRegion("reward"));
				imgReward.setPosition(23, 100);
				addActor(imgReward);
				
				// isIdolFirst false means the first reward has not been claimed yet, so the card
				// shows the claim button and the hidden hand pointer instead of the star picture.
				if (!RalriNoMain.loadSaveData.isIdolFirst) {
					reward_iconFirst=new Image(GameAssets.getInstance().assetManager.get("lucky/getProp/item2_4.png",Texture.class));
					reward_iconFirst.setPosition(59, 98);
					
					btn_Get=new Image(ta_idol.findRegion("button", 2));
					btn_Get.setPosition(imgStarBack.getX(Align.center)-btn_Get.getWidth()/2,imgStarBack.getY()+5);
					
					handPoint=new HandPoint(btn_Get.getX(Align.center),btn_Get.getY(Align.center)-65);
					handPoint.setVisible(false);
					
					addActor(reward_iconFirst);
					addActor(btn_Get);
					addActor(handPoint);
					addActorListener(0);
				}else {
					icon=GameAssets.getInstance().assetManager.get("idol/info_icon.png",Texture.class);
					TextureRegion region=new TextureRegion(icon);
					if (!RalriNoMain.loadSaveData.isIdolHejing) {
						// The picture is cropped to a share of its height equal to cells/price,
						// keeping the bottom rows, so it grows upward from y=152 as cells are
						// collected. E.g. a 200 px texture with 12 of 30 cells gives 80 px,
						// starting 120 px down the texture. The full picture is used once
						// isIdolHejing is set or the cells reach the price.
						int height=(region.getRegionHeight()*RalriNoMain.loadSaveData.idolCellNum)/Pay.getInstance().priceIdol;
						if (height<region.getRegionHeight()) {
							region.setRegion(region.getRegionX(), region.getRegionY()+region.getRegionHeight()-height, region.getRegionWidth(), height);
						}
					}
					imgIdol=new Image(region);
					imgIdol.setPosition(19, 152);
					
					reward_icon4=new Image(ta_idol.findRegion("reward_icon",4));
					reward_icon4.setPosition(59, 98);
					
					reward_icon5=new Image(ta_idol.findRegion("reward_icon",5));
					reward_icon5.setPosition(84, 100);
					
					// Button frame 3 is used once isIdolHejing is set, frame 2 when the cells
					// reach the price, and frame 1 otherwise.
					if (RalriNoMain.loadSaveData.isIdolHejing) {
						btn_Get=new Image(ta_idol.findRegion("button", 3));
						btn_Get.setPosition(imgStarBack.getX(Align.center)-btn_Get.getWidth()/2,imgStarBack.getY()+5);
					}else {
						if (RalriNoMain.loadSaveData.idolCellNum>=Pay.getInstance().priceIdol) {
							btn_Get=new Image(ta_idol.findRegion("button", 2));
							btn_Get.setPosition(imgStarBack.getX(Align.center)-btn_Get.getWidth()/2,imgStarBack.getY()+5);
						}else {
							btn_Get=new Image(ta_idol.findRegion("button", 1));
							btn_Get.setPosition(imgStarBack.getX(Align.center)-btn_Get.getWidth()/2,imgStarBack.getY()+5);
						}
					}
					addActor(imgIdol);
					// Because && binds tighter than ||, this reduces to isIdolHejing or cells >=
					// price.
					if ((RalriNoMain.loadSaveData.isIdolHejing)||(RalriNoMain.loadSaveData.idolCellNum>=Pay.getInstance().priceIdol)&&(!RalriNoMain.loadSaveData.isIdolHejing)) {
						imgInfo=new Image(ta_idol.findRegion("info"));
						imgInfo.setPosition(imgStarBack.getX(Align.center)-imgInfo.getWidth()/2,114);
						addActor(imgInfo);
					}
					addActor(reward_icon4);
					addActor(reward_icon5);
					addActor(btn_Get);
					for (int i = 0; i < 3; i++) {
						Image _reImage=new Image(ta_idol.findRegion("reward_icon",i+1));
						_reImage.setPosition(i*45+43, 66);
						addActor(_reImage);
						reward_icon.add(_reImage);
					}
					addActorListener(1);
				}
				break;

			case 1:
				Image imgWord=new Image(ta_idol.findRegion("wait"));
				// The group and image both start at 0,0, so subtracting the image's centre from
				// the group's centre centres the label horizontally.
				imgWord.setPosition(getX(Align.center)-imgWord.getX(Align.center), 74);
				addActor(imgWord);
				break;
			default:
				break;
			}
		}
		
		private void addActorListener(int type){
			switch (type) {
			case 0:				//第一个 立即领取
				il_btnGet=new InputListener() {
					@Override
					public boolean touchDown(InputEvent event, float x,
							float y, int pointer, int button) {
						// The origin is moved to the centre so the 0.9 press scale shrinks the
						// button in place.
						event.getListenerActor().setOrigin(event.getListenerActor().getWidth()/2,event.getListenerActor().getHeight()/2);
						event.getListenerActor().setScale(0.9f);
						return true;
					}
					@Override
					public void touchUp(InputEvent event, float x, float y,int pointer, int button) {
						event.getListenerActor().setScale(1);
						if (x>0&&x<event.getListenerActor().getWidth()
								&&y>0&&y<event.getListenerActor().getHeight()) {
							RalriNoMain.audio.audioSoundPlay(0, false);
							handPoint.setVisible(false);
							// First claim: the 50 diamond popup stays up for 2 s, then a two-part
							// tip runs for 3 s plus 3 s, after which the tutorial flag is cleared
							// and both save slots are written.
							Pay.getInstance().getIdolReward(0);
							imgAlpha.setVisible(true);
							getDiam50.setVisible(true);
							Timeline
								.createSequence()
								.pushPause(2f)									//获取奖励 提示50钻石
								.push(Tween.call(new TweenCallback() {
									@Override
									public void onEvent(int type, BaseTween<?> source) {
										getDiam50.setVisible(false);
										imgAlpha.setVisible(false);
										teachIndex=3;
										tInfo=new TeachInfo(GameAssets.getInstance().assetManager.get("teach/teachPlace.png",Texture.class));
										tInfo.setPosition(RalriNoMain.screenWidth/2-tInfo.getWidth()/2,200);
										tInfo.setInfo("这是谁？才收集到几张明星碎片，\n看不清啊？收集全明星碎片就能", RalriNoMain.screenWidth/2-tInfo.getWidth()/2, 300);
										IdolStarWindow.this.addActor(tInfo);
										imgAlpha.setVisible(true);
										Timeline
											.createSequence()
											.pushPause(3f)
											.push(Tween.call(new TweenCallback() {										//字变了
												@Override
												public void onEvent(int type, BaseTween<?> source) {
													tInfo.setInfo("解锁你的明星店员，还有超丰\n富的明星好礼，快来抢吧！", RalriNoMain.screenWidth/2-tInfo.getWidth()/2, 300);
												}
											}))
											.pushPause(3f)
											.push(Tween.call(new TweenCallback() {
												@Override
												public void onEvent(int type, BaseTween<?> source) {
													imgAlpha.setVisible(false);
													tInfo.remove();						//移除教学提示
													teachIndex=0;
													RalriNoMain.loadSaveData.isIdolIntroduce=false;
													RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_ALWAYS);
													RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_PAY);
												}
											}))
											.start(tm);
									}
								}))
								.start(tm);
							// Runs right away, not after the timeline, because Timeline only
							// schedules its callbacks; the card is rebuilt in its
							// after-first-claim layout while the popup is still showing.
							resetIdol();
						}
					}
				};
				btn_Get.addListener(il_btnGet);
				break;
			case 1:
				// A listener is attached only when the reward can be claimed: the first claim is
				// done, isIdolHejing is not set, and the cells reach the price. In any other state
				// the button has no touch handling.
				if (RalriNoMain.loadSaveData.isIdolFirst&&!RalriNoMain.loadSaveData.isIdolHejing
						&&RalriNoMain.loadSaveData.idolCellNum>=Pay.getInstance().priceIdol) {		//达成合成条件
					il_btnGet=new InputListener() {
						@Override
						public boolean touchDown(InputEvent event, float x,
								float y, int pointer, int button) {
							event.getListenerActor().setOrigin(event.getListenerActor().getWidth()/2,event.getListenerActor().getHeight()/2);
							event.getListenerActor().setScale(0.9f);
							return true;
						}
						@Override
						public void touchUp(InputEvent event, float x, float y,int pointer, int button) {
							event.getListenerActor().setScale(1);
							if (x>0&&x<event.getListenerActor().getWidth()
									&&y>0&&y<event.getListenerActor().getHeight()) {
								RalriNoMain.audio.audioSoundPlay(0, false);
								Pay.getInstance().getIdolReward(1);
								btn_Get.remove();
								// The new frame-3 button is added without any listener, so after
								// this claim the button no longer reacts to touches.
								btn_Get=new Image(ta_idol.findRegion("button", 3));
								btn_Get.removeListener(il_btnGet);
								il_btnGet=null;
								btn_Get.setPosition(imgStarBack.getX(Align.center)-btn_Get.getWidth()/2,imgStarBack.getY()+5);
								addActor(btn_Get);
								imgAlpha.setVisible(true);
								getProp.setVisible(true);
								// The popups chain: the prop reward for 1 s, then the 300 one for
								// 1 s, then the mask is hidden.
								tl_getReward=Timeline.createSequence()
										.pushPause(1.0f)						//领奖品
										.push(Tween.call(new TweenCallback() {@Override public void onEvent(int type, BaseTween<?> source) {
											getProp.setVisible(false);
											getDiam300.setVisible(true);
										}}))
										.pushPause(1.0f)
										.push(Tween.call(new TweenCallback() {@Override public void onEvent(int type, BaseTween<?> source) {
											getDiam300.setVisible(false);
											imgAlpha.setVisible(false);
										}}))
										.start(tm);
							}
						}
					};
					btn_Get.addListener(il_btnGet);
				}
				break;
			}
		}
		
		/**
		 * Does something only when isIdolFirst is set, and then needs imgIdol, btn_Get and icon
		 * built by the constructor or by resetIdol. It swaps in a freshly cropped picture and a
		 * button matching the current counts.
		 */
		public void setProgress(){
			if (RalriNoMain.loadSaveData.isIdolFirst) {
				imgIdol.remove();
				btn_Get.remove();
				
				TextureRegion region=new TextureRegion(icon);
				if (!RalriNoMain.loadSaveData.isIdolHejing) {
					int height=(region.getRegionHeight()*RalriNoMain.loadSaveData.idolCellNum)/Pay.getInstance().priceIdol;
					if (height<region.getRegionHeight()) {
						region.setRegion(region.getRegionX(), region.getRegionY()+region.getRegionHeight()-height, region.getRegionWidth(), height);
					}
				}
				imgIdol=new Image(region);
				imgIdol.setPosition(19, 152);
				
				if (RalriNoMain.loadSaveData.isIdolHejing) {
					btn_Get=new Image(ta_idol.findRegion("button", 3));
					btn_Get.setPosition(imgStarBack.getX(Align.center)-btn_Get.getWidth()/2,imgStarBack.getY()+5);
				}else {
					if (RalriNoMain.loadSaveData.idolCellNum>=Pay.getInstance().priceIdol) {
						btn_Get=new Image(ta_idol.findRegion("button", 2));
						btn_Get.setPosition(imgStarBack.getX(Align.center)-btn_Get.getWidth()/2,imgStarBack.getY()+5);
					}else {
						btn_Get=new Image(ta_idol.findRegion("button", 1));
						btn_Get.setPosition(imgStarBack.getX(Align.center)-btn_Get.getWidth()/2,imgStarBack.getY()+5);
					}
				}
				
				addActor(imgIdol);
				// Guarded by null so repeated show calls do not stack extra info labels.
				if (imgInfo==null) {
					if ((RalriNoMain.loadSaveData.isIdolHejing)||(RalriNoMain.loadSaveData.idolCellNum>=Pay.getInstance().priceIdol)&&(!RalriNoMain.loadSaveData.isIdolHejing)) {
						imgInfo=new Image(ta_idol.findRegion("info"));
						imgInfo.setPosition(imgStarBack.getX(Align.center)-imgInfo.getWidth()/2,114);
						addActor(imgInfo);
					}
				}
				addActor(btn_Get);
				addActorListener(1);
				// Puts the new picture just above the card background, so the reward icons added
				// earlier stay drawn over it.
				imgIdol.setZIndex(imgStarBack.getZIndex()+1);
			}
		}
		
		/**
		 * Called only from the first-claim listener, where reward_iconFirst and il_btnGet exist.
		 * It rebuilds the card in the same layout the constructor uses when isIdolFirst is set,
		 * then refreshes the bar and percent text with the same rule as show.
		 */
		private void resetIdol(){
			btn_Get.removeListener(il_btnGet);
			btn_Get.remove();
			reward_iconFirst.remove();
			
			icon=GameAssets.getInstance().assetManager.get("idol/info_icon.png",Texture.class);
			TextureRegion region=new TextureRegion(icon);
			if (!RalriNoMain.loadSaveData.isIdolHejing) {
				int height=(region.getRegionHeight()*RalriNoMain.loadSaveData.idolCellNum)/Pay.getInstance().priceIdol;
				if (height<region.getRegionHeight()) {
					region.setRegion(region.getRegionX(), region.getRegionY()+region.getRegionHeight()-height, region.getRegionWidth(), height);
				}
			}
			imgIdol=new Image(region);
			imgIdol.setPosition(19, 152);
			
			reward_icon4=new Image(ta_idol.findRegion("reward_icon",4));
			reward_icon4.setPosition(59, 98);
			
			reward_icon5=new Image(ta_idol.findRegion("reward_icon",5));
			reward_icon5.setPosition(84, 100);
			
			if (RalriNoMain.loadSaveData.isIdolHejing) {
				btn_Get=new Image(ta_idol.findRegion("button", 3));
				btn_Get.setPosition(imgStarBack.getX(Align.center)-btn_Get.getWidth()/2,imgStarBack.getY()+5);
			}else {
				if (RalriNoMain.loadSaveData.idolCellNum>=Pay.getInstance().priceIdol) {
					btn_Get=new Image(ta_idol.findRegion("button", 2));
					btn_Get.setPosition(imgStarBack.getX(Align.center)-btn_Get.getWidth()/2,imgStarBack.getY()+5);
				}else {
					btn_Get=new Image(ta_idol.findRegion("button", 1));
					btn_Get.setPosition(imgStarBack.getX(Align.center)-btn_Get.getWidth()/2,imgStarBack.getY()+5);
				}
			}
			addActor(imgIdol);
			if ((RalriNoMain.loadSaveData.isIdolHejing)||(RalriNoMain.loadSaveData.idolCellNum>=Pay.getInstance().priceIdol)&&(!RalriNoMain.loadSaveData.isIdolHejing)) {
				imgInfo=new Image(ta_idol.findRegion("info"));
				imgInfo.setPosition(imgStarBack.getX(Align.center)-imgInfo.getWidth()/2,114);
				addActor(imgInfo);
			}
			addActor(reward_icon4);
			addActor(reward_icon5);
			addActor(btn_Get);
			for (int i = 0; i < 3; i++) {
				Image _reImage=new Image(ta_idol.findRegion("reward_icon",i+1));
				_reImage.setPosition(i*45+43, 66);
				addActor(_reImage);
				reward_icon.add(_reImage);
			}
			addActorListener(1);
			
			int num = RalriNoMain.loadSaveData.idolCellNum;
			if (!RalriNoMain.loadSaveData.isIdolFirst) {
				num = Pay.getInstance().priceIdol;
			} else {
				if (!RalriNoMain.loadSaveData.isIdolHejing) {
					if (num>Pay.getInstance().priceIdol) {num=Pay.getInstance().priceIdol;}
				}else {num = Pay.getInstance().priceIdol;}
			}
			expBar.setLength(num*100/Pay.getInstance().priceIdol ,true);
			expBar.setPosition(136,10) ;
			fontProgress.setStr(num*100/Pay.getInstance().priceIdol+"%");
		}
		
		@Override
		public void dispose() {
			// il_btnGet stays null for placeholder cards and for first cards whose claim
			// conditions were not met, so the removal is skipped then.
			if (il_btnGet!=null) {btn_Get.removeListener(il_btnGet);}
			btn_Get=null;
			int i = 0;
			// always removes the first element until the array is empty
			while (i < reward_icon.size) {
				reward_icon.get(i).remove();
				reward_icon.removeIndex(i);
			}
			reward_icon=null;
		}


		@Override
		public void notify(Object obj, String msg) {
			
		}
	}
	
	
}
