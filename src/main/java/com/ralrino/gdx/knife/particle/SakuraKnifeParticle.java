/*
 * A knife-light particle helper that loads the sakura effect from the knifelight folder with
 * additive turned off.
 */
package com.ralrino.gdx.knife.particle;

import com.ralrino.gdx.tools.ParticlePoolHelper;

public class SakuraKnifeParticle extends ParticlePoolHelper {

	public SakuraKnifeParticle() {
		super("game/particle/knifelight/sakura.p", "game/particle/knifelight");
		additive = false;
	}

}
