/*
 * Runs a full-screen countdown through the three num_ images, from index 2 down to 0. Each image
 * pops in with an elastic tween and plays a sound, and after the last one the actor hides itself.
 * A single timeline built in the constructor drives the whole sequence by flipping the isDrawBegin
 * flags. act advances it only while the screen is neither interrupted nor paused, and draw shows
 * the first flagged image.
 */
package com.ralrino.gdx.actor;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Elastic;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.RalriNoMain;
import com.ralrino.gdx.screen.StandardScreen;
import com.ralrino.gdx.tools.GameAssets;

public class Begin extends Actor implements Disposable {
	private Image[] imgBegin = new Image[3];
	private boolean[] isDrawBegin = new boolean[imgBegin.length];
	private Timeline tl_begin;
	
	public Begin() {
		for (int i = 0; i < imgBegin.length; i++) {
			imgBegin[i] = new Image(GameAssets.getInstance().ta_ot.findRegion("num_", i+1));
			imgBegin[i].setOrigin(imgBegin[i].getWidth()/2, imgBegin[i].getHeight()/2);
			imgBegin[i].setScale(0);
		
			isDrawBegin[i] = false;
		}
		// Index 2 (region num_3) is shown first, and the callbacks pass the flag on to index 1 and
		// then index 0.
		isDrawBegin[2] = true;
		
		setBounds(0, 0, RalriNoMain.screenWidth, RalriNoMain.screenHeight);
				
		// Each step is a 0.5 s elastic tween from the scale 0 set above to 1.0, then a 0.5 s
		// pause, then a callback, for about 3 s in total.
		tl_begin = Timeline.createSequence()
			.push(Tween.to(imgBegin[2], 3, 0.5f).ease(Elastic.OUT).target(1.0f,1.0f))
			.pushPause(0.5f)
			.push(Tween.call(new TweenCallback() {
				
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					RalriNoMain.audio.audioSoundPlay(58, false);
					isDrawBegin[2] = false;
					isDrawBegin[1] = true;
					
				}
			}))
			.push(Tween.to(imgBegin[1], 3, 0.5f).ease(Elastic.OUT).target(1.0f,1.0f))
			.pushPause(0.5f)
			.push(Tween.call(new TweenCallback() {
				
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					RalriNoMain.audio.audioSoundPlay(58, false);
					isDrawBegin[1] = false;
					isDrawBegin[0] = true;
					
				}
			}))
			.push(Tween.to(imgBegin[0], 3, 0.5f).ease(Elastic.OUT).target(1.0f,1.0f))
			.pushPause(0.5f)
			.push(Tween.call(new TweenCallback() {
				
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					RalriNoMain.audio.audioSoundPlay(59, false);
					isDrawBegin[0] = false;
					setVisible(false);
					
				}
			}))
			.start();
		// Sound 58 for the first image plays here. The callbacks play it for the next two images
		// and play sound 59 at the end.
		RalriNoMain.audio.audioSoundPlay(58, false);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// The break means at most one image is drawn, even if several flags were set.
		for (int i = 0; i < isDrawBegin.length; i++) {
			if(isDrawBegin[i]){
				imgBegin[i].draw(batch, parentAlpha);
				break;
			}
		}
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		// Skipping the update freezes the countdown in place while paused or interrupted.
		if(!StandardScreen.isInterrupt && !StandardScreen.isPause)
		if(tl_begin != null)tl_begin.update(delta);
	}

	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
		for (int i = 0; i < imgBegin.length; i++) {
			// The images are not children of a group, so their positions are absolute: centred
			// within this actor's bounds and shifted by x and y.
			imgBegin[i].setPosition((getWidth()-imgBegin[i].getWidth())/2 + x, 
					(getHeight()-imgBegin[i].getHeight())/2 + y);
		}
	}

	@Override
	public void dispose() {
		// Killing and clearing the timeline stops any pending callbacks, and act skips a null
		// timeline.
		if(tl_begin != null){
			tl_begin.kill();
			tl_begin = null;
		}

	}

}
