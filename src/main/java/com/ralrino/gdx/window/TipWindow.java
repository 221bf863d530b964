/*
 * A modal window assembled by setters: setBack fixes the window size, and the icon, name, number
 * strip and skip button are then placed relative to that size and to the background image. Because
 * setIcon and both setName overloads read imgBack, setBack must run before them. The skip button
 * reports a completed tap through notify(this, "SKIP"), and dispose detaches that button's
 * listener.
 */
package com.ralrino.gdx.window;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.tools.IBsuEvent;

/**
 * 实现此窗口的事件尽快在关闭时注销，否则有可能会有异常
 * 
 */
public class TipWindow extends Window implements Disposable, IBsuEvent {
	/**
	 * imgBack anchors the vertical layout of the icon and name; imgSkip is kept so dispose can
	 * remove its listener.
	 */
	private Image imgBack, imgSkip;

	/**
	 * Held in a field so dispose can detach this exact listener instance from imgSkip.
	 */
	private InputListener il_imgSkip;

	/**
	 * 构造方法
	 * 
	 * @param title
	 * @param style
	 */
	public TipWindow(String title, WindowStyle style) {
		super(title, style);
		this.setModal(true);
		// With keepWithinStage off, the window may be positioned partly outside the stage without
		// being clamped back.
		this.setKeepWithinStage(false);
	}

	public void setBack(Image img) {
		this.imgBack = img;
		// The background sits 50 px up, leaving a 50 px strip below it in which setSkip places its
		// button at y = 30.
		this.imgBack.setPosition(0, 50);
		// The window takes the background's width and its height plus the 50 px strip, e.g. a
		// 400x300 image gives a 400x350 window.
		this.setBounds(0, 0, imgBack.getWidth(), imgBack.getHeight() + 50);
		this.addActor(imgBack);
	}

	public void setIcon(Image im, float scale) {
		Image imgIcon = im;
		// Only shrinking is applied; a scale of 1 or more leaves the icon at its natural size.
		if (scale < 1) {
			imgIcon.setScale(scale);
		}
		// The origin is set to the centre so that scaling shrinks the icon about its middle, and
		// the centred position below stays centred.
		imgIcon.setOrigin(imgIcon.getWidth() / 2.0f, imgIcon.getHeight() / 2.0f);
		// Centres horizontally on the window and puts the icon's vertical centre 100 px below the
		// top edge of the background.
		imgIcon.setPosition((this.getWidth() - imgIcon.getWidth()) / 2.0f,
				imgBack.getY() + imgBack.getHeight() - 100
						- imgIcon.getHeight() / 2.0f);
		this.addActor(imgIcon);
	}

	public void setName(Image img) {
		Image imgName = img;
		// Centred on the window and vertically on the background, then raised by 2 px.
		imgName.setPosition((this.getWidth() - imgName.getWidth()) / 2.0f,
				imgBack.getY()
						+ (imgBack.getHeight() - imgName.getHeight()) / 2.0f
						+ 2);
		this.addActor(imgName);
	}

	public void setName(Image img, TextureRegion texrRegiont, int Num) {
		int gap = 5;

		Image imgName = img;
		// The texture strip is split into cells one eleventh of its width wide, with a leading
		// sign cell because plus is true.
		Array<Image> image_number = this.getNumberImage(texrRegiont, Num,
				texrRegiont.getRegionWidth() / 11,
				texrRegiont.getRegionHeight(), true);

		// The total width of name, gap and digits is used to centre the whole group. Example: name
		// 80 px, number 25, cells 20 px gives 80 + 5 + 3·20 = 145, so in a 400 px window the name
		// starts at x = 127.5.
		float lengh = imgName.getWidth();
		lengh += gap;
		for (int i = 0; i < image_number.size; i++) {
			lengh += image_number.get(i).getWidth();
		}

		imgName.setPosition((this.getWidth() - lengh) / 2.0f, imgBack.getY()
				+ (imgBack.getHeight() - imgName.getHeight()) / 2.0f + 2);
		this.addActor(imgName);

		for (int i = 0; i < image_number.size; i++) {
			Image im = image_number.get(i);
			// Cells follow the name after the 5 px gap and sit 3 px lower; in the example above
			// they land at x = 212.5, 232.5 and 252.5.
			im.setPosition((imgName.getX() + gap + imgName.getWidth())
					+ im.getWidth() * i, imgName.getY() - 3);
			this.addActor(im);
		}
	}

