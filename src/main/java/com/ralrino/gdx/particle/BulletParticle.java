/*
 * Draws a bullet trail by replaying the effect at the actor's position every 0.05 seconds while
 * continuous is true; startEffect turns this on and stopEffect turns it off.
 */
package com.ralrino.gdx.particle;

import com.ralrino.gdx.tools.ParticlePoolHelper;

/**
 *
 * 子弹轨迹效果
 */
public class BulletParticle extends ParticlePoolHelper {
	public boolean continuous = false;
	private float elapsed = 0;
	
	public BulletParticle() {
		super("game/particle/bullet.p", "game/particle");
		additive = true;
	}
	
	public BulletParticle(int maxcount) {
		super("game/particle/bullet.p", "game/particle",5,maxcount);
	}
	
	
	@Override
	public void stopEffect() {
		super.stopEffect();
		continuous = false;
	}
	
	public void startEffect() {
		continuous = true;
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		elapsed += delta;
		// elapsed keeps growing while continuous is false, so the first act after startEffect can
		// play at once.
		if (elapsed >= 0.05 && continuous) {
			playEffect(getX(), getY());
			elapsed = 0;
		}
		
	}
}
