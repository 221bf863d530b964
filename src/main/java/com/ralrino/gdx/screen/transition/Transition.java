/*
 * Base class for screen-to-screen transitions. Each frame it renders the outgoing and incoming
 * screens into off-screen frame buffers, and a subclass animates sprites built from those buffers
 * through the shared TweenManager. While a transition runs, the Game's current screen is this
 * object and input is switched off; the subclass timeline is expected to hand the game over to
 * s_in when it finishes. The incoming screen's buffer outlives the transition through the static
 * disposeFBO and is released when the next transition starts.
 */
package com.ralrino.gdx.screen.transition;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenAccessor;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.ralrino.gdx.tools.BsuEvent;
import com.ralrino.gdx.tools.RalriNoScreen;

public abstract class Transition implements Screen{

	protected Screen s_out = null;//当前Screen
	protected RalriNoScreen s_in = null;//下一个Screen
	protected boolean transiting = false;//是否在过度画面
	protected TweenManager manager = new TweenManager();//动画管理器
	protected FrameBuffer currFBO;//当前Screen生成的图片
	protected FrameBuffer nextFBO;//下一个Screen生成的图片
	protected Sprite currFBOSprite;//当前Screen生成的动画图片
	protected Sprite nextFBOSprite;//下一个Screen生成的动画图片
	protected Timeline tl_transation;//过渡动画时间线
	protected SpriteBatch batch;//画动画的对象
	protected BsuEvent completeEvent = null;
	protected Game game = null;//GAME的 对象
	/**
	 * Shared by all Transition instances: it holds the previous transition's nextFBO until the
	 * next call to transition() disposes it.
	 */
	public static FrameBuffer disposeFBO = null;
	
	protected void setGameCurrScreen(Screen currScreen){
		if (this.game != null) {
			this.game.setScreen(currScreen);
		}
	}
	
	public Transition( Game game){
		this.game = game;
		batch = new SpriteBatch();
	}
	
