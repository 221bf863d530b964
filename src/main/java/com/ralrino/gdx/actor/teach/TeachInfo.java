/*
 * Draws a tutorial panel: a background, an optional icon placed relative to it, and text centred
 * across the background's width in a font fetched in the constructor. setPosition moves the
 * background and icon with the actor, while the text coordinates from setInfo are used as given.
 * Colour changes are applied only after setColor(true), and then only their alpha reaches the
 * font.
 */
package com.ralrino.gdx.actor.teach;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.tools.U;

//教程的底板说明内容
public class TeachInfo extends Actor implements Disposable{
	private Image imgBack,icon;
	private float iconX,iconY;
	/**
	 * Gate for both colour setters; false by default, so colour and fade calls are dropped until
	 * setColor(true).
	 */
	private boolean isColor;
	
	private String str;
	private float strX,strY;
	
	private BitmapFont bitmapFont;
	
	public TeachInfo(Texture texture){
		bitmapFont = U.get_bitmap_font("teach");
		
		imgBack = new Image(texture);
		setBounds(0, 0, imgBack.getWidth(), imgBack.getHeight());
	}
	
	public TeachInfo(Texture texture,Image icon,float iconX,float iconY){
		bitmapFont = U.get_bitmap_font("teach");
		
		imgBack = new Image(texture);
		this.icon = icon;
		this.iconX = iconX;
		this.iconY = iconY;
		
		setBounds(0, 0, imgBack.getWidth(), imgBack.getHeight());
	}
	
	public void setInfo(String str,float strX,float strY){
		this.str = str;
		this.strX = strX;
		this.strY = strY;
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		
		imgBack.draw(batch, parentAlpha);
		if(icon != null)
			icon.draw(batch, parentAlpha);
		
		// The text is centred within a span as wide as the background, starting at strX, with no
		// wrapping.
		bitmapFont.draw(batch, str, strX, strY, imgBack.getWidth(), Align.center, false);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		
	}

	@Override
	public void dispose() {
		
	}
	
	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
		
		imgBack.setPosition(x, y);
		if(icon != null)
			icon.setPosition(iconX + x, iconY + y, Align.center);
	}
	
	@Override
	public void setColor(float r, float g, float b, float a) {
		if(isColor()){
			super.setColor(r, g, b, a);
			// The font keeps its own RGB and takes only the new alpha, so the text fades along
			// with the panel.
			bitmapFont.setColor(bitmapFont.getColor().r, bitmapFont.getColor().g, bitmapFont.getColor().b, a);
		}
	}
	
	@Override
	public void setColor(Color color) {
		if(isColor()){
			super.setColor(color);
			bitmapFont.setColor(bitmapFont.getColor().r, bitmapFont.getColor().g, bitmapFont.getColor().b, color.a);
		}
	}

	@Override
	public Color getColor() {
		return super.getColor();
	}

	public boolean isColor() {
		return isColor;
	}

	/**
	 * This boolean overload toggles the colour gate and does not change any colour.
	 */
	public void setColor(boolean isColor) {
		this.isColor = isColor;
	}
}
