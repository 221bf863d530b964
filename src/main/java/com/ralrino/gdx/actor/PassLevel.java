/*
 * Level-passed panel actor: a mask region scaled across the screen, behind a back panel and two
 * word images. word1 is centred 20 units above the panel centre, and word2 sits 55 units below
 * word1. The actor's size is the back panel's, which setPosition uses for centring. The panel and
 * word textures are owned here and released in dispose.
 */
package com.ralrino.gdx.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.RalriNoMain;
import com.ralrino.gdx.tools.GameAssets;

public class PassLevel extends Actor implements Disposable{

	private Image backa = new Image(GameAssets.getInstance().tr_mask);
	private Image back;
	private Image word1;
	private Image word2;
	
	public PassLevel() {
		// The scale equals the screen size in pixels, so the mask covers the screen when its
		// region is 1x1.
		backa.setScale(RalriNoMain.screenWidth, RalriNoMain.screenHeight);
		// These textures are created here rather than taken from the asset manager, so dispose()
		// frees them.
		back = new Image(new Texture(Gdx.files.internal("selectLevel/back.png")));
		word1 = new Image(new Texture(Gdx.files.internal("selectLevel/word1.png")));
		word2 = new Image(new Texture(Gdx.files.internal("selectLevel/word2.png")));
		setSize(back.getWidth(), back.getHeight());
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		backa.draw(batch, parentAlpha);
		
		back.draw(batch, parentAlpha);
		word1.draw(batch, parentAlpha);
		word2.draw(batch, parentAlpha);
		
	}
	
	
	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
		
		backa.setPosition(x, y);
		back.setPosition(x, y);
		// For a 600x400 panel and a 300x60 word at (0, 0), word1 lands at (150, 190).
		word1.setPosition((getWidth()-word1.getWidth())/2+x, (getHeight()-word1.getHeight())/2+y+20);
		// word2 reads word1's y, so word1 has to be placed first.
		word2.setPosition((getWidth()-word2.getWidth())/2+x, word1.getY()-55);
	}

	@Override
	public void dispose() {
		// The cast holds because Image wraps a Texture passed to its constructor in a
		// TextureRegionDrawable, so the region leads back to the texture created above.
		for (Image image : new Image[] { back, word1, word2 }) {
			((TextureRegionDrawable) image.getDrawable()).getRegion().getTexture().dispose();
		}
	}
}
