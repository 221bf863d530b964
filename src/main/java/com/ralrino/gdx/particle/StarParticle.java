/*
 * The name is appended as given with no ".p" added, so it must carry its own extension.
 */
package com.ralrino.gdx.particle;

import com.ralrino.gdx.tools.ParticlePoolHelper;

public class StarParticle extends ParticlePoolHelper {
	
	public StarParticle(String name) {
		super("game/particle/" + name, "game/particle/");
		additive = true;
	}
}
