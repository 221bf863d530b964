/*
 * Runs a per-level tutorial overlay as a state machine keyed by teachIndex (levels 1 to 6) and
 * teachStep. The constructor loads that level's images, and for levels 3 to 6 it builds a tween
 * Timeline. While StandardScreen.isTeachPause is false, act() counts down 当前教程停止计数器; when it
 * expires, act() moves to the next step and sets that flag to hold play. Outside code drives the
 * other transitions through setTeachStep, teachPan after a hit, and teachTouchDown after a prop
 * tap, and reads isNoCut. draw() picks which images to show from the current teachIndex/teachStep
 * pair.
 */
package com.ralrino.gdx.actor.teach;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.RalriNoMain;
import com.ralrino.gdx.actor.HandPan;
import com.ralrino.gdx.screen.StandardScreen;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.IBsuEvent;

public class TeachActor extends Group implements IBsuEvent,Disposable{
	/**
	 * Fifteen hint images, slot i using region "teach" i+1. They are filled only for levels 1 to
	 * 3; other levels leave null slots that draw never reads.
	 */
	private Image[] imgTeach;
	
	/**
	 * Prop image placed at a level-specific x (340, 230 or 450). It exists only for levels 1 to 3.
	 */
	private Image imgProp;
	
	private HandPan handPan;	//手掌动画
	
	private Image imgTeachArrow,imgTeachLevel;	//向下的三角箭头
	
	/**
	 * Built by teachAni for levels 3 to 6 and stepped manually with update(delta) in act; killed
	 * and cleared in dispose.
	 */
	private Timeline tl_teach;
	/**
	 * Incremented by each of the two level-3 timeline callbacks, so they show regions "teach" 17
	 * and then 18.
	 */
	private int countTeach8;	//张数索引
	//教程
	private int teachIndex;	//每关的教程 当前索引
	/**
	 * Seconds left before a waiting step advances, reduced by delta in act. The step moves on once
	 * it is at 0 or below; setTeachStep sets it to 1 and teachPan sets it to 5.
	 */
	private float 当前教程停止计数器;	//每关的教程 停止
	private int teachStep;	//当前教程步骤
	/**
	 * Hits counted within one step: level 1 step 5 needs 2, level 2 step 3 needs 4.
	 */
	private int 教程已切数索引;	//当前教程切中数量（只记录切中数量，切中处理，若全部切中，索引置0）
	
	/**
	 * True while a step is counting down (set in setTeachStep); cleared when that step's pause
	 * begins or a prop is tapped.
	 */
	private boolean NoCut;
	
	public TeachActor(int teachIndex){
		setBounds(0, 0, RalriNoMain.screenWidth, RalriNoMain.screenHeight);
		
		this.teachIndex = teachIndex;
		
		imgTeachArrow = new Image(GameAssets.getInstance().ta_teach.findRegion("arrow"));
		
		// Slots start null; loadTeach replaces both this array and the arrow for levels 1 to 3.
		imgTeach = new Image[15];
		switch(teachIndex){
		case 1:
			imgProp = new Image(GameAssets.getInstance().ta_ui.findRegion("Ui", 6));
			imgProp.setPosition(340, 0);
			loadTeach();
			handPan = new HandPan(-100, -100);
			break;
		case 2:
			imgProp = new Image(GameAssets.getInstance().ta_ui.findRegion("Ui", 5));
			imgProp.setPosition(230, 0);
			loadTeach();
			
			handPan = new HandPan(-100, -100);
			break;
		case 3:
			// Level 3 holds play at once so its intro sequence runs. With step 1 paused, act
			// reaches the branch that updates tl_teach.
			StandardScreen.isTeachPause = true;
			teachStep = 1;
			
			loadTeach();
			
			imgProp = new Image(GameAssets.getInstance().ta_ui.findRegion("Ui", 7));
			imgProp.setPosition(450, 0);
			
			imgTeachLevel = new Image(GameAssets.getInstance().ta_teach.findRegion("3teach"));
			imgTeachLevel.setPosition(RalriNoMain.screenWidth/2 - imgTeachLevel.getWidth()/2, 0);
			
			teachAni();
			break;
        case 4:
			// Levels 4 to 6 do not set the pause, and act updates their timeline only while it is
			// false.
			teachStep = 1;
        	imgTeachLevel = new Image(GameAssets.getInstance().assetManager.get("teach/11.png",Texture.class));
        	imgTeachLevel.setPosition(RalriNoMain.screenWidth/2 - imgTeachLevel.getWidth()/2, RalriNoMain.screenHeight/2);
			teachAni();
			break;
		case 5:
			teachStep = 1;
        	imgTeachLevel = new Image(GameAssets.getInstance().assetManager.get("teach/12.png",Texture.class));
        	imgTeachLevel.setPosition(RalriNoMain.screenWidth/2 - imgTeachLevel.getWidth()/2, RalriNoMain.screenHeight/2);
			teachAni();
			break;
		case 6:
			teachStep = 1;
			imgTeachLevel = new Image(GameAssets.getInstance().ta_teach.findRegion("teach", 11));
			imgTeachLevel.setPosition(RalriNoMain.screenWidth/2 - imgTeachLevel.getWidth()/2, RalriNoMain.screenHeight/2);
			teachAni();
			break;
		}
	}
	
