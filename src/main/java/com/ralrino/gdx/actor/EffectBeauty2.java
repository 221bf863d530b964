/*
 * Plays this beauty's bonus cut-in and keeps the bonus size in line with her level. playEffect()
 * resets the images via init() and runs one three-second timeline. The girl comes up from below
 * the screen while two word images slide in from opposite sides, and the reward number appears and
 * flies to the top-right corner. isAddTime turns true at 2.4 s, and isComplete turns true at 3.0
 * s, once the images have left. The timeline has no TweenManager, so it advances only through
 * act(), and callers poll the two flags. addExp() caps the level at 50 and refreshes the reward.
 */
package com.ralrino.gdx.actor;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.RalriNoMain;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.LoadSaveData;
import com.ralrino.gdx.tools.PropertyChangeHelper;

public class EffectBeauty2 extends BeautyBase implements Disposable{

	/**
	 * Value set by skill(). It is still 0 when the constructor builds rewardTimeNumber, and init()
	 * refreshes it before every play.
	 */
	public int rewardTime;
	public int lvMax=50;
	public int expMax=2500;
	
	private boolean isAddTime,isComplete;
	
	private Image imgGirl,imgWord1,imgWord2;
	private NumberSpirte rewardTimeNumber;
	
	private Timeline tm;
	
	public EffectBeauty2(){
		GameAssets ga = GameAssets.getInstance();
		imgGirl = new Image(ga.ta_effectBeauty.findRegion("halfgirl", 2));
		imgWord1 = new Image(ga.ta_effectBeauty.findRegion("girl2skill", 1));
		imgWord2 = new Image(ga.ta_effectBeauty.findRegion("girl2skill", 2));
		rewardTimeNumber = new NumberSpirte("Gamenumber", 2, rewardTime,true,false);
	}
	
	public void playEffect(){
		RalriNoMain.audio.audioSoundPlay(55, false);
		init();
		tm = Timeline.createSequence()
					 .pushPause(0.2f)
					 .beginParallel()
					 .push(Tween.to(imgGirl, 1, 0.4f).target(imgGirl.getX(),RalriNoMain.screenHeight/2-60))
					 .push(Tween.to(imgWord1, 2,0.4f).target(RalriNoMain.screenWidth/2,imgWord1.getY()))
					 .push(Tween.to(imgWord2, 2,0.4f).target(RalriNoMain.screenWidth/2,imgWord2.getY()))
					 .end()
					 .push(Tween.call(new TweenCallback() {						
						@Override
						public void onEvent(int type, BaseTween<?> source) {
							rewardTimeNumber.setDraw(true);
						}
					}))
					 .pushPause(0.2f)
					 .push(Timeline.createSequence()
							 .push(Tween.to(rewardTimeNumber, 2, 0.6f).target(RalriNoMain.screenWidth-149,RalriNoMain.screenHeight-21))
							 .pushPause(0.2f)
							 .beginParallel()
							 .push(Tween.to(rewardTimeNumber, 5, 0.8f).target(0,0))
							 .push(Tween.to(rewardTimeNumber, 3, 0.8f).target(1.5f,1.5f))
							 .end())
					 .push(Tween.call(new TweenCallback() {						
						@Override
						public void onEvent(int type, BaseTween<?> source) {
							isAddTime  =true;
						}
					}))
					 .beginParallel()
					 .push(Tween.to(imgGirl, 1, 0.4f).target(imgGirl.getX(),RalriNoMain.screenHeight))
					 .push(Tween.to(imgWord1, 2,0.4f).target(RalriNoMain.screenWidth+imgWord1.getWidth(),imgWord1.getY()))
					 .push(Tween.to(imgWord2, 2,0.4f).target(-imgWord2.getWidth(),imgWord2.getY()))
					 .end()				 
					 .pushPause(0.2f)
					 .push(Tween.call(new TweenCallback() {
						
						@Override
						public void onEvent(int type, BaseTween<?> source) {
							isComplete = true;
						}
					}))
					 .start();
		
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		// tm is null until the first playEffect(). The timeline has no manager, so this is the
		// only place it advances.
		if (tm!=null) {
			tm.update(delta);
		}			
	}
	
	public void init(){
		skill();
		// Restores full alpha and hides the number, resetting whatever the previous run's closing
		// tweens left.
		rewardTimeNumber.setColor(rewardTimeNumber.getColor().r, rewardTimeNumber.getColor().g, rewardTimeNumber.getColor().b, 1);
		rewardTimeNumber.setDraw(false);
		// Placed after skill(), so the centring and the origin below use the width of the freshly
		// set number.
		rewardTimeNumber.setPosition(RalriNoMain.screenWidth/2-rewardTimeNumber.getWidth()/2, RalriNoMain.screenHeight/2-120);
		rewardTimeNumber.setScale(1);
		rewardTimeNumber.setOrigin(rewardTimeNumber.getWidth()/2, rewardTimeNumber.getHeight()/2);
		isAddTime = false;
		isComplete = false;
		// All three images start just off screen: the girl below the bottom edge, word1 past the
		// left edge and word2 past the right edge.
		imgGirl.setPosition((RalriNoMain.screenWidth-imgGirl.getWidth())/2, -imgGirl.getHeight());	
		imgWord1.setPosition(-imgWord1.getWidth(), RalriNoMain.screenHeight/2-40);
		imgWord2.setPosition(RalriNoMain.screenWidth, RalriNoMain.screenHeight/2-100);
	}
	
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		imgGirl.draw(batch, parentAlpha);
		imgWord1.draw(batch, parentAlpha);
		imgWord2.draw(batch, parentAlpha);
		rewardTimeNumber.draw(batch, parentAlpha);
	}
	
	public boolean isComplete(){
		return isComplete;
	}
	
	public boolean isAddTime() {
		return isAddTime;
	}
	
	/**
	 * Only playEffect's timeline sets the flag to true; this setter and init() are the ways to
	 * clear it.
	 */
	public void setAddTime(boolean isAddTime) {
		this.isAddTime = isAddTime;
	}
	
	@Override
	public void addExp(int num) {
		super.addExp(num);
		if (getLv()>=lvMax) {
			setLv(lvMax);
			setExp(expMax);
		}
		PropertyChangeHelper.updateProperty("美女1等级_", getLv());
		RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_GAME);
		skill();		
	}
	
	public void skill(){
		// Tiers by level. For example, level 35 fails the >=50 check but passes >=30, giving 10.
		// With lvMax at 50, the top tier of 15 is reached exactly at the cap.
		if (getLv()>=50) {
			rewardTime = 15;
		}else if(getLv()>=30){
			rewardTime = 10;
		}else if(getLv()>=10){
			rewardTime = 5;
		}else{
			rewardTime=1;
		}
		// Rebuilds the displayed digits so the number matches the new tier.
		rewardTimeNumber.setNumber("Gamenumber", 2, rewardTime,true,false);
	}
	
	@Override
	public void dispose() {
		// rewardTimeNumber is nulled here, so draw() and init() must not run after dispose().
		if (tm!=null) {
			tm.kill();
		}
		if(rewardTimeNumber!=null){
			rewardTimeNumber.dispose();
			rewardTimeNumber=null;
		}
	}
}
