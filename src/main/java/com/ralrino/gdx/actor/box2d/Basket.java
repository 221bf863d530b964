/*
 * Builds a basket as a scene2d group of back and front sprites on top of three Box2D bodies: a
 * bottom plate and two side walls, welded together. A motorised prismatic joint slides that piece
 * sideways from a static body at the left screen edge. The constructor lays out the sprites,
 * creates the bodies from the group's screen position, joins them, and registers an event listener
 * with the shared Box2dHelper. Each act call reverses the motor when the group reaches a screen
 * edge, so the basket shuttles back and forth. dispose tears down the joints, the bodies and the
 * listener.
 */
package com.ralrino.gdx.actor.box2d;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJoint;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJointDef;
import com.badlogic.gdx.physics.box2d.joints.WeldJoint;
import com.badlogic.gdx.physics.box2d.joints.WeldJointDef;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.RalriNoMain;
import com.ralrino.gdx.tools.Box2DBinder;
import com.ralrino.gdx.tools.Box2dHelper;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.IBsuEvent;

/**
 * 篮子控制
 *
 */
public class Basket extends Group implements IBsuEvent, Disposable{
	
	private Box2dHelper b2dh = Box2dHelper.getInstance();
	private World world = b2dh.getWorld();
	
	/**
	 * Size of the motor speed; act and setMspeed apply it with a sign that picks the direction.
	 */
	private float mspeed = 7;
	
	private BasketFront bf = new BasketFront();
	private BasketBack bb = new BasketBack();
	
	private Body body_bottom;
	private Body body_left;
	private Body body_right;
	private WeldJoint wj1;
	private WeldJoint wj2;
	
	private Body body_leftfixed;
	private PrismaticJoint pj;
	
	/**
	 * Kept so dispose can pass this same listener object back to removeListener.
	 */
	private IBsuEvent ibe;
	
	public Basket(float x,float y){
		bf.setPosition(0, bf.getHeight() / 2);
		bb.setPosition(0, bb.getHeight() / 2);
		setPosition(x, y);
		setSize(bf.getWidth(), bf.getHeight());
		setOrigin(getWidth() / 2, getHeight() / 2);
		
		// The back is added before the front so the front layer draws over it.
		addActor(bb);
		addActor(bf);

		//底部
		body_bottom = makeBodyBottom();
		//左侧和右侧
		body_left = makeBodySide(true);
		body_right = makeBodySide(false);
		
		// Welding each wall at its own centre locks it to the bottom, so the three bodies move as
		// one rigid piece.
		wj1 = weldBody(body_bottom, body_left,body_left.getWorldCenter());
		wj2 = weldBody(body_bottom, body_right,body_right.getWorldCenter());
		
		//固定底座
		body_leftfixed = makeFixedBody(true);
		// The bottom body is what the prismatic joint drives; the walls follow it through the
		// welds.
		pj = prismaticBasket(body_leftfixed, body_bottom);
		
		//SettingListener
		ibe = new IBsuEvent() {
			public void notify(Object obj, String msg) {
				Basket.this.notify(obj, msg);
			}
		};
		b2dh.addListener(ibe);
		
	}
	
	private Body makeBodyBottom(){		
		PolygonShape poly = new PolygonShape();
		// Half-extents, so the bottom is a 32 by 2 world-unit box.
		poly.setAsBox(16, 1);
		
		BodyDef bd = new BodyDef();
		bd.type = BodyType.DynamicBody;
		Vector3 v = b2dh.screen2projectPoint(getX(), getY());
		bd.position.x = v.x;
		bd.position.y = v.y;
		Body body = world.createBody(bd);
		Fixture fixt = body.createFixture(poly, 1.0f);
		
		//设置user
		Box2dUserData bud = new Box2dUserData(null,"basketbottom");
		fixt.setUserData(bud);
		
		//固定但是可以滚动
		fixt.setFriction(100);

		// In this class only the bottom body is registered with Box2DBinder against the group.
		Box2DBinder.registerActor(body, this, b2dh.getCamera());
		
		poly.dispose();
		return body;
	}
	
	private Body makeBodySide(boolean left){		
		PolygonShape poly = new PolygonShape();
		poly.setAsBox(1, 3);
		
		BodyDef bd = new BodyDef();
		bd.type = BodyType.DynamicBody;
		Vector3 v;
		if(left){
			// Each wall sits half the group width left or right of its x and half its height up,
			// converted with screen2projectPoint like the bottom.
			v = b2dh.screen2projectPoint(getX() - getWidth() / 2, getY() + getHeight() / 2);
		}else{
			v = b2dh.screen2projectPoint(getX() + getWidth() / 2, getY() + getHeight() / 2);
		}
		bd.position.set(v.x,v.y);	
		Body body = world.createBody(bd);
		Fixture fixt = body.createFixture(poly, 1.0f);
		
		//设置user
		Box2dUserData bud = new Box2dUserData(null,"basketside");
		fixt.setUserData(bud);		

		poly.dispose();
		return body;
	}
	
