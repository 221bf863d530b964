/*
 * Schedules and emits thrown actors over time from three sources: a list of main waves built with
 * the chained pnw, pnt, pnt_random and repeat calls, plus a crazy wave and a reward wave that take
 * priority while they hold entries. Each act call advances one source by at most one throw,
 * obtains the actor from fruitpool and announces it through the throwCallBack hook. A wave
 * finishes only once every entry is flagged isRemoved; its timers and cursors are then reset and
 * the next source or wave begins. Per-type throw counts build up in hmLevelFruitsCount, and a game
 * time of 0 or less stops the level.
 */
package com.ralrino.gdx.actor.emitter;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.tools.IBsuEvent;
import com.ralrino.gdx.tools.U;

import java.util.HashMap;

public class ThrowActorEmitter extends Actor implements IBsuEvent,Disposable {

	/**
	 * Main waves are played in order, with waveIndex pointing at the current one; act appends a
	 * random wave whenever the list runs out before the level ends.
	 */
	private Array<ThrowActorWave>	throwActorWaves	= new Array<ThrowActorWave>();
	/**
	 * The crazy and reward waves are reused objects that are filled and cleared but never
	 * replaced; while either is non-empty it runs ahead of the main waves, reward first.
	 */
	private ThrowActorWave			crazyWaves		= new ThrowActorWave();
	private ThrowActorWave			rewardWaves		= new ThrowActorWave();

	private int								waveIndex				= 0;
	/**
	 * Index of the next entry to throw in the current main wave.
	 */
	private int								throwActorIndex		= 0;

	/**
	 * Seconds since the active wave started; it is shared by the main, crazy and reward paths and
	 * reset to 0 whenever any of them finishes a wave.
	 */
	private float							w_duration				= 0;	
	/**
	 * Seconds since the current main wave's delay elapsed; it is not reset per throw, so main-wave
	 * timeOffset values count from the end of the wave delay rather than from the previous throw.
	 */
	private float							t_duration				= 0;
	/**
	 * Relays each "complete" message the pool receives to this emitter's notify, so subclasses
	 * that override notify learn of completed actors.
	 */
	private ThrowActorPool				fruitpool				= new ThrowActorPool() {
																				public void notify(Object obj, String msg) {
																					super.notify(obj, msg);
																					if (msg.equals("complete")) {
																						ThrowActorEmitter.this.notify(ThrowActorEmitter.this, "complete");
																					}
																				};
																			};

	/**
	 * When true, act does nothing beyond Actor.act; setLevelCompleted sets it, and addRewardWave
	 * and reset clear it.
	 */
	private Boolean						pause				= false;
	private Boolean                  crazy             = false;
	/**
	 * These are the wave and entry that builder calls append to or copy from; pnw sets the wave,
	 * and each entry added by pnt, pnt_random or repeat becomes currData.
	 */
	private ThrowActorWave			currWave					= null;
	private ThrowActorData			currData					= null;
	
	/**
	 * Throws per fruit type this level, fed by main and crazy waves but never by reward waves.
	 */
	private HashMap<Integer,Integer> hmLevelFruitsCount = new HashMap<Integer, Integer>();

	/**
	 * Starts a new main wave whose first throw waits delay seconds, and makes it the target of
	 * later builder calls.
	 */
	public ThrowActorEmitter pnw(float delay) {
		ThrowActorWave newWave = new ThrowActorWave();
		newWave.setDelaySecond(delay);
		throwActorWaves.add(newWave);
		currWave = newWave;
		return this;
	}

	/**
	 * Requires a prior pnw: without a current wave it returns null instead of this. The delay
	 * argument becomes the entry's timeOffset.
	 */
	public ThrowActorEmitter pnt(int ttype, int posX, int posY, float delay, int power, int angle) {
		if (currWave == null) {
			return null;
		}
		ThrowActorData throwActorData = new ThrowActorData(ttype, new Vector2(posX, posY), delay, power, angle);
		currData = throwActorData;
		currWave.addThrowActorData(throwActorData);
		return this;
	}

