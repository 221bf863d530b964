/*
 * Represents one pooled thrown fruit. reset(fd) picks its type, score, sprites and burst particle,
 * places it at the shot point, and casts a Box2D body with the data's power and angle. After a
 * cut, setCutPosition spawns two falling half bodies, and setCut decides whether draw shows the
 * halves or the particle. setShakeEffect runs a short timeline that act advances and that ends by
 * setting isComplete. The no-arg reset is the pool hook that hides the actor and marks its data
 * removed.
 */
package com.ralrino.gdx.actor;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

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

public class Fruit extends Actor implements ICanThrowActor, Pool.Poolable, Disposable {
	public  Sprite fruitSprite;	// fruit
	public  Sprite fruitCutSprite1;// 水果切开的样子
	public  Sprite fruitCutSprite2;
	public  boolean isDrawParticle;

	private  ThrowActorData fruitdata;
	private  int fruitType;		// fruitType标识水果（有15个种类）
	private  boolean isCuted;
	public  boolean isComplete;	// 是否执行完成动画，默认为false

	private FruitBombParticle bParticle;
	private Box2dHelper bhelper = null;
	private Body body_fruit = null;
	public  int score;

	/**
	 * Never changed here, so both halves are centred on the cut point.
	 */
	private  float cutOffset = 0;
	private ThrowActorPool pool;
	/**
	 * Guards setShakeEffect so a fruit shakes only once per reset(fd).
	 */
	private boolean isPlaying;
	private Timeline tm;

	public Fruit(ThrowActorPool fp) {
		pool = fp;
	}
 
	/**
	 * 重置类型
	 * 
	 * @param fd
	 *            水果参数信息
	 */
	public void reset(ThrowActorData fd) {
		isComplete = false;
		isPlaying = false;
		this.fruitdata = fd;
		this.fruitType = fd.fruittype;
		// Releases the previous particle before init builds one for the new type.
		if (bParticle != null)
			bParticle.dispose();

		init();
		
		// Positioned first, since makeBody below receives this sprite.
		fruitSprite.setPosition(fd.shootPos.x, fd.shootPos.y);
		
		// Cut halves are parked off screen until setCutPosition places them.
		fruitCutSprite1.setPosition(-100, -100);
		fruitCutSprite2.setPosition(-100, -100);

		setVisible(true);
		// Clears cut state without playing the particle.
		setCut(false, false);
		bhelper = Box2dHelper.getInstance();
		Box2dUserData ud = new Box2dUserData(this, "throwactor");
		
		body_fruit = bhelper.makeBody(fruitSprite, ud);
		bhelper.setCast(body_fruit, fd.power,fd.angle,false);
	}

