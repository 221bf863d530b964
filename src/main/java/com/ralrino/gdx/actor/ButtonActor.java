/*
 * Wraps an Image in an actor whose bounds are larger than the image, which pads the area around
 * it, and can add a plus-sign image to its left. Each constructor puts the image's origin at its
 * centre so that scaling pivots around its middle. The two-argument setPosition places the image
 * inside the padding, while setScale passes its values on to the wrapped image.
 */
package com.ralrino.gdx.actor;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.ralrino.gdx.tools.GameAssets;

/**
 * 有外形按钮
 */
public class ButtonActor extends Actor{

	// 图片
	private Image imgButton;
	// 加号
	private Image imgPlus;
	
	public ButtonActor(Image img) {
		imgButton = img;
		
		// The 30 px of padding is split evenly, because setPosition puts the image 15 px in from
		// each edge.
		setBounds(0, 0, imgButton.getWidth() + 30, imgButton.getHeight() + 30);
		imgButton.setOrigin(imgButton.getWidth() / 2, imgButton.getHeight() / 2);
	}
	
	/**
	 * 指定大小的Bounds
	 */
	public ButtonActor(Image img, int boundsW, int boundsH) {
		imgButton = img;
		
		// Here the caller sets the padding; setPosition still puts the image 15 px in from the
		// left and bottom.
		setBounds(0, 0, imgButton.getWidth() + boundsW, imgButton.getHeight() + boundsH);
		imgButton.setOrigin(imgButton.getWidth() / 2, imgButton.getHeight() / 2);
	}

	/**
	 * 加号按钮构造函数
	 */
	public ButtonActor(Image img, boolean isPlus) {
		imgButton = img;
		// 35 px of extra width leaves room for the plus image at the left edge.
		setBounds(0, 0, imgButton.getWidth() + 35, imgButton.getHeight() + 30);
		imgButton.setOrigin(imgButton.getWidth() / 2, imgButton.getHeight() / 2);
		
		if(isPlus){
			imgPlus = new Image(GameAssets.getInstance().assetManager.get("pay/plus.png", Texture.class));
			imgPlus.setOrigin(imgPlus.getWidth() / 2, imgPlus.getHeight() / 2);
		}
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		imgButton.draw(batch, parentAlpha);
		if(imgPlus != null){
			imgPlus.draw(batch, parentAlpha);
		}
	}
	
	@Override
	public void setScale(float scale) {
		super.setScale(scale);
		imgButton.setScale(scale);
	}
	
	@Override
	public void setScale(float scaleX, float scaleY) {
		super.setScale(scaleX, scaleY);
		imgButton.setScale(scaleX, scaleY);
	}
	
	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
		if(imgPlus != null){
			// With a plus image, the button image moves right to x+31 and the plus takes x, 17
			// above the bottom.
			imgButton.setPosition(x + 31, y + 15);
			imgPlus.setPosition(x, y + 17);
		}else{
			imgButton.setPosition(x + 15, y + 15);
		}
	}
	
	@Override
	public void setPosition(float x, float y, int alignment) {
		super.setPosition(x, y, alignment);
		// The image gets the same anchor as the actor, so with Align.center both are centred on
		// (x, y); imgPlus is not moved here.
		imgButton.setPosition(x, y, alignment);
	}
	
}
