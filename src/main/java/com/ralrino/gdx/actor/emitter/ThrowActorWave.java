/*
 * Holds one wave: an ordered list of ThrowActorData plus the delay before its first throw, which
 * is 1 second unless set.
 */
package com.ralrino.gdx.actor.emitter;

import com.badlogic.gdx.utils.Array;

/**
 * 波
 * 
 */
class ThrowActorWave {

	private float								delaySecond	= 1.0f;
	private Array<ThrowActorData>	wave				= new Array<ThrowActorData>();

	public void addThrowActorData(ThrowActorData throwActorData) {
		wave.add(throwActorData);
	}

	public void addThrowActorData(Array<ThrowActorData> throwActorDatas) {
		wave.addAll(throwActorDatas);
	}

	public void insertThrowActorData(int index, ThrowActorData throwActorData) {
		wave.insert(index, throwActorData);
	}

	public boolean isEmpty() {
		return wave.size <= 0;
	}

	/**
	 * Keeps delaySecond, so the emitter's crazy and reward waves can be refilled after clearing.
	 */
	public void clear() {
		wave.clear();
	}

	public float getDelaySecond() {
		return delaySecond;
	}

	public void setDelaySecond(float delaySecond) {
		this.delaySecond = delaySecond;
	}

	/**
	 * Returns the live array, through which the emitter reads entries and their isRemoved flags.
	 */
	public Array<ThrowActorData> getWave() {
		return wave;
	}

}
