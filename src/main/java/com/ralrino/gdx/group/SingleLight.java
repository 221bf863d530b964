/*
 * Plays a one-shot frame animation from ta_kl at a position and rotation set from outside. It
 * draws only while a playing flag is set and clears the flag once the last frame is reached.
 */
package com.ralrino.gdx.group;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.U;

class SingleLight extends Actor
{
	private Animation<TextureRegion> ani;	
	/**
	 * These shadow Actor's own position and rotation, and draw uses only these.
	 */
	private float x , y , rotation,time;
	private boolean isPlaying;
	
	public SingleLight(String type)
	{
		ani = new Animation(0.1f, U.getAnimationFrames(GameAssets.getInstance().ta_kl, type, 0, 1, 2));
		setPlaying(false);
	}
	
	public void setEffect(String type)
	{
		ani = new Animation(0.1f, U.getAnimationFrames(GameAssets.getInstance().ta_kl, type, 0, 1, 2));
		time = 0.0f;
	}
	
	public void setPosiRot(float x, float y, float r)
	{
		this.x = x;
		this.y = y;
		this.rotation = r;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) 
	{
		if (isPlaying) 
		{
			batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
			// Time advances in draw, not act, so the animation progresses only on frames where
			// this actor is drawn. Only setEffect resets time, so replaying without it shows the
			// last frame once and stops.
			time += Gdx.graphics.getDeltaTime();
			batch.draw(ani.getKeyFrame(time, false), x, y, 0.0f, 0.0f, 
					ani.getKeyFrame(time).getRegionWidth(), ani.getKeyFrame(time).getRegionHeight(), 1.0f, 1.0f, rotation);
			if (ani.isAnimationFinished(time)) 
			{
				isPlaying = false;
			}
		}
	}

	public boolean isPlaying() {
		return isPlaying;
	}

	public void setPlaying(boolean isPlaying) {
		this.isPlaying = isPlaying;
	}
}
