/*
 * Assembles a single rotating hammer: a pivot, a ConnectionArm joined to it by a motorised
 * revolute joint, and a hammer welded to the arm. dispose unregisters the three bodies, then
 * destroys the joints before the bodies.
 */
package com.ralrino.gdx.actor.box2d;

import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.physics.box2d.joints.WeldJoint;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.tools.Box2DBinder;
import com.ralrino.gdx.tools.Box2dHelper;

/**
 * 单锤旋转
 *
 */
public class RotateHammer extends Group implements Disposable {
	
	private Box2dHelper b2dh = Box2dHelper.getInstance();
	private World world = Box2dHelper.getInstance().getWorld();

	private RotateCenter rc;
	private ConnectionArm ca;
	private Hammer hm;
	
	private RevoluteJoint rj;
	private WeldJoint wj;
	
	public RotateHammer(float x,float y){
		rc = new RotateCenter(x, y);
		ca = new ConnectionArm(x, y);
		// With arm width 100 and x of 200, this passes 265, and Hammer then adds half its own
		// width.
		hm = new Hammer(ca.getWidth() / 2 + x + 15, y);
		
		rj = b2dh.revoluteJointBody(rc.getBody_rc(), ca.getBody_ca());
		rj.setMaxMotorTorque(1000);
		rj.setMotorSpeed(-15);
		// Unlike the double version, the motor runs here, aiming for -15 with at most 1000 torque.
		rj.enableMotor(true);
		
		wj = b2dh.weldJointBody(ca.getBody_ca(), hm.getBody_hm());
		
		addActor(rc);
		addActor(ca);
		addActor(hm);
	}

	public void dispose() {
		Box2DBinder.unregisterActor(rc.getBody_rc());
		Box2DBinder.unregisterActor(ca.getBody_ca());
		Box2DBinder.unregisterActor(hm.getBody_hm());
		world.destroyJoint(rj);
		world.destroyJoint(wj);
		world.destroyBody(rc.getBody_rc());
		world.destroyBody(ca.getBody_ca());
		world.destroyBody(hm.getBody_hm());
	}

	public RotateCenter getRc() {
		return rc;
	}
	
	public ConnectionArm getCa(){
		return ca;
	}
}
