/*
 * Button actor that draws the ChanceButton texture with a text label on top showing
 * Pay.getInstance().priceLuckytChance. It forwards position, scale and origin changes to both the
 * image and the label, and draws both itself.
 */
package com.ralrino.gdx.actor;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.pay.Pay;

public class LuckyButtonAgain extends Actor {

	private Image imgAgain = new Image(GameAssets.getInstance().assetManager
			.get("lucky/ChanceButton.png", Texture.class));

	private FontStrActor numDiamond;

	public LuckyButtonAgain(BitmapFont fontDiamond) {
		// Bounds take the unscaled image size, and a later setScale does not change them.
		setBounds(0, 0, imgAgain.getWidth(), imgAgain.getHeight());
		numDiamond = new FontStrActor(fontDiamond, Pay.getInstance().priceLuckytChance+"", false, 0);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);

		imgAgain.draw(batch, parentAlpha);
		numDiamond.draw(batch, parentAlpha);
	}

	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);

		imgAgain.setPosition(x, y);
		numDiamond.setPosition(imgAgain.getX()+191, imgAgain.getY()+48);

	}

	@Override
	public void setScale(float scaleX, float scaleY) {
		super.setScale(scaleX, scaleY);
		imgAgain.setScale(scaleX, scaleY);
		numDiamond.setScale(scaleX,scaleY);
		
		// This recomputes the label position from the image centre with scaled offsets. A later
		// setPosition overwrites it with the fixed offsets 191 and 48. At scale 1 this gives x =
		// image x + half width + 71 and y = image y + 48.
		numDiamond.setPosition(imgAgain.getX()+imgAgain.getWidth()/2+(imgAgain.getScaleX()*71), imgAgain.getY()+24+(24*imgAgain.getScaleY()));
	}

	@Override
	public void setOrigin(float originX, float originY) {
		super.setOrigin(originX, originY);
		imgAgain.setOrigin(originX, originY);
		numDiamond.setOrigin(originX, originY);
	}

}
