/*
 * Draws one atlas region as an image. setLength crops the region's width and can grow the image in
 * from a 0.1 horizontal scale over 0.4 s. That timeline advances only through act.
 */
package com.ralrino.gdx.actor;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;

public class ExpBar extends Actor implements Disposable{
	private String name;
	private Timeline tm;
	private TextureAtlas ta;
	private com.badlogic.gdx.scenes.scene2d.ui.Image img;
	public ExpBar(TextureAtlas ta,String name) {
		this.name = name;
		this.ta = ta;
		img = new com.badlogic.gdx.scenes.scene2d.ui.Image(this.ta.findRegion(this.name));
	}
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		img.draw(batch, parentAlpha);
	}
	/**
	 * 设置宽度
	 * @param length
	 * @param isStart
	 */
	public void setLength(int length,boolean isStart){
		// findRegion returns the atlas's own region, so this crop is seen by every later lookup of
		// the name; the new Image starts at 0,0, so setPosition must follow.
		TextureRegion region = ta.findRegion(name);
		region.setRegion(region.getRegionX(), region.getRegionY(), length, region.getRegionHeight());
		img = new Image(region);
		playEffect(isStart);		
	}
	private void playEffect(boolean isStart){
		if(isStart){
			img.setScaleX(0.1f);
			tm = Timeline.createSequence()
			.push(Tween.to(img, 3, 0.4f).target(1, 1))
			.start();
		}else{
			img.setScale(1);
		}		
	}
	public void dispose() {
		if(tm!=null)tm.kill();
	}
	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
		img.setPosition(x, y);
	}
	public void act(float delta) {
		// super.act is not called, so scene2d actions on this actor do not run.
		if (tm != null)tm.update(delta);
	}
}
