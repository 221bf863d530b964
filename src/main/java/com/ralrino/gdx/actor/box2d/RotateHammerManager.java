/*
 * Groups a spinning hammer actor, single or double, with a notch image and, when given a velocity,
 * drives it back and forth between two x limits. The moving constructor picks the hammer kind,
 * places a notch sprite whose texture and rotation follow the velocity's direction, computes both
 * limits from the body's start x, and sets the same velocity on both bodies. Each frame act flips
 * the velocity when the tracked body reaches a limit. dispose forwards to whichever hammer was
 * built.
 */
package com.ralrino.gdx.actor.box2d;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.tools.GameAssets;

public class RotateHammerManager extends Group implements Disposable{

	/**
	 * 旋转锤子
	 */
	private RotateHammer rh;
	
	/**
	 * 旋转双锤
	 */
	private RotateDoubleHammer rhDouble;
	
	/**
	 * Velocity for the back-and-forth motion. It stays null with the first constructor, which
	 * makes act do nothing.
	 */
	private Vector2 v;
	
	/**
	 * 图片刻痕
	 */
	private Image imgNotch;
	/**
	 * Bounds on the tracked body's x position, between which act reverses the motion. Only the
	 * moving constructor sets them.
	 */
	private float xRightLimit;
	private float xLeftLimit;
		
	/**
	 * 普通锤子
	 */
	public RotateHammerManager(float x, float y){
		// Static hammer: no velocity and no limits are set.
		rh = new RotateHammer(x, y);
		addActor(rh);
	}
	
	
	/**
	 * @param v	进行两点往复的移动速度
	 * @param isDouble	双锤
	 */
	public RotateHammerManager(float x, float y, Vector2 v, boolean isDouble){
		this.v = v;
		
		if(isDouble){
			rhDouble = new RotateDoubleHammer(x, y);
			
			// A zero vertical component gets the flat notch. Otherwise the diagonal notch is
			// rotated about its left-middle edge: -45 degrees when v.x is positive, and -135
			// degrees for zero or negative v.x.
			if(v.y == 0){
				imgNotch = new Image(GameAssets.getInstance().assetManager.get("fruit/notch1.png", Texture.class));
				imgNotch.setPosition(x - 18, y - imgNotch.getHeight() / 2);
			}else{
				if(v.x > 0){
					imgNotch = new Image(GameAssets.getInstance().assetManager.get("fruit/notch2.png", Texture.class));
					imgNotch.setOrigin(0, imgNotch.getHeight() / 2);
					imgNotch.setRotation(-45);
					imgNotch.setPosition(x - 18, y + 5);
				}else{
					imgNotch = new Image(GameAssets.getInstance().assetManager.get("fruit/notch2.png", Texture.class));
					imgNotch.setOrigin(0, imgNotch.getHeight() / 2);
					imgNotch.setRotation(-135);
					imgNotch.setPosition(x + 15, y + 10);
				}
			}
			
			// Added before the hammer, so the group draws the notch beneath it.
			addActor(imgNotch);
			
			// The travel distance is 41 divided by the squared speed, measured from the body's
			// start x. For v = (2, 0) it is 41 / 4 = 10.25, so the limits are [x0, x0 + 10.25]. A
			// non-positive v.x makes the start the right limit instead.
			if(v.x > 0){
				xRightLimit = rhDouble.getRc().getBody_rc().getPosition().x + Math.abs(41 / (v.x * v.x + v.y * v.y));
				xLeftLimit = rhDouble.getRc().getBody_rc().getPosition().x;
			}else{
				xRightLimit = rhDouble.getRc().getBody_rc().getPosition().x;
				xLeftLimit = rhDouble.getRc().getBody_rc().getPosition().x - Math.abs(41 / (v.x * v.x + v.y * v.y));
			}
			
			// Both bodies get the same velocity so they move together. Only the getRc body is
			// checked against the limits in act.
			rhDouble.getRc().getBody_rc().setLinearVelocity(v);
			rhDouble.getLca().getBody_lca().setLinearVelocity(v);
			
			addActor(rhDouble);
		}else{
			rh = new RotateHammer(x, y);
			
			if(v.y == 0){
				imgNotch = new Image(GameAssets.getInstance().assetManager.get("fruit/notch1.png", Texture.class));
				imgNotch.setPosition(x - 18, y - imgNotch.getHeight() / 2);
			}else{
				if(v.x > 0){
					imgNotch = new Image(GameAssets.getInstance().assetManager.get("fruit/notch2.png", Texture.class));
					imgNotch.setOrigin(0, imgNotch.getHeight() / 2);
					imgNotch.setRotation(-45);
					imgNotch.setPosition(x - 18, y + 5);
				}else{
					imgNotch = new Image(GameAssets.getInstance().assetManager.get("fruit/notch2.png", Texture.class));
					imgNotch.setOrigin(0, imgNotch.getHeight() / 2);
					imgNotch.setRotation(-135);
					imgNotch.setPosition(x + 15, y + 10);
				}
			}
			
			addActor(imgNotch);
			
			if(v.x > 0){
				xRightLimit = rh.getRc().getBody_rc().getPosition().x + Math.abs(41 / (v.x * v.x + v.y * v.y));
				xLeftLimit = rh.getRc().getBody_rc().getPosition().x;
			}else{
				xRightLimit = rh.getRc().getBody_rc().getPosition().x;
				xLeftLimit = rh.getRc().getBody_rc().getPosition().x - Math.abs(41 / (v.x * v.x + v.y * v.y));
			}
			
			rh.getRc().getBody_rc().setLinearVelocity(v);
			// Same pairing as the double hammer, with the getCa body as the partner.
			rh.getCa().getBody_ca().setLinearVelocity(v);
			
			addActor(rh);
		}
	}
	
