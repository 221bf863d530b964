/*
 * Loads a fixed Spine skeleton and its atlas from the spine folder, plays its "animation" once at
 * reduced speed, and shows it as a scene2d actor. The constructor builds the skeleton, turns the
 * bone named "rotation", places the skeleton, and starts the animation state. Each frame, act
 * advances and applies the animation, and draw then renders the posed skeleton. When the track
 * finishes, a listener passes "complete" to this object's own notify.
 */
package com.ralrino.gdx.spine;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Disposable;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.ralrino.gdx.tools.IBsuEvent;

/**
 * 石榴动画
 *
 */
public class PomegranateSpine extends Actor implements Disposable,
		IBsuEvent {

	private SkeletonRenderer renderer = new SkeletonRenderer();
	private TextureAtlas tAtlas;
	private Skeleton skeleton;
	private AnimationStateData aStateData;
	private AnimationState aState;
	
	public PomegranateSpine(float rotation, float x, float y) {
		tAtlas = new TextureAtlas("spine/Pomegranate.atlas");
		SkeletonJson json = new SkeletonJson(tAtlas);
		SkeletonData skeletonData = json.readSkeletonData(Gdx.files.internal("spine/Pomegranate.json"));
		skeleton = new Skeleton(skeletonData);
		// The skeleton data must contain a bone named "rotation", or findBone yields null and this
		// line fails.
		skeleton.findBone("rotation").setRotation(rotation);
		// Only the skeleton is placed here; the Actor's own position is left at its default, and
		// later Actor moves do not reach the skeleton.
		skeleton.setPosition(x, y);
		
		aStateData = new AnimationStateData(skeletonData);
		aState = new AnimationState(aStateData);
		aState.setAnimation(0, "animation", false);
		
		// A scale of 0.3 slows playback, so a 1-second animation takes about 3.3 seconds.
		aState.setTimeScale(0.3f);
		
		aState.addListener(new AnimationState.AnimationStateAdapter() {
			@Override public void complete(AnimationState.TrackEntry entry) {
				PomegranateSpine.this.notify(PomegranateSpine.this, "complete");
			}
		});
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		renderer.draw(batch, skeleton);
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		// Order matters: update advances time, apply poses the bones, and updateWorldTransform
		// computes the transforms that draw uses.
		aState.update(delta);
		aState.apply(skeleton);
		skeleton.updateWorldTransform();
	}

	@Override
	public void dispose() {
		// Releases the atlas textures, so the skeleton must not be drawn after this.
		tAtlas.dispose();
	}

	@Override
	public void notify(Object from, String msg) {
		
	}

}