	/**
	 * 初始化水果图片
	 */
	private void init() {
		// fruitType picks score and particle. The _up effect is chosen when gravity is inverted at
		// reset time, so a later gravity flip does not swap it. The same index selects the sprite
		// regions below.
		switch (fruitType) {
		case 0:
			score = 3;
			if(Box2dHelper.getInstance().isInverseGravity()){
				bParticle = new FruitBombParticle("game/particle/greenapple", "greenapple_up");
			}else{
				bParticle = new FruitBombParticle("game/particle/greenapple", "greenapple_down");
			}	
			break; // 青苹果
		case 1:
			score = 50;
			if(Box2dHelper.getInstance().isInverseGravity()){
				bParticle = new FruitBombParticle("game/particle/pitaya", "pitaya_up");
			}else{
				bParticle = new FruitBombParticle("game/particle/pitaya", "pitaya_down");
			}
			break; // 龙珠果
		case 2:
			score = 1;
			if(Box2dHelper.getInstance().isInverseGravity()){
				bParticle = new FruitBombParticle("game/particle/pineapple", "pineapple_up");
			}else{
				bParticle = new FruitBombParticle("game/particle/pineapple", "pineapple_down");
			}		
			break; // 菠萝
		case 3:
			score = 2;
			if(Box2dHelper.getInstance().isInverseGravity()){
				bParticle = new FruitBombParticle("game/particle/apple", "apple_up");
			}else{
				bParticle = new FruitBombParticle("game/particle/apple", "apple_down");
			}	
			break; // 红苹果
		case 4:
			score = 3;
			if(Box2dHelper.getInstance().isInverseGravity()){
				bParticle = new FruitBombParticle("game/particle/orange", "orange_up");
			}else{
				bParticle = new FruitBombParticle("game/particle/orange", "orange_down");
			}	
			break; // 橙子
		case 5:
			score = 4;
			if(Box2dHelper.getInstance().isInverseGravity()){
				bParticle = new FruitBombParticle("game/particle/peach", "peach_up");
			}else{
				bParticle = new FruitBombParticle("game/particle/peach", "peach_down");
			}
			break; // 水蜜桃
		case 6:
			score = 2;
			if(Box2dHelper.getInstance().isInverseGravity()){
				bParticle = new FruitBombParticle("game/particle/kiwi", "kiwi_up");
			}else{
				bParticle = new FruitBombParticle("game/particle/kiwi", "kiwi_down");
			}	
			break; // Kiwi
		case 7:
			score = 2;
			if(Box2dHelper.getInstance().isInverseGravity()){
				bParticle = new FruitBombParticle("game/particle/watermelon", "watermelon_up");
			}else{
				bParticle = new FruitBombParticle("game/particle/watermelon", "watermelon_down");
			}	
			break; // 红心西瓜
		case 8:
			score = 5;
			if(Box2dHelper.getInstance().isInverseGravity()){
				bParticle = new FruitBombParticle("game/particle/tomato", "tomato_up");
			}else{
				bParticle = new FruitBombParticle("game/particle/tomato", "tomato_down");
			}
			break; // 番茄
		case 9:
			score = 2;
			if(Box2dHelper.getInstance().isInverseGravity()){
				bParticle = new FruitBombParticle("game/particle/lemon", "lemon_up");
			}else{
				bParticle = new FruitBombParticle("game/particle/lemon", "lemon_down");
			}	
			break; // 柠檬
		case 10:
			score = 4;
			if(Box2dHelper.getInstance().isInverseGravity()){
				bParticle = new FruitBombParticle("game/particle/grapefruit", "grapefruit_up");
			}else{
				bParticle = new FruitBombParticle("game/particle/grapefruit", "grapefruit_down");
			}
			break; // 西柚
		case 11:
			score = 1;
			if(Box2dHelper.getInstance().isInverseGravity()){
				bParticle = new FruitBombParticle("game/particle/strawberry", "strawberry_up");
			}else{
				bParticle = new FruitBombParticle("game/particle/strawberry", "strawberry_down");
			}
			break; // strawberry
		case 12:
			score = 1;
			if(Box2dHelper.getInstance().isInverseGravity()){
				bParticle = new FruitBombParticle("game/particle/pear", "pear_up");
			}else{
				bParticle = new FruitBombParticle("game/particle/pear", "pear_down");
			}
			break; // 梨
		case 13:
			if(Box2dHelper.getInstance().isInverseGravity()){
				bParticle = new FruitBombParticle("game/particle/doublebanana", "doublebanana_up");
			}else{
				bParticle = new FruitBombParticle("game/particle/doublebanana", "doublebanana_down");
			}
			break; // doublebanana
		case 14:
			if(Box2dHelper.getInstance().isInverseGravity()){
				bParticle = new FruitBombParticle("game/particle/crazybanana", "crazybanana_up");
			}else{
				bParticle = new FruitBombParticle("game/particle/crazybanana", "crazybanana_down");
			}
			break;
		}
		GameAssets ga = GameAssets.getInstance();

		// Fresh sprites on each reset, so positions and tweens on the old sprites do not carry
		// over.
		fruitSprite = new Sprite(ga.tr_Fruit[fruitType]);
		fruitCutSprite1 = new Sprite(ga.tr_Fruitcut1[fruitType]);
		fruitCutSprite2 = new Sprite(ga.tr_Fruitcut2[fruitType]);
		
	}

