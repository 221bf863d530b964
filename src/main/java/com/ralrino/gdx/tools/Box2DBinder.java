/*
 * Keeps static maps from Box2D bodies to the actors and sprites that show them, plus one shared
 * camera. On each update, every body's world position is projected through that camera to screen
 * pixels. The actor or sprite is centred there and rotated to the body's angle. Pairs whose drawn
 * y leaves a 200-pixel band around the screen height are dropped, and their bodies are destroyed.
 * Until a non-null camera is registered, update changes nothing.
 */
package com.ralrino.gdx.tools;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.ralrino.gdx.RalriNoMain;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class Box2DBinder {
	
	private static Camera camera = null;
	private static final Map<Body, Actor> registered=new HashMap<Body, Actor>();  
	/**
	 * A single scratch vector reused for every projection, so the loops allocate nothing per body.
	 */
	private static Vector3 tpoint = new Vector3();
	private static final Map<Body, Sprite> registeredsprite = new HashMap<Body, Sprite>(); 
	
	public static void registerActor(Body body,Actor actor,Camera c){
		// The first non-null camera registered is kept; cameras passed in later calls are ignored.
		if(Box2DBinder.camera==null) Box2DBinder.camera = c;
		registered.put(body, actor);
	}
	
	public static void updateActor(){
    Set<Map.Entry<Body,Actor>> set = registered.entrySet();
		Iterator<Map.Entry<Body,Actor>> it = set.iterator();  
		while(it.hasNext()){
			Map.Entry<Body, Actor> me = it.next();
			Body b = me.getKey();
			Actor a = me.getValue();
			if(camera!=null) {
				camera.update();
				camera.project(tpoint.set(b.getPosition().x, b.getPosition().y, 0));
				// Actor positions are bottom-left corners, so half the size is subtracted: a
				// projected point of (300, 400) with a 40x60 actor gives (280, 370).
				a.setPosition(tpoint.x - a.getWidth()/2, tpoint.y - a.getHeight()/2);
				a.setRotation((float) Math.toDegrees(b.getAngle()));
				// bodies that leave the screen vertically are removed
				if(a.getY()<-200 || a.getY()>RalriNoMain.screenHeight+200){
					// Removing through the iterator avoids a ConcurrentModificationException; the
					// actor only leaves this map and stays on whatever stage holds it.
					it.remove();
					Box2dHelper.getInstance().getWorld().destroyBody(b);
				}
			}
		}
	}
	
	public static void registerSprite(Body body,Sprite sprite,Camera c){
		if(Box2DBinder.camera==null) Box2DBinder.camera = c;
		registeredsprite.put(body, sprite);
	}
	
	public static void updateSprite(){
    Set<Map.Entry<Body,Sprite>> set = registeredsprite.entrySet();
		Iterator<Map.Entry<Body,Sprite>> it = set.iterator();  
		while(it.hasNext()){
			Map.Entry<Body, Sprite> me = it.next();
			Body b = me.getKey();
			Sprite s = me.getValue();
			if(camera!=null) {
				camera.update();
				camera.project(tpoint.set(b.getPosition().x, b.getPosition().y, 0));
				// Same centring as for actors, using the sprite's own width and height.
				s.setPosition(tpoint.x - s.getWidth()/2, tpoint.y - s.getHeight()/2);
				s.setRotation((float) Math.toDegrees(b.getAngle()));
				if(s.getY()<-200 || s.getY()>RalriNoMain.screenHeight+200){
					it.remove();
					Box2dHelper.getInstance().getWorld().destroyBody(b);
				}
			}
		}
	}
	
	public static void update(){
		Box2DBinder.updateActor();
		Box2DBinder.updateSprite();
	}
	
	/**
	 * Drops the mapping only; the body stays in the world.
	 */
	public static void unregisterActor(Body b){
		registered.remove(b);
	}

}