	/**
	 * 加载新手教学
	 */
	private void loadTeach(){
		imgTeachArrow = new Image(GameAssets.getInstance().ta_teach.findRegion("arrow"));
		
		imgTeach = new Image[15];
		// j always equals i, so image i uses region i+1. Slots 0–2, 6 and 8–11 are centred at y
		// 350; 3 and 4 sit centred on the bottom edge; 5 and 7 hang from y 415 at x 75; 12–14 are
		// centred on screen.
		for (int i=0,j=0; i<imgTeach.length; i++,j++) {
			imgTeach[i] = new Image(GameAssets.getInstance().ta_teach.findRegion("teach",j+1));
			
			//根据每张提示的内容，进行不同的定位
			switch (i) {
				case 0:
					imgTeach[i].setPosition(RalriNoMain.screenWidth/2 - imgTeach[i].getWidth()/2, 350);
					break;
				case 1:
					imgTeach[i].setPosition(RalriNoMain.screenWidth/2 - imgTeach[i].getWidth()/2, 350);
					break;
				case 2:
					imgTeach[i].setPosition(RalriNoMain.screenWidth/2 - imgTeach[i].getWidth()/2, 350);
					break;
				case 3:
					imgTeach[i].setPosition(RalriNoMain.screenWidth/2 - imgTeach[i].getWidth()/2, 0);
					break;
				case 4:
					imgTeach[i].setPosition(RalriNoMain.screenWidth/2 - imgTeach[i].getWidth()/2, 0);
					break;
				case 5:
					imgTeach[i].setPosition(75, 415 - imgTeach[i].getHeight());
					break;
				case 6:
					imgTeach[i].setPosition(RalriNoMain.screenWidth/2 - imgTeach[i].getWidth()/2, 350);
					break;
				case 7:
					imgTeach[i].setPosition(75, 415 - imgTeach[i].getHeight());
					break;
				case 8:
					imgTeach[i].setPosition(RalriNoMain.screenWidth/2 - imgTeach[i].getWidth()/2, 350);
					break;
				case 9:
					imgTeach[i].setPosition(RalriNoMain.screenWidth/2 - imgTeach[i].getWidth()/2, 350);
					break;
				case 10:
					imgTeach[i].setPosition(RalriNoMain.screenWidth/2 - imgTeach[i].getWidth()/2, 350);
					break;
				case 11:
					imgTeach[i].setPosition(RalriNoMain.screenWidth/2 - imgTeach[i].getWidth()/2, 350);
					break;
				case 12:
					imgTeach[i].setPosition(RalriNoMain.screenWidth/2 - imgTeach[i].getWidth()/2, (RalriNoMain.screenHeight - imgTeach[i].getHeight())/2);
					break;
				case 13:
					imgTeach[i].setPosition(RalriNoMain.screenWidth/2 - imgTeach[i].getWidth()/2, (RalriNoMain.screenHeight - imgTeach[i].getHeight())/2);
					break;
				case 14:
					imgTeach[i].setPosition(RalriNoMain.screenWidth/2 - imgTeach[i].getWidth()/2, (RalriNoMain.screenHeight - imgTeach[i].getHeight())/2);
					break;
			}
		}
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		
		// Images are drawn directly rather than added as children, so what shows depends only on
		// this switch; steps not listed draw nothing extra.
		switch(teachIndex){
		case 1:
			switch(teachStep){
				case 2:
					imgTeach[0].draw(batch, parentAlpha);

					// The hand is advanced here with the frame delta, so it keeps animating even
					// when act returns early for a pause or interrupt.
					handPan.act(Gdx.graphics.getDeltaTime());
					handPan.draw(batch, parentAlpha);
					break;
				case 5:
					imgTeach[1].draw(batch, parentAlpha);
					
					handPan.act(Gdx.graphics.getDeltaTime());
					handPan.draw(batch, parentAlpha);
					break;
				case 8:
					imgTeach[2].draw(batch, parentAlpha);
					imgTeach[3].draw(batch, parentAlpha);
					
					handPan.act(Gdx.graphics.getDeltaTime());
					handPan.draw(batch, parentAlpha);
					break;
				case 11:
					imgTeach[1].draw(batch, parentAlpha);
					imgTeach[4].draw(batch, parentAlpha);
					imgTeach[5].draw(batch, parentAlpha);
					
					handPan.act(Gdx.graphics.getDeltaTime());
					handPan.draw(batch, parentAlpha);
					break;
				case 14:
					imgTeach[8].draw(batch, parentAlpha);
					break;
				case 22:
					// At step 22 the arrow was placed at (368, 75) by act, above the prop at x
					// 340.
					imgTeachArrow.draw(batch, parentAlpha);
					imgTeach[13].draw(batch, parentAlpha);
					imgProp.draw(batch, parentAlpha);
					break;
			}
			break;
		case 2:
			switch(teachStep){
				case 2:
					imgTeachArrow.draw(batch, parentAlpha);
					imgTeach[12].draw(batch, parentAlpha);
					imgProp.draw(batch, parentAlpha);
					break;
				case 3:
					handPan.act(Gdx.graphics.getDeltaTime());
					handPan.draw(batch, parentAlpha);
					break;
			}
			break;
		case 3:
			switch(teachStep){
				case 1:
					imgTeachLevel.draw(batch, parentAlpha);
					break;
				case 4:
					imgTeachArrow.draw(batch, parentAlpha);
					imgTeach[14].draw(batch, parentAlpha);
					imgProp.draw(batch, parentAlpha);
					break;
			}
			break;
		case 4:
		case 5:
		case 6:
			// Levels 4 to 6 show imgTeachLevel at every step; timeline callbacks may swap the
			// image.
			imgTeachLevel.draw(batch, parentAlpha);
			break;
		}
	}

