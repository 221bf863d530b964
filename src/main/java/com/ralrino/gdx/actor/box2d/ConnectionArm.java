/*
 * Creates a short arm actor drawn with the chain texture. It is backed by a kinematic Box2D box at
 * the actor's position and registered with Box2DBinder through the helper's camera. The body gets
 * a constant spin at construction, and getBody_ca exposes it so callers can attach joints.
 */
package com.ralrino.gdx.actor.box2d;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.ralrino.gdx.tools.Box2DBinder;
import com.ralrino.gdx.tools.Box2dHelper;
import com.ralrino.gdx.tools.GameAssets;

/**
 * 物理系统连接棒
 *
 */
public class ConnectionArm extends Actor {

	private Box2dHelper b2dh = Box2dHelper.getInstance();
	private World world = Box2dHelper.getInstance().getWorld();
	
	private Sprite sprite = new Sprite(GameAssets.getInstance().tr_chain);
	
	private Body body_ca;	
	
	public ConnectionArm(float x,float y){
		setWidth(sprite.getTexture().getWidth());
		setHeight(sprite.getTexture().getHeight());
		setPosition(x, y);
		// The pivot (15,25) pairs with the 15-pixel horizontal offset applied in draw.
		setOrigin(15, 25);
		
		PolygonShape poly = new PolygonShape();
		// Half-extents 3 by 1, giving a 6 by 2 world-unit box with no fixture user data.
		poly.setAsBox(3, 1);
		
		BodyDef bd = new BodyDef();
		bd.type = BodyType.KinematicBody;
		Vector3 v = b2dh.screen2projectPoint(getX(), getY());
		bd.position.x = v.x;
		bd.position.y = v.y;
		body_ca = world.createBody(bd);
		// A kinematic body ignores forces and keeps this -1 rad/s clockwise spin until it is
		// changed.
		body_ca.setAngularVelocity(-1);
		body_ca.createFixture(poly, 1.0f);
		
		Box2DBinder.registerActor(body_ca, this, b2dh.getCamera());		
		
		poly.dispose();
	}

	public void draw(Batch batch, float parentAlpha) {
		batch.draw(sprite, getX() + getWidth() / 2 - 15, getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
	}
	
	public Body getBody_ca() {
		return body_ca;
	}
}
