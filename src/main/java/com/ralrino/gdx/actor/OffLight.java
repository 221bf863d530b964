/*
 * Full-screen dimming overlay: a white region stretched by scale to the screen size and tinted
 * black with alpha 0.7, drawn at the actor's position.
 */
package com.ralrino.gdx.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.ralrino.gdx.RalriNoMain;
import com.ralrino.gdx.tools.GameAssets;

public class OffLight extends Actor{

	private Image imgOffLightBack = new Image(GameAssets.getInstance().tr_white);
	
	public OffLight() {
		// Scale factors are screen size over region size; for instance a 4-pixel region on a
		// 1280-wide screen gets scaleX 320.
		imgOffLightBack.setScale(RalriNoMain.screenWidth/imgOffLightBack.getWidth(), RalriNoMain.screenHeight/imgOffLightBack.getHeight());
		imgOffLightBack.setColor(0f, 0f, 0f, 0.7f);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		
		// Image.draw multiplies its colour alpha by the value passed, so passing 0.7 gives 0.49
		// and ignores the parent's alpha.
		imgOffLightBack.draw(batch, imgOffLightBack.getColor().a);
	}
	
	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
		
		imgOffLightBack.setPosition(x, y);
	}
}
