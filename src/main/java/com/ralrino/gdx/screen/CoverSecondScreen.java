/*
 * A cover sub-screen where two spinning fruit buttons open the help window (first fruit) or the
 * about window (second fruit) when a swipe crosses them. Touching a button's background instead
 * starts a short hand hint. Input goes through a multiplexer to this gesture listener, the main
 * stage, the UI stage and the swipe trail. helpOrAbout picks how renderCover draws each fruit and
 * which branch of logicCover animates it. isPan, which the two windows set, decides whether a
 * swipe can cut at all. The return image on the UI stage sends "CoverScreen" when it is released.
 */
package com.ralrino.gdx.screen;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.ralrino.gdx.RalriNoMain;
import com.ralrino.gdx.group.CoverGirl;
import com.ralrino.gdx.knife.SwipeKnifeLight;
import com.ralrino.gdx.knife.SwipeKnifeManager;
import com.ralrino.gdx.particle.FruitJuiceParticle;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.U;
import com.ralrino.gdx.tools.RalriNoScreen;
import com.ralrino.gdx.window.AboutWindow;
import com.ralrino.gdx.window.HelpWindow;

public class CoverSecondScreen extends RalriNoScreen implements GestureDetector.GestureListener {

	//粒子效果
	private FruitJuiceParticle fruitJuiceParticles = new FruitJuiceParticle();
	/**
	 * Reuses the stage's batch to draw the sprites, juice particles and hand in renderCover.
	 */
	private Batch batch = stage.getBatch();

	//水果图片
	private Sprite[] btSecondBack;
	/**
	 * Each index i across these four arrays is one button: its background, its whole fruit, and
	 * the two cut halves shown once that button is chosen.
	 */
	private Sprite[] btnSecond;
	private Sprite[] btnCutSecond1;
	private Sprite[] btnCutSecond2;

	int x;
	int y = 0;

	//动画数值
	private float rotation2 = 0;
	/**
	 * Added to offY2 every frame of the falling branch, so the fall speed grows by 0.2 px per
	 * frame.
	 */
	private float accletion2 = 0.2f;
	private float scale2 = 1;
	private float offY2 = 0;
	
	//刀光
	private SwipeKnifeLight swipeKnifeLight = SwipeKnifeManager.getInstance().getNomalKnife(stage.getCamera());

	// ui界面
	private Image imgReturn;
	private Image imgHand;
	private InputListener il_imgReturn;
	private InputMultiplexer mul;
	private boolean isDrawHand;

	private byte helpOrAbout;  //0未选中,1帮助,2关于
	/**
	 * Gates slicing in pan; only the two windows' notify callbacks change it after construction.
	 */
	private boolean isPan;
	private Timeline tl_imgHand;

	//cover小女孩动画
	private CoverGirl cgirl;

	private Stage stageUi;
	private Window.WindowStyle ws;
	private HelpWindow helpWindow;
	private AboutWindow aboutWindow;