	/**
	 * nextScreen must be non-null. A null currScreen skips the animation and switches straight to
	 * nextScreen.
	 */
	public void transition (Screen currScreen, RalriNoScreen nextScreen) {
		
		// Registering on every call replaces the Sprite accessor in the Tween library's static
		// registry.
		Tween.registerAccessor(Sprite.class, new FBOSpriteAccessor());//FBO精灵类控制器-TWEEN库
		
		s_in = nextScreen;
		s_out = currScreen;
		
		if(disposeFBO != null){
			System.out.println("disposeFBO dispose");
			disposeFBO.dispose();
			disposeFBO = null;
		}
		
		// RGB888 has no alpha channel, so any fade has to come from the sprite colour rather than
		// from the captured texture.
		currFBO = new FrameBuffer(Pixmap.Format.RGB888, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), false);
		nextFBO = new FrameBuffer(Pixmap.Format.RGB888, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), false);
		
		currFBOSprite = new Sprite(currFBO.getColorBufferTexture());
		// Frame-buffer textures are stored bottom-up, so a Y scale of -1 shows them upright.
		currFBOSprite.setScale(1, -1);//图片做个翻转处理
		nextFBOSprite = new Sprite(nextFBO.getColorBufferTexture());
		nextFBOSprite.setScale(1, -1);//图片做个翻转处理
		
		transiting = true;
		// Input stays off for the whole transition. The incoming screen's show() is where it gets
		// an input processor back, as LogoScreen.show does.
		Gdx.input.setInputProcessor(null);
		if (s_out == null) {
			setGameCurrScreen(s_in);
			s_in.show();
			transiting = false;
		}else {
			// Making this the Game's screen routes every frame's render(delta) here, which is what
			// drives the subclass animation.
			setGameCurrScreen(this);
			doTransition();
		}
	}

	public boolean isTransiting() {
		return transiting;
	}

	public void setTransiting(boolean transiting) {
		this.transiting = transiting;
	}
	
	public void reset(){
		setTransiting(false);
	}
	
	/**
	 * 做动画
	 */
	abstract protected void doTransition ();
	
	@Override
	public void render(float delta) {
		// Both screens keep updating and drawing each frame, but into their buffers rather than
		// onto the display; the subclass draws the buffers afterwards.
		if (s_out != null) {//画今当前页面的图片
			currFBO.begin();
			s_out.render(delta);
			currFBO.end();
		}
		if (s_in != null) {
			//画下一个页面的图片
			nextFBO.begin();
			s_in.render(delta);
			nextFBO.end();
		}
		if (manager != null) {
			// Advances every tween started on manager, including the subclass timeline, by the
			// frame delta in seconds.
			manager.update(delta);//动画更新
		}
		
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void show() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		// Disposes the outgoing screen and its buffer. nextFBO is handed to disposeFBO instead,
		// and s_in is left alive because it is now the Game's screen.
		manager.killAll();
		if (s_out != null) {
			s_out.dispose();
		}
		s_out = null;
		currFBO.dispose();
		currFBO = null;
		disposeFBO = nextFBO;
		System.out.println("Transition is dispose()  ==================");
	}
	
	/**FBO精灵画布类控制器-TWEEN库*/
	public class FBOSpriteAccessor implements TweenAccessor<Sprite>{
		/**
		 * These are tween type ids passed to Tween.to; getValues and setValues switch on them.
		 */
		public static final int POS_XY = 1;//获取 / 设置2D精灵的X与Y坐标。
		public static final int CPOS_XY = 2;//获取 / 设置2D精灵的中心点的位置。
		public static final int SCALE_XY = 3;//获取 / 设置2D精灵的X,Y缩放比例。
		public static final int ROTATION = 4;//Gets / Sets the rotation of the sprite in degrees.
		public static final int OPACITY = 5;//获取 / 设置2D精灵的α值。
		public static final int ROTATION_CPOS_XY = 6;//Gets / Sets the rotation of the sprite in degrees and it's center point.

		@Override
		public int getValues(Sprite target, int tweenType, float[] returnValues) {
			// An unknown type leaves count at -1 and writes nothing.
			int count = -1;
			switch (tweenType) {
			case POS_XY:
				returnValues[0] = target.getX();
				returnValues[1] = target.getY();
				count = 2;
				break;
			case CPOS_XY:
				// CPOS_XY works on the sprite's centre. For example, a 100x50 sprite at (10,20)
				// reports (60,45), and setting (60,45) moves it back to (10,20).
				returnValues[0] = target.getX() + target.getWidth() / 2;
				returnValues[1] = target.getY() + target.getHeight() / 2;
				count = 2;
				break;
			case SCALE_XY:
				returnValues[0] = target.getScaleX();
				returnValues[1] = target.getScaleY();
				count = 2;
				break;
			case ROTATION:
				returnValues[0] = target.getRotation();
				count = 1;
				break;
			case OPACITY:
				returnValues[0] = target.getColor().a;
				count = 1;
				break;
			case ROTATION_CPOS_XY:
				// Only the angle is tweened, as a single value. setValues also moves the origin to
				// the centre, so the sprite turns about its middle.
				returnValues[0] = target.getRotation();
				count = 1;
				break;
			}
			return count;
		}

		@Override
		public void setValues(Sprite target, int tweenType, float[] newValues) {
			Color c;
			switch (tweenType) {
			case POS_XY:
				target.setPosition(newValues[0], newValues[1]);
				break;
			case CPOS_XY:
				target.setPosition(newValues[0] - target.getWidth() / 2, newValues[1] - target.getHeight() / 2);
				break;
			case SCALE_XY:
				target.setScale(newValues[0], newValues[1]);
				break;
			case ROTATION:
				target.setRotation(newValues[0]);
				break;
			case OPACITY:
				// Only alpha changes; r, g and b are kept from the sprite's current colour.
				c = target.getColor();
				c.set(c.r,c.g,c.b,newValues[0]);
				target.setColor(c);
				break;
			case ROTATION_CPOS_XY:
				target.setOrigin(target.getWidth()/2, target.getHeight()/2);
				target.setRotation(newValues[0]);
				break;

			}
		}
	}
	
}
