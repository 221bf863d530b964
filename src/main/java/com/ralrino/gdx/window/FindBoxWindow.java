/*
 * Modal purchase window offering two chests, each wired to a shared confirmation PayWindow that,
 * on success, reveals the nested GetFindWindow reward popup. Opening and closing run as Timelines
 * on the window's own TweenManager, which only advances when act is called, so the window must be
 * on an acting stage for show and close to finish. Outcomes leave through notify with the messages
 * "beauty4", "changeDiamond", "buyDiamond" and "close", and the notify body here is empty. Call
 * dispose to detach listeners, stop the timelines and dispose the child windows and chest buttons.
 */
package com.ralrino.gdx.window;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.RalriNoMain;
import com.ralrino.gdx.actor.ButtonActor;
import com.ralrino.gdx.actor.FontAndImgStrActor;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.IBsuEvent;
import com.ralrino.pay.Pay;

/**
 * 宝箱购买弹窗
 */
public class FindBoxWindow extends Window implements Disposable,IBsuEvent{
	
	/**
	 * Listeners are kept in fields so dispose can remove the exact instances that addActorListener
	 * added.
	 */
	private InputListener il_superChest;
	private InputListener il_normalChest;
	private InputListener il_buttonActor;
	
	private Image imgAlpha;
	private ButtonActor buttonActor;
	private PayWindow payFindBoxW;
	private GetFindWindow getFindWindow;
	private ChestButton superChest;
	private ChestButton normalChest;

	/**
	 * True from the start of show until the close tween's final callback runs, so it stays true
	 * during the closing animation.
	 */
	public boolean isTishi;//是否显示
	
	private Timeline tl_show;
	private Timeline tl_close;
	/**
	 * Drives tl_show and tl_close and is advanced only in act.
	 */
	private TweenManager tm;
	
	/**
	 * Chest image with two star images as children, plus a price label and a flash frame drawn
	 * straight onto the batch; place it with setPosition so those extra drawings move with it.
	 */
	class ChestButton extends Group implements Disposable{
		private Animation<TextureRegion> am;
		private float time;
		private float amX;
		private float amY;
		private FontAndImgStrActor numFont;
		private Image star1;
		private Image star2;
		private Timeline tl_eff;
		/**
		 * imgPath names a texture already loaded in the asset manager, and string is the price
		 * text shown by numFont.
		 */
		public ChestButton(String imgPath,String string){
			GameAssets ga =GameAssets.getInstance();
			Image b = new Image(ga.assetManager.get(imgPath,Texture.class));
			this.setBounds(0,0,b.getWidth(),b.getHeight());
			this.addActor(b);
			TextureRegion tRegion = new TextureRegion(ga.ta_daily.findRegion("light_daily"));
			tRegion.flip(true, false);
			star1 = new Image(ga.ta_buyDiamond.findRegion("star"));
			star2 = new Image(ga.ta_buyDiamond.findRegion("star"));
			star1.setPosition(156-star1.getWidth()/2, 218);
			star2.setPosition(207-star2.getWidth()/2, 252);
			this.addActor(star1);
			this.addActor(star2);
			numFont = new FontAndImgStrActor("BuyWhite", string,true);
			numFont.setColor(240/255f, 1,0, 1);
			// Five frames at 0.065 s each, so one pass of the animation lasts 0.325 s.
			am = new Animation(0.065f,
					new TextureRegion(ga.assetManager.get("pay/flash_01.png",Texture.class)),
					new TextureRegion(ga.assetManager.get("pay/flash_02.png",Texture.class)),
					new TextureRegion(ga.assetManager.get("pay/flash_03.png",Texture.class)),
					new TextureRegion(ga.assetManager.get("pay/flash_04.png",Texture.class)),
					new TextureRegion(ga.assetManager.get("pay/flash_05.png",Texture.class)));
		}
		@Override
		public void draw(Batch batch, float parentAlpha) {
			super.draw(batch, parentAlpha);
			numFont.draw(batch, parentAlpha);
			// time wraps at 1.2 s and getKeyFrame is called non-looping, so each 1.2 s cycle plays
			// the five frames for 0.325 s and then holds the last frame for the remaining 0.875 s.
			time += Gdx.graphics.getDeltaTime();
			if(time >1.2f){
				time = 0;
			}
			batch.draw(am.getKeyFrame(time,false), amX, amY);
		}
		@Override
		public void act(float delta) {
			super.act(delta);
			// tl_eff is started without a manager, so it only advances here.
			if(tl_eff !=null){
				tl_eff.update(delta);
			}
		}
		@Override
		public void setPosition(float x, float y) {
			// numFont and the flash frame are not children, so their positions are kept in the
			// parent's space by adding these offsets to x and y; moving the group with setX or
			// setY alone would leave them behind.
			super.setPosition(x,y);
			numFont.setX(123+x);
			numFont.setY(46+y);
			amX=144+x;
			amY=212+y;
		}
		