	public CoverSecondScreen() {
		// 添加背景
		Image bg = new Image(GameAssets.getInstance().tr_cover_bg);

		//添加按钮的背景图和水果按钮的图片
		btSecondBack = new Sprite[2];
		btnSecond = new Sprite[btSecondBack.length];
		btnCutSecond1 = new Sprite[btnSecond.length];
		btnCutSecond2 = new Sprite[btnSecond.length];

		// Lays out two buttons with backgrounds at x = 110 and 350 (i * 240 + 110) and y = 200,
		// atlas regions 8 and 9, and fruit textures 7 and 8, with each fruit centered on its
		// background.
		for (int i = 0; i < btSecondBack.length; i++) {
			btSecondBack[i] = new Sprite(
					GameAssets.getInstance().ta_cover.findRegion("Underbutton", i + 8));
			btSecondBack[i].setPosition(i * 240 + 110, 200);
			btnSecond[i] = new Sprite(GameAssets.getInstance().tr_Fruit[i + 7]);
			btnCutSecond1[i] = new Sprite(
					GameAssets.getInstance().tr_Fruitcut1[i + 7]);
			btnCutSecond2[i] = new Sprite(
					GameAssets.getInstance().tr_Fruitcut2[i + 7]);
			btnSecond[i].setPosition(btSecondBack[i].getX()
					+ btSecondBack[i].getWidth() / 2 - btnSecond[i].getWidth()
					/ 2, btSecondBack[i].getY() + btSecondBack[i].getHeight()
					/ 2 - btnSecond[i].getHeight() / 2);
		}

		// Only the first fruit is drawn at 85 percent size.
		btnSecond[0].setScale(0.85f);

		//返回
		imgReturn = new Image(GameAssets.getInstance().ta_cover.findRegion(
				"Endui", 3));
		imgReturn.setPosition(RalriNoMain.screenWidth - imgReturn.getWidth(), 0);

		//手势
		imgHand = new Image(GameAssets.getInstance().ta_animation.findRegion(
				"hand", 0));
		isDrawHand = false;
		imgHand.setOrigin(imgHand.getWidth() / 2, imgHand.getHeight() / 2);

		helpOrAbout = 0;
		isPan = true;

		//cover小女孩
		cgirl = new CoverGirl();

		// 加入UI层
		stage.addActor(bg);
		stage.addActor(cgirl);

		stageUi = new Stage(new StretchViewport(RalriNoMain.screenWidth, RalriNoMain.screenHeight));
		stageUi.addActor(imgReturn);

		ws = new Window.WindowStyle();
		// 字体
		ws.titleFont = new BitmapFont();
		// Both windows report through notify: true turns slicing back on, false blocks it, so pan
		// ignores swipes until a window passes true.
		helpWindow = new HelpWindow("", ws) {
			@Override
			public void notify(boolean isChangeMul) {
				super.notify(isChangeMul);
				if (isChangeMul) {
					isPan = true;
				} else {
					isPan = false;
				}
			}
		};
		helpWindow.setPosition(0, 0);
		helpWindow.setVisible(false);

		aboutWindow = new AboutWindow("", ws) {
			@Override
			public void notify(boolean isChangeMul) {
				super.notify(isChangeMul);
				if (isChangeMul) {
					isPan = true;
				} else {
					isPan = false;
				}
			}
		};
		aboutWindow.setPosition(0, 0);
		aboutWindow.setVisible(false);

		// The windows sit on stageUi, which renderCover draws after every sprite, so a shown
		// window covers the whole cover scene.
		stageUi.addActor(helpWindow);
		stageUi.addActor(aboutWindow);

		// 释放字体资源
		ws.titleFont.dispose();
		addActorListenter();
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		renderCover(delta);
		// Drawing comes before logic, so each frame shows the state left by the previous
		// logicCover step. The hand timeline was started without a tween manager, so it is
		// advanced here by hand.
		logicCover();
		if (tl_imgHand != null) {
			tl_imgHand.update(delta);
		}

	}

	@Override
	public void show() {
		// Processors are tried in this order. touchDown and pan here return false, so the same
		// touch still reaches the stage, stageUi and the swipe trail.
		mul = new InputMultiplexer();
		mul.addProcessor(new GestureDetector(this));
		mul.addProcessor(stage);
		mul.addProcessor(stageUi);
		mul.addProcessor(swipeKnifeLight.getSwipe());
		Gdx.input.setInputProcessor(mul);
	}

	@Override
	public void resize(int width, int height) {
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
		// Needs show() to have run first, because mul is only created there; the windows are
		// disposed before the stages that hold them.
		fruitJuiceParticles.dispose();
		
		helpWindow.dispose();
		helpWindow = null;
		aboutWindow.dispose();
		aboutWindow = null;
		mul.removeProcessor(stage);
		mul.removeProcessor(stageUi);
		mul.removeProcessor(swipeKnifeLight.getSwipe());
		stage.dispose();
		stageUi.dispose();
		imgReturn.removeListener(il_imgReturn);
		il_imgReturn = null;
		if (tl_imgHand != null) {
			tl_imgHand.kill();
			tl_imgHand = null;
		}
		cgirl.dispose();
	}

