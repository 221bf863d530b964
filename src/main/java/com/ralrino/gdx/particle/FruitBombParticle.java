/*
 * Joins folder and name into the effect path, so path "a" with name "b" loads a/b.p.
 */
package com.ralrino.gdx.particle;

import com.ralrino.gdx.tools.ParticlePoolHelper;

public class FruitBombParticle extends ParticlePoolHelper {
	
	/**
	 * 水果爆炸效果,用对象池实现高效复用
	 */
	public FruitBombParticle(String path,String name) {
		super(path+"/"+name+".p",path);		
	}

}
