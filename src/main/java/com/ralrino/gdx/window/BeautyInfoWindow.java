/*
 * Provides a 636x385 modal info panel that shows one of three intro images, chosen by setIndex.
 * While isBeautyOpen[index+1] in the save data is false, the panel also shows a buy button over a
 * light that rotates without end. show scales the window up from 0.1 to 1 and adds it to
 * MaskManager. The close button scales it down to 0, hides it and removes it from MaskManager. All
 * tweens run on a private TweenManager advanced in act.
 */
package com.ralrino.gdx.window;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.graphics.Texture;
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
import com.ralrino.gdx.tools.MaskManager;
import com.ralrino.gdx.tween.accessor.ActorAccessor;

public class BeautyInfoWindow extends Window implements Disposable,IBsuEvent{
	private TweenManager tm;

	private Timeline tl_show;
	private Timeline tl_close;
	private Timeline tl_light;
    
	private ButtonActor close;
	private TextureAtlas ta_beautyInfo;
    private Image[] imgIntroBeauty;
    private Image buyButton;//把文字和背景图放一块儿
    private Image imgLight;
    
    public int index;
	public BeautyInfoWindow(String title, WindowStyle windowStyle,TextureAtlas ta) {
		super(title, windowStyle);
		setModal(true);
		ta_beautyInfo=ta;
		init();
	}

	private void init() {
		tm = new TweenManager();
		MaskManager.getInstance().clear();
		imgIntroBeauty=new Image[3];
		this.setBounds(0, 0, 636, 385);
		//增加2，3，4
		for(int i=0;i<imgIntroBeauty.length;i++){
	    	   // Atlas regions are numbered from 2, so array slot i holds region index i+2.
	    	   imgIntroBeauty[i]=new Image(ta_beautyInfo.findRegion("girlinfo_",i+2));
	    	   imgIntroBeauty[i].setPosition(38, 36);
	    	   imgIntroBeauty[i].setVisible(false);
	    	   this.addActor(imgIntroBeauty[i]);
	       }
		// With the origin at the centre, the scale tweens in show and close grow and shrink the
		// window about its middle.
		this.setOrigin(getWidth()/2,getHeight()/2);
		close=new ButtonActor(new Image(GameAssets.getInstance().assetManager.get("pay/bt_close.png",Texture.class)));
		close.setPosition(this.getWidth()-close.getWidth()-10, this.getHeight()-close.getHeight()-10);
		this.addActor(close);
		imgLight=new Image(GameAssets.getInstance().ta_selectBeauty.findRegion("purchaseLight"));
		this.addActor(imgLight);
		// Type 6 is rotation about the centre in both ActorAccessor and ImageAccessor. The light
		// turns 360 degrees every 4 seconds at constant speed and repeats with no delay until
		// dispose kills the manager.
		tl_light = Timeline.createSequence().push(Tween.to(imgLight, 6, 4.0f).target(360).ease(Linear.INOUT)).repeat(-1, 0).start(tm);
		buyButton=new Image(GameAssets.getInstance().ta_selectBeauty.findRegion("purchaseGirl"));
		this.addActor(buyButton);
		addActorListener();
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		tm.update(delta);
	}
	/**
	 * i must be 0 to 2: any other value throws at the array access before the switch runs.
	 */
	public void setIndex(int i){
		index=i;
		for(int k=0;k<imgIntroBeauty.length;k++){
			imgIntroBeauty[k].setVisible(false);
		}
		imgIntroBeauty[i].setVisible(true);
		switch (i) {
		case 0:
			imgLight.setPosition(445,this.getHeight()/2-imgLight.getHeight()/2-5);
			break;
		case 1:
			imgLight.setPosition(450, this.getHeight()/2-imgLight.getHeight()/2-42);
			break;
		case 2:
			imgLight.setPosition(40, this.getHeight()/2+10);
			break;
		default:
			break;
		}
		// Centres the buy button on the light: a light at x=445 with width 100 has its centre at
		// 495, so a 60-wide button goes to x=465.
		buyButton.setPosition(imgLight.getX()+imgLight.getWidth()/2-buyButton.getWidth()/2,
				imgLight.getY()+imgLight.getHeight()/2-buyButton.getHeight()/2);
	}
	public void show() {
		// Both are detached first and re-added only if the save-data flag is false, so setIndex
		// must run before show for the right entry to be checked.
		imgLight.remove();
		buyButton.remove();
		if(!RalriNoMain.loadSaveData.isBeautyOpen[index+1]){
			this.addActor(imgLight);
			this.addActor(buyButton);
		}
		setScale(.1f);
		setVisible(true);
		this.setZIndex(999);
		MaskManager.getInstance().add(this);
		tl_show = Timeline.createSequence().push(Tween.to(this, ActorAccessor.SCALE_XY, .3f).target(1f, 1f)).start(tm);
	}