	/**
	 * Adds count entries of types from U.randomFruitTypeWithoutPitaya, with position and launch
	 * set by the matching setRandomTo method; it appends to currWave, so pnw must come first.
	 */
	public ThrowActorEmitter pnt_random(U.Direction direction, int minposval, int maxposval, int count) {
		for (int i = 0; i < count; i++) {
			ThrowActorData throwActorData = new ThrowActorData(U.randomFruitTypeWithoutPitaya(), new Vector2(0, 0), 0, 0, 0);
			if (direction == U.Direction.UP) {
				throwActorData.setRandomToUp(minposval, maxposval);
			}
			else if (direction == U.Direction.DOWN) {
				throwActorData.setRandomToDown(minposval, maxposval);
			}
			else if (direction == U.Direction.LEFT) {
				throwActorData.setRandomToLeft(minposval, maxposval);
			}
			else if (direction == U.Direction.RIGHT) {
				throwActorData.setRandomToRight(minposval, maxposval);
			}
			currData = throwActorData;
			currWave.addThrowActorData(throwActorData);
		}
		return this;
	}

	/**
	 * Adds count - 1 copies of the last entry, each intervalX further right and intervalDelay
	 * later than the one before, so the original counts toward count. Example: after pnt at x 100
	 * with delay 0.2, repeat(3, 50, 0, 0.3) adds entries at x 150 and 200 with offsets 0.5 and
	 * 0.8.
	 */
	public ThrowActorEmitter repeat(int count, int intervalX, int intervalY, float intervalDelay) {
		for (int i = 0; i < count - 1; i++) {
			ThrowActorData throwActorData = new ThrowActorData(currData.fruittype, new Vector2(currData.shootPos.x + intervalX, currData.shootPos.y), currData.timeOffset
					+ intervalDelay, currData.power, currData.angle);
			currData = throwActorData;
			currWave.addThrowActorData(throwActorData);
		}
		return this;
	}

	/**
	 * Works like the count form, but adds one entry per element of types, so types.length new
	 * entries follow the last one, each with its own type.
	 */
	public ThrowActorEmitter repeat(int[] types, int intervalX, int intervalY, float intervalDelay) {
		for (int i = 0; i < types.length; i++) {
			ThrowActorData throwActorData = new ThrowActorData(types[i], new Vector2(currData.shootPos.x + intervalX, currData.shootPos.y), currData.timeOffset
					+ intervalDelay, currData.power, currData.angle);
			currData = throwActorData;
			currWave.addThrowActorData(throwActorData);
		}
		return this;
	}

	/**
	 * This method, addPitaya and addPomegranate insert at index 0, which makes the special entry
	 * the first one thrown in the current wave.
	 */
	public void addDaimond() {
		currWave.insertThrowActorData(0, ThrowActorDataFactory.throwDiamond(1).get(0));
	}
	
	public void addPitaya() {
		currWave.insertThrowActorData(0, ThrowActorDataFactory.throwPitaya());
	}

	private void addPomegranate() {
		currWave.insertThrowActorData(0, ThrowActorDataFactory.throwPomegranate(1).get(0));
	}

	/**
	 * flag_doubleCrazy is read when this is called, so changing it later does not affect entries
	 * already queued.
	 */
	public void addCrazyWave() {
		crazyWaves.addThrowActorData(ThrowActorDataFactory.crazyFruits(flag_doubleCrazy));
	}
	
	/**
	 * Unpauses the emitter and queues one of three reward patterns, chosen by MathUtils.random(0,
	 * 2) with both bounds inclusive; case 2 makes 30 rounds, each adding one collectType batch and
	 * one collectXType batch.
	 */
	public void addRewardWave() {
		pause = false;
		int index = MathUtils.random(0, 2);
		switch (index) {
			case 0:
			      rewardWaves.addThrowActorData(ThrowActorDataFactory.collectType(.6f, 30));
				break;
			case 1:
			      rewardWaves.addThrowActorData(ThrowActorDataFactory.collectXType(.4f, 30));				
				break;
			case 2:
				for (int i=0; i < 30; i++) {
				      rewardWaves.addThrowActorData(ThrowActorDataFactory.collectType(1, 1));
				      rewardWaves.addThrowActorData(ThrowActorDataFactory.collectXType(.5f, 1));					
				}
				break;
		}
		
	}
	
   /**
    * Cursor of the wave run by specalFruitsLoop; act swaps r_actorIndex into it while the reward
    * wave plays and restores it afterwards, so each special wave keeps its own position.
    */
   private int           c_actorIndex = 0;
   private int           r_actorIndex = 0;
   /**
    * Lets notifyWaveBegin fire "waveBegin" once per wave; it is set back to true whenever a wave
    * finishes.
    */
   private boolean       waveBegin    = true;

