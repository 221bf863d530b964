/*
 * Shows a full-screen purchase prompt: a centred background, a close button, an optional confirm
 * button and a cached line of text with one range of characters recoloured. init builds the actors
 * and attaches their listeners, and only then does the constructor lay out the text, because the
 * text position is read from the background. A confirm tap calls Pay.getInstance().buyPower(); on
 * success it sends "changeDiam" and closes, otherwise it sends "buyDiam" and stays open. show and
 * close switch visibility and the isTishi flag, and close also sends "close". dispose detaches
 * both listeners and empties the text cache.
 */
package com.ralrino.gdx.group;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.RalriNoMain;
import com.ralrino.gdx.actor.ButtonActor;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.IBsuEvent;
import com.ralrino.gdx.tools.U;
import com.ralrino.pay.Pay;

public class PowerMessage extends Group implements Disposable, IBsuEvent {

	private ButtonActor buttonNo;

	private Image imgBack;
	private Image imgDiamond;
	private BitmapFontCache fontC;
	private Image buttonYes;

	private InputListener il_buttonYes;
	private InputListener il_buttonNo;

	public boolean isTishi = false;

	/**
	 * Shows tishi as a prompt and colours the characters from index highlightStart to
	 * highlightEnd. hasConfirmButton adds the confirm button; without it only the close button is
	 * offered.
	 */
	public PowerMessage(String tishi, int highlightStart, int highlightEnd, boolean hasConfirmButton) {

		// Must run first: the text placement below reads imgBack's coordinates, and imgBack is
		// created in init.
		init(hasConfirmButton);

		Color color = new Color(0.9411765f, 1f, 0, 1);
		BitmapFont font = U.get_bitmap_font("BuyWhite");
		// The scale is set before addText because the cache stores glyph positions when the text
		// is added, not when it is drawn.
		font.getData().setScale(1f);
		fontC = new BitmapFontCache(font);
		// The text wraps inside a 300-wide box and is centred in it, starting at local y -5 before
		// the whole cache is moved.
		fontC.addText(tishi, 0, -5, 300, Align.center, false);

		// highlight the characters from highlightStart to highlightEnd
		fontC.setColors(color, highlightStart, highlightEnd);
		// This moves the cache so the text box starts at imgBack's left edge, with the text near
		// imgBack.y + 133 (138 minus the 5 from addText).
		fontC.setPosition(imgBack.getX(), imgBack.getY() + 138);

	}

	private void init(boolean hasConfirmButton) {
		// The group is sized to the screen so that the centring arithmetic below uses the screen
		// dimensions.
		setBounds(0, 0, RalriNoMain.screenWidth, RalriNoMain.screenHeight);
		imgBack = new Image(GameAssets.getInstance().assetManager.get(
				"pay/bg_msg.png", Texture.class));

		// For example, an 800x480 screen and a 400x300 background give a background position of
		// (200, 90).
		imgBack.setPosition(getX() + (getWidth() - imgBack.getWidth()) / 2.0f,
				getY() + (getHeight() - imgBack.getHeight()) / 2.0f);
		addActor(imgBack);

		Image img = new Image(GameAssets.getInstance().assetManager.get(
				"pay/bt_close2.png", Texture.class));
		img.setScale(0.6f);
		buttonNo = new ButtonActor(img);
		buttonNo.setPosition(imgBack.getX() + imgBack.getWidth() - 50,
				imgBack.getY() + 125);
		// With the origin at the centre, the press scale in il_buttonNo shrinks the close button
		// about its middle.
		buttonNo.setOrigin(buttonNo.getWidth() / 2.0f,
				buttonNo.getHeight() / 2.0f);
		addActor(buttonNo);

		if (hasConfirmButton) {
			buttonYes = new Image(GameAssets.getInstance().assetManager.get(
					"selectLevel/ConfirmButton.png", Texture.class));
			// With the origin at the horizontal centre of the top edge, the 0.9 press scale pulls
			// the button toward its top.
			buttonYes.setOrigin(buttonYes.getWidth() / 2.0f,
					buttonYes.getHeight());
			buttonYes.setPosition(imgBack.getX()
					+ (imgBack.getWidth() - buttonYes.getWidth()) / 2, imgBack
					.getY() + 30);
			addActor(buttonYes);
		}
		// Runs after buttonYes has or has not been created, because addActorListener checks for
		// null to decide which listeners to build.
		addActorListener();
	}

	/**
	 * x and y are offsets from the background's corner. Each call adds a new diamond child and
	 * overwrites the imgDiamond field.
	 */
	public void addImage(float x, float y) {
		imgDiamond = new Image(GameAssets.getInstance().assetManager.get(
				"pay/diamond.png", Texture.class));
		imgDiamond.setPosition(imgBack.getX() + x, imgBack.getY() + y);
		addActor(imgDiamond);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// The text is drawn after the children, so it appears over them. Its position is fixed
		// from imgBack's local coordinates, so it does not move when the group moves.
		fontC.draw(batch);
	}

	@Override
	public void dispose() {
		// buttonYes exists only when hasConfirmButton was true.
		if (buttonYes != null) {
			buttonYes.removeListener(il_buttonYes);
			il_buttonYes = null;
		}

		buttonNo.removeListener(il_buttonNo);
		il_buttonNo = null;

		// After clear the cache holds no glyphs, so later draw calls render no text.
		fontC.clear();

	};

	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
	}

	public void show() {
		// isTishi mirrors visibility: show sets it to true and close sets it to false.
		isTishi = true;

		setVisible(true);
	}

	private void close() {

		isTishi = false;

		setVisible(false);
		// "close" is sent after the prompt is hidden.
		notify(this, "close");

	}

	private void addActorListener() {

		if (buttonYes != null) {
			il_buttonYes = new InputListener() {

				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {

					// Returning true makes this listener receive the matching touchUp.
					event.getListenerActor().setScale(0.9f);
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					super.touchUp(event, x, y, pointer, button);

					event.getListenerActor().setScale(1.0f);
					// A release counts as a tap only if it lands strictly inside the button's
					// bounds, so dragging off the button cancels the tap.
					if (x > 0 && x < event.getListenerActor().getWidth()
							&& y > 0 && y < event.getListenerActor().getHeight()) {

						// On success, close also sends "close" after "changeDiam". On failure the
						// prompt stays visible.
						if (Pay.getInstance().buyPower()) {

							PowerMessage.this.notify(PowerMessage.this, "changeDiam");
							close();
						} else {
							PowerMessage.this.notify(PowerMessage.this, "buyDiam");
						}

						// The sound plays whether or not the purchase succeeded.
						RalriNoMain.audio.audioSoundPlay(0, false);
					}

				}

				@Override
				public void touchDragged(InputEvent event, float x, float y,
						int pointer) {
					super.touchDragged(event, x, y, pointer);

				}

			};
			buttonYes.addListener(il_buttonYes);
		}

		il_buttonNo = new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {

				event.getListenerActor().setScale(0.9f);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {

				// The close button returns to scale 0.6 after a press, not to 1.0 as the confirm
				// button does.
				event.getListenerActor().setScale(0.6f);
				if (x > 0 && x < event.getListenerActor().getWidth() && y > 0
						&& y < event.getListenerActor().getHeight()) {

					RalriNoMain.audio.audioSoundPlay(0, false);
					close();
				}
			}

		};
		buttonNo.addListener(il_buttonNo);
	}

	/**
	 * Has an empty body, so the messages sent through notify have no effect unless a subclass
	 * overrides it.
	 */
	@Override
	public void notify(Object obj, String msg) {

	}
}
