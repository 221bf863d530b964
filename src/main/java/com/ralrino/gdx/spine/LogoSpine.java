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
 * Logo 动画：在 (x, y) 播放一次 logo/logoSpine 的 "animation"，结束时通知 "complete"。
 */
public class LogoSpine extends Actor implements Disposable, IBsuEvent {

	private SkeletonRenderer renderer = new SkeletonRenderer();
	private TextureAtlas tAtlas;
	private Skeleton skeleton;
	private AnimationState aState;

	public LogoSpine(float x, float y) {
		tAtlas = new TextureAtlas("logo/logoSpine.atlas");
		SkeletonData skeletonData = new SkeletonJson(tAtlas).readSkeletonData(Gdx.files.internal("logo/logoSpine.json"));
		skeleton = new Skeleton(skeletonData);
		skeleton.setPosition(x, y);
		setPosition(x, y);

		aState = new AnimationState(new AnimationStateData(skeletonData));
		aState.setAnimation(0, "animation", false);
		aState.addListener(new AnimationState.AnimationStateAdapter() {
			@Override public void complete(AnimationState.TrackEntry entry) {
				LogoSpine.this.notify(LogoSpine.this, "complete");
			}
		});
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		renderer.draw(batch, skeleton);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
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
