/*
 * Plays this beauty's score-bonus cut-in and derives rewardScore from her level. playEffect()
 * resets positions via init() and runs one timeline with no manager, which advances only in act().
 * Three images slide in from the right edge with staggered durations, and a word image then
 * appears, holds for a second and is tweened away. The images then leave past the left edge, and
 * isComplete turns true after about 3.3 s. Callers poll isComplete(). addExp() caps the level at
 * 80 and refreshes rewardScore.
 */
package com.ralrino.gdx.actor;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Bounce;
import aurelienribon.tweenengine.equations.Cubic;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.RalriNoMain;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.LoadSaveData;
import com.ralrino.gdx.tools.PropertyChangeHelper;

public class EffectBeauty3 extends BeautyBase implements Disposable{


	public int lvMax=80;
	public int expMax = 2500;
	/**
	 * Tier from skill(), recomputed in init() before each play and after each addExp().
	 */
	public int rewardScore;
	/**
	 * isDrawWord keeps imgWord hidden until the entrance and a 0.2-second pause have finished.
	 */
	private boolean isComplete,isDrawWord;
	private Image imgBeauty1,imgBeauty2,imgBeauty3,imgWord;
	
	private Timeline tm;
	
	public void playEffect(){
		RalriNoMain.audio.audioSoundPlay(56, false);
		init();
		tm = Timeline.createSequence()
					 .beginParallel()
					 .push(Tween.to(imgBeauty1, 2, 0.4f).target(RalriNoMain.screenWidth/2,RalriNoMain.screenHeight/2).ease(Cubic.OUT))
					 .push(Tween.to(imgBeauty2, 2, 0.6f).target(RalriNoMain.screenWidth/2-5,RalriNoMain.screenHeight/2))
					 .push(Tween.to(imgBeauty3, 2, 0.7f).target(RalriNoMain.screenWidth/2-45,RalriNoMain.screenHeight/2))
					 .end()
					 .pushPause(0.2f)
					 .push(Tween.call(new TweenCallback() {						
						@Override
						public void onEvent(int type, BaseTween<?> source) {
							isDrawWord = true;
							// Scale 3 and full alpha are set here at the start of every run,
							// because the word's closing tweens leave it changed from the last
							// run.
							imgWord.setScale(3);
							imgWord.setColor(imgWord.getColor().r, imgWord.getColor().g, imgWord.getColor().b, 1);
						}
					}))
					 .push(Tween.to(imgWord, 3, 0.3f).target(1, 1).ease(Bounce.OUT))
					 .pushPause(1)
					 .beginParallel()
					 .push(Tween.to(imgWord, 3, 0.4f).target(3, 3))
					 .push(Tween.to(imgWord, 5, 0.4f).target(0,0))
					 .end()	
					 .push(Tween.call(new TweenCallback() {						
							@Override
							public void onEvent(int type, BaseTween<?> source) {
								RalriNoMain.audio.audioSoundPlay(56, false);
						}
					}))
					 .beginParallel()
					 .push(Tween.to(imgBeauty1, 2, 0.4f).target(-imgBeauty1.getWidth()/2,RalriNoMain.screenHeight/2))
					 .push(Tween.to(imgBeauty2, 2, 0.6f).target(-imgBeauty1.getWidth()/2-5,RalriNoMain.screenHeight/2))
					 .push(Tween.to(imgBeauty3, 2, 0.7f).target(-imgBeauty1.getWidth()/2-45,RalriNoMain.screenHeight/2))
					 .end()
					 .push(Tween.call(new TweenCallback() {						
						@Override
						public void onEvent(int type, BaseTween<?> source) {
							isComplete = true;						
						}
					}))
					 .start();
	}
	
	public EffectBeauty3(){
		GameAssets ga = GameAssets.getInstance();
		imgBeauty1 = new Image(ga.ta_effectBeauty.findRegion("halfgirl3_", 0));
		imgBeauty2 = new Image(ga.ta_effectBeauty.findRegion("halfgirl3_", 1));
		imgBeauty3 = new Image(ga.ta_effectBeauty.findRegion("halfgirl3_", 2));
		imgWord = new Image(ga.ta_effectBeauty.findRegion("word", -1));
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		if (tm != null) {
			tm.update(delta);
		}
	}
	
	public void init(){
		skill();
		isComplete = false;
		isDrawWord = false;
		// Each image starts at the right edge, centred vertically, with its origin at its centre.
		imgBeauty1.setPosition(RalriNoMain.screenWidth, (RalriNoMain.screenHeight-imgBeauty1.getHeight())/2);
		imgBeauty1.setOrigin(imgBeauty1.getWidth()/2, imgBeauty1.getHeight()/2);
		imgBeauty2.setPosition(RalriNoMain.screenWidth, (RalriNoMain.screenHeight-imgBeauty2.getHeight())/2);
		imgBeauty2.setOrigin(imgBeauty2.getWidth()/2, imgBeauty2.getHeight()/2);
		imgBeauty3.setPosition(RalriNoMain.screenWidth, (RalriNoMain.screenHeight-imgBeauty3.getHeight())/2);
		imgBeauty3.setOrigin(imgBeauty3.getWidth()/2, imgBeauty3.getHeight()/2);
		imgWord.setPosition((RalriNoMain.screenWidth-imgWord.getWidth())/2, 100);
		imgWord.setOrigin(imgWord.getWidth()/2, imgWord.getHeight()/2);		
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// Drawn back to front, so imgBeauty1 ends up on top.
		imgBeauty3.draw(batch, parentAlpha);
		imgBeauty2.draw(batch, parentAlpha);
		imgBeauty1.draw(batch, parentAlpha);
		if (isDrawWord) {
			imgWord.draw(batch, parentAlpha);
		}
	}
	
	public boolean isComplete(){
		return isComplete;
	}
	
	@Override
	public void addExp(int num) {
		super.addExp(num);
		if (getLv()>=lvMax) {
			setLv(lvMax);
			setExp(expMax);
		}
		PropertyChangeHelper.updateProperty("美女2等级_", getLv());
		RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_GAME);
		skill();	
	}
	
	public void skill(){
		// For example, level 55 fails the >=80 check but passes >=50, giving 4. At the lvMax cap
		// of 80, the top tier of 5 applies.
		if(getLv()>=80){
			rewardScore =5;
		}else if(getLv()>=50){
			rewardScore=4;
		}else if(getLv()>=30){
			rewardScore=3;
		}else if(getLv()>=10){
			rewardScore=2;
		}else{
			rewardScore=1;
		}
	}
	
	@Override
	public void dispose() {
		if (tm!=null) {
			tm.kill();
		}
	}
}
