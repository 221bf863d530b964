/*
 * Plays many copies of one particle effect at the same time, taken from a ParticleEffectPool built
 * on a loaded prototype. Each played copy is stored in actives along with an optional emitter mask
 * in masks. draw advances only the masked emitters and frees a copy once all of them are complete.
 * The actor's scale is turned into ratios and applied to running and newly obtained copies.
 */
package com.ralrino.gdx.tools;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;

/**
 * 粒子效果对象池: 一个原型效果加一个 ParticleEffectPool, 可同时播放多个实例.
 * <p>
 * 调用方传入的 y 都是以屏幕上方为原点的 (U.deviceY2drawY(drawY)), 这里用 U.deviceY2drawY 转回绘制坐标.
 * draw 由拥有者在自己的 draw 里手动调用 (batch 已 begin), 按 Gdx.graphics.getDeltaTime() 推进并回收播完的效果.
 * 演员的 scale 会作用到所有正在播放的效果上.
 */
public class ParticlePoolHelper extends Actor implements Disposable {

	/** 开始播放时设置给每个发射器; 子类在构造后修改 */
	protected boolean additive = true;

	/**
	 * The template the pool copies from. It is disposed last in dispose.
	 */
	private final ParticleEffect prototype;
	private final ParticleEffectPool pool;
	/**
	 * actives and masks are parallel lists: index i in one matches index i in the other, and they
	 * are always added to and removed from together.
	 */
	private final Array<PooledEffect> actives = new Array<PooledEffect>();
	/** 与 actives 对应: 只运行的发射器, null 表示全部 */
	private final Array<boolean[]> masks = new Array<boolean[]>();
	/** 当前已作用到效果上的缩放 */
	private float effectScaleX = 1, effectScaleY = 1;

	public ParticlePoolHelper(String effectFile, String imagesDir) {
		// Defaults: 4 effects pre-allocated and up to 16 free effects kept for reuse.
		this(effectFile, imagesDir, 4, 16);
	}

	public ParticlePoolHelper(String effectFile, String imagesDir, int initialCapacity, int max) {
		prototype = new ParticleEffect();
		// 图片从目录加载, 纹理归原型所有, dispose 时释放
		prototype.load(Gdx.files.internal(effectFile), Gdx.files.internal(imagesDir));
		pool = new ParticleEffectPool(prototype, initialCapacity, max);
	}

	/** 图片从共享图集中查找 (名字前加 atlasPrefix), 图集不归这里释放 */
	public ParticlePoolHelper(String effectFile, TextureAtlas atlas, String atlasPrefix) {
		prototype = new ParticleEffect();
		prototype.load(Gdx.files.internal(effectFile), atlas, atlasPrefix);
		pool = new ParticleEffectPool(prototype, 4, 16);
	}

	/**
	 * 在 (x, y) 播放一个新的实例, 与正在播放的并存.
	 * @param names 只运行这些名字的发射器; 不传则运行全部
	 */
	public void playEffect(float x, float y, String... names) {
		// The effect is obtained first so its emitters exist for the names to be matched against.
		PooledEffect effect = obtain(x, y);
		boolean[] mask = null;
		if (names.length > 0) {
			Array<ParticleEmitter> emitters = effect.getEmitters();
			mask = new boolean[emitters.size];
			// Names that match no emitter have no effect. If none match, the mask is all false,
			// and the copy is freed on its next draw without showing anything.
			for (int i = 0; i < emitters.size; i++) {
				String name = emitters.get(i).getName();
				for (String n : names) {
					if (n.equals(name)) {
						mask[i] = true;
						break;
					}
				}
			}
		}
		actives.add(effect);
		masks.add(mask);
	}

	/** 运行全部发射器; 重复调用会重新开始, 而不是叠加 */
	public void playAllEffect(float x, float y) {
		// Frees every running copy first, so only this new one plays.
		stopDraw();
		playEffect(x, y);
	}

	/** 移动所有正在播放的效果 */
	public void moveEffect(float x, float y) {
		// Every running copy is moved to the same point.
		float drawY = U.deviceY2drawY(y);
		for (PooledEffect effect : actives) {
			effect.setPosition(x, drawY);
		}
	}

	/** 不再发射新粒子, 已有的粒子播完后回收 */
	public void stopEffect() {
		for (PooledEffect effect : actives) {
			// The copies are freed later by draw, once their running emitters report complete.
			effect.allowCompletion();
		}
	}

	/** 立即停止并回收所有效果 */
	public void stopDraw() {
		for (PooledEffect effect : actives) {
			effect.free();
		}
		// free has returned these copies to the pool, so the lists must not keep them.
		actives.clear();
		masks.clear();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Runs before drawing so a scale change since the last frame reaches every copy.
		applyScale();
		float delta = Gdx.graphics.getDeltaTime();
		for (int i = 0; i < actives.size; i++) {
			PooledEffect effect = actives.get(i);
			boolean[] mask = masks.get(i);
			Array<ParticleEmitter> emitters = effect.getEmitters();
			boolean complete = true;
			for (int j = 0; j < emitters.size; j++) {
				// A masked-out emitter is neither updated nor drawn, and it does not count toward
				// completion.
				if (mask != null && !mask[j]) continue;
				ParticleEmitter emitter = emitters.get(j);
				emitter.draw(batch, delta);
				if (!emitter.isComplete()) complete = false;
			}
			if (complete) {
				effect.free();
				actives.removeIndex(i);
				masks.removeIndex(i);
				// Steps back so the element that moved into slot i is not skipped.
				i--;
			}
		}
	}

	@Override
	public void dispose() {
		stopDraw();
		// Free pooled copies are cleared before the prototype they were copied from is disposed.
		pool.clear();
		// 只有从目录加载时原型才拥有纹理; 图集加载的不会释放图集
		prototype.dispose();
	}

	private PooledEffect obtain(float x, float y) {
		applyScale();
		// This may be a recycled copy.
		PooledEffect effect = pool.obtain();
		// 池回收时已恢复原型的缩放, 这里按当前缩放重新作用
		if (effectScaleX != 1 || effectScaleY != 1) {
			// The third argument scales motion, and uses the X factor.
			effect.scaleEffect(effectScaleX, effectScaleY, effectScaleX);
		}
		Array<ParticleEmitter> emitters = effect.getEmitters();
		for (int i = 0; i < emitters.size; i++) {
			// Set on every play because a subclass may change additive after construction.
			emitters.get(i).setAdditive(additive);
		}
		effect.setPosition(x, U.deviceY2drawY(y));
		effect.start();
		return effect;
	}

	/** 把演员 scale 的变化按比例作用到正在播放的效果上, 不会累乘 */
	private void applyScale() {
		// 缩放为 0 时无法再按比例恢复, 设一个下限
		float sx = Math.max(getScaleX(), 0.01f);
		float sy = Math.max(getScaleY(), 0.01f);
		// Example: going from scale 1 to 2 scales the copies by 2; going back to 1 scales them by
		// 0.5, which restores them without the factors multiplying up.
		if (sx == effectScaleX && sy == effectScaleY) return;
		for (PooledEffect effect : actives) {
			effect.scaleEffect(sx / effectScaleX, sy / effectScaleY, sx / effectScaleX);
		}
		effectScaleX = sx;
		effectScaleY = sy;
	}
}
