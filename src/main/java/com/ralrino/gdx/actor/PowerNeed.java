/*
 * Draws the stamina cost of an action: an icon, a frame placed to its right, and the text "-" plus
 * RalriNoMain.poValue.powerNeed centered in the frame, re-read each draw.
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
 * 体力消耗
 * 
 */
public class PowerNeed extends Actor {

	private Image imgPower;
	private Image imgPowerBack;
	private BitmapFont font;
	
	public PowerNeed(BitmapFont font) {
		imgPower = new Image(GameAssets.getInstance().assetManager.get(
				"selectLevel/Ui2.png", Texture.class));
		imgPowerBack = new Image(GameAssets.getInstance().assetManager.get(
				"selectLevel/PowerFrame.png", Texture.class));
		this.font=font;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		imgPower.draw(batch, parentAlpha);
		imgPowerBack.draw(batch, parentAlpha);
		// Drawn after both images so the text sits on top, raised 21 px inside the frame.
		font.draw(batch, "-"+RalriNoMain.poValue.powerNeed,
				imgPowerBack.getX(), 21+imgPowerBack.getY(),
				imgPowerBack.getWidth(), Align.center, false);
	}

	@Override
	public void setPosition(float x, float y) {
		// Only the children move: the frame goes 3 px past the icon's right edge and 11 px higher.
		imgPower.setPosition(x, y);
		imgPowerBack.setPosition(imgPower.getX() + imgPower.getWidth() + 3,
				imgPower.getY() + 11);
	}

}