		public void playEffect(){
			time=0;
			// These values are set before the sequence so every run of playEffect starts the stars
			// from the same point.
			star1.setScale(1.2f);
			star2.setScale(1.3f);
			// Each cycle tweens star1 toward 0.2 for 0.4 s, then both stars toward 0 in parallel
			// for 0.2 s; repeat(-1, 1f) loops it forever with a 1 s pause between cycles.
			tl_eff = Timeline.createSequence()
					 .push(Tween.to(star1, 8, 0.4f).target(0.2f, 0.2f))
					 .beginParallel()
					 .push(Tween.to(star2, 8, 0.2f).target(0, 0))
					 .push(Tween.to(star1, 8, 0.2f).target(0, 0))
					 .end()
					 .repeat(-1, 1f)
					 .start();
		}
		@Override
		public void dispose() {
			// Stops the endless star sequence; tl_eff is still null if playEffect never ran.
			if(tl_eff !=null){
				tl_eff.kill();
			}
		}
	}
	@SuppressWarnings("deprecation")
	public FindBoxWindow(String title, WindowStyle style) {
		super(title, style);
		this.setModal(true);
		init();
	}

	private void init() {
		GameAssets ga =GameAssets.getInstance();
		tm = new TweenManager();
		imgAlpha=new Image(ga.tr_mask);
		// Stretches the mask image over the whole screen; it is drawn in draw rather than added as
		// a child.
		imgAlpha.setScale(RalriNoMain.screenWidth/imgAlpha.getWidth(), RalriNoMain.screenHeight/imgAlpha.getHeight());
		
		
		Image imgBack=new Image(ga.assetManager.get("pay/bg_chest.png",Texture.class));
		// The window is 15 units larger than its background in both directions.
		this.setBounds(0, 0, imgBack.getWidth()+15, imgBack.getHeight()+15);
		Image imgBt=new Image(ga.assetManager.get("pay/title_chest.png",Texture.class));
		imgBt.setPosition((this.getWidth()-imgBt.getWidth())/2, 345);
		
		//超级宝箱
		superChest = new ChestButton("pay/bt_superchest.png",""+Pay.getInstance().getPrice(Pay.PAY_FIND_BOX2));
		// The super chest sits 40 units from the right and bottom edges, the normal chest 40 from
		// the left and bottom.
		superChest.setPosition(this.getWidth()-superChest.getWidth()-40, 40);
		//普通宝箱
		normalChest = new ChestButton("pay/bt_chest.png",""+Pay.getInstance().getPrice(Pay.PAY_FIND_BOX1));
		normalChest.setPosition(40, 40);
		
		buttonActor=new ButtonActor(new Image(ga.assetManager.get("pay/bt_close2.png",Texture.class)));
		buttonActor.setPosition(this.getWidth()-buttonActor.getWidth()-10, this.getHeight()-buttonActor.getHeight()-20);
		
		WindowStyle ws = new WindowStyle();
		ws.titleFont = new BitmapFont();
		//选择弹窗
		payFindBoxW = new PayWindow("", ws) {
			@Override
			public void notify(Object obj, String msg) {
				// On "yes", buttonYes decides whether the purchase went through: on success
				// "beauty4" is sent only when isBeautyOpen[3] is set, then the reward popup opens
				// and "changeDiamond" is sent; otherwise "buyDiamond" is sent. The confirmation
				// closes in either case, as it does on "no".
				if(msg.equals("yes")){
					if(payFindBoxW.buttonYes()){
						//美女
						if(RalriNoMain.loadSaveData.isBeautyOpen[3]){
							FindBoxWindow.this.notify(FindBoxWindow.this,"beauty4");
						}
						getFindWindow.show();
						FindBoxWindow.this.notify(FindBoxWindow.this,"changeDiamond");
					}else{
						FindBoxWindow.this.notify(FindBoxWindow.this,"buyDiamond");
					}
					payFindBoxW.close();
				}else if(msg.equals("no")){
					payFindBoxW.close();
				}
			}
		};
		payFindBoxW.setPosition((this.getWidth()-payFindBoxW.getWidth())/2, (this.getHeight()-payFindBoxW.getHeight())/2);
		//找回弹窗
		getFindWindow = new GetFindWindow("", ws);
		getFindWindow.setPosition((this.getWidth()-getFindWindow.getWidth())/2, (this.getHeight()-getFindWindow.getHeight())/2);
		// Both child windows start hidden and are revealed by their own show methods.
		payFindBoxW.setVisible(false);
		getFindWindow.setVisible(false);
		
		this.addActor(imgBack);
		this.addActor(imgBt);
		this.addActor(superChest);
		this.addActor(normalChest);
		this.addActor(buttonActor);
		this.addActor(payFindBoxW);
		this.addActor(getFindWindow);
		ws.titleFont.dispose();
		addActorListener();
	}
	
