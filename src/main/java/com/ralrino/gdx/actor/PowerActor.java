/*
 * Stamina bar that draws an empty frame, a liquid image scaled horizontally by current/maximum
 * power, and a text line read from RalriNoMain.poValue on every draw. It has three display modes:
 * forever (full bar plus a badge), a timed unlimited mode while hoursTime > 0 (full bar and an
 * HH:MM:SS countdown), and a normal mode that shows the regeneration timer and value/max. The bar
 * scale is recomputed only when the power value changes.
 */
package com.ralrino.gdx.actor;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.ralrino.gdx.RalriNoMain;
import com.ralrino.gdx.tools.GameAssets;

/**
 * 体力
 * 
 */
public class PowerActor extends Actor {

	private Image imgBack;
	private Image imgPower, imgForever;
	private BitmapFont font;
	/**
	 * Last power value applied to the bar; -1 is used to force a rescale after timed mode ends.
	 */
	private int powerValue;
	private String time;

	public PowerActor(BitmapFont font) {
		this.font = font;
		this.imgBack = new Image(GameAssets.getInstance().assetManager.get(
				"selectLevel/PowerEmpty.png", Texture.class));
		setBounds(0, 0, imgBack.getWidth(), imgBack.getHeight());
		imgPower = new Image(GameAssets.getInstance().assetManager.get(
				"selectLevel/PowerLiquid.png", Texture.class));
		powerValue = RalriNoMain.poValue.getPowerValue();
		// The float cast avoids integer division: 3 of 5 gives 0.6 rather than 0.
		setPowerLength((float) powerValue / RalriNoMain.poValue.powerValueMax);
		imgForever = new Image(GameAssets.getInstance().assetManager.get(
				"present/08.png", Texture.class));
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		imgBack.draw(batch, parentAlpha);
		imgPower.draw(batch, parentAlpha);
		if (RalriNoMain.poValue.isForever()) {
			setPowerLength(1);
			imgForever.draw(batch, parentAlpha);
		} else {
			if (RalriNoMain.poValue.hoursTime > 0) {
				setPowerLength(1);
				// No real power value equals -1 here, so the next normal-mode draw sees a change
				// and rescales the bar.
				powerValue = -1;
				// hoursTime is treated as seconds, so 3725 gives h=1, m=2, s=5, which is formatted
				// as "01:02:05". Hours of 100 or more print with three digits.
				int h = (int) (RalriNoMain.poValue.hoursTime / 60 / 60);
				int m = (int) (RalriNoMain.poValue.hoursTime / 60 % 60);
				int s = (int) (RalriNoMain.poValue.hoursTime % 60);
				// Each branch zero-pads only the fields below 10.
				if (h < 10) {
					if (m < 10) {
						if (s < 10)
							time = "0" + h + ":0" + m + ":0" + s;
						else
							time = "0" + h + ":0" + m + ":" + s;
					} else {
						if (s < 10)
							time = "0" + h + ":" + m + ":0" + s;
						else
							time = "0" + h + ":" + m + ":" + s;
					}
				} else {
					if (m < 10) {
						if (s < 10)
							time = h + ":0" + m + ":0" + s;
						else
							time = h + ":0" + m + ":" + s;
					} else {
						if (s < 10)
							time = h + ":" + m + ":0" + s;
						else
							time = h + ":" + m + ":" + s;
					}
				}
				font.draw(batch, "MAX      " + time,
						imgPower.getX(), imgPower.getY() + 14,
						imgPower.getWidth(), Align.center, false);
			} else {
				// The bar is rescaled only when the stored value changes, instead of on every
				// frame.
				if (powerValue != RalriNoMain.poValue.getPowerValue()) {
					powerValue = RalriNoMain.poValue.getPowerValue();
					setPowerLength((float) powerValue
							/ RalriNoMain.poValue.powerValueMax);
				}
				if (RalriNoMain.poValue.getPowerValue() < RalriNoMain.poValue.powerValueMax) {
					// time is treated as seconds, so 75 gives "01:15" and 605 gives "10:05".
					int m = (int) (RalriNoMain.poValue.time / 60);
					int s = (int) (RalriNoMain.poValue.time % 60);
					if (RalriNoMain.poValue.time <= 0) {
						time = "00:00";
					} else {
						if (m < 10) {
							if (s < 10)
								time = "0" + m + ":0" + s;
							else
								time = "0" + m + ":" + s;
						} else
							if (s < 10)
								time = m + ":0" + s;
							else
								time = m + ":" + s;
					}

				} else {
					// At full power no timer runs, so a zero time is shown.
					time = "00:00";
				}
				font.draw(batch, time + "         "
						+ RalriNoMain.poValue.getPowerValue() + "/"
						+ RalriNoMain.poValue.powerValueMax, imgPower.getX(),
						imgPower.getY() + 14, imgPower.getWidth(),
						Align.center, false);
			}
		}
	}

	/**
	 * Only the child images move; the actor's own position is not set, which is why getX and getY
	 * read imgBack instead.
	 */
	@Override
	public void setPosition(float x, float y) {
		imgBack.setPosition(x, y);
		// The liquid sits 29 px right and 9 px up inside the frame.
		imgPower.setPosition(29 + x, 9 + y);
		imgForever.setPosition(imgBack.getX(Align.center)+10, imgBack.getY(Align.center), Align.center);
	}

	/**
	 * 设置体力多少
	 * 
	 * @param scaleX
	 *            0-1
	 */
	public void setPowerLength(float scaleX) {
		// Scaling is applied around the Image origin, which Image leaves at (0,0) unless it is
		// set, so the bar shrinks toward its left edge.
		imgPower.setScaleX(scaleX);
	}

	@Override
	public float getX() {
		return imgBack.getX();
	}

	@Override
	public float getY() {
		return imgBack.getY();
	}

}
