/*
 * A full-screen modal window that hosts a lucky display panel, a prize panel and a diamond
 * purchase window, and routes string messages between them. Each child is created as an anonymous
 * subclass whose notify override decides which panel to show next, using the display's
 * isGetDisplay and isBuyNumDisplay flags. The lucky-chance purchase goes through Pay, and a failed
 * purchase opens the diamond window. Closing runs through closeWindow, which clears isThis and
 * reports "close" to this window's own empty notify hook.
 */
package com.ralrino.gdx.window;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.RalriNoMain;
import com.ralrino.gdx.group.LuckyDisplay;
import com.ralrino.gdx.group.LuckyGet;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.IBsuEvent;
import com.ralrino.gdx.tools.LoadSaveData;
import com.ralrino.pay.Pay;

public class LuckyWindow extends Window implements Disposable, IBsuEvent {

	/**
	 * Set true by show() and false by closeWindow().
	 */
	public boolean isThis;
	private LuckyDisplay luckyDisplay;
	private LuckyGet luckyGet;
	private Image imgAlpha;
	private DiamondWindow diaW;
	private TweenManager tm;

	public LuckyWindow(String title, WindowStyle style) {
		super(title, style);
		setModal(true);
		setKeepWithinStage(false);
		init();
	}

	private void init() {
		setBounds(0, 0, RalriNoMain.screenWidth, RalriNoMain.screenHeight);
		tm = new TweenManager();
		imgAlpha = new Image(GameAssets.getInstance().tr_mask);
		// Scales the mask by a quarter of the window size per axis, e.g. an 800x480 window gives
		// scale 200x120.
		imgAlpha.setScale(getWidth() / 4, getHeight() / 4);
		luckyDisplay = new LuckyDisplay() {
			public void notify(Object obj, String msg) {
				if (msg.equals("close")) {
					// When the display closes after a prize has been chosen, the prize panel opens
					// instead. The window itself closes only if neither flag is set. Both flags
					// are then cleared so the next close starts fresh.
					if (luckyDisplay.isGetDisplay) {
						luckyGet.show(0);
					} else if (!luckyDisplay.isBuyNumDisplay) {
						closeWindow();
					}
					luckyDisplay.isGetDisplay = false;
					luckyDisplay.isBuyNumDisplay = false;
				} else if (msg.equals("buyDiam")) {
					diaW.show();
				} else if (msg.equals("getProp")) {
					// The flag is set before closing, so the resulting "close" message opens
					// luckyGet.
					luckyDisplay.isGetDisplay = true;
					luckyDisplay.close();
				} else if (msg.equals("showBuyNum")) {
					// A successful purchase runs the ball animation with isGetDisplay set, so a
					// later close leads to the prize panel. A failed one opens the diamond window.
					if (Pay.getInstance().buyLuckyChance()) {
						luckyDisplay.isGetDisplay = true;
						luckyDisplay.ballAni();
					} else {
						diaW.show();
					}
				}
			}
		};
		luckyDisplay
				.setPosition((getWidth() - luckyDisplay.getWidth()) / 2, (getHeight() - luckyDisplay
						.getHeight()) / 2);
		luckyGet = new LuckyGet(false) {
			public void notify(Object obj, String msg) {
				if (msg.equals("close")) {
					// The map lucky flag is cleared and saved only when it was set, then the
					// display panel returns.
					if (RalriNoMain.loadSaveData.isMapLucky) {
						RalriNoMain.loadSaveData.isMapLucky = false;
						RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_GAME);
					}
					luckyDisplay.show();
				}
			}
		};
		luckyGet.setPosition((getWidth() - luckyGet.getWidth()) / 2, (getHeight() - luckyGet.getHeight()) / 2);
		luckyGet.setVisible(false);
		Window.WindowStyle ws = new Window.WindowStyle();
		ws.titleFont = new BitmapFont();
		diaW = new DiamondWindow("", ws) {
			public void notify(Object obj, String msg) {
				// "yes" and unknown messages are ignored. The four buy messages are forwarded to
				// this window's notify with the window as source.
				if (msg.equals("yes")) {
				} else if (msg.equals("buy1")) {
					LuckyWindow.this.notify(LuckyWindow.this, msg);
				} else if (msg.equals("buy2")) {
					LuckyWindow.this.notify(LuckyWindow.this, msg);
				} else if (msg.equals("buy3")) {
					LuckyWindow.this.notify(LuckyWindow.this, msg);
				} else if (msg.equals("buy4")) {
					LuckyWindow.this.notify(LuckyWindow.this, msg);
				}
			}
		};
		diaW.setPosition((RalriNoMain.screenWidth - diaW.getWidth()) / 2, (RalriNoMain.screenHeight - diaW.getHeight()) / 2);
		diaW.setVisible(false);
		ws.titleFont.dispose();
		addActor(luckyDisplay);
		addActor(luckyGet);
		addActor(diaW);
	}

	public void draw(Batch batch, float parentAlpha) {
		// The mask is drawn before the children so it sits underneath them.
		imgAlpha.draw(batch, parentAlpha);
		super.draw(batch, parentAlpha);
	}

	public void act(float delta) {
		super.act(delta);
		tm.update(delta);
	}

	public void show() {
		isThis = true;
		setVisible(true);
		luckyDisplay.show();
	}

	private void closeWindow() {
		isThis = false;
		setVisible(false);
		notify(this, "close");
	}

	public void dispose() {
		luckyDisplay.dispose();
		luckyGet.dispose();
		diaW.dispose();
		// tm is nulled here, so act must not run after dispose.
		tm.killAll();
		tm = null;
	}

	/**
	 * Empty hook for subclasses. It receives "close" from closeWindow and the buy messages
	 * forwarded from the diamond window.
	 */
	public void notify(Object obj, String msg) {
	}

}
