/*
 * Draws the blade/gun switch button as one of two textures, picked each frame by a flag that
 * setWeapon sets. Both textures come from the shared AssetManager, and the actor's size is fixed
 * once from the blade icon.
 */
package com.ralrino.gdx.actor;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.ralrino.gdx.tools.GameAssets;

/**
 * 刀/枪切换按钮：显示当前所用武器的图标。
 */
public class ChangeWeapons extends Actor {
	/**
	 * AssetManager.get throws if the file is not loaded yet, so these textures must be loaded
	 * before any instance is constructed.
	 */
	private Texture trBlade = GameAssets.getInstance().assetManager.get("ui/changeBlade.png", Texture.class);
	private Texture trGun = GameAssets.getInstance().assetManager.get("ui/changeGun.png", Texture.class);
	private boolean isGun;

	public ChangeWeapons() {
		// The gun texture is stretched to the blade icon's size, so the button never changes size
		// when the weapon switches.
		setSize(trBlade.getWidth(), trBlade.getHeight());
	}

	public void setWeapon(boolean isGun) {
		this.isGun = isGun;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.setColor(getColor().r, getColor().g, getColor().b, getColor().a * parentAlpha);
		batch.draw(isGun ? trGun : trBlade, getX(), getY(), getWidth(), getHeight());
		// Resets the batch tint to white so actors drawn after this one are not tinted by its
		// color.
		batch.setColor(1, 1, 1, 1);
	}
}