   /**
    * Runs one frame of a crazy or reward wave. Unlike the main loop, ct_duration is zeroed after
    * each throw, so timeOffset is the gap since the previous throw; with offsets of 0.5 and 60 fps
    * frames of about 0.0167 s, one throw lands every 30 frames. The statistic flag chooses whether
    * throws are counted.
    */
   private void specalFruitsLoop(ThrowActorWave wave, float delta, boolean statistic) {
      notifyWaveBegin();
      w_duration += delta;
      if (w_duration >= wave.getDelaySecond() && c_actorIndex < wave.getWave().size) {
         ThrowActorData actorData = wave.getWave().get(c_actorIndex);
         ct_duration += delta;
         if (ct_duration >= actorData.timeOffset) {
            ICanThrowActor actor = fruitpool.obtain(actorData);
            if (statistic) {
               addFruitsCount(actorData.fruittype);
            }
            throwCallBack(actor, "addThrowActor");
            c_actorIndex++;
            ct_duration = 0;
         }
      }
      else if (c_actorIndex >= wave.getWave().size || w_duration >= 3000) {
         boolean waveDone = true;
         for (int i = 0; i < wave.getWave().size; i++) {
            ThrowActorData td = wave.getWave().get(i);
            if (!td.isRemoved) {
               waveDone = false;
               break;
            }
         }
         if(waveDone) {
            w_duration = 0;
            c_actorIndex = 0;
            wave.clear();
            waveBegin = true;
         }
      }
      return;
   }
   
   /**
    * When set, main-wave entries of type U.炸弹 are marked removed instead of being thrown.
    */
   private boolean flag_noBomb = false;
   private boolean flag_doubleCrazy = false;
   
   /**
    * Seconds since the last throw of a special wave.
    */
   private float  ct_duration = 0;
   
	/**
	 * flGameTime goes to setLevelCompleted, which ends the level when it is 0 or less; it is
	 * checked only when a main wave completes or the main list has run out.
	 */
	public void act(float delta,float flGameTime) {
		super.act(delta);
		if (pause) {
			return;
		}
		// Reward entries come before crazy ones, and crazy ones before main waves; the main wave's
		// cursors stay where they are in the meantime.
		if (!rewardWaves.isEmpty()) {
		   int crazyIndex = c_actorIndex;
		   c_actorIndex = r_actorIndex;
		   specalFruitsLoop(rewardWaves,delta,false);
		   r_actorIndex = c_actorIndex;
		   c_actorIndex = crazyIndex;
		}
		else if(!crazyWaves.isEmpty()) {
		   specalFruitsLoop(crazyWaves,delta,true);
		}
		else {
		   if (waveIndex < throwActorWaves.size) {
		      notifyWaveBegin(); 
		      ThrowActorWave throwWave = throwActorWaves.get(waveIndex);
		      w_duration += delta;
		      // t_duration grows only after the wave delay, so an entry with timeOffset 1.5 in a
		      // wave with delaySecond 1.0 is thrown about 2.5 s after the wave starts, and at most
		      // one entry is thrown per frame.
		      if (w_duration >= throwWave.getDelaySecond() && throwActorIndex < throwWave.getWave().size) {	
		         ThrowActorData actorData = throwWave.getWave().get(throwActorIndex);
		         t_duration += delta;
		         if (t_duration >= actorData.timeOffset) {
		            ICanThrowActor actor = fruitpool.obtain(actorData);
		            // A skipped entry is flagged isRemoved so the completion check below does not
		            // wait for it; only thrown entries are counted.
		            if (actorData.fruittype == U.炸弹 && flag_noBomb) {
		               actorData.isRemoved = true;
		            }
		            else {
		               addFruitsCount(actorData.fruittype);
		               throwCallBack(actor, "addThrowActor");
		            }
		            throwActorIndex++;
		         }
		      }
		      else if (throwActorIndex >= throwWave.getWave().size) {
		         boolean waveDone = true;
		         for (int i = 0; i < throwWave.getWave().size; i++) {
		            ThrowActorData td = throwWave.getWave().get(i);
		            if (!td.isRemoved) {
		               waveDone = false;
		               break;
		            }
		         }
		         if (waveDone) {
		            t_duration = 0;
		            w_duration = 0;
		            throwActorIndex = 0;
		            notify(this, "waveComplete");
		            throwCallBack(null, "waveComplete");
		            waveIndex++;
		            waveBegin = true;
		            setLevelCompleted(flGameTime);
		         }
		      }
		   }
		   else {
		      // Reached every frame while no main wave is left, and it fires "waveComplete" each
		      // time; unless time is up, one random UP wave is appended so the next frame plays
		      // it.
		      t_duration = 0;
		      w_duration = 0;
		      throwActorIndex = 0;
		      throwCallBack(null, "waveComplete");
		      waveBegin = true;
		      if(!setLevelCompleted(flGameTime)){
		         ThrowActorWave newWave = new ThrowActorWave();
		         newWave.addThrowActorData(ThrowActorDataFactory.randomDirectionType(U.Direction.UP));
		         throwActorWaves.add(newWave);
		      }
		   }
		}
	}