	@Override
	public void act(float delta) {
		// Returning before super.act freezes the countdowns and timelines while a popup or pause
		// is up.
		if(StandardScreen.isInterrupt){	//弹出框
			return;
		}else if(StandardScreen.isPause){
			return;
		}
		super.act(delta);

		// Example: setTeachStep(4) sets the counter to 1. About 60 calls with delta 1/60 bring it
		// to 0 or below, so the step becomes 5, sound 49 plays, play pauses, and draw shows
		// imgTeach[1] with the hand.
		if(!StandardScreen.isTeachPause){	//未停止，设置停止
		    switch (teachIndex){
				case 1:
					switch(teachStep){
						case 1:
						case 4:
						case 7:
						case 10:
							// This break leaves the step switch, so the step stays unchanged until
							// the counter runs out.
							if(当前教程停止计数器>0){
									当前教程停止计数器 -= delta;
								break;
							}
							teachStep += 1;
							RalriNoMain.audio.audioSoundPlay(49, false);
							StandardScreen.isTeachPause = true;
							NoCut = false;
							notify(this,"handPlay");
							break;
						case 13:
							if(当前教程停止计数器>0){
								当前教程停止计数器 -= delta;
								break;
							}
							// Step 14 pauses for 2 s. The branch at 323 counts those 2 s down,
							// then resumes play at step 15, so imgTeach[8] stays up for about 2 s.
							teachStep = 14;
							StandardScreen.isTeachPause = true;
							当前教程停止计数器 = 2;
							break;
						case 21:
							if(当前教程停止计数器>0){
								当前教程停止计数器 -= delta;
								break;
							}
							teachStep += 1;
							RalriNoMain.audio.audioSoundPlay(49, false);
							imgTeachArrow.setPosition(368, 75);
							StandardScreen.isTeachPause = true;
							break;
					}
					break;
				case 2:
					switch(teachStep){
						case 1:
							if(当前教程停止计数器>0){
								当前教程停止计数器 -= delta;
								break;
							}
							teachStep = 2;
							RalriNoMain.audio.audioSoundPlay(49, false);
							imgTeachArrow.setPosition(258, 75);
							StandardScreen.isTeachPause = true;
							break;
					}
					break;
				case 3:
					switch(teachStep){
						case 3:
							if(当前教程停止计数器>0){
								当前教程停止计数器 -= delta;
								break;
							}
							teachStep += 1;
							RalriNoMain.audio.audioSoundPlay(49, false);
							imgTeachArrow.setPosition(478, 75);
							StandardScreen.isTeachPause = true;
							break;
					}
					break;
				case 4:
				case 5:
				case 6:
				    switch(teachStep){
						case 1:
							tl_teach.update(delta);
			                break;
					}
				    break;
		    }
		}else if(teachIndex == 1){	//真正停止了教程，此处处理
			switch(teachStep){
				case 14:
					if(当前教程停止计数器>0){
						当前教程停止计数器 -= delta;
						break;
					}
					StandardScreen.isTeachPause = false;
					teachStep = 15;
					break;
				case 17:
				case 18:
				case 19:
					if(tl_teach != null){
						tl_teach.update(delta);
					}
					break;
			}
		}else if(teachIndex == 3){
			switch(teachStep){
				case 1:
					// Level 3's timeline runs only while paused, because the constructor set the
					// pause and the final callback clears it.
					tl_teach.update(delta);
					break;
			}
		}
	}