	private WeldJoint weldBody(Body b1,Body b2,Vector2 anchor){
		WeldJointDef wjd = new WeldJointDef();
		wjd.initialize(b1, b2, anchor);
		return (WeldJoint) world.createJoint(wjd);
	}

	private Body makeFixedBody(boolean leftflag){
		PolygonShape poly = new PolygonShape();
		poly.setAsBox(1, 1);
		
		BodyDef bd = new BodyDef();
		bd.type = BodyType.StaticBody;
		Vector3 v;
		if(leftflag){
			// The static anchor sits at screen x 0 (or at the screen width) on the group's y; the
			// constructor only asks for the left one.
			v = b2dh.screen2projectPoint(0, getY());
		}else{
			v = b2dh.screen2projectPoint(RalriNoMain.screenWidth, getY());
		}
		bd.position.set(v.x, v.y);
		Body body = world.createBody(bd);
		Fixture fixt = body.createFixture(poly, 1.0f);
		
		//设置user
		Box2dUserData bud = new Box2dUserData(null,"fixed");
		fixt.setUserData(bud);
		
		poly.dispose();
		return body;
	}
	
	private PrismaticJoint prismaticBasket(Body b1,Body b2){
		PrismaticJointDef pjd = new PrismaticJointDef();
		Vector2 v = new Vector2(1,0);
		// The axis (1,0) limits the basket to horizontal travel measured from the fixed body's
		// centre. Travel is clamped to -3..43, and the motor pushes with at most 200 force at
		// mspeed.
		pjd.initialize(b1, b2, b1.getWorldCenter(), v);
		pjd.lowerTranslation = -3;
		pjd.upperTranslation = 43;
		pjd.enableLimit = true;
		pjd.maxMotorForce = 200;
		pjd.motorSpeed = mspeed;
		pjd.enableMotor = true;
		return (PrismaticJoint) world.createJoint(pjd);
	}
	
	public void act(float delta){
		// Example: with a screen width of 480 and a group width of 100, x reaching 380 sets the
		// motor to -7 and x reaching 0 sets it back to +7. Between the edges the speed stays as it
		// is.
		if(getX() + getWidth() >= RalriNoMain.screenWidth){
			pj.setMotorSpeed(-mspeed);
		}else if(getX() <= 0){
			pj.setMotorSpeed(mspeed);
		}
	}

	public void dispose() {
		// Joints are destroyed before their bodies because Box2D removes a body's joints along
		// with it, which would leave these handles stale. act and setMspeed use pj, so they must
		// not run once it is nulled below.
		world.destroyJoint(pj);
		world.destroyJoint(wj1);
		world.destroyJoint(wj2);
		world.destroyBody(body_bottom);
		world.destroyBody(body_left);
		world.destroyBody(body_right);
		world.destroyBody(body_leftfixed);
		b2dh.removeListener(ibe);
		body_bottom = null;
		body_left = null;
		body_right = null;
		body_leftfixed = null;
		pj = null;
		wj1 = null;
		wj2 = null;
	}
	
	/**
	 * Always restarts the motion in the positive direction; act flips it again at the next edge.
	 */
	public void setMspeed(float mspeed) {
		this.mspeed = mspeed;
		pj.setMotorSpeed(this.mspeed);
	}

	//被通知
	public void notify(Object which, String what) {
	}

	/**
	 * Back layer of the basket, sized to its texture and drawn with the actor's own transform.
	 */
	class BasketBack extends Actor{
		private Sprite sprite = new Sprite(GameAssets.getInstance().tr_basket_back);	
		
		public BasketBack(){
			setWidth(sprite.getTexture().getWidth());
			setHeight(sprite.getTexture().getHeight());
		}
		
		public void draw(Batch batch, float parentAlpha) {
			batch.draw(sprite, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
		}
	}
	
	class BasketFront extends Actor{
		private Sprite sprite = new Sprite(GameAssets.getInstance().tr_basket_front);
		
		public BasketFront(){
			setWidth(sprite.getTexture().getWidth());
			setHeight(sprite.getTexture().getHeight());
		}

		public void draw(Batch batch, float parentAlpha) {
			batch.draw(sprite, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
		}
	}
}
