/*
 * A knife-light particle helper that loads the iceflower effect from the knifelight folder.
 */
package com.ralrino.gdx.knife.particle;

import com.ralrino.gdx.tools.ParticlePoolHelper;

public class IceParticle extends ParticlePoolHelper {

	public IceParticle() {
		super("game/particle/knifelight/iceflower.p", "game/particle/knifelight");
	}

}
