/*
 * Builds a modal tutorial window with an intro image, a purchase button over a looping animated
 * light, a close button, a hint box and a hidden payment dialog. One TweenManager animates
 * everything, and act feeds it the frame time to drive the light loop and the show and close
 * timelines. Both button listeners act only when the isPlay flag is false and the window's scaleX
 * is 1. isPlay is set while a show or close timeline runs. A successful purchase is saved and then
 * reported through notify.
 */
package com.ralrino.gdx.actor.teach;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.RalriNoMain;
import com.ralrino.gdx.actor.ButtonActor;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.IBsuEvent;
import com.ralrino.gdx.tools.LoadSaveData;
import com.ralrino.gdx.tools.MaskManager;
import com.ralrino.gdx.window.PayWindow;

public class TeachLoliWindow extends Window implements Disposable,IBsuEvent {
	
	private ButtonActor close;					//関閉ボタン
	private Image imgLight;						//購入点灯ターゲット
	private Image buyButton;					//勾引ボタン
	private Image imgIntroBeauty;				//美少女紹介
	private Image imgAlpha;						//透過
	
	/**
	 * True from the start of show or close until that timeline's last callback; while true, both
	 * button listeners ignore presses.
	 */
	private boolean isPlay ;					//动画播放中，屏蔽按钮
	/**
	 * Drives every timeline in this window, advances only when act calls update, and is null after
	 * dispose.
	 */
	private TweenManager tm;					//線程運営	
	private Timeline tl_show;					//出現
	private Timeline tl_close;					//関閉
	private Timeline tl_light;					//點灯
	
	private PayWindow payW;						//支払いウィンドウ
	
	private TextureAtlas ta_beautyInfo;			//美少女紹介アトラス
	private TeachInfo tInfo;					//ヒントワインドウ
	
	private InputListener il_close;
	private InputListener il_buy;
	
	public TeachLoliWindow(String title, WindowStyle style,TextureAtlas ta) {
		super(title, style);
		
		setModal(true);
		
		ta_beautyInfo = ta;
		
		init();
	}

	private void init() {
		
		// The mask region is stretched by the screen width and height; it is not added as a child,
		// so only draw renders it.
		imgAlpha = new Image(GameAssets.getInstance().tr_mask);
		imgAlpha.setScale(RalriNoMain.screenWidth, RalriNoMain.screenHeight);
		
		tm = new TweenManager();
		
		MaskManager.getInstance().clear();
		
		// Size must be set before the layout below, which places children from getWidth and
		// getHeight (636 by 385).
		setBounds(0, 0, 636f, 385f);
		
		imgIntroBeauty = new Image(ta_beautyInfo.findRegion("girlinfo_", 2));
		imgIntroBeauty.setPosition(38, 36);		
		this.addActor(imgIntroBeauty);	
		
		// Centre origin so the scaling set in show and close pivots around the middle of the
		// window.
		this.setOrigin(getWidth()/2, getHeight()/2);
		
		close = new ButtonActor(new Image(GameAssets.getInstance().assetManager.get("pay/bt_close.png",Texture.class)));
		// Top-right corner, with a 10-pixel margin from both edges.
		close.setPosition(getWidth() - close.getWidth() - 10, getHeight() - close.getHeight() - 10);
		this.addActor(close);
		
		imgLight = new Image(GameAssets.getInstance().ta_selectBeauty.findRegion("purchaseLight"));
		imgLight.setPosition(445, getHeight()/2 - imgLight.getHeight()/2 -5);
		this.addActor(imgLight);
		
		buyButton = new Image(GameAssets.getInstance().ta_selectBeauty.findRegion("purchaseGirl"));
		// Centres the buy button on the light: light centre x minus half the button width, and the
		// same for y.
		buyButton.setPosition(imgLight.getX() + imgLight.getWidth()/2 - buyButton.getWidth() / 2, imgLight.getY() + imgLight.getHeight()/2 - buyButton.getHeight()/2);
		this.addActor(buyButton);
		
		//点灯線程
		tl_light = Timeline.createSequence()
				.push(Tween.to(imgLight, 6, 3).target(360).ease(Linear.INOUT))
				.repeat(-1, 0).start(tm);
		
		addActorListener();
		
		tInfo = new TeachInfo(GameAssets.getInstance().assetManager.get("teach/teachPlace.png",Texture.class));
		// Centred horizontally; for example a 400-wide hint gives x = (636 - 400) / 2 = 118.
		tInfo.setPosition((getWidth() - tInfo.getWidth())/2, 30);
		tInfo.setInfo("闺房中的萝莉正在等着你呦。", (getWidth() - tInfo.getWidth())/2, tInfo.getY() + 80f);
		this.addActor(tInfo);
		
		Window.WindowStyle ws = new WindowStyle();
		ws.titleFont = new BitmapFont();
		// Payment dialog with its own notify: only the "yes" message is handled, and buttonYes
		// decides between unlocking and the "buyDia" message.
		payW = new PayWindow("", ws) {
			
			@Override
			public void notify(Object obj, String msg) {
				
				if(msg.equals("yes")){
					
					if(payW.buttonYes())
					{
						// On success the light and buy button are detached, so the purchase cannot
						// be started again from this window.
						imgLight.remove();
						buyButton.remove();
						
						// Index 2 is saved to game data before the change is broadcast.
						RalriNoMain.loadSaveData.indexBeauty = 2;
						RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_GAME);
						
						// This class's own notify is empty, so changeMM and buyDia only take
						// effect where an instance overrides it.
						TeachLoliWindow.this.notify(TeachLoliWindow.this, "changeMM");
					}else{
						TeachLoliWindow.this.notify(TeachLoliWindow.this, "buyDia");
					}
				}
			}
		};
		payW.setPosition((getWidth()-payW.getWidth())/2, (getHeight() - payW.getHeight()) / 2); 
		ws.titleFont.dispose();
		this.addActor(payW);
		payW.setVisible(false);
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		
		// Without this update no timeline advances, so isPlay would never clear after show or
		// close.
		tm.update(delta);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Drawn before super.draw so the mask lies beneath the window and its children.
		imgAlpha.draw(batch, parentAlpha);
		
