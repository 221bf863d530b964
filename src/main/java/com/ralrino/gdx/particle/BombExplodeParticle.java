/*
 * Plays the bomb explosion effect, loaded from game/particle/bomb_explode.p.
 */
package com.ralrino.gdx.particle;

import com.ralrino.gdx.tools.ParticlePoolHelper;

public class BombExplodeParticle extends ParticlePoolHelper {
	
	/**
	 * 炸弹爆炸效果
	 */
	public BombExplodeParticle() {
		super("game/particle/bomb_explode.p","game/particle");		
	}

}
