/*
 * Builds one tappable purchase tile. It stacks a background that swaps to a pressed image while
 * touched, a centred item image, a diamond icon followed by a text line with two tinted character
 * ranges, optional corner badges, and two star images. playEffect builds a tween timeline that
 * this actor advances itself in act. When that timeline ends, the tile sends "next" through
 * notify, which is empty here so owners override it to chain tiles, and stopEffect then hides the
 * stars and pauses the timeline. The text lives in a font cache drawn after the children, so it is
 * only placed by this class's setPosition.
 */
package com.ralrino.gdx.window;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.IBsuEvent;
import com.ralrino.gdx.tools.U;

class Diamond extends Group implements Disposable, IBsuEvent {
	private Image backImage1;
	private Image down;
	private InputListener il;
	private Image imgDiamond, star1, star2, label, offImage;
	/**
	 * Drawn after the group has reset the batch transform, so it is in the parent's coordinates
	 * and must be positioned by hand rather than by the group.
	 */
	private BitmapFontCache bitmapFontCache;
	
	/**
	 * Replaced by every playEffect call and advanced only by act; it stays null until the first
	 * call, which act, stopEffect and dispose check for.
	 */
	private Timeline timeline;

	public Diamond(int diamondIndex, int offIndex, boolean isDrawLable, String text,
			int startIndex1, int endIndex1,int startIndex2, int endIndex2, float offX) {
		// The font is scaled to 0.9 before the cache lays out the text, so the text is measured
		// and drawn at that scale.
		BitmapFont bFont = U.get_bitmap_font("BuyWhite");
		bFont.getData().setScale(0.9f);
		bitmapFontCache= new BitmapFontCache(bFont);
		Color color = new Color(240f / 255, 1, 0, 1f);
		backImage1 = new Image(GameAssets.getInstance().ta_buyDiamond.findRegion("bt_nomal_diamond"));
		// The tile takes the size of the normal background image, and every other piece is placed
		// against this width and height.
		setBounds(0, 0, backImage1.getWidth(), backImage1.getHeight());
		
		down = new Image(GameAssets.getInstance().ta_buyDiamond.findRegion("bt_active_diamond"));
		down.setVisible(false);
		
		Image Opt = new Image(GameAssets.getInstance().ta_buyDiamond.findRegion("item",diamondIndex));
		Opt.setPosition((getWidth() - Opt.getWidth()) / 2, (getHeight() - Opt.getHeight()) / 2);
		
		imgDiamond = new Image(GameAssets.getInstance().assetManager.get("pay/diamond.png", Texture.class));
		// offX is the icon's x inside the tile; the text starts 2 units right of the icon, so a
		// smaller offX moves both left.
		imgDiamond.setPosition(offX, 18);
		
		star1 = new Image(GameAssets.getInstance().ta_buyDiamond.findRegion("star"));
		star2 = new Image(GameAssets.getInstance().ta_buyDiamond.findRegion("star"));
		// Rest points: the stars are centred on (6, 78) and (194, 52), the same points playEffect
		// and stopEffect reset them to.
		star1.setPosition(6 - star1.getWidth() / 2, 78 - star1.getHeight() / 2);
		star2.setPosition(194 - star2.getWidth() / 2, 52 - star2.getHeight() / 2);

		// Add order is draw order: the pressed image sits above the normal one, and the stars,
		// added last, draw above any badges.
		addActor(backImage1);
		addActor(down);
		addActor(Opt);
		addActor(imgDiamond);
		
		bitmapFontCache.addText(text, 0, 0);
		// Ranges are glyph indices with an exclusive end. For "X20=" followed by two more
		// characters, 1..3 tints "20" and 4..6 tints the last two.
		bitmapFontCache.setColors(color, startIndex1, endIndex1);
		bitmapFontCache.setColors(color, startIndex2, endIndex2);
		
		// Only tiles built with isDrawLable get the corner label and the "off" badge picked by
		// offIndex, both aligned near the top-right corner.
		if (isDrawLable) {
			label = new Image(GameAssets.getInstance().ta_buyDiamond.findRegion("label"));
			label.setPosition(getWidth() - label.getWidth() +2, getHeight() - label.getHeight()+3);
			
			offImage = new Image(GameAssets.getInstance().ta_buyDiamond.findRegion("off",offIndex));
			offImage.setPosition(getWidth() - offImage.getWidth() -9, getHeight() - offImage.getHeight() -7);
		
			addActor(label);
			addActor(offImage);
		}
		
		addActor(star1);
		addActor(star2);
		
        il = new InputListener() {
        	@Override
        	public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
        		down.setVisible(true);
        		backImage1.setVisible(false);
        		return true;
        	}
        	
        	@Override
        	public void touchUp(InputEvent event, float x, float y,
        			int pointer, int button) {
        		down.setVisible(false);
        		backImage1.setVisible(true);
        		super.touchUp(event, x, y, pointer, button);
        	
        	}
        };
        