	/**
	 * Hook for subclasses, called with the actor and "addThrowActor", or with null and
	 * "waveBegin", "waveComplete" or "levelCompleted".
	 */
	public void throwCallBack(ICanThrowActor obj,String msg) {
	}
	
	public void setPause(Boolean pause) {
		this.pause = pause;
	}

	/**
	 * When time is 0 or less, this pauses the emitter, empties the main list, sends
	 * "levelCompleted" and returns true; otherwise it returns false and changes nothing.
	 */
	public boolean setLevelCompleted(float time) {
		boolean completed = true;
		if(time <= 0) {
			//时间过了				
			pause = true;
			throwActorWaves.clear();
			throwCallBack(null,"levelCompleted");
		}
		else { 
			completed = false;		
		}
		return completed;
	}

	public void addThrowWave(ThrowActorWave throwWave) {
		throwActorWaves.add(throwWave);
	}
	
	/**
	 * Rewinds every cursor and timer and drops all waves and counts; flag_noBomb, flag_doubleCrazy
	 * and waveBegin keep their values.
	 */
	public void reset() {
		waveIndex        = 0;
		throwActorIndex  = 0;
		w_duration       = 0;
		t_duration       = 0;
		
		ct_duration      = 0;
		c_actorIndex     = 0;
		r_actorIndex     = 0;

		crazyWaves.clear();
		rewardWaves.clear();
		
		pause            = false;
		throwActorWaves.clear();
		hmLevelFruitsCount.clear();
	}
	
	/**
	 * A type starts at 1 on its first throw, and getFruitsCount reports 0 for types never thrown.
	 */
	private void addFruitsCount(int type){
		if(hmLevelFruitsCount.containsKey(type)){
			int i = hmLevelFruitsCount.get(type);
			hmLevelFruitsCount.put(type, i+1);
		}else{
			hmLevelFruitsCount.put(type, 1);
		}
	}
	
	public int getFruitsCount(int type){
		return hmLevelFruitsCount.containsKey(type) ? hmLevelFruitsCount.get(type):0 ; 
	}

	@Override
	public void notify(Object obj, String msg) {
		
	}

	public ThrowActorPool getFruitpool() {
		return fruitpool;
	}

	/**
	 * Pool.clear discards only the free pooled fruits, not actors already handed out.
	 */
	public void dispose() {
		fruitpool.clear();
	}

	/**
	 * Subtracts one from the count of each thrown entry's type before the entries are dropped.
	 */
	public void clearCrazyWaves() {			
		// Only the first c_actorIndex entries were thrown and counted, because crazy waves run
		// with statistic true, so only those are subtracted; reward waves are never counted, so
		// clearRewardWaves adjusts nothing.
		Array<ThrowActorData> crazyData = crazyWaves.getWave();
		for(int i = 0; i < c_actorIndex; i++)  {
			ThrowActorData throwActorData = crazyData.get(i);
			if(hmLevelFruitsCount.containsKey(throwActorData.fruittype)){
				hmLevelFruitsCount.put(throwActorData.fruittype, hmLevelFruitsCount.get(throwActorData.fruittype)-1);				
			}
		}
		
		this.c_actorIndex = 0;
		crazyWaves.clear();
	}
	
	public void clearRewardWaves() {
      this.r_actorIndex = 0; 
      rewardWaves.clear();
	}

	private void notifyWaveBegin() {
      if (waveBegin) {
         throwCallBack(null, "waveBegin");
         waveBegin = false;
      }	    
	}
	
	public int getWaveIndex() {
	   return waveIndex;
	}

	public boolean isFlag_noBomb() {
		return flag_noBomb;
	}

	public void setFlag_noBomb(boolean flag_noBomb) {
		this.flag_noBomb = flag_noBomb;
	}	

	public boolean isFlag_doubleCrazy() {
		return flag_doubleCrazy;
	}
	
	public void setFlag_doubleCrazy(boolean flag_doubleCrazy) {
		this.flag_doubleCrazy = flag_doubleCrazy;
	}
	   
}
