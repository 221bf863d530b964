/*
 * Wraps one Double actor. When fade is on, it loops a 0.3 s tween of type 5 on that actor toward
 * 0; turning fade off pauses the tween and resets the actor's alpha to 1 using this group's RGB.
 * The tween advances in act only while the group is visible.
 */
package com.ralrino.gdx.group;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;

public class DoubleEffect extends Group implements Disposable {

	private Double de;
	private Tween tw;
	private boolean isFade;

	public DoubleEffect() {
		de = new Double();
		this.addActor(de);
	}

	public void setFade(boolean isFade) {
		this.isFade = isFade;
		if (this.isFade) {
			// Started without a manager, so it progresses only through act.
			tw = Tween.to(de, 5, 0.3f).target(0).repeat(-1, 0).start();
		} else {
			if (tw != null)
				tw.pause();
			// Alpha is forced back to 1, so the actor draws fully opaque after fading stops.
			de.setColor(getColor().r, getColor().g, getColor().b, 1);
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (isVisible()) {
			// Draws de with its own alpha instead of parentAlpha, then resets the batch colour to
			// white.
			de.draw(batch, de.getColor().a);
			batch.setColor(1f, 1f, 1f, 1f);
		}
	}

	public boolean isFade() {
		return isFade;
	}

	@Override
	public void dispose() {
		if (tw != null)
			tw.kill();
		de.dispose();
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		
		if (isVisible() && tw != null)
			tw.update(delta);
	}

}
