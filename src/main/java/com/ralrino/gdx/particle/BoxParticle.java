/*
 * Only builds the effect path from the name, so name "x" gives game/particle/x.p.
 */
package com.ralrino.gdx.particle;

import com.ralrino.gdx.tools.ParticlePoolHelper;

/**
 * 按名称加载 game/particle 下的粒子效果
 * 
 *
 */
public class BoxParticle extends ParticlePoolHelper {
	
	public BoxParticle(String name) {
		super("game/particle/" + name + ".p", "game/particle");
	}
}
