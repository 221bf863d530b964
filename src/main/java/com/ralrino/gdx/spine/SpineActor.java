/*
 * Loads the Spine atlas and JSON that share one path prefix, plays the skeleton's "animation"
 * track, and shows it as a scene2d actor. The constructor builds the skeleton and animation state.
 * setPosition keeps the skeleton at the actor's position. Each frame, act advances and applies the
 * animation before draw renders it. A completion listener passes "complete" to this object's
 * notify.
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

public class SpineActor extends Actor implements Disposable,
		IBsuEvent {

	private SkeletonRenderer renderer = new SkeletonRenderer();
	private TextureAtlas tAtlas;
	private Skeleton skeleton;
	private AnimationStateData aStateData;
	private AnimationState aState;
	
	/**
	 * path has no extension: "spine/X" reads "spine/X.atlas" and "spine/X.json".
	 */
	public SpineActor(String path, boolean isLoop) {
		tAtlas = new TextureAtlas(path + ".atlas");
		SkeletonJson json = new SkeletonJson(tAtlas);
		SkeletonData skeletonData = json.readSkeletonData(Gdx.files.internal(path + ".json"));
		skeleton = new Skeleton(skeletonData);
		
		aStateData = new AnimationStateData(skeletonData);
		aState = new AnimationState(aStateData);
		// With isLoop true, the Spine runtime reports complete at the end of each loop, so the
		// listener can fire many times.
		aState.setAnimation(0, "animation", isLoop);
		
		aState.addListener(new AnimationState.AnimationStateAdapter() {
			@Override public void complete(AnimationState.TrackEntry entry) {
				SpineActor.this.notify(SpineActor.this, "complete");
			}
		});
	}
	
	@Override
	public void setPosition(float x, float y) {
		// Only this two-argument form is mirrored to the skeleton; setX, setY or moveBy leave the
		// skeleton where it was.
		super.setPosition(x, y);
		skeleton.setPosition(x, y);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		renderer.draw(batch, skeleton);
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		// Update, apply, then updateWorldTransform: skipping the last step would draw bones in
		// their previous pose.
		aState.update(delta);
		aState.apply(skeleton);
		skeleton.updateWorldTransform();
	}

	@Override
	public void dispose() {
		tAtlas.dispose();
	}

	@Override
	public void notify(Object from, String msg) {
		
	}

}
