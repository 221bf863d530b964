/*
 * Runs the cover menu: five fruit buttons sit on slowly turning rings, and swiping across one
 * slices it. The halves and the other fruits then fall while the rings shrink, and once the rings
 * reach half size the chosen action runs: loading, the option, help or about window, or exit. The
 * constructor builds the main stage with the background and rank button, plus a second UI stage
 * holding the windows. Each frame, render draws both stages and the sprites, then advances the
 * animation in logicCover; the gesture callbacks feed touches into the slice state and the hand
 * hint. The isPan flag, switched by the windows' notify callbacks and by setRank, gates fruit
 * input while a window is up, and setRank fetches the ranking once and caches it.
 */
package com.ralrino.gdx.screen;

import com.badlogic.gdx.utils.Align;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Elastic;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.ralrino.gdx.RalriNoMain;
import com.ralrino.gdx.knife.SwipeKnifeLight;
import com.ralrino.gdx.knife.SwipeKnifeManager;
import com.ralrino.gdx.particle.FruitJuiceParticle;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.MaskManager;
import com.ralrino.gdx.tools.U;
import com.ralrino.gdx.tools.RalriNoScreen;
import com.ralrino.gdx.window.AboutWindow;
import com.ralrino.gdx.window.DailyLandWindow;
import com.ralrino.gdx.window.HelpWindow;
import com.ralrino.gdx.window.OptionWindow;
import com.ralrino.netsdk.RankWindow;
import com.ralrino.netsdk.RalriNoNetInstance;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CoverScreen1 extends RalriNoScreen implements GestureDetector.GestureListener {
	private FruitJuiceParticle fruitJuiceParticles = new FruitJuiceParticle();
	/**
	 * Taken from the main stage rather than created here; renderCover begins and ends it directly
	 * for the sprites drawn outside the stage.
	 */
	private Batch batch = stage.getBatch();
	int x;
	int y = 0;
	// 判断条件是否满足的变量
	private boolean isSelected = false;
	// 各种参数
	private byte index = 0;
	/**
	 * Idle spin counter: logicCover adds 1 per frame and resets it on multiples of 720, and
	 * sprites turn by half of it, so each wraps after one full 360-degree turn.
	 */
	private float rotation = 0;
	/**
	 * Added to offY every frame of a fall, so the pieces speed up: they move 6, then 6.2, then 6.4
	 * pixels per frame after a slice.
	 */
	private float accletion = 0.2f;// 加速度
	/**
	 * Ring scale, 0.8 at rest and lowered by 0.02 per frame after a slice; falling to 0.5, after
	 * roughly 15 frames, triggers the chosen action.
	 */
	private float scale = 0.8f;
	/**
	 * Per-frame downward step for fallen pieces: 0 while idle, set to 6 by pan, then grown by
	 * accletion.
	 */
	private float offY = 0;
	/**
	 * Swipe trail bound to the main stage camera; its input processor is added last in show, and
	 * it is acted and drawn each frame after the sprite batch ends.
	 */
	private SwipeKnifeLight skl = SwipeKnifeManager.getInstance().getNomalKnife(stage.getCamera());
	private TextureRegion bt_tr;
	// ripple
	private Timeline tl_bt;
	/**
	 * These four arrays are parallel and indexed by button number 0 to 4: the ring, the whole
	 * fruit, and the two halves drawn in its place once sliced.
	 */
	private Sprite[] btBack;
	private Sprite[] btn;
	private Sprite[] btnCut1;
	private Sprite[] btnCut2;
	// hand animation
	private Image imgHand;
	private Timeline tl_hand;
	/**
	 * True only while the hand hint timeline runs; its final callback clears it.
	 */
	private boolean isDrawHand;
	// ranlist
	private Image imgRank;
	private InputListener il_imgRank;
	/**
	 * Second stage for the windows, drawn after the sprites and trail so it covers them.
	 */
	private Stage stageUi;
	private DailyLandWindow dailyLandWindow;
	private OptionWindow optionWindow;
	private HelpWindow helpWindow;
	private AboutWindow aboutWindow;

	private BitmapFont bf_name, bf_score, bf_sname, bf_sscore;
	private RankWindow rankWindow;
	/**
	 * Gates fruit input in touchDown and pan; the window callbacks and setRank switch it.
	 */
	private boolean isPan;
	// 接口获取数据
	private JSONArray jaRank;

	public CoverScreen1() {
		Image bgImage = new Image(GameAssets.getInstance().tr_cover_bg);
		bt_tr = GameAssets.getInstance().ta_cover.findRegion("bt");
		Image buttonImage = new Image(bt_tr);
		// Centres the button horizontally and puts its centre half its height below the top, so
		// its top edge meets the top of the screen.
		buttonImage.setPosition(RalriNoMain.screenWidth / 2, RalriNoMain.screenHeight - buttonImage.getHeight() / 2, Align.center);
		buttonImage.setSize(bt_tr.getRegionWidth(), bt_tr.getRegionHeight());
		// 波纹运动
		tl_bt = Timeline.createSequence().pushPause(1f).push(Tween.to(buttonImage, 8, 0.8f).target(0.85f, 0.85f))
				.push(Tween.to(buttonImage, 8, 1f).target(1f, 1f).ease(Elastic.OUT)).pushPause(2f).repeat(-1, 0).start();
		btBack = new Sprite[5];
		btn = new Sprite[btBack.length];
		btnCut1 = new Sprite[btn.length];
		btnCut2 = new Sprite[btn.length];
		int i;
		// Layout: buttons 0 and 1 form an upper row at x 240 and 400, y 118, and buttons 2 to 4
		// form a lower row at x 160, 320 and 480, y -5.
		for (i = 0; i < btBack.length; i++) {
			// Buttons 2 and 3 take ring frames 8 and 9; buttons 0, 1 and 4 take the frame equal to
			// their own index.
			if (i == 2 || i == 3)
				btBack[i] = new Sprite(GameAssets.getInstance().ta_cover.findRegion("Underbutton", i + 6));
			else
				btBack[i] = new Sprite(GameAssets.getInstance().ta_cover.findRegion("Underbutton", i));
			if (i < 2)
				btBack[i].setPosition(i * 160 + 240, 118);
			else {
				btBack[i].setPosition((i - 2) * 160 + 160, -5);
			}
			btBack[i].setScale(scale);
			// The last button uses fruit 15; the others use fruit i + 7, so 7 to 10.
			if (i == btn.length - 1) {
				btn[i] = new Sprite(GameAssets.getInstance().tr_Fruit[15]);
				btnCut1[i] = new Sprite(GameAssets.getInstance().tr_Fruitcut1[15]);
				btnCut2[i] = new Sprite(GameAssets.getInstance().tr_Fruitcut2[15]);
			} else {
				btn[i] = new Sprite(GameAssets.getInstance().tr_Fruit[i + 7]);
				btnCut1[i] = new Sprite(GameAssets.getInstance().tr_Fruitcut1[i + 7]);
				btnCut2[i] = new Sprite(GameAssets.getInstance().tr_Fruitcut2[i + 7]);
			}
			if (i == 0)
				btn[i].setScale(0.75f);
			else
				btn[i].setScale(0.8f);
			// Centres each fruit on its ring; resetData repeats this same formula to return fruits
			// after a fall.
			btn[i].setPosition(btBack[i].getX() + btBack[i].getWidth() / 2 - btn[i].getWidth() / 2, btBack[i].getY()
					+ btBack[i].getHeight() / 2 - btn[i].getHeight() / 2);
		}
		// hand animation
		imgHand = new Image(GameAssets.getInstance().ta_animation.findRegion("hand", 0));
		isDrawHand = false;
		imgHand.setOrigin(imgHand.getWidth() / 2, imgHand.getHeight() / 2);

		stage.addActor(bgImage);
		Image[] starImages = new Image[4];
		for (i = 0; i < starImages.length; i++) {
			starImages[i] = new Image(GameAssets.getInstance().ta_cover.findRegion("star", i));
			switch (i) {
			case 0:
				starImages[i].setPosition(-32, -5);
				break;
			case 1:
				starImages[i].setPosition(103, -5);
				break;
			case 2:
				starImages[i].setPosition(480, -46);
				break;
			case 3:
				starImages[i].setPosition(675, -20);
				break;
			default:
				break;
			}
			stage.addActor(starImages[i]);
		}
		stage.addActor(buttonImage);
		imgRank = new Image(GameAssets.getInstance().ta_rank.findRegion("RankButton"));
		imgRank.setPosition(0, RalriNoMain.screenHeight - imgRank.getHeight());
		imgRank.setOrigin(imgRank.getWidth() / 2, imgRank.getHeight() / 2);
		stage.addActor(imgRank);

		stageUi = new Stage(new StretchViewport(RalriNoMain.screenWidth, RalriNoMain.screenHeight));
		Window.WindowStyle windowStyle = new Window.WindowStyle();
		windowStyle.titleFont = new BitmapFont();
		// The daily window is built only when the daily flag is set, and the flag is cleared at
		// once so it shows a single time; isPan stays false until that window reports "close".
		if (RalriNoMain.dailyLand.getLand()) {
			RalriNoMain.dailyLand.setLand(false);
			dailyLandWindow = new DailyLandWindow("", windowStyle) {
				@Override
				public void notify(Object obj, String msg) {
					super.notify(obj, msg);
					if (msg.equals("close")) {
						isPan = true;
					}
				}
			};
			dailyLandWindow.setPosition((RalriNoMain.screenWidth - dailyLandWindow.getWidth()) / 2,
					(RalriNoMain.screenHeight - dailyLandWindow.getHeight()) / 2);
			dailyLandWindow.show();
			// The shared mask is added before the window so it is drawn beneath it.
			stageUi.addActor(MaskManager.getInstance().bg_mask);
			stageUi.addActor(dailyLandWindow);
		} else {
			isPan = true;
		}

		// Each of the three panel windows reports through notify(boolean): true re-enables fruit
		// input and false disables it.
		optionWindow = new OptionWindow("", windowStyle) {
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
		optionWindow.setScreenIndex(0);
		optionWindow.setPosition(0, 0);
		optionWindow.setVisible(false);
		helpWindow = new HelpWindow("", windowStyle) {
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
		aboutWindow = new AboutWindow("", windowStyle) {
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
		// 加载字体
		bf_name = new BitmapFont(Gdx.files.internal("rank/username.fnt"), false);
		bf_score = new BitmapFont(Gdx.files.internal("rank/num_others.fnt"), false);
		bf_sname = new BitmapFont(Gdx.files.internal("rank/username.fnt"), false);
		bf_sscore = new BitmapFont(Gdx.files.internal("rank/num_self.fnt"), false);
		// Own name is tinted RGB (108, 36, 19) and other names (0, 59, 132), each channel out of
		// 255.
		bf_sname.setColor(108f / 255, 36f / 255, 19f / 255, 1);
		bf_name.setColor(0, 59f / 255, 132f / 255, 1);
		rankWindow = new RankWindow("", windowStyle) {
			@Override
			public void notify(Object obj, String msg) {
				super.notify(obj, msg);
				if (msg.equals("close")) {
					isPan = true;
					RalriNoMain.audio.audioSoundPlay(0, false);
				}
			}
		};
		rankWindow.setSize(530, 472);
		rankWindow.setPosition(RalriNoMain.screenWidth / 2 - rankWindow.getWidth() / 2, RalriNoMain.screenHeight / 2
				- rankWindow.getHeight() / 2);
		// 窗口背景资源设置
		rankWindow.setBackground(GameAssets.getInstance().ta_rank.findRegion("RankFace"));
		rankWindow.setRowBackground(GameAssets.getInstance().ta_rank.findRegion("rank_others"));
		rankWindow.setRowSelectBackground(GameAssets.getInstance().ta_rank.findRegion("rank_self"));
		rankWindow.setBackBotton(GameAssets.getInstance().ta_rank.findRegion("backButton"));
		// Other rows use bf_score for both rank and score, and the own row uses bf_sscore for
		// both.
		rankWindow.setBf_name(bf_name);
		rankWindow.setBf_rank(bf_score);
		rankWindow.setBf_score(bf_score);
		rankWindow.setBf_sname(bf_sname);
		rankWindow.setBf_srank(bf_sscore);
		rankWindow.setBf_sscore(bf_sscore);
		rankWindow.setVisible(false);
		stageUi.addActor(optionWindow);
		stageUi.addActor(helpWindow);
		stageUi.addActor(aboutWindow);
		stageUi.addActor(rankWindow);
		windowStyle.titleFont.dispose();
		addListener();
		// Stops any playing music and starts track 0 for the cover.
		RalriNoMain.audio.audioMusicStop();
		RalriNoMain.audio.audioMusicPlay(0);
	}

	private void addListener() {
		il_imgRank = new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				event.getListenerActor().setScale(0.9f);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				event.getListenerActor().setScale(1f);
				// x and y are local to the button, so the rank opens only when the release falls
				// inside its bounds; releasing outside just restores the scale.
				if (x > 0 && x < event.getListenerActor().getWidth() && y > 0
						&& y < event.getListenerActor().getHeight()) {
					// 排行榜
					RalriNoMain.audio.audioSoundPlay(0, false);
					setRank();
				}
				super.touchUp(event, x, y, pointer, button);
			}
		};
		imgRank.addListener(il_imgRank);
	}

	@Override
	public void render(float delta) {
		// Draws first and runs logic after, so a state change made in logicCover shows on the next
		// frame.
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		renderCover(delta);
		logicCover();
		// These timelines belong to no tween manager and advance only through these update calls.
		if (tl_bt != null)
			tl_bt.update(delta);
		if (tl_hand != null)
			tl_hand.update(delta);
	}

	@Override
	public void show() {
		// The gesture detector comes first and every callback here returns false, so touches also
		// reach the main stage, the UI stage and the swipe trail.
		InputMultiplexer multiplexer = new InputMultiplexer();
		multiplexer.addProcessor(new GestureDetector(this));
		multiplexer.addProcessor(stage);
		multiplexer.addProcessor(stageUi);
		multiplexer.addProcessor(skl.getSwipe());
		Gdx.input.setInputProcessor(multiplexer);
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
		// This window exists only when the daily window was shown by the constructor.
		if (dailyLandWindow != null) {
			dailyLandWindow.dispose();
		}
		optionWindow.dispose();
		optionWindow = null;
		helpWindow.dispose();
		helpWindow = null;
		aboutWindow.dispose();
		aboutWindow = null;
		rankWindow.dispose();
		rankWindow = null;
		stage.dispose();
		stage = null;
		stageUi.dispose();
		stageUi = null;
		fruitJuiceParticles.dispose();
		if (tl_bt != null)
			tl_bt.kill();
		if (tl_hand != null)
			tl_hand.kill();

		imgRank.removeListener(il_imgRank);
		il_imgRank = null;
		MaskManager.getInstance().clear();
		bf_name.dispose();
		bf_score.dispose();
		bf_sname.dispose();
		bf_sscore.dispose();

	}

	@Override
	public boolean touchDown(float x, float y, int pointer, int button) {
		if (isPan) {
			// Maps device coordinates to the drawing space the sprites use, the same conversion
			// pan applies.
			x /= RalriNoMain.scaleWidth;
			y = U.deviceY2drawY(y) / RalriNoMain.scaleHeight;
			// 按下按钮时显示手势提示
			for (int i = 0; i < btBack.length; i++) {
				// The hit box is the ring shrunk by 5 px on each side; the first ring hit shows
				// the hand hint over it.
				if (U.isInsideArea(x, y, btBack[i].getX() + 5, btBack[i].getY() + 5, btBack[i].getWidth() - 10,
						btBack[i].getHeight() - 10)) {
					showHand(i);
					return false;
				}
			}
			return false;
		}
		return false;
	}

	@Override
	public boolean pan(float x, float y, float deltaX, float deltaY) {
		if (isPan) {
			x /= RalriNoMain.scaleWidth;
			y = U.deviceY2drawY(y) / RalriNoMain.scaleHeight;
			// Only index 0, meaning nothing sliced, accepts a slice; during a fall swipes are
			// ignored until resetData sets index back to 0.
			switch (index) {
			case 0:
				for (int i = 0; i < btn.length; i++) {
					if (U.isInsideArea(x, y, btn[i].getX() + 5, btn[i].getY() + 5, btn[i].getWidth() - 10,
							btn[i].getHeight() - 10)) {
						// The halves start 20 px left and right of the fruit and 2 px lower;
						// logicCover then moves them 2 px further apart each frame.
						btnCut1[i].setPosition(btn[i].getX() - 20, btn[i].getY() - 2);
						btnCut2[i].setPosition(btn[i].getX() + 20, btn[i].getY() - 2);
						offY = 6;
						// index is 1-based so that 0 can mean nothing sliced; slicing button 0
						// gives index 1, which logicCover maps to "LoadingLevel".
						index = (byte) (i + 1);
						fruitJuiceParticles.playFruitJuiceEffect(btn[i].getX() + btn[i].getWidth() / 2,
								U.deviceY2drawY(btn[i].getY()), i + 7);
						RalriNoMain.audio.audioSoundPlay(39, false);
						// Besides sound 39, button 5 plays sound 38 and buttons 1 to 4 play index
						// + 30, e.g. 31 for the first.
						switch (index) {
						case 5:
							RalriNoMain.audio.audioSoundPlay(38, false);
							break;

						default:
							RalriNoMain.audio.audioSoundPlay(index + 31 - 1, false);
							break;
						}
						// Stops at the first hit, so one pan event slices at most one fruit.
						break;
					}
				}
				break;

			default:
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
	public boolean zoom(float initialDistance, float distance) {
		return false;
	}

	@Override
	public void pinchStop() {
	}

	@Override
	public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
		return false;
	}

	/**
	 * Restores the idle state after a panel action: index 0 restarts the spin and allows slicing
	 * again, and fruits return to their ring centres.
	 */
	private void resetData() {
		index = 0;
		scale = 0.8f;
		rotation = 0;
		offY = 0;
		for (int i = 0; i < btBack.length; i++) {
			btn[i].setPosition(btBack[i].getX() + btBack[i].getWidth() / 2 - btn[i].getWidth() / 2, btBack[i].getY()
					+ btBack[i].getHeight() / 2 - btn[i].getHeight() / 2);
			btBack[i].setScale(scale);
		}
	}

	private void renderCover(float delta) {
		super.render(delta);
		batch.begin();
		for (int i = 0; i < btBack.length; i++) {
			btBack[i].draw(batch);
		}
		// The sliced fruit, at position index - 1, is drawn as its two halves instead of whole.
		for (int i = 0; i < btn.length; i++) {
			if (i + 1 == index) {
				btnCut1[i].draw(batch);
				btnCut2[i].draw(batch);
			} else {
				btn[i].draw(batch);
			}
		}

		fruitJuiceParticles.draw(batch, 1);
		if (isDrawHand)
			imgHand.draw(batch, 1);
		batch.end();
		skl.act(delta);
		skl.draw(batch, 1);
		// Acted and drawn last, so the windows cover the sprites and the swipe trail.
		stageUi.act();
		stageUi.draw();
	}

	private void logicCover() {
		int i;
		switch (index) {
		case 0:
			// Wrapping on multiples of 720 keeps the half-angle used below within 0 to 360
			// degrees.
			if (rotation % 720 == 0) {
				rotation = 0;
			}
			rotation += 1;
			for (i = 0; i < btBack.length; i++) {
				// Rings and fruits turn in opposite directions at half a degree per frame.
				btBack[i].setRotation(rotation / 2);
				btn[i].setRotation(-rotation / 2);
			}
			break;
		default:
			for (i = 0; i < btn.length; i++) {
				// The halves drift 2 px further apart each frame, and every piece drops by the
				// current offY.
				if (i + 1 == index) {
					btnCut1[i].setPosition(btnCut1[i].getX() - 2, btnCut1[i].getY() - offY);
					btnCut2[i].setPosition(btnCut2[i].getX() + 2, btnCut2[i].getY() - offY);
				} else {
					btn[i].setPosition(btn[i].getX(), btn[i].getY() - offY);
				}
			}
			offY = accletion + offY;
			scale -= 0.02f;
			for (i = 0; i < btBack.length; i++) {
				btBack[i].setScale(scale);
			}
			// isSelected stops case 1 from firing again on later frames while index stays 1 and
			// scale keeps falling; the other cases call resetData, which sets index to 0 and
			// leaves this branch.
			if (scale <= 0.5f && !isSelected)
				switch (index) {

				case 1:
					isSelected = true;
					notify("LoadingLevel");
					break;
				case 2:
					optionWindow.show();
					resetData();
					break;
				case 3:
					helpWindow.show();
					resetData();
					break;
				case 4:
					aboutWindow.show();
					resetData();
					break;
				case 5:
					// Resets the buttons before asking for exit, so the idle layout is back if the
					// screen keeps running.
					resetData();
					notify("SYSTEM_EXIT");
					break;
				default:
					break;
				}
			break;
		}
	}

	/**
	 * The parameter is a button number and hides the index field here. The hand starts 130 px
	 * right and 70 px above the ring corner, moves by (-130, -130) over 0.5 s, then the callback
	 * hides it; each call replaces tl_hand, and render updates only the latest timeline.
	 */
	private void showHand(int index) {
		isDrawHand = true;
		imgHand.setPosition(btBack[index].getX() + 130, btBack[index].getY() + 70);
		tl_hand = Timeline.createSequence()
				.push(Tween.to(imgHand, 1, 0.5f).target(imgHand.getX() - 130, imgHand.getY() - 130))
				.push(Tween.call(new TweenCallback() {

					@Override
					public void onEvent(int type, BaseTween<?> source) {
						isDrawHand = false;
					}
				})).start();
	}

	public void exitGame() {
	}

	@Override
	public boolean panStop(float x, float y, int pointer, int button) {
		return false;
	}

	/** 设置排行榜 **/
	public void setRank() {

		// Unregistered users get a "regist" notification instead of a request.
		if (RalriNoMain.isRegiest) {
			// 第一次获取排行榜
			if (jaRank == null) {
				try {
					RalriNoNetInstance.getInstance().getUserPvpResult(6, new Net.HttpResponseListener() {

						@Override
						public void handleHttpResponse(Net.HttpResponse httpResponse) {
							String strResult = httpResponse.getResultAsString();
							System.out.println("封面获取排行榜_获取排行榜" + strResult);
							try {
								// A body starting with "[" is the ranking list; anything else is
								// read as an object whose _no code picks a notification, and
								// unknown codes are ignored.
								if (strResult.startsWith("[")) {
									jaRank = new JSONArray(strResult);
									try {
										rankWindow.makeRank(RalriNoMain.userName, jaRank);
									} catch (JSONException e) {

										e.printStackTrace();
									}
									rankWindow.setScrollPaneSize(480, 289);
									rankWindow.setVisible(true);
									// Fruit input stays off while the rank window is open; its
									// "close" callback turns it back on.
									isPan = false;
								} else {
									JSONObject jo = new JSONObject(strResult);
									switch (jo.getInt("_no")) {
									case 1007:
										CoverScreen1.this.notify("NET_INFO");
										break;
									case 1015:
										CoverScreen1.this.notify("RANK_NAME");
										break;
									default:
										break;
									}
								}
							} catch (JSONException e) {
								System.out.println("查询排行榜数据：" + e);
							}

						}

						// jaRank stays null on failure, so the next tap on the rank button retries
						// the request.
						@Override
						public void failed(Throwable t) {
							// 提示网络异常
							CoverScreen1.this.notify("NET_FAILED");
							System.out.println("失败");
						}

						// Cancellation only logs; nothing is shown and jaRank stays null.
						@Override
						public void cancelled() {
							System.out.println("取消");
						}
					});

				} catch (Exception e) {
					// Any exception thrown while sending the request reports "NET_INFO".
					e.printStackTrace();
					System.out.println("显示异常界面");
					notify("NET_INFO");
				}
			}
			// 直接获取排行榜
			else {
				try {
					System.out.println("用户昵称" + RalriNoMain.userName);
					rankWindow.makeRank(RalriNoMain.userName, jaRank);
				} catch (JSONException e) {

					e.printStackTrace();
				}
				rankWindow.setScrollPaneSize(480, 289);
				rankWindow.setVisible(true);
				isPan = false;
			}
		} else {
			notify("regist");
			System.out.println("重新注册");
		}
	}

}
