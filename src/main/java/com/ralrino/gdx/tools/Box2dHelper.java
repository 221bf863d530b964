/*
 * Lazily created singleton that owns the Box2D world, with gravity of 8 along y in either
 * direction, plus a debug renderer and an orthographic camera measured in world units. A contact
 * filter lets only certain user-data tag pairs collide and tells registered listeners when
 * "halfthrowactor" meets "basketbottom". Body factories turn pixel coordinates into world units by
 * dividing by scale, then register the body with Box2DBinder, which copies physics positions back
 * onto the actors and sprites. cast and drop choose impulse presets by gravity direction, and
 * render advances the world by stepdelta.
 */
package com.ralrino.gdx.tools;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.ContactFilter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.DistanceJoint;
import com.badlogic.gdx.physics.box2d.joints.DistanceJointDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.physics.box2d.joints.WeldJoint;
import com.badlogic.gdx.physics.box2d.joints.WeldJointDef;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.ralrino.gdx.RalriNoMain;
import com.ralrino.gdx.actor.box2d.Box2dUserData;

public class Box2dHelper {

	/**
	 * Selects which of the three impulse presets cast uses.
	 */
	public static enum CastDirection {
		UP, LEFT, RIGHT
	}

	public CastDirection cd = CastDirection.UP;

	private static Box2dHelper instance = null;

	/**
	 * Not synchronized; the first call builds the world and sizes the camera from
	 * RalriNoMain.sysWidth and sysHeight as they are at that moment.
	 */
	public static Box2dHelper getInstance() {
		if (instance == null) {
			instance = new Box2dHelper();
		}
		return instance;
	}

	private Box2DDebugRenderer render = null;
	private World world = null;

	private OrthographicCamera camera = null;

	/**
	 * Pixels per world unit: an actor at x = 250 gets a body at x = 25.
	 */
	private int scale = 10;

	private boolean isInverseGravity = false;
	/**
	 * Fixed step taken on each render call, independent of frame time; the setWorld methods switch
	 * it.
	 */
	private float stepdelta=0.04f;
	private Array<IBsuEvent> listeners = new Array<IBsuEvent>();
	
	private Box2dHelper() {
		render = new Box2DDebugRenderer();
		// Gravity -8 on y pulls down; setInverseGravity flips the sign. The second argument lets
		// bodies sleep.
		world = new World(new Vector2(0, -8.0f), true);
		world.setContactFilter(new ContactFilter(){
			@Override
			public boolean shouldCollide(Fixture fixtureA, Fixture fixtureB) {
				// Fixtures without user data collide with nothing, since control falls through to
				// false. User data must be a Box2dUserData with a non-null msg.
				if(fixtureA.getUserData()!=null && fixtureB.getUserData()!=null){
					String ta = ((Box2dUserData)fixtureA.getUserData()).msg;
					String tb = ((Box2dUserData)fixtureB.getUserData()).msg;
					// && binds tighter than ||, so each test matches the tag pair in either order.
					if(ta.equals("hummer") && tb.equals("throwactor") || (ta.equals("throwactor") && tb.equals("hummer"))){
						return true;
					}
					// The filter runs while the world steps, when Box2D blocks creating or
					// destroying bodies, so listeners reached from here must not do either. Each
					// listener receives the halfthrowactor user data as from and "halfthrowactor"
					// as msg.
					if(ta.equals("basketbottom") && tb.equals("halfthrowactor") || (ta.equals("halfthrowactor") && tb.equals("basketbottom"))){
						if(ta.equals("halfthrowactor")) {
							notifyAllListener(((Box2dUserData)fixtureA.getUserData()));
						}else if(tb.equals("halfthrowactor")) {
							notifyAllListener(((Box2dUserData)fixtureB.getUserData()));
						}
						return true;
					}
					if(ta.equals("basketside") && tb.equals("halfthrowactor") || (ta.equals("halfthrowactor") && tb.equals("basketside"))){
						return true;
					}
				}
				return false;
			}
		});

		camera = new OrthographicCamera();
		// The viewport is in world units: a screen width of 800 gives 80 units across.
		camera.setToOrtho(false, RalriNoMain.sysWidth/scale, RalriNoMain.sysHeight/scale);
	}
	
	private void notifyAllListener(Box2dUserData bud){
		for(IBsuEvent ibe : listeners){
			ibe.notify(bud, bud.msg);
		}
	}
	
	public void addListener(IBsuEvent ibe){
		listeners.add(ibe);
	}
	
