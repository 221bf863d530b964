/*
 * Splashes juice matching a fruit type by mapping the type number to a named part of fruitjuice.p.
 * Each type plays one name, except the banana types, which pass a set of four names.
 */
package com.ralrino.gdx.particle;

import com.ralrino.gdx.tools.ParticlePoolHelper;

/**
 * 果汁飞溅效果,用对象池实现高效复用
 * 
 * 
 */
public class FruitJuiceParticle extends ParticlePoolHelper {

	public FruitJuiceParticle() {
		super("game/particle/fruitjuice.p", "game/particle");
	}

	/**
	 * 按水果类型播放对应的果汁效果
	 */
	public void playFruitJuiceEffect(float x, float y, int ftype) {
		// Types with no case, such as 15 and 16, play nothing. Types 0 and 3 share "apple", and
		// types 7 and 17 share "watermelon".
		switch (ftype) {
		case 0:
		case 3:
			playEffect(x, y, "apple");
			break;
		case 2:
			playEffect(x, y, "pineapple");
			break;
		case 12:
			playEffect(x, y, "pear");
			break;
		case 1:
			playEffect(x, y, "pitaya");
			break;
		case 8:
			playEffect(x, y, "tomato");
			break;
		case 6:
			playEffect(x, y, "kiwi");
			break;
		case 7:
		case 17:
			playEffect(x, y, "watermelon");
			break;
		case 5:
			playEffect(x, y, "peach");
			break;
		case 11:
			playEffect(x, y, "berry");
			break;
		case 9:
			playEffect(x, y, "lemon");
			break;
		case 4:
			playEffect(x, y, "orange");
			break;
		case 13:
			// Types 13 and 14 pass the same four banana names, using the array form of playEffect.
			playEffect(x, y, new String[] { "bananared", "bananayellow", "bananablue", "bananaother" });
			break;

		case 10:
			playEffect(x, y, "grapefruit");
			break;
		case 14:
			playEffect(x, y, new String[] { "bananared", "bananayellow", "bananablue", "bananaother" });
			break;
		}
	}
}
