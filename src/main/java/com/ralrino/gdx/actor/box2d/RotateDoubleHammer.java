/*
 * Assembles a rotating double hammer as children of this group: a pivot, a long arm centred on it,
 * and two hammers at mirrored ends. The arm is joined to the pivot by a revolute joint from
 * Box2dHelper, and each hammer is welded to the arm. dispose unregisters the four bodies from
 * Box2DBinder, then destroys the joints, then the bodies.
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
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.physics.box2d.joints.WeldJoint;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.tools.Box2DBinder;
import com.ralrino.gdx.tools.Box2dHelper;
import com.ralrino.gdx.tools.GameAssets;

/**
 * 双锤旋转
 *
 */
public class RotateDoubleHammer extends Group implements Disposable {
	
	private Box2dHelper b2dh = Box2dHelper.getInstance();
	private World world = Box2dHelper.getInstance().getWorld();

	private RotateCenter rc;
	private LongConnectionArm lca;
	private Hammer hm1;
	private Hammer hm2;
	
	private RevoluteJoint rj;
	private WeldJoint wj1;
	private WeldJoint wj2;
	
	public RotateDoubleHammer(float x,float y){
		rc = new RotateCenter(x, y);
		lca = new LongConnectionArm(x, y);
		// The two hammers mirror each other because Hammer adds half its width again. With arm
		// width 100, hammer width 40 and x 200, hm1 ends at 305 and hm2 at 95, both 105 from x.
		hm1 = new Hammer(lca.getWidth() + x - 15, y);
		hm2 = new Hammer(x - lca.getWidth() - hm1.getWidth() + 15, y);
		
		rj = b2dh.revoluteJointBody(rc.getBody_rc(), lca.getBody_lca());
		rj.setMaxMotorTorque(1000);
		rj.setMotorSpeed(-15);
		// The motor is configured but left off, so its torque and speed only take effect if
		// enableMotor(true) is called later.
		rj.enableMotor(false);
		
		wj1 = b2dh.weldJointBody(lca.getBody_lca(), hm1.getBody_hm());
		wj2 = b2dh.weldJointBody(lca.getBody_lca(), hm2.getBody_hm());
		
		addActor(rc);
		addActor(lca);
		addActor(hm1);
		addActor(hm2);
	}

	public void dispose() {
		Box2DBinder.unregisterActor(rc.getBody_rc());
		Box2DBinder.unregisterActor(lca.getBody_lca());
		Box2DBinder.unregisterActor(hm1.getBody_hm());
		Box2DBinder.unregisterActor(hm2.getBody_hm());
		// Joints go before bodies because destroying a body in Box2D also removes its joints.
		world.destroyJoint(rj);
		world.destroyJoint(wj1);
		world.destroyJoint(wj2);
		world.destroyBody(rc.getBody_rc());
		world.destroyBody(lca.getBody_lca());
		world.destroyBody(hm1.getBody_hm());
		world.destroyBody(hm2.getBody_hm());
	}

	public RotateCenter getRc() {
		return rc;
	}
	
	public LongConnectionArm getLca(){
		return lca;
	}
	
	class LongConnectionArm extends Actor{
		
		/**
		 * Both chain sprites are drawn at one position; the second is turned a further 180 degrees
		 * so together they reach both ways from the pivot.
		 */
		private Sprite s1 = new Sprite(GameAssets.getInstance().tr_chain);
		private Sprite s2 = new Sprite(GameAssets.getInstance().tr_chain);
		private Body body_lca;
		
		public LongConnectionArm(float x,float y){
			setWidth(s1.getTexture().getWidth());
			setHeight(s1.getTexture().getHeight());
			setPosition(x, y);
			setOrigin(getWidth() / 2, getHeight() / 2);
			
			PolygonShape poly = new PolygonShape();
			// Half-extents 8 by 1 give a 16 by 2 world-unit box, spinning at -1 rad/s like
			// ConnectionArm.
			poly.setAsBox(8, 1);
			
			BodyDef bd = new BodyDef();
			bd.type = BodyType.KinematicBody;
			Vector3 v = b2dh.screen2projectPoint(x, y);
			bd.position.x = v.x;
			bd.position.y = v.y;
			body_lca = world.createBody(bd);
			body_lca.setAngularVelocity(-1);
			body_lca.createFixture(poly, 1.0f);

			Box2DBinder.registerActor(body_lca, this, b2dh.getCamera());
			
			poly.dispose();
		}

		public void draw(Batch batch, float parentAlpha) {
			// s1 and s2 are never moved, so the rotation origin is always (15,25).
			batch.draw(s1, getX() + getWidth() / 2 - 15, getY(),15+s1.getX(),25+s1.getY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
			batch.draw(s2, getX() + getWidth() / 2 - 15, getY(),15+s2.getX(),25+s2.getY(), getWidth(), getHeight(), getScaleX(), getScaleY(), 180+getRotation());
		}
		
		public Body getBody_lca() {
			return body_lca;
		}
	}
}
