/*
 * Builds a full-screen modal options panel with a back button and two on/off toggles, one for
 * sound and one for music, whose displayed images follow the flags in RalriNoMain.loadSaveData.
 * Tapping a toggle image flips its flag, starts or stops background music according to
 * screenIndex, swaps the image pair, saves the option data and plays a click. show() and close()
 * run 0.3 s tweens on this window through the private TweenManager, which only advances when act
 * is called. notify(boolean) is called with false when showing and with true once the closing
 * tween has finished.
 */
package com.ralrino.gdx.window;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.RalriNoMain;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.LoadSaveData;

public class OptionWindow extends Window implements Disposable {
	/*按钮组件*/
	private Image imgReturn;
	/**
	 * Slots 0 and 1 hold the "Close" regions and slots 2 and 3 the "Open" regions; slots 0 and 2
	 * belong to sound, 1 and 3 to music, and each slot i pairs with slot i±2 at the same position.
	 */
	private Image imgImages[];

	/*缓动*/
	private TweenManager tm;
	/**
	 * Created in show() and close(), and killed in dispose() if either was ever started.
	 */
	private Timeline tl_show, tl_close;
	
	/*界面索引*/
	private int screenIndex;

	/*输入事件*/
	private InputListener il_imgReturn;
	/**
	 * Parallel to imgImages: listener i is attached to image i and removed again in dispose().
	 */
	private InputListener il_imgImages[];

	public OptionWindow(String title, WindowStyle style) {
		super(title, style);
		// Modal, so while the window is open, input to actors outside it is blocked.
		setModal(true);
		setKeepWithinStage(false);

		this.init();
	}

	private void init() {
		tm = new TweenManager();
		
		Image btImage = new Image(GameAssets.getInstance().tr_menu_back);
		// The window covers the whole screen, so all positions below are in screen-sized local
		// coordinates.
		setBounds(0f, 0f, RalriNoMain.screenWidth, RalriNoMain.screenHeight);
		addActor(btImage);

		Image biaoti = new Image(GameAssets.getInstance().ta_menu.findRegion("Option"));
		biaoti.setPosition(0, RalriNoMain.screenHeight - biaoti.getHeight());
		addActor(biaoti);

		/*返回按钮*/
		imgReturn = new Image(GameAssets.getInstance().ta_cover.findRegion("Endui", 3));
		// Anchors the back button to the bottom-right corner.
		imgReturn.setPosition(RalriNoMain.screenWidth - imgReturn.getWidth(), 0);
		addActor(imgReturn);

		Image imgWord[] = new Image[2];
		for (int i = 0; i < imgWord.length; i++) {
			imgWord[i] = new Image(GameAssets.getInstance().ta_menu.findRegion("word", i * 2));
			// Centres label i on x = 310 + i*190. For i = 1 that is 500, the same column used by
			// toggle images 1 and 3.
			imgWord[i].setPosition(310 - imgWord[i].getWidth() / 2 + i * 190, 142);
			addActor(imgWord[i]);
		}

		imgImages = new Image[4];
		for (int i = 0; i < imgImages.length; i++) {
			// Slots 2 and 3 reuse region indices 0 and 2 through (i-2)*2, and they also reuse the
			// x columns of slots 0 and 1.
			if (i >= 2) {
				imgImages[i] = new Image(GameAssets.getInstance().ta_menu.findRegion("Open", (i - 2) * 2));
				imgImages[i].setPosition(310 - imgImages[i].getWidth() / 2 + (i - 2) * 190, 190);
			} else {
				imgImages[i] = new Image(GameAssets.getInstance().ta_menu.findRegion("Close", i * 2));
				imgImages[i].setPosition(310 - imgImages[i].getWidth() / 2 + i * 190, 190);
			}
		}

		/*音乐音效状态初始化*/
		if (RalriNoMain.loadSaveData.isSoundOn) {
			// Exactly one image of each pair is visible: the "Open" image while the flag is on,
			// the "Close" image while it is off. Tapping the visible image therefore sets the
			// opposite state.
			imgImages[2].setVisible(true);
			imgImages[0].setVisible(false);
		} else {
			imgImages[2].setVisible(false);
			imgImages[0].setVisible(true);
		}

		if (RalriNoMain.loadSaveData.isMusicOn) {
			imgImages[3].setVisible(true);
			imgImages[1].setVisible(false);
		} else {
			imgImages[3].setVisible(false);
			imgImages[1].setVisible(true);
		}

		for (int i = 0; i < imgImages.length; i++) {
			addActor(imgImages[i]);
		}

		// Listeners are added only after imgImages is fully built, because each listener captures
		// its own slot index.
		this.addActorListener();
	}

	/**
	 *  设置界面索引
	 */
	public void setScreenIndex(int screenIndex) {
		this.screenIndex = screenIndex;
	}

