/*
 * Ice knife effect from ani_iceknife.p with additive set, using game/particle/knifelight as its
 * folder.
 */
package com.ralrino.gdx.particle;

import com.ralrino.gdx.tools.ParticlePoolHelper;

/**
 *  冰锥刀
 * 
 */
public class IceKnifeParticle extends ParticlePoolHelper {
	
	public IceKnifeParticle() {
		super("game/particle/ani_iceknife.p","game/particle/knifelight");		
		additive = true;
	}
}
