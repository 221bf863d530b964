/*
 * Draws one effect region four times to frame the left and right edges of the screen at half
 * height. Negative scales mirror the copies about their default bottom-left origin, so the two
 * left copies extend up and down from the left edge and the two right copies extend leftward from
 * the right edge.
 */
package com.ralrino.gdx.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.ralrino.gdx.RalriNoMain;
import com.ralrino.gdx.tools.GameAssets;

public class IceBack extends Actor {
	private Image leftup, rightdown, rightup, leftdown;

	public IceBack() {
		TextureAtlas ta = GameAssets.getInstance().ta_effect;

		TextureRegion tRegion = ta.findRegion("Effect", 1);

		leftup = new Image(tRegion);
		leftup.setPosition(0, RalriNoMain.screenHeight / 2);

		rightdown = new Image(tRegion);
		// Flipped on both axes, so this copy hangs left and down from the right edge.
		rightdown.setScale(-1, -1);
		rightdown.setPosition(RalriNoMain.screenWidth, RalriNoMain.screenHeight / 2);

		rightup = new Image(tRegion);
		rightup.setScaleX(-1);
		rightup.setPosition(RalriNoMain.screenWidth, RalriNoMain.screenHeight / 2);

		leftdown = new Image(tRegion);
		// Shares leftup's anchor but extends downward.
		leftdown.setScaleY(-1);
		leftdown.setPosition(0, RalriNoMain.screenHeight / 2);
	}

	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		leftup.draw(batch, parentAlpha);
		leftdown.draw(batch, parentAlpha);
		rightdown.draw(batch, parentAlpha);
		rightup.draw(batch, parentAlpha);
	}

	/**
	 * Only passes the call through; the images are drawn whether or not the actor is visible,
	 * unless the parent skips it.
	 */
	public void setVisible(boolean visible) {
		super.setVisible(visible);
	}
}