		super.draw(batch, parentAlpha);
	}
	
	//显示
	public void show(){
		// Blocks both buttons until the last callback of this timeline, about 4.3 seconds later
		// (0.3 + 2 + 2).
		isPlay = true;
		// Starts at 0.1 so that tween type 3 can bring the window to (1, 1) over 0.3 seconds.
		setScale(0.1f);
		setVisible(true);
		setZIndex(999);
		// Added to MaskManager here and removed in the close callback, which keeps the two calls
		// paired.
		MaskManager.getInstance().add(this);
		
		tl_show = Timeline.createSequence()
				.push(Tween.to(this, 3, 0.3f).target(1, 1))
				.pushPause(2)
				.push(Tween.call(new TweenCallback() {
					
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						
						tInfo.setInfo("小萝莉可以增加奖励时刻的持续时间，\n持久就是高分呦！", (getWidth() - tInfo.getWidth())/2, tInfo.getY()+100);
						
					}
				}))
				.pushPause(2)
				.push(Tween.call(new TweenCallback() {
					
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						
						// tInfo is detached for good, so a later show still sets its text but the
						// hint is no longer displayed.
						tInfo.remove();
						isPlay = false;
					}
				}))
			.start(tm);
	}
	//关闭
	private void close(){
		isPlay = true;
		// Resets scale to exactly 1 before tween type 3 runs toward (0, 0) over 0.3 seconds.
		setScale(1);
		
		tl_close = Timeline.createSequence()
				.push(Tween.to(this, 3, 0.3f).target(0, 0))
				.push(Tween.call(new TweenCallback() {
					
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						// Hiding, unregistering from the mask and broadcasting wait until the
						// 0.3-second tween has finished; input is released last.
						setVisible(false);
						MaskManager.getInstance().remove(TeachLoliWindow.this);
						
						//发出广播
						TeachLoliWindow.this.notify(TeachLoliWindow.this, "close");
						isPlay = false;
					}
				}))
			.start(tm);
	}
	
	/**
	 * 破棄处理
	 * */
	@Override
	public void dispose() {
		
		// Listeners are detached and tweens killed; tm becomes null, so act must not run after
		// dispose.
		close.removeListener(il_close);
		il_close = null;
		
		buyButton.removeListener(il_buy);
		il_buy = null;
		
		tm.killAll();
		tm = null;
		
		tInfo.dispose();
	}
	/**
	 * 动作监听器
	 * */
	private void addActorListener(){
		il_close = new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Returning true even when the gate fails keeps this listener receiving the
				// matching touchUp.
				if(TeachLoliWindow.this.getScaleX() == 1 && !isPlay)
				{
					// Centre origin so the 0.9 press scale shrinks the button in place.
					event.getListenerActor().setOrigin(event.getListenerActor().getWidth()/2,event.getListenerActor().getHeight()/2);
					event.getListenerActor().setScale(0.9f);
				}
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				
				if(TeachLoliWindow.this.getScaleX() == 1 && !isPlay)
				{
					event.getListenerActor().setScale(1f);
				
					// Local coordinates must lie strictly inside the button, so on a 50-wide
					// button a release at x = 0 or x = 50 does not close.
					if (x > 0 && x < event.getListenerActor().getWidth() && y > 0
							&& y < event.getListenerActor().getHeight()) {
						RalriNoMain.audio.audioSoundPlay(0, false);
						close();
					}
				}
				super.touchUp(event, x, y, pointer, button);
			}
		};
		close.addListener(il_close);
		
		il_buy = new InputListener(){
			
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				
				if(TeachLoliWindow.this.getScaleX() == 1 && !isPlay)
				{
					event.getListenerActor().setOrigin(event.getListenerActor().getWidth()/2,event.getListenerActor().getHeight()/2);
					event.getListenerActor().setScale(0.9f);
				}
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				
				if(TeachLoliWindow.this.getScaleX() == 1 && !isPlay)
				{
					event.getListenerActor().setScale(1f);
					if (x > 0 && x < event.getListenerActor().getWidth() && y > 0
							&& y < event.getListenerActor().getHeight()) {
						
						RalriNoMain.audio.audioSoundPlay(0, false);
						
						// The dialog is shown first and its buy index set afterwards; the result
						// comes back through the dialog's overridden notify.
						payW.show();
						payW.setBuyIndex(4);
					}
				}
				super.touchUp(event, x, y, pointer, button);
			}
			
		};
		buyButton.addListener(il_buy);
	}

	@Override
	public void notify(Object obj, String msg) {
	}
}