	private void close() {
	
		// Starting from scale 1 gives the 0.3-second shrink to 0 a fixed start; the callback that
		// hides the window and removes it from MaskManager runs only after the shrink ends.
		setScale(1f);
		tl_close = Timeline.createSequence().push(Tween.to(this, ActorAccessor.SCALE_XY, .3f).target(0f, 0f)).push(Tween.call(new TweenCallback() {

			@Override
			public void onEvent(int type, BaseTween<?> source) {
				setVisible(false);
				MaskManager.getInstance().remove(BeautyInfoWindow.this);
			}
		})).start(tm);
	}
	@Override
	public void dispose() {
		close.removeListener(il_close);
		il_close = null;
		buyButton.removeListener(il_buy);
		il_buy=null;
		// Stops the light's endless rotation and any open or close tween; act must not be called
		// after tm is set to null.
		tm.killAll();
		tm = null;
	}
	private InputListener il_close, il_buy;

	private void addActorListener() {
		il_close = new InputListener() {
			public boolean touchDown(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer,
					int button) {
				// Presses are ignored while the window is scaling, since its scale then differs
				// from 1; touchDown still returns true so touchUp arrives.
				if(BeautyInfoWindow.this.getScaleX() == 1){
					event.getListenerActor().setOrigin(event.getListenerActor().getWidth() / 2, event.getListenerActor().getHeight() / 2);
					event.getListenerActor().setScale(0.9f);	
				}
						
				return true;
			};

			public void touchUp(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer,
					int button) {
						if(BeautyInfoWindow.this.getScaleX() == 1){
							event.getListenerActor().setScale(1f);
							   
						// Only a release inside the button's bounds closes the window.
						if (x > 0 && x < event.getListenerActor().getWidth() && y > 0 && y < event.getListenerActor().getHeight()) {
							RalriNoMain.audio.audioSoundPlay(0, false);
							close();
						}
						}
						
						super.touchUp(event, x, y, pointer, button);
						
			};
		};
		close.addListener(il_close);
		
		il_buy=new InputListener() {
			public boolean touchDown(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer,
					int button) {
				if(BeautyInfoWindow.this.getScaleX() == 1){
					event.getListenerActor().setOrigin(event.getListenerActor().getWidth() / 2, event.getListenerActor().getHeight() / 2);
					event.getListenerActor().setScale(0.9f);	
				}
						
				return true;
			};

			public void touchUp(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer,
					int button) {
						if(BeautyInfoWindow.this.getScaleX() == 1){
							event.getListenerActor().setScale(1f);
								if (x > 0 && x < event.getListenerActor().getWidth() && y > 0 && y < event.getListenerActor().getHeight()) {
									RalriNoMain.audio.audioSoundPlay(0, false);
									// Sends "buy" with this window as the source through notify,
									// which is empty here and can be overridden.
									BeautyInfoWindow.this.notify(BeautyInfoWindow.this,"buy");
								}
						}
						super.touchUp(event, x, y, pointer, button);
						
			};	
		};	
		buyButton.addListener(il_buy);
	}
	@Override
	public void notify(Object obj, String msg) {
		
	}
	/**
	 * show re-adds both depending on the save data, so this removal lasts only until the next
	 * show.
	 */
	public void removeBuyButton(){
		imgLight.remove();
		buyButton.remove();
	}
}
