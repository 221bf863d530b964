/*
 * Fire knife effect from ani_fireknife.p with additive set, using game/particle/knifelight as its
 * folder.
 */
package com.ralrino.gdx.particle;

import com.ralrino.gdx.tools.ParticlePoolHelper;

/**
 * 火焰刀
 * 
 */
public class FireKnifeParticle extends ParticlePoolHelper {
	
	public FireKnifeParticle() {
		super("game/particle/ani_fireknife.p","game/particle/knifelight");		
		additive = true;
	}	
}
