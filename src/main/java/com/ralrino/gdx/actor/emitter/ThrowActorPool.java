/*
 * Hands out a thrown actor for each ThrowActorData. Types U.钻石, U.大石榴 and U.炸弹 get a new Diamond,
 * Pomegranate or Bomb on every call, while every other type reuses a Fruit from a libgdx Pool that
 * starts with capacity 20 and keeps at most 50 free objects.
 */
package com.ralrino.gdx.actor.emitter;

import com.badlogic.gdx.utils.Pool;
import com.ralrino.gdx.actor.Bomb;
import com.ralrino.gdx.actor.Diamond;
import com.ralrino.gdx.actor.Fruit;
import com.ralrino.gdx.actor.Pomegranate;
import com.ralrino.gdx.tools.IBsuEvent;
import com.ralrino.gdx.tools.U;

/**
 * 水果池
 * 
 */
public class ThrowActorPool extends Pool<Fruit> implements IBsuEvent{

	public ThrowActorPool() {
		super(20, 50);
	}

	@Override
	protected Fruit newObject() {
		return new Fruit(this);
	}

	public ICanThrowActor obtain(final ThrowActorData tad) {

		ICanThrowActor actor = null;
		
		// 16: diamond, 17: pomegranate, 15: bomb, anything else is a pooled fruit
		if (tad.fruittype == U.钻石) {
			Diamond diamond = new Diamond();
			actor = diamond;
			diamond.reset(tad);
		}
		else {
			if (tad.fruittype == U.大石榴) {				
				// The anonymous subclass relays a pomegranate's "complete" message to the pool's
				// notify, which the emitter's pool passes on to the emitter.
				Pomegranate pomegranate= new Pomegranate() {
					@Override
					public void notify(Object obj, String msg) {
						super.notify(obj, msg);
						if (msg.equals("complete")) {
							ThrowActorPool.this.notify(ThrowActorPool.this, "complete");
						}
					}
				};
				pomegranate.reset(tad);
				actor = pomegranate;
			}
			else if (tad.fruittype == U.炸弹) {
			   Bomb bomb = new Bomb(this);
			   bomb.reset(tad);
			   actor = bomb;
			}
			else {
				Fruit fruit = super.obtain();
				fruit.reset(tad);
				actor = fruit;
			}
		}
		return actor;
	}
	
	/**
	 * Empty here; the emitter's anonymous subclass overrides it.
	 */
	@Override
	public void notify(Object obj, String msg) {
		
	}

}
