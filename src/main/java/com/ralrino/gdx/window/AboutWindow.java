/*
 * Provides a full-screen modal panel with a background, a title at the top left, a centred info
 * image and a return button at the bottom right. show fades it from transparent to opaque.
 * Pressing the return button fades it out, then hides it and calls notify(true). Both fades run on
 * a private TweenManager that advances only when the window acts.
 */
package com.ralrino.gdx.window;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.RalriNoMain;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tween.accessor.ActorAccessor;

public class AboutWindow extends Window implements Disposable{
	private TweenManager tm;

	private Timeline tl_show;
	private Timeline tl_close;
    private Image imgReturn;
	public AboutWindow(String title, WindowStyle windowStyle) {
		super(title, windowStyle);
		setModal(true);
		setKeepWithinStage(false);
		init();
	}

	private void init() {
		tm = new TweenManager();
		Image btImage = new Image(GameAssets.getInstance().tr_menu_back);

		this.setBounds(0, 0, RalriNoMain.screenWidth, RalriNoMain.screenHeight);
		this.addActor(btImage);

		Image biaoti = new Image(GameAssets.getInstance().ta_menu.findRegion("about"));
		biaoti.setPosition(0, RalriNoMain.screenHeight - biaoti.getHeight());
		this.addActor(biaoti);

		Image imgInfoImage = new Image(GameAssets.getInstance().assetManager.get("menu/about2.png", Texture.class));
		imgInfoImage.setPosition(this.getWidth() / 2 - imgInfoImage.getWidth() / 2, this.getHeight() / 2 - imgInfoImage.getHeight() / 2);
		this.addActor(imgInfoImage);

		imgReturn = new Image(GameAssets.getInstance().ta_cover.findRegion("Endui", 3));
		imgReturn.setPosition(RalriNoMain.screenWidth - imgReturn.getWidth(), 0);
		this.addActor(imgReturn);
		addActorLisetener();
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// Tweens started on tm advance only here, so show and close finish only while the window
		// is on a stage that acts.
		tm.update(delta);
	}

	public void show() {
		notify(false);
		setVisible(true);
		// Alpha is forced to 0 first, so the 0.3-second fade always starts from fully transparent
		// even if a close fade was cut short.
		setColor(getColor().r, getColor().g, getColor().b, 0f);
		tl_show = Timeline.createSequence().push(Tween.to(this, ActorAccessor.OPACITY, .3f).target(1f)).start(tm);
	}

	private void close() {
		setColor(getColor().r, getColor().g, getColor().b, 1f);
		tl_close = Timeline.createSequence().push(Tween.to(this, ActorAccessor.OPACITY, .3f).target(0f)).push(Tween.call(new TweenCallback() {

			@Override
			public void onEvent(int type, BaseTween<?> source) {
				setVisible(false);
				AboutWindow.this.notify(true);
			}
		})).start(tm);
	}

	private InputListener il_imgReturn;

	private void addActorLisetener() {
		il_imgReturn = new InputListener() {
			public boolean touchDown(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer, int button) {
				event.getListenerActor().setOrigin(event.getListenerActor().getWidth() / 2, event.getListenerActor().getHeight() / 2);
				// touchDown returns true so scene2d delivers the matching touchUp to this
				// listener; the button shrinks to 90% about its centre as press feedback.
				event.getListenerActor().setScale(0.9f);
				return true;
			};

			public void touchUp(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer, int button) {
				event.getListenerActor().setScale(1f);

				// Closes only if the touch is released inside the button; dragging off it just
				// restores the scale.
				if (x > 0 && x < event.getListenerActor().getWidth() && y > 0 && y < event.getListenerActor().getHeight()) {
					RalriNoMain.audio.audioSoundPlay(0, false);
					close();
				}
			};
		};
		imgReturn.addListener(il_imgReturn);
	}

	/**
	 * Empty here; a subclass can override it to react when the window opens (false) or finishes
	 * closing (true).
	 */
	public void notify(boolean isChangeMul) {

	}

	@Override
	public void dispose() {
		imgReturn.removeListener(il_imgReturn);
		il_imgReturn = null;
		if(tl_close != null){
			tl_close.kill();
		}
		if(tl_show != null){
			tl_show.kill();
		}
		// After this, act would fail on the null manager, so the window must stop acting once
		// disposed.
		tm = null;
	}
}