	public void setDesc(String[] sts, int[] fontSize, Vector2[] posi,int indexRow){
	
	}

	public void setDesc(String[] sts, int[] fontSize,int indexRow){
		
	}
	public void setDesc(int index){
		
	}
	

	public void setSkip(Image img) {
		this.imgSkip = img;
		// The horizontal origin is centred before the press scale of 0.9 is applied.
		this.imgSkip.setOriginX(this.imgSkip.getWidth() / 2.0f);
		this.imgSkip
				.setPosition((this.getWidth() - this.imgSkip.getWidth()) / 2.0f,
						30);
		this.il_imgSkip = new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Press feedback and the skip notification are handled only while the window's
				// horizontal scale is exactly 1.
				if (TipWindow.this.getScaleX() == 1.0f) {
					event.getListenerActor().setOrigin(
							event.getListenerActor().getWidth() / 2.0f,
							event.getListenerActor().getHeight() / 2.0f);
					event.getListenerActor().setScale(0.9f);
				}
				// Returning true claims the touch, so this listener also receives the matching
				// touchUp.
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				if (TipWindow.this.getScaleX() == 1.0f) {
					event.getListenerActor().setScale(1.0f);
					// x and y are local to the button, so the release must fall strictly inside
					// it; dragging off before release cancels the skip.
					if (x > 0 && x < event.getListenerActor().getWidth()) {
						if (y > 0
								&& y < event.getListenerActor().getHeight()) {
							TipWindow.this.notify(TipWindow.this, "SKIP");
						}
					}
				}
				super.touchUp(event, x, y, pointer, button);
			}
		};
		this.imgSkip.addListener(this.il_imgSkip);
		this.addActor(this.imgSkip);
	}

	private Array<Image> getNumberImage(TextureRegion textureRegion,
			int number, int w, int h, boolean plus) {
		// Only row 0 of the split grid is used; its columns 0 to 9 hold the digits in order.
		TextureRegion[][] tmpRegions = textureRegion.split(w, h);
		Array<TextureRegion> array = new Array<TextureRegion>();
		String buff = Integer.toString(number);
		// Non-negative numbers get cell 10 first; negative numbers get cell 11 only when the split
		// produced more than 11 columns, and otherwise no sign cell.
		if (plus) {
			if (number < 0) {
				if (tmpRegions[0].length > 11)
					array.add(tmpRegions[0][11]);
			} else if (number >= 0)
				array.add(tmpRegions[0][10]);
		}
		int digit = 0;
		for (int i = 0; i < buff.length(); i++) {
			// The minus sign is skipped because the sign is handled above; for example -25 yields
			// cells 2 and 5.
			if (buff.charAt(i) == '-')
				continue;
			// Subtracting the code of '0' turns each digit character into its column index, 0 to
			// 9.
			digit = buff.charAt(i) - 48;
			array.add(tmpRegions[0][digit]);
		}
		Array<Image> imgs = new Array<Image>();
		for (int i = 0; i < array.size; i++) {
			imgs.add(new Image(array.get(i)));
		}
		return imgs;
	}

	@Override
	public void dispose() {
		// The skip button exists only if setSkip was called, so the listener is removed only in
		// that case.
		if (this.imgSkip != null)
			this.imgSkip.removeListener(this.il_imgSkip);
		this.il_imgSkip = null;
	}

	@Override
	public void notify(Object obj, String msg) {
		
	}
}