	public Vector2 getFruitSize() {
		// A new vector on each call, so callers may keep or change it.
		Vector2 size = new Vector2(fruitSprite.getWidth(), fruitSprite.getHeight());
		return size;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		renderFruit(batch);
	}

	/** 渲染水果 */
	private void renderFruit(Batch batch) {
		// 如果水果没有切过，就绘制完整的水果
		if (!getCut()) {
			// The whole fruit is drawn at full alpha, ignoring parentAlpha.
			fruitSprite.draw(batch, 1.0f);
		}
		// 否则如果水果已经被切过了，则绘制粒子或被切成两半的
		else {
			// 如果isDrawParticle为true，则绘制粒子
			if (isDrawParticle) 
			{
				bParticle.draw(batch, 1.0f);
			} 
			else 
			{
				fruitCutSprite1.draw(batch);
				fruitCutSprite2.draw(batch);
			}
		}
	}

	/** 被切的时候，设置两个不同方向的切块 */
	public void setCutPosition(float x, float y) {
		// Each half is centred horizontally on x and raised by half its height, e.g. x 200 with
		// width 60 gives a left edge of 170. Both halves share one user data tagged halfthrowactor
		// and drop with opposite flags. Needs bhelper from reset(fd).
		fruitCutSprite1.setPosition(
				x - fruitCutSprite1.getWidth() / 2 - cutOffset * 5,
				fruitCutSprite1.getHeight() / 2 + y);
		fruitCutSprite2 .setPosition(x - fruitCutSprite2.getWidth() / 2 + cutOffset * 5,
				fruitCutSprite2.getHeight() / 2 + y);
		// 模拟切开水果的动画方法
		Box2dUserData ud = new Box2dUserData(this,"halfthrowactor");
		
		Body body_fruitcut1 = bhelper.makeBody(fruitCutSprite1, ud);
		bhelper.drop(body_fruitcut1, true);
		Body body_fruitcut2 = bhelper.makeBody(fruitCutSprite2, ud);
		bhelper.drop(body_fruitcut2, false);
	}

	/** 设置是否被切 */
	public void setCut(boolean isCut, boolean isDrawParticle) {
		isCuted = isCut;
		this.isDrawParticle = isDrawParticle;
		// The particle plays only when the fruit is cut with particles, centred on the whole
		// sprite, with y converted by U.deviceY2drawY.
		if (isCut) {
			if (isDrawParticle) {
				bParticle.playAllEffect(
						fruitSprite.getX() + fruitSprite.getWidth() / 2,
						U.deviceY2drawY(fruitSprite.getY()
								+ fruitSprite.getHeight() / 2));
			}
		}
	}

	/** 获取水果是否被切 */
	public boolean getCut() {
		return isCuted;
	}

	/** 获取水果类型 */
	public int getType() {
		return fruitType;
	}

	/** 获取水果当前参数信息 */
	public ThrowActorData getFruitdata() {
		return fruitdata;
	}

	@Override
	public void reset() {
		// The null check covers a pool reset that runs before any reset(fd).
		setVisible(false);
		if(fruitdata!=null)
		fruitdata.isRemoved = true;
	}
	public void setShakeEffect(){
		if(!isPlaying){
			isPlaying = true;
			// Read before the tween, so the target is 8 px left of where the fruit stands now. One
			// 0.08 s move plus five repeats is 0.48 s, and the 0.2 s pause brings isComplete at
			// about 0.68 s.
			final float x = fruitSprite.getX();
			final float y = fruitSprite.getY();
			tm = Timeline.createSequence()
			.push(Tween.to(fruitSprite, 1, 0.08f).target(x-8,y).repeat(5, 0f).ease(Linear.INOUT))
			.pushPause(0.2f)
			.push(Tween.call(new TweenCallback() {						
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					isComplete = true;
				}
			}))
			.start();
		}
	}
	@Override
	public void dispose() {
		if (tm != null)
			tm.kill();
		// bParticle is created only by reset(fd), so dispose expects at least one reset(fd) first.
		bParticle.dispose();
	}
	public void act(float delta) {
		// Only the shake timeline is advanced; super.act is not called.
		if (tm != null)tm.update(delta);
	}
}