	/**
	 * Empty in this class; show() calls it with false and the close timeline's callback calls it
	 * with true.
	 */
	public void notify(boolean isClose) {
	}

	/**
	 *  显示窗口
	 */
	public void show() {
		this.notify(false);
		setVisible(true);
		// Alpha is forced to 0 before the type-5 tween toward 1 starts, so every show begins from
		// the same value.
		setColor(getColor().r, getColor().g, getColor().b, 0);
		// The timeline runs on tm, so it only progresses while act() is being called.
		tl_show = Timeline.createSequence().push(Tween.to(this, 5, 0.3f).target(1)).start(tm);
	}

	/**
	 *  关闭窗口
	 */
	private void close() {
		setColor(getColor().r, getColor().g, getColor().b, 1);
		// The callback runs after the 0.3 s tween, so the window is hidden and notify(true) fires
		// only once that tween ends.
		tl_close = Timeline.createSequence().push(Tween.to(this, 5, 0.3f).target(0)).push(Tween.call(new TweenCallback() {

			@Override
			public void onEvent(int type, BaseTween<?> source) {
				setVisible(false);
				OptionWindow.this.notify(true);
			}
		})).start(tm);
	}

	/**
	 *  添加侦听器
	 */
	private void addActorListener() {
		/*返回按钮*/
		il_imgReturn = new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// The origin is set to the centre so that scaling to 0.9 shrinks the button around
				// its middle as press feedback.
				event.getListenerActor().setOrigin(event.getListenerActor().getWidth() / 2, event.getListenerActor().getHeight() / 2);
				event.getListenerActor().setScale(0.9f);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				event.getListenerActor().setScale(1.0f);
				// Close only when the release happens strictly inside the button's bounds;
				// dragging off and releasing just restores the scale.
				if (x > 0 && x < event.getListenerActor().getWidth() && y > 0 && y < event.getListenerActor().getHeight()) {
					RalriNoMain.audio.audioSoundPlay(0, false);
					close();
				}
			}
		};

		imgReturn.addListener(il_imgReturn);

		/*设置按钮*/
		il_imgImages = new InputListener[imgImages.length];
		for (int i = 0; i < il_imgImages.length; i++) {
			final int index = i;
			il_imgImages[i] = new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					// The flag is set from the slot's role. Slot 0 ("Close" sound) turns sound on,
					// and slot 2 ("Open" sound) turns it off.
					switch (index) {
					case 0:
						RalriNoMain.loadSaveData.isSoundOn = true;
						break;
					case 1:
						RalriNoMain.loadSaveData.isMusicOn = true;
						break;
					case 2:
						RalriNoMain.loadSaveData.isSoundOn = false;
						break;
					case 3:
						RalriNoMain.loadSaveData.isMusicOn = false;
						break;

					default:
						break;
					}

					// This runs after every toggle, including sound-only toggles, so while music
					// is on the screen's track is requested again.
					if (RalriNoMain.loadSaveData.isMusicOn) {
						if (screenIndex == 0) {
							RalriNoMain.audio.audioMusicPlay(0);
						} else if (screenIndex == 1) {
							// On screen 1, even level numbers use track 2 and odd ones track 3;
							// for example, inIndexLevel 5 gives track 3. Any screenIndex other
							// than 0 or 1 plays nothing.
							if (RalriNoMain.inIndexLevel % 2 == 0) {
								RalriNoMain.audio.audioMusicPlay(2);
							} else {
								RalriNoMain.audio.audioMusicPlay(3);
							}
						}
					} else {
						RalriNoMain.audio.audioMusicStop();
					}

					// Swaps the pair so the partner image (index ±2) now takes touches at the same
					// spot.
					imgImages[index].setVisible(false);
					if (index >= 2) {
						imgImages[index - 2].setVisible(true);
					} else {
						imgImages[index + 2].setVisible(true);
					}

					// The new flags are saved right away, on every tap.
					RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_OPTION);
					RalriNoMain.audio.audioSoundPlay(0, false);
					// InputListener.touchDown returns false by default, so this listener gets no
					// touchUp and the toggle acts on press.
					return super.touchDown(event, x, y, pointer, button);
				}
			};

			imgImages[i].addListener(il_imgImages[i]);
		}
	}

	@Override
	public void dispose() {
		// Detaches every listener and kills any running timelines; tm itself is kept.
		imgReturn.removeListener(il_imgReturn);
		il_imgReturn = null;

		for (int i = 0; i < il_imgImages.length; i++) {
			imgImages[i].removeListener(il_imgImages[i]);
			il_imgImages[i] = null;
		}
		il_imgImages = null;

		if (tl_close != null) {
			tl_close.kill();
		}

		if (tl_show != null) {
			tl_show.kill();
		}
	}

	@Override
	public void act(float delta) {
		// Replaces Group.act without calling super.act, so only the tween manager advances here;
		// scene2d actions on this window or its children are not run.
		tm.update(delta);
	}

}
