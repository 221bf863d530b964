/*
 * Builds a modal dialog sized to its background, with a centered confirm button and one line of
 * text drawn over them each frame. Pressing the button shrinks it as feedback. Releasing inside it
 * plays a sound and sends "close" through notify, which is empty here, so callers react by
 * overriding notify in a subclass. setScale applies the same factors to the children and the font.
 */
package com.ralrino.gdx.window;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.RalriNoMain;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.IBsuEvent;
import com.ralrino.gdx.tools.U;

public class BuyDiamUnLock extends Window implements Disposable, IBsuEvent {

	private Image imgBack, buttonYes;
	private BitmapFont bitmapFont;
	private InputListener il_buttonYes;

	public BuyDiamUnLock(String title, WindowStyle windowStyle) {
		super(title, windowStyle);
		setModal(true);// 设定窗口是否section所有的触摸事件
		init();
	}

	private void init() {
		bitmapFont = U.get_bitmap_font("BuyWhite");
		// setScale below writes into this font's data, so the scale is reset to 1 whenever the
		// dialog is built.
		bitmapFont.getData().setScale(1.0f);

		imgBack = new Image(GameAssets.getInstance().assetManager.get(
				"pay/bg_msg.png", Texture.class));
		setBounds(0, 0, imgBack.getWidth(), imgBack.getHeight());

		buttonYes = new Image(GameAssets.getInstance().assetManager.get(
				"pay/bt_yes.png", Texture.class));
		// The button sits 30 units above the bottom. Its centered origin keeps the 0.9 press
		// shrink in place.
		buttonYes.setPosition((getWidth() - buttonYes.getWidth()) / 2, 30);
		buttonYes.setOrigin(buttonYes.getWidth() / 2, buttonYes.getHeight() / 2);

		addActor(imgBack);
		addActor(buttonYes);

		addActorListener();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// The text is drawn after super.draw so it sits above the children. It is 120 units above
		// the window bottom, centered across the full width and not wrapped.
		bitmapFont.draw(batch, "激活后可购买", getX(), 120 + getY(),
				getWidth(), Align.center, false);
	}

	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
	}

	@Override
	public void setScale(float scaleX, float scaleY) {
		super.setScale(scaleX, scaleY);
		imgBack.setScale(scaleX, scaleY);
		bitmapFont.getData().setScale(scaleX, scaleY);
		buttonYes.setScale(scaleX, scaleY);
	}

	@Override
	public void dispose() {
		// Only the listener is detached. The textures come from the shared asset manager and are
		// not disposed here.
		buttonYes.removeListener(il_buttonYes);
		this.il_buttonYes = null;
	}

	private void addActorListener() {
		this.il_buttonYes = new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// getScaleX here is the dialog's own scale, so feedback and closing happen only
				// while the dialog is at exactly 1. Returning true is what makes touchUp arrive.
				if (getScaleX() == 1) {
					event.getListenerActor().setOrigin(
							event.getListenerActor().getWidth() / 2,
							event.getListenerActor().getHeight() / 2);
					event.getListenerActor().setScale(0.9f);
				}
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				if (getScaleX() == 1) {
					event.getListenerActor().setScale(1.0f);
					// The bounds check uses the button's local coordinates and excludes the edges.
					// A release after dragging off, for example at x = -3, restores the button and
					// sends nothing.
					if (x > 0 && x < event.getListenerActor().getWidth()) {
						if (y > 0 && y < event.getListenerActor().getHeight()) {
							RalriNoMain.audio.audioSoundPlay(0, false);
							BuyDiamUnLock.this.notify(BuyDiamUnLock.this, "close");
						}
					}
				}
				super.touchUp(event, x, y, pointer, button);
			}
		};
		buttonYes.addListener(this.il_buttonYes);
	}

	@Override
	public void notify(Object obj, String msg) {
	}

}