	@Override
	public void act(float delta) {
		
		// For positive v.x the hammer starts at the left limit heading right: reaching the right
		// limit sets -v, and reaching the left limit restores v. For other v.x the start is the
		// right limit heading along v, so the roles swap. Only x is compared, even for diagonal
		// motion.
		if(rh != null && v != null){
			if(v.x > 0){			
				if(rh.getRc().getBody_rc().getPosition().x >= xRightLimit){
					rh.getRc().getBody_rc().setLinearVelocity(-v.x, -v.y);
					rh.getCa().getBody_ca().setLinearVelocity(-v.x, -v.y);
				}else if(rh.getRc().getBody_rc().getPosition().x <= xLeftLimit){
					rh.getRc().getBody_rc().setLinearVelocity(v);
					rh.getCa().getBody_ca().setLinearVelocity(v);
				}
			}else{
				if(rh.getRc().getBody_rc().getPosition().x >= xRightLimit){
					rh.getRc().getBody_rc().setLinearVelocity(v);
					rh.getCa().getBody_ca().setLinearVelocity(v);
				}else if(rh.getRc().getBody_rc().getPosition().x <= xLeftLimit){
					rh.getRc().getBody_rc().setLinearVelocity(-v.x, -v.y);
					rh.getCa().getBody_ca().setLinearVelocity(-v.x, -v.y);
				}
			}
		}
		
		// Same reversal rule for the double hammer, with the getLca body as the partner.
		if(rhDouble != null && v != null){
			if(v.x > 0){			
				if(rhDouble.getRc().getBody_rc().getPosition().x >= xRightLimit){
					rhDouble.getRc().getBody_rc().setLinearVelocity(-v.x, -v.y);
					rhDouble.getLca().getBody_lca().setLinearVelocity(-v.x, -v.y);
				}else if(rhDouble.getRc().getBody_rc().getPosition().x <= xLeftLimit){
					rhDouble.getRc().getBody_rc().setLinearVelocity(v);
					rhDouble.getLca().getBody_lca().setLinearVelocity(v);
				}
			}else{
				if(rhDouble.getRc().getBody_rc().getPosition().x >= xRightLimit){
					rhDouble.getRc().getBody_rc().setLinearVelocity(v);
					rhDouble.getLca().getBody_lca().setLinearVelocity(v);
				}else if(rhDouble.getRc().getBody_rc().getPosition().x <= xLeftLimit){
					rhDouble.getRc().getBody_rc().setLinearVelocity(-v.x, -v.y);
					rhDouble.getLca().getBody_lca().setLinearVelocity(-v.x, -v.y);
				}
			}
		}
	}

	@Override
	public void dispose() {
		// The notch texture comes from the shared asset manager and is not released here.
		if(rh != null)
			rh.dispose();
		
		if(rhDouble != null)
			rhDouble.dispose();
	}
	

}
