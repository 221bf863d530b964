/*
 * Full-screen game-over popup that shows an "Overtalk" image: the atlas region when life is 2,
 * otherwise a texture from the asset manager. Building it stops the music and plays a sound, and
 * setPosition centres the image inside screen-sized bounds. A tween timeline waits 1.5 seconds and
 * then calls notify with "close". That timeline advances only in act, and only while
 * StandardScreen is neither interrupted nor paused.
 */
package com.ralrino.gdx.actor;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.RalriNoMain;
import com.ralrino.gdx.screen.StandardScreen;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.IBsuEvent;

public class OverNoLife extends Actor implements IBsuEvent, Disposable{

	private Image imgOverBomb;
	private Timeline tl;
	public OverNoLife(int life) {
		
		
		if(life==2){
			imgOverBomb = new Image(GameAssets.getInstance().ta_ui.findRegion("Overtalk"));
		}else{
			imgOverBomb = new Image(GameAssets.getInstance().assetManager.get("ui/Overtalk.png", Texture.class));
		}
		
		setBounds(0, 0, RalriNoMain.screenWidth, RalriNoMain.screenHeight);
		// The timeline starts here but is driven by tl.update in act, so the 1.5-second pause
		// counts act time rather than wall time.
		tl = Timeline.createSequence()
	        	 .pushPause(1.5f)
	        	 .push(Tween.call(new TweenCallback() {
					
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						OverNoLife.this.notify(OverNoLife.this, "close");
					}
				}))
	        	 .start();
		RalriNoMain.audio.audioMusicStop();
		RalriNoMain.audio.audioSoundPlay(48, false);
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		// Skipping the update while paused or interrupted holds the remaining delay.
		if (!StandardScreen.isInterrupt && !StandardScreen.isPause) {
			tl.update(delta);
		}
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		
		imgOverBomb.draw(batch, parentAlpha);
	}
	
	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
		
		// Centres using the screen-sized bounds from the constructor. For example, a 400-wide
		// image in a 1280-wide actor at x = 0 sits at x = 440.
		imgOverBomb.setPosition((getWidth()-imgOverBomb.getWidth())/2+x, (getHeight()-imgOverBomb.getHeight())/2+y);
	}
	
	@Override
	public void notify(Object obj, String msg) {
	}
	
	@Override
	public void dispose() {
		// Killing the timeline means later updates no longer reach the pending close callback.
		tl.kill();
	}

}
