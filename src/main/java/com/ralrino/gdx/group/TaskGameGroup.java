/*
 * Shows a centred task panel with a level title over a full-screen mask. show() waits 1 s, plays a
 * sound and pops the group in with an elastic tween, then holds 1.5 s before close() shrinks it,
 * hides it and sends a close message. Both timelines advance only from act, and only while
 * StandardScreen is neither paused nor interrupted, so the sequence freezes during a pause.
 */
package com.ralrino.gdx.group;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Elastic;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.RalriNoMain;
import com.ralrino.gdx.actor.TaskTitle;
import com.ralrino.gdx.screen.StandardScreen;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.IBsuEvent;
import com.ralrino.gdx.tools.U;

public class TaskGameGroup extends Group implements Disposable , IBsuEvent 
{
	private TaskTitle taskTitle;
	private Image imgAlpha , imgBack;
	private Timeline tl_show , tl_close;
		
	public TaskGameGroup(int level) 
	{	
		this.imgAlpha = new Image(GameAssets.getInstance().tr_mask);
		// Dividing the screen size by the mask's own size stretches it to cover the screen
		// exactly, whatever the size of its region.
		this.imgAlpha.setScale(RalriNoMain.screenWidth / imgAlpha.getWidth(), RalriNoMain.screenHeight / imgAlpha.getHeight());
		
		setBounds(0, 0, RalriNoMain.screenWidth, RalriNoMain.screenHeight);
		setOrigin(getWidth() / 2.0f, getHeight() / 2.0f);
		
		this.imgBack = new Image(GameAssets.getInstance().ta_ot.findRegion("taskPlace"));
		this.imgBack.setPosition((this.getWidth()-this.imgBack.getWidth())/2.0f, (this.getHeight()-this.imgBack.getHeight())/2.0f);
		addActor(this.imgBack);
		
		// The title sits at the horizontal centre of the screen, 135 pixels above the panel's
		// bottom edge.
		taskTitle = new TaskTitle(level, U.get_bitmap_font("task"), (int)(getWidth()/2.0f) ,(int)this.imgBack.getY()+135,0);
		addActor(taskTitle);
	}
	
	public void updateAllTween(float delta)
	{
		if (tl_show!=null)
		{
			tl_show.update(delta);
		}
		if (tl_close!=null)
		{
			tl_close.update(delta);
		}
	}
	
	public void draw (Batch batch, float parentAlpha)
	{	
		imgAlpha.draw(batch, parentAlpha);
		super.draw(batch, parentAlpha);
	}
	
	public void show()
	{
		// Starting from scale 0, with the origin set in the constructor, the panel grows from the
		// screen centre. From show() to the close callback takes 1 + 0.3 + 1.5 = 2.8 s.
		setScale(0);
		setVisible(true);
		 
		tl_show = Timeline.createSequence()
		.pushPause(1)
		.push(Tween.call(new TweenCallback() {
			
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				RalriNoMain.audio.audioSoundPlay(22,false);
			}
		}))
		.push(Tween.to(this, 3, 0.3f).target(1,1).ease(Elastic.OUT))
		.pushPause(1.5f)
		.push(Tween.call(new TweenCallback() {
			
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				close();
			}
		}))
		.start();
	}
	
	private void close()
	{	
		RalriNoMain.audio.audioSoundPlay(21,false);
		// Forcing full scale here means the 0.3 s shrink always starts from (1,1).
		setScale(1);
		tl_close = Timeline.createSequence()
		.push(Tween.to(this, 3, 0.3f).target(0, 0))
		.pushPause(0.1f)
		.push(Tween.call(new TweenCallback() {
			
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				setVisible(false);
				TaskGameGroup.this.notify(TaskGameGroup.this, "close");
			}
		})).start();
	}

	@Override
	public void notify(Object obj, String message) 
	{
				
	}

	public void setPosition(float x, float y) 
	{	
		super.setPosition(x, y);
		
	}	
	
	public void setScale(float scaleX , float scaleY)
	{
		super.setScale(scaleX, scaleY);
	}
	
	@Override
	public void dispose()
	{
		if (tl_show!=null)
		{
			tl_show.kill();
			tl_show = null;
		}
		if (tl_close!=null)
		{
			tl_close.kill();
			tl_close = null;
		}
	}
	
	@Override
	public void act (float delta)
	{
		super.act(delta);
		// During a pause or interrupt the timelines are skipped, while super.act still runs
		// actions.
		if (!StandardScreen.isPause&&!StandardScreen.isInterrupt)
		{
			updateAllTween(delta);
		}
	}
}
