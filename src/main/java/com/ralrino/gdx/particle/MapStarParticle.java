/*
 * Star light effect from light.p with additive set. Every setPosition also passes the new point to
 * moveEffect, so the effect follows the actor.
 */
package com.ralrino.gdx.particle;

import com.ralrino.gdx.tools.ParticlePoolHelper;

public class MapStarParticle extends ParticlePoolHelper {
	
	public MapStarParticle() {
		super("game/particle/light.p", "game/particle/");
		additive = true;
	}
	
	/** 设置位置并同步移动粒子效果 */
	@Override
	public void setPosition (float x, float y) {
		super.setPosition(x, y);		
		moveEffect(x, y);
	}
}
