/*
 * A knife-light particle helper that loads the butterfly effect from the knifelight folder with
 * additive turned off.
 */
package com.ralrino.gdx.knife.particle;

import com.ralrino.gdx.tools.ParticlePoolHelper;

public class ButterflyKnifeParticle extends ParticlePoolHelper {

	public ButterflyKnifeParticle() {
		super("game/particle/knifelight/butterfly.p", "game/particle/knifelight");
		additive = false;
	}

}
