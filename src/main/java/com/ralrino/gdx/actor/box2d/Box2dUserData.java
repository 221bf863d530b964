/*
 * Fixture user data that pairs an optional thrown actor with a text tag such as "basketside".
 */
package com.ralrino.gdx.actor.box2d;

import com.ralrino.gdx.actor.emitter.ICanThrowActor;

/*
 * 放置于Fixture中的UserData，可用于区别不同对象
 */
public class Box2dUserData {

	public ICanThrowActor fruit = null;
	public String msg = "";
	
	public Box2dUserData(ICanThrowActor f, String m){
		fruit = f;
		msg = m;
	}
	
	
}
