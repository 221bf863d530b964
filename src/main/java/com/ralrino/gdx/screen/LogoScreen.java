/*
 * Shows a static logo image for five seconds, then swaps it for a Spine logo animation. When that
 * animation reports "complete", it asks the BsuEvent listener to move from the LOGO screen to
 * LOADING. The Timeline is advanced by hand in render, so the swap only happens while this screen
 * is being rendered.
 */
package com.ralrino.gdx.screen;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.ralrino.gdx.RalriNoMain;
import com.ralrino.gdx.spine.LogoSpine;
import com.ralrino.gdx.tools.BsuEvent;
import com.ralrino.gdx.tools.RalriNoScreen;

public class LogoScreen extends RalriNoScreen {
	private LogoSpine logoSpine;
	private BsuEvent bEvent;
	private Texture logo;
	private Image logo_s;
	private Timeline tLogo;
	public LogoScreen(BsuEvent bsuEvent) {
		bEvent = bsuEvent;	
		logo = new Texture("logo/logo_s.png");
		logo_s = new Image(logo);
		// The pause is in seconds, because render feeds the timeline the frame delta. The callback
		// fires on the frame where the five seconds run out.
		tLogo = Timeline.createSequence().pushPause(5.0f).push(Tween.call(new TweenCallback() {	
			@Override
			public void onEvent(int type, BaseTween<?> source) {
              logo_s.remove();
              // Centred horizontally, and 70 units below the vertical centre of the screen size
              // kept in RalriNoMain.
              logoSpine = new LogoSpine(RalriNoMain.screenWidth/2, RalriNoMain.screenHeight/2-70) {
					@Override
					public void notify(Object object, String event) {
						super.notify(object, event);
						if (event.equals("complete")) {
							bEvent.notify(RalriNoMain.ScreenType.LOADING, RalriNoMain.ScreenType.LOGO, true, true, true);
						}
					}
				};
				stage.addActor(logoSpine);
			}
		}));
		tLogo.start();
		stage.addActor(logo_s);
	}
	@Override
	public void render(float delta) {
		tLogo.update(delta);
		// This only sets the colour used by a later glClear; it does not clear anything itself.
		Gdx.gl.glClearColor(1, 1, 1, 1);
		super.render(delta);
	}

	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void show() {
		Gdx.input.setInputProcessor(stage);
	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {
		

	}

	@Override
	public void resume() {
		
	}

	@Override
	public void dispose() {
		// logoSpine is still null if the screen is disposed before the five-second pause ends.
		if (logoSpine != null) {
			logoSpine.dispose();
		}
		stage.dispose();
		logo.dispose();
		tLogo.kill();
	}
}