	@Override
	public boolean touchDown(float x, float y, int pointer, int button) {
		// The touch point is converted with U.deviceY2drawY and the scale factors so it can be
		// compared with sprite positions. The hit box is the background inset by 5 px on each
		// side, e.g. a background at x 110 with width w accepts x from 115 to 105 + w.
		float _x = x / RalriNoMain.scaleWidth;
		float _y = U.deviceY2drawY(y) / RalriNoMain.scaleHeight;
		for (int i = 0; i < btSecondBack.length; i++) {
			if (U.isInsideArea(_x, _y, btSecondBack[i].getX() + 5,
					btSecondBack[i].getY() + 5,
					btSecondBack[i].getWidth() - 10,
					btSecondBack[i].getHeight() - 10)) {
				showHand(i);
				break;
			}
		}
		return false;
	}

	@Override
	public boolean tap(float x, float y, int count, int button) {
		return false;
	}

	@Override
	public boolean longPress(float x, float y) {
		return false;
	}

	@Override
	public boolean fling(float velocityX, float velocityY, int button) {
		return false;
	}

	@Override
	public boolean pan(float x, float y, float deltaX, float deltaY) {
		float _x = x / RalriNoMain.scaleWidth;
		float _y = U.deviceY2drawY(y) / RalriNoMain.scaleHeight;
		// A cut only counts while isPan is true; the first fruit whose inset box holds the point
		// is taken, and the loop stops there.
		if (isPan) {
			for (int i = 0; i < btnSecond.length; i++) {
				if (U.isInsideArea(_x, _y, btnSecond[i].getX() + 5,
						btnSecond[i].getY() + 5,
						btnSecond[i].getWidth() - 10,
						btnSecond[i].getHeight() - 10)) {
					// The halves start 20 px to the left and right of the whole fruit and 2 px
					// below it.
					btnCutSecond1[i].setPosition(btnSecond[i].getX() - 20,
							btnSecond[i].getY() - 2);
					btnCutSecond2[i].setPosition(btnSecond[i].getX() + 20,
							btnSecond[i].getY() - 2);
					// helpOrAbout becomes 1 for the first fruit and 2 for the second. After the
					// shared sound 39, the second sound index is helpOrAbout + 30, giving 31 or
					// 32.
					helpOrAbout = (byte) (i + 1);
					fruitJuiceParticles.playFruitJuiceEffect(btnSecond[i]
							.getX() + btnSecond[i].getWidth() / 2,
							U.deviceY2drawY(btnSecond[i].getY()),
							i + 7);
					//播放声音
					RalriNoMain.audio.audioSoundPlay(39, false);
					RalriNoMain.audio.audioSoundPlay(helpOrAbout + 31 - 1, false);
					// resetData runs right after a window opens, putting the buttons back in their
					// idle layout with helpOrAbout at 0.
					switch (helpOrAbout) {
					case 1:
						helpWindow.show();
						resetData();
						break;
					case 2:
						aboutWindow.show();
						resetData();
						break;
					}
					break;
				}
			}

		}

		return false;

	}

	@Override
	public boolean panStop(float x, float y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean zoom(float initialDistance, float distance) {
		return false;
	}

	@Override
	public void pinchStop() {
	}

	@Override
	public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2,
			Vector2 pointer1, Vector2 pointer2) {
		return false;
	}

	private void renderCover(float delta) {
		// The batch is begun only after super.render returns. Backgrounds, then fruits or halves,
		// then particles, then the hand are drawn, so each later item appears on top.
		super.render(delta);
		batch.begin();
		int i;
		// 画水果背景
		for (i = 0; i < btSecondBack.length; i++) {
			btSecondBack[i].draw(batch);
		}

		// 画按钮和碎片
		for (i = 0; i < btnSecond.length; i++) {
			// A chosen button (index + 1 equal to helpOrAbout) is drawn as its two halves instead
			// of the whole fruit.
			if (i + 1 == helpOrAbout) {
				btnCutSecond1[i].draw(batch);
				btnCutSecond2[i].draw(batch);
			} else {
				btnSecond[i].draw(batch);
			}
		}

				
		fruitJuiceParticles.draw(batch, 1f);

		// 画手
		if (isDrawHand) {
			imgHand.draw(batch, 1);
		}
		
		
		batch.end();

		// The swipe trail and then stageUi are drawn after batch.end, so the windows and the
		// return button lie over all sprites.
		swipeKnifeLight.act(delta);
		swipeKnifeLight.draw(batch, 1);
		
		stageUi.act();
		stageUi.draw();

	}

