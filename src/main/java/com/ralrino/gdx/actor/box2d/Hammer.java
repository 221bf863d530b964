/*
 * Creates a hammer actor drawn with its texture. It is backed by a dynamic circular Box2D body at
 * the actor's position, tagged "hummer" in its fixture user data and registered with Box2DBinder.
 * getBody_hm exposes the body so groups can weld it to an arm.
 */
package com.ralrino.gdx.actor.box2d;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.ralrino.gdx.tools.Box2DBinder;
import com.ralrino.gdx.tools.Box2dHelper;
import com.ralrino.gdx.tools.GameAssets;

/**
 * 物理系统锤子
 *
 */
public class Hammer extends Actor {

	private Box2dHelper b2dh = Box2dHelper.getInstance();
	private World world = Box2dHelper.getInstance().getWorld();
	
	private Sprite sprite = new Sprite(GameAssets.getInstance().tr_hammer);
	
	private Body body_hm;
	
	public Hammer(float x,float y){
		setWidth(sprite.getTexture().getWidth());
		setHeight(sprite.getTexture().getHeight());
		// x is shifted right by half the texture width. For example, a width of 40 and x of 100
		// put the actor at 140, and the body position is taken from that shifted point.
		setPosition(getWidth() / 2 + x, y);
		setOrigin(getWidth() / 2, getHeight() / 2);
		
		CircleShape cs = new CircleShape();
		// Radius of 4 world units, created below with density 1.
		cs.setRadius(4);
		
		BodyDef bd = new BodyDef();
		// Dynamic, so unlike the kinematic arm and pivot this body responds to gravity, scaled
		// down to a tenth, and to forces from its joints.
		bd.type = BodyType.DynamicBody;
		//重力减少一点
		bd.gravityScale = 0.1f;
		Vector3 v = b2dh.screen2projectPoint(getX(), getY());
		bd.position.x = v.x;
		bd.position.y = v.y;
		body_hm = world.createBody(bd);
		Fixture fixture_hm = body_hm.createFixture(cs, 1.0f);

		//设置user
		Box2dUserData bud = new Box2dUserData(null,"hummer");
		fixture_hm.setUserData(bud);
		
		Box2DBinder.registerActor(body_hm, this, b2dh.getCamera());		
		
		cs.dispose();
	}

	public void draw(Batch batch, float parentAlpha) {
		batch.draw(sprite, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
	}

	public Body getBody_hm() {
		return body_hm;
	}

}