        addListener(il);

	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The cache draws after all children, so the text appears above every image.
		super.draw(batch, parentAlpha);
		bitmapFontCache.draw(batch);
	}
	
	
	@Override
	public void act(float delta) {
		super.act(delta);
		// The timeline was started without a tween manager, so this update is the only thing that
		// moves it forward.
		if (timeline != null) {timeline.update(delta);}
	}
	
	
	@Override
	public void setPosition(float x, float y) {
	    // Only this overload moves the text. With the icon at (19, 18) and the tile set at (60,
	    // y), the text starts at x = 60 + 19 + icon width + 2 and at y + 43.
	    super.setPosition(x, y);
	    bitmapFontCache.setPosition(imgDiamond.getX()+x+imgDiamond.getWidth()+2, imgDiamond.getY()+y+25);
	}
	
	/**
	 * Resets both stars to their rest points, transparent and at scale 0.1, then builds a new
	 * timeline. It runs four parallel stages of 0.7, 0.05, 0.05 and 0.7 seconds, about 1.5 seconds
	 * in all, then a callback. Targets read star positions and tile size now, after the reset.
	 */
	public void playEffect() {
		
		star1.setColor(star1.getColor().r,star1.getColor().g,star1.getColor().b,0);
		star2.setColor(star2.getColor().r,star2.getColor().g,star2.getColor().b,0);
		
		star1.setScale(0.1f);
		star2.setScale(0.1f);
		
		star1.setPosition(6 - star1.getWidth() / 2, 78 - star1.getHeight() / 2);
		star2.setPosition(194 - star2.getWidth() / 2, 52 - star2.getHeight() / 2);
		star1.setRotation(0);
		star2.setRotation(0);

		float movesecond = 0.7f;
		
		
		// Each stage runs its tweens together, and the next stage begins only when the longest
		// tween of the stage has finished.
		timeline = Timeline.createSequence()
				.beginParallel()
				.push(Tween.to(star1, 8, movesecond)
						.target(1, 1))
				.push(Tween.to(star1, 1, movesecond)
						.target(star1.getX(),getHeight() - star1.getHeight() / 2))
				.push(Tween.to(star1, 5, movesecond)
						.target(1))
				.push(Tween.to(star2, 8, movesecond)
						.target(1, 1))
				.push(Tween.to(star2, 1, movesecond)
						.target(star2.getX(),10 - star2.getHeight() / 2))
				.push(Tween.to(star2, 5, movesecond)
						.target(1))
				.push(Tween.to(star1, 6, movesecond)
						.target(720))
				.push(Tween.to(star2, 6, movesecond)
						.target(720))
				.end()
				.beginParallel()
				.push(Tween.to(star1, 8, 0.05f).target(2,2))
				.push(Tween.to(star2, 8, 0.05f).target(2,2))
				.push(Tween.to(star1, 6, 0.05f).target(360))
				.push(Tween.to(star2, 6, 0.05f).target(360))
				.end()
				.beginParallel()
				.push(Tween.to(star1, 8, 0.05f).target(1,1))
				.push(Tween.to(star2, 8, 0.05f).target(1,1))
				.push(Tween.to(star1, 6, 0.05f).target(360))
				.push(Tween.to(star2, 6, 0.05f).target(360))
				.end()
				.beginParallel()
				.push(Tween.to(star1, 8, movesecond)
						.target(0.1f, 0.1f))
				.push(Tween.to(star1, 1, movesecond)
						.target(getWidth() / 2,getHeight() - star1.getHeight() / 2))
				.push(Tween.to(star1, 5, movesecond)
						.target(0))
				.push(Tween.to(star2, 8, movesecond)
						.target(0.1f, 0.1f))
				.push(Tween.to(star2, 1, movesecond)
						.target(getWidth() / 2,10 - star2.getHeight() / 2))
				.push(Tween.to(star2, 5, movesecond)
						.target(0))
				.push(Tween.to(star1, 6, movesecond)
						.target(720))
				.push(Tween.to(star2, 6, movesecond)
						.target(720))
				.end()
				.push(Tween.call(new TweenCallback() {

					@Override
					public void onEvent(int type, BaseTween<?> source) {
						// notify runs first so an owner can start another tile's effect here;
						// stopEffect then pauses this finished timeline and hides this tile's
						// stars.
						Diamond.this.notify(Diamond.this,"next");
						stopEffect();
						
					}
				}))
				.start();
				
	}
	

	/**
	 * Stars go to zero alpha and zero scale at their rest points, and any running timeline is
	 * paused; a later playEffect builds a fresh one.
	 */
	public void stopEffect(){
		star1.setColor(star1.getColor().r,star1.getColor().g,star1.getColor().b,0);
		star2.setColor(star2.getColor().r,star2.getColor().g,star2.getColor().b,0);
		star1.setScale(0);
		star2.setScale(0);
		star1.setPosition(6 - star1.getWidth() / 2, 78 - star1.getHeight() / 2);
		star2.setPosition(194 - star2.getWidth() / 2, 52 - star2.getHeight() / 2);
		if(null!=timeline){
			timeline.pause();
		}
	}

	
	/**
	 * Left empty; the tiles created by the owning window override it to react to "next".
	 */
	@Override
	//暂时不处理
	public void notify(Object obj, String msg) {
		
	}


	@Override
	public void dispose() {
		// Kills any timeline and detaches the press listener added in the constructor.
		if(null!=timeline){
			timeline.kill();
		}
		removeListener(il);
		il = null;
	}

}