	private void logicCover() {
		int i;
		switch (helpOrAbout) {
		// Idle state: rotation2 grows by 1 each frame and goes back to 0 when it is an exact
		// multiple of 720. Backgrounds turn by +rotation2 / 2 and fruits by -rotation2 / 2, so the
		// two counter-rotate by half a degree per frame.
		case 0:
			// 旋转按钮
			if (rotation2 % 720 == 0) {
				rotation2 = 0;
			}
			rotation2 += 1;
			for (i = 0; i < btSecondBack.length; i++) {
				btSecondBack[i].setRotation(rotation2 / 2);
				btnSecond[i].setRotation(-rotation2 / 2);
			}
			break;
		// Chosen state: the chosen halves move 2 px apart per frame, and every piece falls by
		// offY2, which steps 0, 0.2, 0.4 and so on. Meanwhile the backgrounds shrink by 0.02 of
		// scale per frame.
		default:
			// 水果溅出
			for (i = 0; i < btnSecond.length; i++) {
				if (i + 1 == helpOrAbout) {
					btnCutSecond1[i].setPosition(btnCutSecond1[i].getX() - 2,
							btnCutSecond1[i].getY() - offY2);
					btnCutSecond2[i].setPosition(btnCutSecond2[i].getX() + 2,
							btnCutSecond2[i].getY() - offY2);
				} else {
					btnSecond[i].setPosition(btnSecond[i].getX(),
							btnSecond[i].getY() - offY2);
				}
			}
			offY2 += accletion2;

			// 背景缩小效果
			scale2 -= 0.02f;
			for (i = 0; i < btSecondBack.length; i++) {
				btSecondBack[i].setScale(scale2);
			}
		}
	}

	private void showHand(final int index) {
		// Puts the hand 150 px right of and 90 px above the touched background, tweens it 170
		// lower on both targets over 0.5 s, then hides it in the callback. For index 0 it moves
		// from (260, 290) toward (90, 120). Each call replaces tl_imgHand.
		isDrawHand = true;
		imgHand.setPosition(btSecondBack[index].getX() + 150,
				btSecondBack[index].getY() + 90);
		tl_imgHand = Timeline
				.createSequence()
				.push(Tween.to(imgHand, 1, 0.5f).target(imgHand.getX() - 170,
						imgHand.getY() - 170))
				.push(Tween.call(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						isDrawHand = false;
					}
				})).start();
	}

	private void resetData() {
		// Restores the idle state: no choice, full-size backgrounds, rotation near 0, no fall, and
		// each fruit re-centered on its background as in the constructor.
		helpOrAbout = 0;
		scale2 = 1;
		rotation2 = (float) 0.2;
		offY2 = 0;
		int i;
		for (i = 0; i < btSecondBack.length; i++) {
			btnSecond[i].setPosition(btSecondBack[i].getX()
					+ btSecondBack[i].getWidth() / 2 - btnSecond[i].getWidth()
					/ 2, btSecondBack[i].getY() + btSecondBack[i].getHeight()
					/ 2 - btnSecond[i].getHeight() / 2);
			btSecondBack[i].setScale(scale2);
		}

	}

	private void addActorListenter() {
		// 返回按钮
		il_imgReturn = new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Shrinks the return image to 90 percent around its center while it is pressed.
				// Returning true is what makes scene2d deliver the matching touchUp.
				event.getListenerActor().setOrigin(
						event.getListenerActor().getWidth() / 2,
						event.getListenerActor().getHeight() / 2);
				event.getListenerActor().setScale(0.9f);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// Scale comes back on every release, but the sound and the switch to "CoverScreen"
				// happen only when the release point is strictly inside the image, so dragging off
				// cancels it.
				event.getListenerActor().setScale(1f);
				if (x > 0
						&& x < event.getListenerActor().getWidth()
						&& y > 0
						&& y < event.getListenerActor().getHeight()) {
					// 播放声音
					RalriNoMain.audio.audioSoundPlay(0, false);
					CoverSecondScreen.this.notify("CoverScreen");
				}
			}
		};
		imgReturn.addListener(il_imgReturn);
	}

}