	@Override
	public void notify(Object obj, String msg) {
		
	}

	@Override
	public void dispose() {
		// handPan exists only for levels 1 and 2, hence the check.
		if(handPan != null)
			handPan.dispose();
		if(tl_teach != null){
			tl_teach.kill();
			tl_teach = null;
		}
	}
	
	/**
	 * 设置玩家手掌画画动画，x，y量 ，：滑动开始 结束
	 * @param startX
	 * @param startY
	 * @param endX
	 * @param endY
	 */
	public void setHandPlay(float startX,float startY,float endX,float endY){
		// Valid only for levels 1 and 2, which create handPan.
		handPan.play(startX, startY, endX, endY);
	}
	
	/**
	 * 设置教程步骤
	 * @param teachStep
	 */
	public void setTeachStep(int teachStep){
		// Returning on an unchanged step keeps repeated calls from re-arming the countdown.
		if(this.teachStep == teachStep)
			return;
		this.teachStep = teachStep;
		
		switch(teachIndex){
			case 1:
				switch(this.teachStep){
					case 1:
						当前教程停止计数器 = 1;
						NoCut = true;
						break;
					case 4:
						当前教程停止计数器 = 1;
						NoCut = true;
						break;
					case 7:
						当前教程停止计数器 = 1;
						NoCut = true;
						break;
					case 10:
						当前教程停止计数器 = 1;
						NoCut = true;
						break;
					// Unlike the other waiting steps, step 13 leaves NoCut as it was.
					case 13:
						当前教程停止计数器 = 1;
						break;
					case 21:
						当前教程停止计数器 = 1;
						NoCut = true;
						break;
				}
				break;
			case 2:
				switch(this.teachStep){
					case 1:
						当前教程停止计数器 = 1;
						NoCut = true;
						break;
				}
				break;
			case 3:
				switch(this.teachStep){
					case 3:
						当前教程停止计数器 = 1;
						NoCut = true;
						break;
				}
				break;
		}
	}
	
	public boolean isNoCut(){
		return NoCut;
	}
	
	/**
	 * 教程道具点击，
	 * @param typeIndex
	 */
	public void teachTouchDown(int typeIndex){
		// A tap counts only when the prop type, level and step match: type 1 at level 1 step 22,
		// type 0 at level 2 step 2, or type 2 at level 3 step 4. Every other combination is
		// ignored.
		switch(teachIndex){
			case 1:
				switch(typeIndex){
					case 1:
						switch(teachStep){
							case 22:
								teachStep += 1;
								NoCut = false;
								StandardScreen.isTeachPause = false;
								imgProp.setVisible(false);
								
								notify(this,"prop1");
								break;
						}
						break;
				}
				break;
			case 2:
				switch(typeIndex){
					case 0:
						switch(teachStep){
							case 2:
								// Level 2 does not resume play on the tap. The pause clears only
								// after teachPan counts four hits from this reset.
								教程已切数索引 = 0;
								teachStep += 1;
								NoCut = false;
								
								notify(this,"prop0");
								notify(this,"handBomb");
								break;
						}
						break;
				}
				break;
			case 3:
				switch(typeIndex){
					case 2:
						switch(teachStep){
							case 4:
								教程已切数索引 = 0;
								teachStep += 1;
								NoCut = false;
								StandardScreen.isTeachPause = false;
								
								notify(this,"prop2");
								notify(this,"complete");
								break;
						}
						break;
				}
				break;
		}
		
	}
	