	public void removeListener(IBsuEvent ibe){
		// true compares by identity, so only the same instance that was added is removed.
		listeners.removeValue(ibe, true);
	}

	private boolean start = false;
	
	public void render(float delta) {
		// the first call only arms the stepping
		if(start){
			// Uses one velocity and one position iteration; the delta argument is not used, so
			// simulation speed follows how often render is called.
			world.step(stepdelta, 1, 1);
		}else{
			start = true;
		}
	}

	public void setInverseGravity(boolean is) {
		// cast, drop, setDrop and the adapt methods read this flag to mirror their directions.
		isInverseGravity = is;
		if (is) {
			world.setGravity(new Vector2(0, 8.0f));
		}else{
			world.setGravity(new Vector2(0, -8.0f));
		}
	}

	/**
	 * Always a 2x4-unit box (half extents 1 and 2) with density 1. The body starts at the sprite's
	 * bottom-left corner, while Box2DBinder later centres the sprite on the body.
	 */
	public Body makeBody(Sprite s, Box2dUserData ud) {

		PolygonShape poly = new PolygonShape();
		poly.setAsBox(1.0f, 2.0f);

		BodyDef bd = new BodyDef();
		bd.type = BodyDef.BodyType.DynamicBody;
		bd.position.x = s.getX() / scale;
		bd.position.y = s.getY() / scale;
		bd.linearDamping = 0;
		bd.angularDamping = 0.2f;
		Body body = world.createBody(bd);
		Fixture f = body.createFixture(poly, 1.0f);
		f.setUserData(ud);
		Box2DBinder.registerSprite(body, s, camera);
		// Box2D copies the shape into the fixture, so the shape can be disposed once the fixture
		// exists.
		poly.dispose();
		return body;
	}
	
	public Body makeBody(Actor a, Box2dUserData ud) {
		return makeDynamicBody(a, 1f, 2.0f, ud);
	}

	public Body makeDynamicBody(Actor a, float hw, float hh, Box2dUserData ud) {

		PolygonShape poly = new PolygonShape();
		poly.setAsBox(hw, hh);

		BodyDef bd = new BodyDef();
		bd.type = BodyDef.BodyType.DynamicBody;
		bd.position.x = a.getX() / scale;
		bd.position.y = a.getY() / scale;
		bd.linearDamping = 0;
		bd.angularDamping = 0.2f;
		Body body = world.createBody(bd);
		Fixture f = body.createFixture(poly, 1.0f);
		f.setUserData(ud);
		Box2DBinder.registerActor(body, a, camera);
		poly.dispose();
		return body;
	}

	/**
	 * This fixture has no user data, so the contact filter rejects every collision it could have.
	 */
	public Body makeStaticBody(Actor a) {
		PolygonShape poly = new PolygonShape();
		poly.setAsBox(2.0f, 1.0f);

		BodyDef bd = new BodyDef();
		bd.type = BodyDef.BodyType.StaticBody;
		bd.position.x = a.getX() / scale;
		bd.position.y = a.getY() / scale;
		Body body = world.createBody(bd);
		body.createFixture(poly, 1.0f);
		Box2DBinder.registerActor(body, a, camera);
		poly.dispose();
		return body;
	}

	public RevoluteJoint revoluteJointBody(Body staticbody, Body dynamicBody) {
		RevoluteJointDef jd = new RevoluteJointDef();
		// The anchor is the dynamic body's centre, so that body spins about its own centre while
		// pinned to the static body.
		jd.initialize(staticbody, dynamicBody, dynamicBody.getWorldCenter());
		Joint joint = world.createJoint(jd);
		return ((RevoluteJoint) joint);
	}

	public DistanceJoint distanceJointBody(Body body1, Body body2) {
		DistanceJointDef jd = new DistanceJointDef();
		jd.initialize(body1, body2, body1.getWorldCenter(),
				body2.getWorldCenter());
		// Even with collideConnected, the contact filter still decides whether the two bodies
		// touch.
		jd.collideConnected = true;
		Joint joint = world.createJoint(jd);
		return ((DistanceJoint) joint);
	}

	public WeldJoint weldJointBody(Body body1, Body body2) {
		WeldJointDef wjd1 = new WeldJointDef();
		wjd1.initialize(body1, body2, body2.getWorldCenter());

		Joint joint = world.createJoint(wjd1);
		return ((WeldJoint) joint);
	}

