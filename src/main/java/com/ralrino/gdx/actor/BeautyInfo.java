/*
 * Draws one row of info text centred at four fixed x positions at y 36. In the setString4 mode it
 * also draws up to three scaled item images. setString and setString4 fill the shared text array
 * and pick the mode, and draw reads it every frame. Colour changes pass only the alpha down to the
 * fonts and images, so fades reach them without tinting them.
 */
package com.ralrino.gdx.actor;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.U;

public class BeautyInfo extends Actor {
	/**
	 * Picks which of the three item images to draw. setString4 replaces it with the caller's
	 * array, which needs at least three entries.
	 */
	private boolean[] draw = new boolean[3];
	private Image[] imgProp = new Image[3];				//显示道具
	private String[] text = new String[4];				//需要显示的信息 0为名字，1为lv，2为score，3为技能名 
	private float[] posiCenterX ={90, 218, 475, 683}; 	//信息居中显示X坐标
	private BitmapFont[] bitmapFonts = new BitmapFont[4];
	/**
	 * True after setString4 and false after setString. It switches draw between text only and text
	 * plus item images.
	 */
	private boolean is4;
	
	public BeautyInfo() {
		for (int i = 0; i < bitmapFonts.length; i++) {
			bitmapFonts[i] = U.get_bitmap_font("GirlsInfo");
		}
		is4 = false;
		
		for (int i = 0; i < imgProp.length; i++) {
			// The item images use Ui regions 5, 6 and 7, placed 75 px apart from x 567.
			imgProp[i] = new Image(GameAssets.getInstance().ta_ui.findRegion("Ui",i+5));
			imgProp[i].setPosition(567 + 75*i, 7.0f);
			imgProp[i].setScale(0.4f);
		}
		
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		if(is4){
			for (int i = 0; i < bitmapFonts.length; i++) {
				bitmapFonts[i].draw(batch, text[i], posiCenterX[i], 36.0f, 0.0f, Align.center, false);
			}
			
			for (int i = 0; i < imgProp.length; i++) {
				if (this.draw[i]) {
					imgProp[i].draw(batch, parentAlpha);
				}
			}
		}else{
			for (int i = 0; i < bitmapFonts.length; i++) {
				bitmapFonts[i].draw(batch, text[i], posiCenterX[i], 36.0f, 0.0f, Align.center, false);
			}
		}
	}
	
	public void setString(String name, String lv, String score, String skill){
		is4=false;
		text[0] = name;
		text[1] = lv;
		text[2] = score;
		text[3] = skill;
	}
	
	public void setString4(String name, String lv, String score, String skill,String skill2,String skill3, boolean[] draw){
		is4=true;
		text[0] = name;
		text[1] = lv;
		text[2] = score;
		this.draw = draw;
		// The skill text depends on which items are shown: all three, only the last two, or only
		// the middle one. Any other combination leaves text[3] holding its previous value.
		if (this.draw[0] && this.draw[1] && this.draw[2]) {
			text[3] = "   " + skill + "   " + skill2 + "   " + skill3;
		} else if( this.draw[1] && this.draw[2]){
			text[3] = "           " + skill2 + "   " + skill3;
		}else if (this.draw[1]) {
			text[3] = "      " + skill2;
		}
		
	}
	
	@Override
	public void setColor(float r, float g, float b, float a) {
		super.setColor(r, g, b, a);
		for (int i = 0; i < bitmapFonts.length; i++) {
			if(bitmapFonts[i]!=null){
				// Keeps each font's own RGB and copies only the new alpha.
				bitmapFonts[i].setColor(bitmapFonts[i].getColor().r, bitmapFonts[i].getColor().g, bitmapFonts[i].getColor().b, a);
			}
		}
		
		for (int i = 0; i < imgProp.length; i++) {
			imgProp[i].setColor(imgProp[i].getColor().r, imgProp[i].getColor().g, imgProp[i].getColor().b, a);
		}
	}

	@Override
	public void setColor(Color color) {
		super.setColor(color);
		for (int i = 0; i < bitmapFonts.length; i++) {
			if(bitmapFonts[i]!=null){
				bitmapFonts[i].setColor(bitmapFonts[i].getColor().r, bitmapFonts[i].getColor().g, bitmapFonts[i].getColor().b, color.a);
			}
		}
		
		for (int i = 0; i < imgProp.length; i++) {
			imgProp[i].setColor(imgProp[i].getColor().r, imgProp[i].getColor().g, imgProp[i].getColor().b, color.a);
		}
	}
	
}
