/*
 * Runs a thrown, physics-driven diamond that the player can cut. reset(ThrowActorData) launches a
 * Box2D body from the data's shoot position. cutDiamond() puts the body to sleep and plays a
 * two-second elastic tween; the tween's closing callback credits one diamond, saves payment data
 * and starts the DiamondAdd pickup effect. setShakeEffect() also puts the body to sleep but plays
 * a shake timeline instead. Both timelines run on the actor's own TweenManager, which advances
 * only inside act(), so a cut completes only while the actor is being acted. Instances are pooled,
 * and reset() is the pool hook that hides the diamond and flags its data as removed.
 */
package com.ralrino.gdx.actor;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Elastic;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.Pool;
import com.ralrino.gdx.RalriNoMain;
import com.ralrino.gdx.actor.box2d.Box2dUserData;
import com.ralrino.gdx.actor.emitter.ICanThrowActor;
import com.ralrino.gdx.actor.emitter.ThrowActorData;
import com.ralrino.gdx.tools.Box2dHelper;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.LoadSaveData;
import com.ralrino.pay.Pay;

public class Diamond extends Actor implements ICanThrowActor,Pool.Poolable,Disposable{

	private Box2dHelper bhelper = null; 
	private Body body = null;
	private ThrowActorData diamonddata;
	/**
	 * Set only when the cut timeline finishes, not when cutDiamond() is called, so isCut() stays
	 * false for the whole two-second tween.
	 */
	private boolean isCut = false;
	
	private int type;
	private Sprite s_daimond = null;	
	private DiamondAdd da = new DiamondAdd(1);
	
	private boolean isPlaying = false;
	private TweenManager tm = new TweenManager();
	private Timeline tl_cut,tl_shake;
	
	public Diamond(){
		GameAssets ga = GameAssets.getInstance();		
		// AssetManager.get needs the texture already loaded. The size comes from the texture and
		// the origin is centred, so scaling and rotation pivot on the middle.
		s_daimond = new Sprite(ga.assetManager.get("fruit/diamond.png",Texture.class));
		setSize(s_daimond.getWidth(),s_daimond.getHeight());
		setOrigin(getWidth()/2,getHeight()/2);
	}
	
	public void reset(ThrowActorData tad) {
		diamonddata = tad;
		this.type = tad.fruittype;
		// Undoes what reset() and the cut left: hidden, cut and scaled to 0.
		setVisible(true);
		isCut = false;
		setScale(1f);
		setPosition(tad.shootPos.x,tad.shootPos.y);
		bhelper = Box2dHelper.getInstance();
		Box2dUserData ud = new Box2dUserData(this,"throwactor");
		body = bhelper.makeBody(this, ud);
		// A new body is made on every reuse from the pool, then launched with the data's power and
		// angle.
		bhelper.setCast(body, tad.power, tad.angle, false);
		body.setAwake(true);
	}	
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		batch.setColor(getColor().r, getColor().g, getColor().b, parentAlpha);
		batch.draw(s_daimond,getX() , getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
		da.draw(batch, parentAlpha);
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		da.act(delta);
		tm.update(delta);
	}
	
	public boolean isCut(){
		return isCut;
	}
	
	public void cutDiamond() {
		// Sleeping the body stops physics from moving the diamond while the tween plays.
		body.setAwake(false);
		RalriNoMain.audio.audioSoundPlay(38, false);//音效
		tl_cut = Timeline.createSequence()
				 .push(Tween.to(this, 3, 2).target(0,0).ease(Elastic.IN))
				 .push(Tween.call(new TweenCallback() {						
							@Override
							public void onEvent(int type,BaseTween<?> source) {
								isCut=true;
								diamonddata.isRemoved = true;
								// The pickup effect is offset from the diamond's lower-left corner
								// by (5, 63).
								da.playEffect(getX()+5, getY()+63);
								Pay.getInstance().addCurrentDiamond(1);
								RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_PAY);
							}
						}))
					 .start(tm);
	}

	@Override
	public void reset() {
		setVisible(false);
		if (diamonddata != null) {
			diamonddata.isRemoved = true;
		}
	}
	
	public void setShakeEffect(){
		body.setAwake(false);
		if (!isPlaying) {
			isPlaying = true;
			tl_shake =Timeline.createSequence()
						 .push(Tween.to(s_daimond, 1, 0.08f).target(getX()-8, getY()).repeat(5, 0).ease(Linear.INOUT))
						 .pushPause(0.2f)
						 .start(tm);
		}	
	}

	@Override
	public void dispose() {
		// tm is nulled here, so act() and cutDiamond() must not run after dispose().
		if (tm!= null) {
			tm.killAll();
			tm = null;
		}
		da.dispose();

	}
}
