/*
 * Covers the whole screen with one filled rectangle in a fixed color whose alpha is the current
 * transparency, blended over what is already drawn; callers animate the fade with setTransparency
 * and free the renderer with dispose.
 */
package com.ralrino.gdx.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.ralrino.gdx.RalriNoMain;

public class FadeMask {
	private Color color;
	private float transparency = 0F;
	private ShapeRenderer sr = new ShapeRenderer();
	
	public FadeMask(Color color) {
		// Copied so that setting alpha each frame leaves the caller's Color unchanged.
		this.color = new Color(color);
	}
	
	public void render(float deltaTime) {
		color.a = transparency;
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		sr.begin(ShapeType.Filled);
		sr.setColor(color);
		sr.rect(0, 0, RalriNoMain.screenWidth, RalriNoMain.screenHeight);
		sr.end();
		Gdx.gl.glDisable(GL20.GL_BLEND);
	}
	
	public Color getColor() {
		return color;
	}
	
	public float getTransparency() {
		return transparency;
	}
	
	public void setTransparency(float transparency) {
		this.transparency = transparency;
	}
	
	public void dispose() {
		sr.dispose();
	}
	
}
