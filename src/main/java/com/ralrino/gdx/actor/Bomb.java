/*
 * A pooled bomb that is thrown as a Box2D body and drawn whole, as an explosion effect, or as two
 * falling halves. reset(ThrowActorData) prepares each throw. It creates a fresh particle effect
 * and half sprites, clears the cut state, and launches a body built from the BombWithFire child
 * with the data's power and angle. Once the bomb is cut, setCut can start the explosion at its
 * centre and setCutPosition spawns two dropping half bodies. The pool's reset() hides the bomb and
 * flags its data as removed.
 */
package com.ralrino.gdx.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.Pool;
import com.ralrino.gdx.actor.box2d.Box2dUserData;
import com.ralrino.gdx.actor.emitter.ICanThrowActor;
import com.ralrino.gdx.actor.emitter.ThrowActorData;
import com.ralrino.gdx.actor.emitter.ThrowActorPool;
import com.ralrino.gdx.particle.FruitBombParticle;
import com.ralrino.gdx.tools.Box2dHelper;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.U;

public class Bomb extends Actor implements ICanThrowActor,Pool.Poolable,Disposable{
	private ThrowActorData bombdata; // 炸弹的data类
	public boolean isInverseGravity;
	public int score; // 分数
	public Sprite fruitCutSprite1; // 炸弹半边1
	public Sprite fruitCutSprite2; // 炸弹半边2
	private int fruitType; // 水果类型
	private Box2dHelper bhelper = null;
	private ThrowActorPool pool;
	private Body body = null;

	private float cutOffset;
	private boolean isCuted; // 是否已经被切
	private boolean isProp; // 是否被道具切到
	private boolean isDrawParticle;
	private FruitBombParticle bParticle;
	// 带火焰的炸弹
	public BombWithFire bwf = new BombWithFire();


	public Bomb(ThrowActorPool tap) {
		pool = tap;
	}

	public void reset(ThrowActorData tad) {
		// The previous effect is disposed before a new one is made, so a reused pooled bomb does
		// not keep the old effect.
		if (bParticle != null) {
			bParticle.dispose();
		}
		bParticle = new FruitBombParticle(
				"game/particle/bomb",
				"effect_boom_02"
				);
		
		bombdata = tad;
		fruitType = tad.fruittype;
		// Cutting a bomb is scored as -50.
		score = -50;
		
		GameAssets ga = GameAssets.getInstance();
		fruitCutSprite1 = new Sprite(ga.tr_Fruitcut1[U.炸弹]);
		fruitCutSprite2 = new Sprite(ga.tr_Fruitcut2[U.炸弹]);
		setCut(false, false);
		setProp(false);
		setVisible(true);
		
		// The halves are parked off-screen at -100,-100 until setCutPosition moves them.
		fruitCutSprite1.setPosition(-100.0f, -100.0f);
		fruitCutSprite2.setPosition(-100.0f, -100.0f);
				
		// 设置炸弹在发射点
		bwf.setPosition(tad.shootPos.x, tad.shootPos.y);
		
		bhelper = Box2dHelper.getInstance();
		Box2dUserData ud = new Box2dUserData(this, "throwactor");
		// The throwactor user data lets code handling the body get back to this bomb.
		body = bhelper.makeBody(bwf, ud);

		bhelper.setCast(body, tad.power, tad.angle, false);
		body.setAwake(true);

	}
	
	public Vector2 getBombSize() {
		Vector2 _aVector2 = new Vector2(bwf.getWidth(), bwf.getHeight());
		return _aVector2;
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		renderBomb(batch, parentAlpha);
	}
	
	private void renderBomb( Batch batch, float parentAlpha ){
		// After a cut, the particle effect takes priority. The halves draw only when cut by a prop
		// without the effect, and a cut with neither draws nothing.
		if(!getCut()){
			bwf.draw(batch, parentAlpha);
		}
		else{
			if(isDrawParticle){
				bParticle.draw(batch,1);
			}else if(isProp){
				// 画出两边的水果
				fruitCutSprite1.draw(batch);
				fruitCutSprite2.draw(batch);
			}
		}
	}
	/** 设置水果被切后，两边的位置 */
	public void setCutPosition(float x, float y) {
		// Each half gets its own body, and both share one halfthrowactor user data. drop is passed
		// true for the left half and false for the right.
		fruitCutSprite1.setPosition(x - cutOffset * 10, y);
		fruitCutSprite2.setPosition(cutOffset * 10 + x, y);
		Box2dUserData ud = new Box2dUserData(this, "halfthrowactor");
		Body body_fruitcut1 = bhelper.makeBody(fruitCutSprite1, ud);
		bhelper.drop(body_fruitcut1, true);
		Body body_fruitcut2 = bhelper.makeBody(fruitCutSprite2, ud);
		bhelper.drop(body_fruitcut2, false);
	}

	public void setCut(boolean isCut, boolean isDrawParticle) {
		isCuted = isCut;
		this.isDrawParticle = isDrawParticle;
		if(isCut && isDrawParticle){
			// The effect is centred on the bomb, and its y is converted from device to draw
			// coordinates.
			bParticle.playAllEffect(bwf.getX() + bwf.getWidth() / 2, U.deviceY2drawY(bwf.getY() + bwf.getHeight() / 2));
		}
	}

	public boolean getCut() {
		return isCuted;
	}
	
	public void setProp(boolean isProp) {
		this.isProp = isProp;
	}

	public boolean getProp() {
		return isProp;
	}


	public int getType() {
		return fruitType;
	}
	
	public float getBwfX() {
		return bwf.getX();
	}
	
	public float getBwfY() {
		return bwf.getY();
	}

	@Override
	public void reset() {
		setVisible(false);
		if (bombdata != null) {
			bombdata.isRemoved = true;
		}
	}

	@Override
	public void dispose() {
		bParticle.dispose();
	}

	
}