	/**
	 * 切中后，推进教程步骤
	 */
	public void teachPan(){
		switch(teachIndex){
			case 1:
				switch(teachStep){
					case 2:
						// The hand is stopped only if play is still paused. Each branch then
						// resumes play and arms a countdown for later steps.
						if(StandardScreen.isTeachPause)
							handPan.stop();
						teachStep = 3;
						StandardScreen.isTeachPause = false;
						break;
					case 5:
						// Example: the first hit at step 5 makes the count 1 and nothing else
						// changes; the second makes it 2, which resets it, resumes play and moves
						// to step 6.
						教程已切数索引++;
						if(教程已切数索引 == 2){
							教程已切数索引 = 0;
							if(StandardScreen.isTeachPause)
								handPan.stop();
							StandardScreen.isTeachPause = false;
							teachStep = 6;
							当前教程停止计数器 = 5f;
						}
						break;
					case 8:
						教程已切数索引 = 0;
						if(StandardScreen.isTeachPause)
							handPan.stop();
						StandardScreen.isTeachPause = false;
						teachStep = 9;
						当前教程停止计数器 = 5f;
						break;
					case 11:
						教程已切数索引 = 0;
						if(StandardScreen.isTeachPause)
							handPan.stop();
						StandardScreen.isTeachPause = false;
						teachStep = 12;
						当前教程停止计数器 = 5f;
						break;
				}
				break;
			case 2:
				switch(teachStep){
					case 3:
						教程已切数索引++;
						if(教程已切数索引 == 4){
							if(StandardScreen.isTeachPause)
								handPan.stop();
							teachStep = 4;
							StandardScreen.isTeachPause = false;
							notify(this,"complete");
						}
						break;
				}
				break;
		}
	}
	
	/**
	 * 根据需要，提示主图片动画出现~
	 */
	private void teachAni(){
		switch(teachIndex){
			case 3:
				// Timing: 1.5 s, show region 17, 1.5 s, show region 18, 1.5 s, then step 2 with
				// play resumed (4.5 s in total). Each callback replaces imgTeachLevel, and draw
				// reads the field, so the new image appears on the next frame.
				tl_teach = Timeline.createSequence()
						.pushPause(1.5f)
						.push(Tween.call(new TweenCallback() {
							@Override
							public void onEvent(int type, BaseTween<?> source) {
								countTeach8++;
								imgTeachLevel = new Image(GameAssets.getInstance().ta_teach.findRegion("teach", countTeach8+16));
								imgTeachLevel.setPosition(RalriNoMain.screenWidth/2 - imgTeachLevel.getWidth()/2, RalriNoMain.screenHeight/2);
							}
						}))
						.pushPause(1.5f)
						.push(Tween.call(new TweenCallback() {
							@Override
							public void onEvent(int type, BaseTween<?> source) {
								countTeach8++;
								imgTeachLevel = new Image(GameAssets.getInstance().ta_teach.findRegion("teach", countTeach8+16));
								imgTeachLevel.setPosition(RalriNoMain.screenWidth/2 - imgTeachLevel.getWidth()/2, RalriNoMain.screenHeight/2);
							}
						}))
						.pushPause(1.5f)
						.push(Tween.call(new TweenCallback() {
							@Override
							public void onEvent(int type, BaseTween<?> source) {
								teachStep = 2;
								StandardScreen.isTeachPause = false;
							}
						})).start();
				break;
			case 4:
                tl_teach = Timeline.createSequence()
                		.pushPause(1.5f)
                		.push(Tween.call(new TweenCallback() {
                			@Override
                			public void onEvent(int type, BaseTween<?> source) {
                				// After 1.5 s the image switches from teach/11.png to
                				// teach/12.png; 1.5 s later "complete" is sent.
                				imgTeachLevel = new Image(GameAssets.getInstance().assetManager.get("teach/12.png", Texture.class));
                	        	imgTeachLevel.setPosition(RalriNoMain.screenWidth/2 - imgTeachLevel.getWidth()/2, RalriNoMain.screenHeight/2);
                			}
						}))
                		.pushPause(1.5f)
                		.push(Tween.call(new TweenCallback() {
                			@Override
                			public void onEvent(int type, BaseTween<?> source) {
                				// Inside the anonymous callback, this is the TweenCallback, so
                				// notify receives the callback rather than the actor as its
                				// source.
                				TeachActor.this.notify(this, "complete");
                			}
                		})).start();
				break;
			case 5:
			case 6:
                // The two pauses add up to 3 s before "complete".
                tl_teach = Timeline.createSequence()
                		.pushPause(1.5f)
                		.pushPause(1.5f)
                		.push(Tween.call(new TweenCallback() {
                			@Override
                			public void onEvent(int type, BaseTween<?> source) {
								TeachActor.this.notify(this, "complete");
                			}
                		})).start();
				break;
		}
	}
}