	private void addActorListener() {
		//超级宝箱
		il_superChest=new InputListener(){
			// Plays the sound, opens the confirmation and tags it with the super chest's pay
			// index; InputListener's default touchDown returns false, so no touchUp follows.
			public boolean touchDown(InputEvent event,float x,float y,int pointer,int button){
				RalriNoMain.audio.audioSoundPlay(0, false);
				payFindBoxW.show();
				payFindBoxW.setBuyIndex(Pay.PAY_FIND_BOX2);
				return super.touchDown(event, x, y, pointer, button);
			}
		};
		superChest.addListener(il_superChest);
		//普通宝箱
		il_normalChest=new InputListener(){
			public boolean touchDown(InputEvent event,float x,float y,int pointer,int button){
				RalriNoMain.audio.audioSoundPlay(0, false);
				payFindBoxW.show();
				payFindBoxW.setBuyIndex(Pay.PAY_FIND_BOX1);
				return super.touchDown(event, x, y, pointer, button);
			}
		};
		normalChest.addListener(il_normalChest);
		//关闭按钮
		il_buttonActor = new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
				// The button only reacts when the window's scale x is exactly 1, so touches are
				// ignored while the open or close tween holds it at another scale.
				if(FindBoxWindow.this.getScaleX()==1){
					event.getListenerActor().setOrigin(event.getListenerActor().getWidth() / 2, event.getListenerActor().getHeight() / 2);
					event.getListenerActor().setScale(0.9f);
				}
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,int pointer,int button) {
				if(FindBoxWindow.this.getScaleX()==1){
					event.getListenerActor().setScale(1);
					// The window closes only when the release lands inside the button's bounds; a
					// release outside just restores its scale.
					if (x > 0 && x < event.getListenerActor().getWidth() && y > 0 && y < event.getListenerActor().getHeight()) {
						RalriNoMain.audio.audioSoundPlay(0, false);
						FindBoxWindow.this.close();
					}
				}
				super.touchUp(event, x, y, pointer, button);
			}
		};
		buttonActor.addListener(il_buttonActor);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The mask is drawn first so it lies behind the window contents.
		imgAlpha.draw(batch, parentAlpha);
		super.draw(batch, parentAlpha);
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		tm.update(delta);
	}
	
	public void show() {
		isTishi=true;
		// The window starts at 0.1 and grows; setZIndex(999) moves it above its siblings.
		this.setScale(0.1f);
		this.setVisible(true);
		this.setZIndex(999);
		tl_show=Timeline.createSequence()
				.push(Tween.to(this, 3, 0.3f).target(1, 1))
				.push(Tween.call(new TweenCallback(){
					@Override
					public void onEvent(int type,BaseTween<?> source){
						superChest.playEffect();
						normalChest.playEffect();
					}
				}))
				.start(tm);
	}

	private void close() {
		// Scale is forced back to 1 so the closing tween always starts from full size, even if the
		// opening tween was still running.
		this.setScale(1);
		tl_close = Timeline.createSequence()
				.push(Tween.to(this,3,0.3f) .target(0, 0))
				.push(Tween.call(new TweenCallback(){
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						// The window is hidden and flagged closed only once the shrink finishes,
						// and only then is "close" reported.
						FindBoxWindow.this.setVisible(false);
						isTishi = false;
						FindBoxWindow.this.notify(FindBoxWindow.this, "close");
					}
				})).start(tm);
	}
	
	@Override
	public void dispose() {
		buttonActor.removeListener(il_buttonActor);//关闭按钮
		superChest.removeListener(il_superChest);//超级宝箱
		normalChest.removeListener(il_normalChest);//普通宝箱
		il_buttonActor =null;
		il_normalChest=null;
		il_superChest=null;
		
		superChest.dispose();
		normalChest.dispose();
		getFindWindow.dispose();
		payFindBoxW.dispose();
		
		// These timelines may still be running in tm, so they are killed here.
		if(tl_close!=null){
			tl_close.kill();
		}
		if(tl_show!=null){
			tl_show.kill();
		}
	}

	@Override
	public void notify(Object obj, String msg) {
		
	}
	
}
