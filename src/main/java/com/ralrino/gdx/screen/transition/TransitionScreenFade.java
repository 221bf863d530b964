/*
 * Cross-fade transition. The outgoing capture fades from full to 0.1 opacity over one second, then
 * the incoming capture fades in from 0 to 1 over the next second. After that, control passes to
 * the incoming screen and the transition disposes itself.
 */
package com.ralrino.gdx.screen.transition;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

public class TransitionScreenFade extends Transition {
	public TransitionScreenFade( Game game ){
		super(game );
	}
	@Override
	protected void doTransition() {	
		// s_in stays hidden while only its buffer image is on show; the end callback shows it
		// again.
		s_in.hide();

		currFBOSprite.setColor(currFBOSprite.getColor().r, currFBOSprite.getColor().g, currFBOSprite.getColor().b, 1);
		currFBOSprite.setScale(1, -1);//图片做个翻转处理
		nextFBOSprite.setColor(nextFBOSprite.getColor().r, nextFBOSprite.getColor().g, nextFBOSprite.getColor().b, 0);//第二个画面默认透明度为0
		nextFBOSprite.setScale(1, -1);//图片做个翻转处理
		
		// The two fades run one after the other, not together, each lasting one second of frame
		// delta.
		tl_transation = Timeline.createSequence().push(Tween.to(currFBOSprite, FBOSpriteAccessor.OPACITY, 1).target(0.1f)).
				push(Tween.to(nextFBOSprite, FBOSpriteAccessor.OPACITY, 1).target(1)).
				push(Tween.call(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						// Order matters here: the Game's screen becomes s_in before the complete
						// event fires, and dispose then kills the manager's tweens, including this
						// timeline.
						s_out.hide();
						setGameCurrScreen(s_in);
						s_in.show();
						if (completeEvent != null) {
							completeEvent.notify(TransitionScreenFade.this, "complete");
						}
						reset();
						hide();
						dispose();
					}
				})).start(manager);	
	}
	
	@Override
	public void render(float delta) {
		super.render(delta);
		
		//清屏
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		// 画当前页面FrameBuffer生成的图片（第一个画面）
		if (currFBOSprite != null) {
			batch.begin();
			// Only the sprite colour reaches the batch; its scale and position are ignored, and
			// the draw's flipY argument turns the buffer upright.
			batch.setColor(currFBOSprite.getColor().r, currFBOSprite.getColor().g, currFBOSprite.getColor().b, currFBOSprite.getColor().a);
			batch.draw(currFBOSprite.getTexture(), 0, 0,
					Gdx.graphics.getWidth(),Gdx.graphics.getHeight(),
					0,0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(),
					false, true);
			batch.end();	
		}
		
		//画下一个页面FrameBuffer 生成的图片（第二个画面）
		if (nextFBOSprite != null) {
			batch.begin();
			batch.setColor(nextFBOSprite.getColor().r, nextFBOSprite.getColor().g, nextFBOSprite.getColor().b, nextFBOSprite.getColor().a);
			batch.draw(nextFBOSprite.getTexture(), 0, 0,
					Gdx.graphics.getWidth(),Gdx.graphics.getHeight(),
					0,0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(),
					false, true);
			batch.end();	
		}
	}
	
	@Override
	public void dispose() {	
		super.dispose();
	}
}
