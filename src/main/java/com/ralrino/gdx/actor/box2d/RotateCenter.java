/*
 * Creates a 20 by 20 pivot actor with a kinematic 2 by 2 Box2D box at its position, registered
 * with Box2DBinder. getBody_rc exposes the body as the first body of the revolute joints that the
 * hammer groups create.
 */
package com.ralrino.gdx.actor.box2d;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.ralrino.gdx.tools.Box2DBinder;
import com.ralrino.gdx.tools.Box2dHelper;

/**
 * 物理系统旋转轴
 *
 */
public class RotateCenter extends Actor {
	
	private Box2dHelper b2dh = Box2dHelper.getInstance();
	private World world = Box2dHelper.getInstance().getWorld();

	private ShapeRenderer sr;
	
	private Body body_rc;
	
	public RotateCenter(float x,float y){
		setPosition(x, y);
		setSize(20, 20);
		
		PolygonShape poly = new PolygonShape();
		poly.setAsBox(1, 1);
				
		BodyDef bd = new BodyDef();
		// Kinematic with no velocity set here, so the body stays where it is placed.
		bd.type = BodyType.KinematicBody;
		Vector3 v = b2dh.screen2projectPoint(getX(), getY());
		bd.position.x = v.x;
		bd.position.y = v.y;
		body_rc = world.createBody(bd);
		body_rc.createFixture(poly, 1.0f);
		
		Box2DBinder.registerActor(body_rc, this, b2dh.getCamera());
				
		poly.dispose();
	}
	
	public void draw(Batch batch, float parentAlpha) {
		// Adds no drawing of its own beyond what Actor.draw does.
		super.draw(batch, parentAlpha);
	}
	
	public Body getBody_rc() {
		return body_rc;
	}


}