	/**
	 * In setCast the angle's sine is negated: UP with power 180 and angle -90 gives an impulse of
	 * (0, 180), upward. LEFT at -160 gives about (-169, 62). Negative power reverses these for
	 * inverted gravity.
	 */
	public void cast(Body body, CastDirection cd) {

		if (!isInverseGravity) {
			if (cd == CastDirection.LEFT) {
				setCast(body, 180, -160, true);
			} else if (cd == CastDirection.RIGHT) {
				setCast(body, 180, -20, true);
			} else if (cd == CastDirection.UP) {
				setCast(body, 180, -90, true);
			}
		} else {
			if (cd == CastDirection.LEFT) {
				setCast(body, -180, -20, true);
			} else if (cd == CastDirection.RIGHT) {
				setCast(body, -180, -160, true);
			} else if (cd == CastDirection.UP) {
				setCast(body, -180, -90, true);
			}
		}
	}

	public void setCast(Body body, int power, int angle, boolean random) {
		if (random) {
			// Compound assignment truncates to int: power gets about ±15 and angle ±20 degrees,
			// e.g. 180 + 7.8 becomes 187.
			power += (Math.random() * 30 - 15);
			angle += (Math.random() * 40 - 20);
		}
		Vector2 force = new Vector2((float) (Math.cos(Math.toRadians(angle))
				* power), (float) (-Math.sin(Math.toRadians(angle)) * power));
		// The impulse hits 0.3 units left of the body origin, so it adds spin as well as a push.
		// false means a sleeping body is not woken.
		Vector2 p = new Vector2(body.getPosition().x - 0.3f, body.getPosition().y);
		body.applyLinearImpulse(force, p, false);
	}

	public void drop(Body body, boolean left) {
		if (!isInverseGravity) {
			if (!left) {
				// Angle -325 matches 35 degrees: power 70 gives about (57, -40), down and right.
				// 145 gives about (-57, -40), down and left.
				setDrop(body, 70, -325, true, left);
			} else {
				setDrop(body, 70, 145, true, left);
			}
		} else {
			if (!left) {
				setDrop(body, -70, 145, true, left);
			} else {
				setDrop(body, -70, -325, true, left);
			}
		}
	}

	public void setDrop(Body body, int power, int angle, boolean random,
			boolean left) {
		if (random) {
			// Adds 0 to 20 to power and shifts angle by -45 to +15 degrees.
			power += (Math.random() * 20);
			angle += (Math.random() * 60 - 45);
		}
		// Vertical offset of the impulse point, which sets the spin: 0.4 or 0.8 above the origin
		// under normal gravity, and -0.8 or -0.4 below it when gravity is inverted.
		float roffset = 0;
		if (!isInverseGravity) {
			roffset = 0.4f;
			if (!left) {
				roffset = 0.8f;
			}
		} else {
			roffset = -0.8f;
			if (!left) {
				roffset = -0.4f;
			}
		}
		Vector2 force = new Vector2((float) (Math.cos(Math.toRadians(angle))
				* power), (float) (-Math.sin(Math.toRadians(angle)) * power));
		Vector2 p = new Vector2(body.getPosition().x, body.getPosition().y + roffset);
		body.applyLinearImpulse(force, p, false);
	}
	
	public void setWorldSlow(){
		// A smaller step per render call slows the simulation: 0.02 is half the default 0.04.
		stepdelta = 0.02f;
	}
	
	public void setWorldSlowPomegranate(){
		stepdelta = 0.015f;
	}
	
	public void setWorldNormal(){
		stepdelta = 0.05f;
	}

	public World getWorld() {
		return world;
	}
	
	/**
	 * Under inverted gravity an angle is mirrored, so 30 becomes -30.
	 */
	public int adaptIGAngle(int a){
		if(isInverseGravity){
			return -a;
		}else{
			return a;
		}
	}
	
	public U.Direction adaptIGDirection(U.Direction d){
		// Under inverted gravity every direction except UP becomes DOWN; UP passes through
		// unchanged.
		if(!isInverseGravity || d == U.Direction.UP){
			return d;
		}else{
			return U.Direction.DOWN;
		}
	}
	
	public boolean isInverseGravity(){
		return this.isInverseGravity;
	}
	
	public OrthographicCamera getCamera(){
		return this.camera;
	}
	
	public Vector3 screen2projectPoint(float x, float y){
		// Returns a new vector in world units after converting the device y and unprojecting
		// through the world camera.
		Vector3 v = new Vector3();
		v.set(x, U.deviceY2drawY(y), 0);
		camera.unproject(v);
		return v;
	}
}
