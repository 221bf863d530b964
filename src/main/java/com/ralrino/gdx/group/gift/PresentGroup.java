/*
 * Builds a full-screen purchase dialog whose background and button offsets depend on the type
 * passed in. A light image behind the get button runs an endlessly repeating tween. show and close
 * animate the group with Tween Engine timelines, which advance only because act updates them every
 * frame. Releasing the get button sends a buy message chosen by type through notify. Releasing the
 * close button plays a sound and runs close, which hides the group and notifies when its tween
 * ends. dispose removes both listeners and kills the timelines.
 */
package com.ralrino.gdx.group.gift;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.RalriNoMain;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.IBsuEvent;
import com.ralrino.pay.Pay;

public class PresentGroup extends Group implements Disposable, IBsuEvent {

	/**
	 * tl_show holds whichever show or close timeline ran last. tl_close is only read in act and
	 * dispose.
	 */
	private Timeline tl_show, tl_close;
	
	private Image btn_get, imgAlpha, btn_close;
	private Timeline tl_light;
	/**
	 * This flag guards show against restarting while the dialog is shown. close clears it at once,
	 * before its animation ends.
	 */
	public boolean isShow;
	private int type;
	/**
	 * 
	 * @param type 15: present dialog ("buy_present"), 16: tiro present dialog ("buy_tiro_present")
	 */
	public PresentGroup(int type) {
		
		TextureAtlas ta = GameAssets.getInstance().ta_present;
		setBounds(0, 0, RalriNoMain.screenWidth, RalriNoMain.screenHeight);
		
		imgAlpha = new Image(GameAssets.getInstance().tr_mask);
		// The mask is scaled from the group size; for example, an 800 by 480 screen gives a scale
		// of 200 by 240.
		imgAlpha.setScale(getWidth()/4f, getHeight()/2f);
		
		this.type = type;
		
		// These offsets stay zero for type 15 and shift the buttons for every other type.
		int offGetBtn = 0;
		int offCloseBtnX = 0, offCloseBtny = 0;
		Image imgBackGroud = new Image(ta.findRegion(type == Pay.PAY_BUY_PRESENT ? "background" : "tiroback"));
		if(type != 15){
			offGetBtn = 20;
			offCloseBtnX = 17;
			offCloseBtny = 10;
		}

		imgBackGroud.setPosition(110, 65);

		btn_get = new Image(GameAssets.getInstance().assetManager.get("pay/btn_get1.png", Texture.class));
		// Centres the button horizontally, then moves it right by 20 plus offGetBtn, so type 16
		// lands 40 right of centre. Its y is the background's 65 plus 65, giving 130.
		btn_get.setPosition(getWidth()/2f - btn_get.getWidth()/2f+20 + offGetBtn, imgBackGroud.getY()+65);
		btn_get.setOrigin(btn_get.getWidth()/2f, btn_get.getHeight()/2f);
		
		
		
		btn_close = new Image(GameAssets.getInstance().assetManager.get("pay/bt_close.png", Texture.class));
		btn_close.setPosition(imgBackGroud.getX()+415+ offCloseBtnX, imgBackGroud.getY()+245+ offCloseBtny);
		btn_close.setOrigin(btn_close.getWidth()/2f, btn_close.getHeight()/2f);

		Image imgLight = new Image(GameAssets.getInstance().ta_selectBeauty.findRegion("purchaseLight"));
		// Puts the light's centre on the get button's centre.
		imgLight.setPosition(btn_get.getX()+btn_get.getWidth()/2f - imgLight.getWidth()/2f, btn_get.getY()+btn_get.getHeight()/2f - imgLight.getHeight()/2f);
		// repeat(-1, 0) repeats the 4-second tween forever with no delay, until dispose kills it.
		tl_light = Timeline.createSequence()
			.push(Tween.to(imgLight, 6, 4).target(360).ease(Linear.INOUT))
			.repeat(-1, 0)
			.start();
		
		addActor(imgBackGroud);
		
		addActor(imgLight);

		addActor(btn_get);
		
		addActor(btn_close);
		
		// This must come after the buttons are created, because addListener uses btn_get and
		// btn_close.
		addListener();
		
		// A centred origin makes the scaling set by show and close happen about the middle of the
		// screen.
		setOrigin(getWidth()/2f, getHeight()/2f);
	}
	
	public void show(){
		if(!isShow){
			isShow = true;
			// Starts at 0.7, and the tween then targets (1,1) over 0.2 seconds.
			setScale(0.7f);
			setVisible(true);
			tl_show = Timeline.createSequence()
				.push(Tween.to(this, 3, 0.2f).target(1,1))
				.start();
		}
	}
	
	public void close(){
		isShow = false;
		tl_show = Timeline.createSequence()
			.push(Tween.to(this, 3, 0.2f).target(0.7f,0.7f))
			.push(Tween.call(new TweenCallback() {
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					setVisible(false);
					PresentGroup.this.notify(PresentGroup.this, "close");
				}
			}))
			.start();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		
		// The mask is drawn before super.draw so it sits beneath every child of the dialog.
		imgAlpha.draw(batch, parentAlpha);
		super.draw(batch, parentAlpha);
	}
	
	@Override
	public void act(float delta) {
		// act does not call super.act. These updates alone drive the timelines, and act must not
		// run after dispose, since tl_light becomes null.
		if(tl_close!=null)
			tl_close.update(delta);
		
		if(tl_show !=null)
			tl_show.update(delta);
		
		tl_light.update(delta);
	}
	
	private InputListener il_btn_get;
	private void addListener() {
		il_btn_get = new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Shrinks the button as press feedback. Returning true makes this listener receive
				// the matching touchUp.
				event.getListenerActor().setScale(0.9f);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				event.getListenerActor().setScale(1);
				// The release counts only inside the button's bounds, so dragging off the button
				// cancels the action.
				if ((x > 0 && x < event.getListenerActor().getWidth())
						&&(y > 0 && y < event.getListenerActor().getHeight())) {
					RalriNoMain.audio.audioSoundPlay(0, false);
					// A type matching neither constant sends no message.
					if (type == Pay.PAY_BUY_PRESENT) {
						PresentGroup.this.notify(PresentGroup.class, "buy_present");
					}else if (type == Pay.PAY_BUY_TIRO_PRESENT) {
						PresentGroup.this.notify(PresentGroup.class, "buy_tiro_present");
					}
					
				}
			}
		};
		btn_get.addListener(il_btn_get);
		
		il_btn_close = new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				event.getListenerActor().setScale(0.9f);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				event.getListenerActor().setScale(1);
				if ((x > 0 && x < event.getListenerActor().getWidth())
						&&(y > 0 && y < event.getListenerActor().getHeight())) {
					RalriNoMain.audio.audioSoundPlay(0, false);
					// Each call builds a new timeline into tl_show, even if a close is already
					// running.
					close();
				}
			}
		};
		btn_close.addListener(il_btn_close);
	}
	
	private InputListener il_btn_close;//关闭
	@Override
	public void dispose() {
		btn_get.removeListener(il_btn_get);
		il_btn_get = null;
		

		btn_close.removeListener(il_btn_close);
		il_btn_close = null;
		
		
		if(tl_close != null){
			tl_close.kill();
			tl_close = null;
		}
		
		if(tl_show != null){
			tl_show.kill();
			tl_show = null;
		}
		tl_light.kill();
		tl_light = null;
	}

	@Override
	public void notify(Object obj, String msg) {
		
	}

}
