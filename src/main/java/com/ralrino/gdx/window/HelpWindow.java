/*
 * A full-screen modal help window that stacks a background image, a vertically scrolling help
 * image, a title image and a return button. It fades itself in and out with timelines run on its
 * own TweenManager, which only advances while act() is called. show() and the close path both call
 * the empty notify hook, passing false when opening and true once the fade-out finishes, so
 * subclasses can react. Pressing and releasing inside the return button starts close() and plays a
 * sound.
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
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.RalriNoMain;
import com.ralrino.gdx.tools.GameAssets;

/**
 * 帮助窗口
 * 
 */
public class HelpWindow extends Window implements Disposable {

	private Image imgReturn;
	private Timeline tl_close;
	private Timeline tl_show;
	private TweenManager tm;

	private InputListener il_imgReturn;

	public HelpWindow(String title, WindowStyle style) {
		super(title, style);
		// Modal so touches do not reach actors behind the window while it is open.
		setModal(true);
		setKeepWithinStage(false);
		init();
	}

	private void init() {
		// Owns a private TweenManager; the show and close timelines are started on it.
		tm = new TweenManager();
		Image btImage = new Image(GameAssets.getInstance().tr_menu_back);
		setBounds(0, 0, RalriNoMain.screenWidth, RalriNoMain.screenHeight);
		
		addActor(btImage);
		Image imgHelpInfo = new Image(GameAssets.getInstance().ta_menu
				.findRegion("Help", 2));
		ScrollPane sp = new ScrollPane(imgHelpInfo, new ScrollPane.ScrollPaneStyle());
		// Centres the pane horizontally at the help image's width and leaves a seventh of the
		// screen height free above and below, e.g. a 700-high screen gives a pane from y 100 to
		// 600.
		sp.setBounds((RalriNoMain.screenWidth-imgHelpInfo.getWidth())/2, RalriNoMain.screenHeight/7,imgHelpInfo.getWidth(), RalriNoMain.screenHeight-RalriNoMain.screenHeight/7*2);
		// Only vertical scrolling is allowed.
		sp.setScrollingDisabled(true, false);
		addActor(sp);
		
		Image biaoti = new Image(GameAssets.getInstance().ta_menu
				.findRegion("Help", -1));
		biaoti.setPosition(0, RalriNoMain.screenHeight- biaoti.getHeight());
		addActor(biaoti);
		imgReturn = new Image(GameAssets.getInstance().ta_cover.findRegion(
				"Endui", 3));
		imgReturn.setPosition(RalriNoMain.screenWidth - imgReturn.getWidth(),
				0.0f);
		addActor(imgReturn);
		addActorListener();
	}

	public void dispose() {
		imgReturn.removeListener(il_imgReturn);
		il_imgReturn =null;
		// The timelines exist only after show() or close() has run, hence the null checks.
		if (tl_close != null) {
			tl_close.kill();
		}
		if (tl_show != null) {
			tl_show.kill();
		}
	}

	public void act(float delta) {
		super.act(delta);
		// Advances this window's own tweens; without it the fades never progress.
		tm.update(delta);
	}

	public void show() {
		notify(false);
		setVisible(true);
		// Alpha is reset to 0 first so the 0.3-second type-5 tween toward 1.0 always starts from
		// the same point.
		setColor(getColor().r, getColor().g, getColor().b, 0.0f);
		tl_show = Timeline.createSequence().push(
				Tween.to(this, 5, 0.3f).target(1.0f)).start(tm);
	}

	private void close() {
		setColor(getColor().r, getColor().g, getColor().b, 1.0f);
		// The callback is pushed after the tween, so the window hides and notify(true) fires only
		// once the 0.3-second tween to 0.0 is done.
		tl_close = Timeline.createSequence().push(
				Tween.to(this, 5, 0.3f).target(0.0f)).push(
				Tween.call(new TweenCallback() {
					public void onEvent(int type, BaseTween<?> source) {
						setVisible(false);
						HelpWindow.this.notify(true);
					}
				})).start(tm);
	}

	/**
	 * Empty hook for subclasses; the flag is false when shown and true after closing.
	 */
	public void notify(boolean isChangeMusic) {

	}

	private void addActorListener() {
		il_imgReturn = new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Scaling about the centre makes the button shrink in place while held.
				event.getListenerActor().setOrigin(
						event.getListenerActor().getWidth() / 2,
						event.getListenerActor().getHeight() / 2);
				event.getListenerActor().setScale(0.9f);
				// Returning true claims the touch so touchUp is delivered to this listener.
				return true;
			}

			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				event.getListenerActor().setScale(1.0f);
				// Closes only if the release lands strictly inside the button, e.g. with width 100
				// a release at x 100 does nothing, though the scale is always restored.
				if (x > 0 && x < event.getListenerActor().getWidth() && y > 0
						&& y < event.getListenerActor().getHeight()) {
					close();
					RalriNoMain.audio.audioSoundPlay(0, false);
				}
			}
		};
		imgReturn.addListener(il_imgReturn);
	}

}
