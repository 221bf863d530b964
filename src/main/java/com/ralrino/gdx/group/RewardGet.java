/*
 * Builds a full-screen popup that announces a reward. The constructor picks an icon, a name label
 * and a count from an id, and lays them out relative to a centred backing panel. show() then runs
 * a grow, hold and shrink timeline, after which it plays a sound and sends a close message. The
 * timeline moves only when act runs, so the group has to be on a stage that acts it. draw paints
 * an unparented mask before the children, and dispose stops the timeline and releases the number
 * sprite.
 */
package com.ralrino.gdx.group;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.RalriNoMain;
import com.ralrino.gdx.actor.NumberSpirte;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.IBsuEvent;

/**
 * Implements Disposable because it owns a running timeline and a NumberSpirte, and both need
 * releasing when the popup is removed.
 */
public class RewardGet extends Group implements Disposable, IBsuEvent
{
	/**
	 * Created only by show() and null until then, which is why act checks it before updating.
	 */
	private Timeline tl;
	/**
	 * imgBg is never added as a child; draw paints it directly. The other three are children, and
	 * for an id outside 0 to 39 they all stay null.
	 */
	private Image imgBg , imgGetImage ,imgGetWord , imgName;
	private NumberSpirte numberSpirte ; //已获得的道具数量
	/**
	 * Every case from 0 to 39 sets this to 1. Otherwise it stays 0, which leaves imgGetWord null
	 * and skips adding the reward images.
	 */
	private int victoryRewardNum;//奖励界面显示选项
	
	public RewardGet(int id)
	{
		// Name region indices, paired with the Ui regions below. In every case, Ui 5 goes with
		// nameIndex[0] (11), Ui 6 with nameIndex[1] (0) and Ui 7 with nameIndex[2] (5).
		int[] nameIndex = {11,0,5};

		// Covers the whole screen, so the centre used for imgBack and for the scale origin in
		// show() is the screen centre.
		setBounds(0 , 0, RalriNoMain.screenWidth ,RalriNoMain.screenHeight);
		
		imgBg = new Image(GameAssets.getInstance().tr_mask);
		// Scales by the raw screen size in pixels, so the mask's drawn size is its region size
		// multiplied by the screen dimensions.
		imgBg.setScale(RalriNoMain.screenWidth, RalriNoMain.screenHeight);

		// Stays 0 for an unknown id, which later keeps the number sprite from being created.
		int getPropNum = 0;
		// Each case from 0 to 39 fixes the icon region, its matching name and the count. For
		// example, id 13 gives Ui region 7, name_ 5 and a count of 3, while id 6 gives Ui 6, name_
		// 0 and a count of 2.
		switch (id) 
		{
			case 0:
				victoryRewardNum = 1;
				imgGetImage = new Image(GameAssets.getInstance().ta_ui.findRegion("Ui",6));
				imgName = new Image(GameAssets.getInstance().ta_ot.findRegion("name_" ,nameIndex[1]));
				getPropNum = 1;
				break;
			case 1:
				victoryRewardNum = 1;
				imgGetImage = new Image(GameAssets.getInstance().ta_ui.findRegion("Ui",5));
				imgName = new Image(GameAssets.getInstance().ta_ot.findRegion("name_" ,nameIndex[0]));
				getPropNum = 1;
				break;
			case 2:
				victoryRewardNum = 1;
				imgGetImage = new Image(GameAssets.getInstance().ta_ui.findRegion("Ui",7));
				imgName = new Image(GameAssets.getInstance().ta_ot.findRegion("name_" ,nameIndex[2]));
				getPropNum = 1;
				break;

			case 3:
				victoryRewardNum = 1;
				imgGetImage = new Image(GameAssets.getInstance().ta_ui.findRegion("Ui",6));
				imgName = new Image(GameAssets.getInstance().ta_ot.findRegion("name_" ,nameIndex[1]));
				getPropNum = 1;
				break;
			case 4:
				victoryRewardNum = 1;
				imgGetImage = new Image(GameAssets.getInstance().ta_ui.findRegion("Ui",6));
				imgName = new Image(GameAssets.getInstance().ta_ot.findRegion("name_" ,nameIndex[1]));
				getPropNum = 1;
				break;
			case 5:
				victoryRewardNum = 1;
				imgGetImage = new Image(GameAssets.getInstance().ta_ui.findRegion("Ui",6));
				imgName = new Image(GameAssets.getInstance().ta_ot.findRegion("name_" ,nameIndex[1]));
				getPropNum = 1;
				break;
			case 6:
				victoryRewardNum = 1;
				imgGetImage = new Image(GameAssets.getInstance().ta_ui.findRegion("Ui",6));
				imgName = new Image(GameAssets.getInstance().ta_ot.findRegion("name_" ,nameIndex[1]));
				getPropNum = 2;
				break;
			case 7:
				victoryRewardNum = 1;
				imgGetImage = new Image(GameAssets.getInstance().ta_ui.findRegion("Ui",7));
				imgName = new Image(GameAssets.getInstance().ta_ot.findRegion("name_" ,nameIndex[2]));
				getPropNum = 2;
				break;
			case 8:
				victoryRewardNum = 1;
				imgGetImage = new Image(GameAssets.getInstance().ta_ui.findRegion("Ui",7));
				imgName = new Image(GameAssets.getInstance().ta_ot.findRegion("name_" ,nameIndex[2]));
				getPropNum = 2;
				break;
			case 9:
				victoryRewardNum = 1;
				imgGetImage = new Image(GameAssets.getInstance().ta_ui.findRegion("Ui",6));
				imgName = new Image(GameAssets.getInstance().ta_ot.findRegion("name_" ,nameIndex[1]));
				getPropNum = 2;
				break;
			case 10:
				victoryRewardNum = 1;
				imgGetImage = new Image(GameAssets.getInstance().ta_ui.findRegion("Ui",7));
				imgName = new Image(GameAssets.getInstance().ta_ot.findRegion("name_" ,nameIndex[2]));
				getPropNum = 2;
				break;
			case 11:
				victoryRewardNum = 1;
				imgGetImage = new Image(GameAssets.getInstance().ta_ui.findRegion("Ui",7));
				imgName = new Image(GameAssets.getInstance().ta_ot.findRegion("name_" ,nameIndex[2]));
				getPropNum = 2;
				break;
			case 12:
				victoryRewardNum = 1;
				imgGetImage = new Image(GameAssets.getInstance().ta_ui.findRegion("Ui",5));
				imgName = new Image(GameAssets.getInstance().ta_ot.findRegion("name_" ,nameIndex[0]));
				getPropNum = 1;
				break;
			case 13:
				victoryRewardNum = 1;
				imgGetImage = new Image(GameAssets.getInstance().ta_ui.findRegion("Ui",7));
				imgName = new Image(GameAssets.getInstance().ta_ot.findRegion("name_" ,nameIndex[2]));
				getPropNum = 3;
				break;
				
			case 14:
				victoryRewardNum = 1;
				imgGetImage = new Image(GameAssets.getInstance().ta_ui.findRegion("Ui",5));
				imgName = new Image(GameAssets.getInstance().ta_ot.findRegion("name_" ,nameIndex[0]));
				getPropNum = 3;
				break;
			case 15:
				victoryRewardNum = 1;
				imgGetImage = new Image(GameAssets.getInstance().ta_ui.findRegion("Ui",6));
				imgName = new Image(GameAssets.getInstance().ta_ot.findRegion("name_" ,nameIndex[1]));
				getPropNum = 3;
				break;
			case 16:
				victoryRewardNum = 1;
				imgGetImage = new Image(GameAssets.getInstance().ta_ui.findRegion("Ui",6));
				imgName = new Image(GameAssets.getInstance().ta_ot.findRegion("name_" ,nameIndex[1]));
				getPropNum = 3;
				break;
			case 17:
				victoryRewardNum = 1;
				imgGetImage = new Image(GameAssets.getInstance().ta_ui.findRegion("Ui",6));
				imgName = new Image(GameAssets.getInstance().ta_ot.findRegion("name_" ,nameIndex[1]));
				getPropNum = 3;
				break;
			case 18:
				victoryRewardNum = 1;
				imgGetImage = new Image(GameAssets.getInstance().ta_ui.findRegion("Ui",7));
				imgName = new Image(GameAssets.getInstance().ta_ot.findRegion("name_" ,nameIndex[2]));
				getPropNum = 3;
				break;
			case 19:
				victoryRewardNum = 1;
				imgGetImage = new Image(GameAssets.getInstance().ta_ui.findRegion("Ui",7));
				imgName = new Image(GameAssets.getInstance().ta_ot.findRegion("name_" ,nameIndex[2]));
				getPropNum = 3;
				break;
			case 20:
				victoryRewardNum = 1;
				imgGetImage = new Image(GameAssets.getInstance().ta_ui.findRegion("Ui",5));
				imgName = new Image(GameAssets.getInstance().ta_ot.findRegion("name_" ,nameIndex[0]));
				getPropNum = 3;
				break;
			case 21:
				victoryRewardNum = 1;
				imgGetImage = new Image(GameAssets.getInstance().ta_ui.findRegion("Ui",7));
				imgName = new Image(GameAssets.getInstance().ta_ot.findRegion("name_" ,nameIndex[2]));
				getPropNum = 3;
				break;
			case 22:
				victoryRewardNum = 1;
				imgGetImage = new Image(GameAssets.getInstance().ta_ui.findRegion("Ui",6));
				imgName = new Image(GameAssets.getInstance().ta_ot.findRegion("name_" ,nameIndex[1]));
				getPropNum = 3;
				break;
			case 23:
				victoryRewardNum = 1;
				imgGetImage = new Image(GameAssets.getInstance().ta_ui.findRegion("Ui",5));
				imgName = new Image(GameAssets.getInstance().ta_ot.findRegion("name_" ,nameIndex[0]));
				getPropNum = 3;
				break;
			case 24:
				victoryRewardNum = 1;
				imgGetImage = new Image(GameAssets.getInstance().ta_ui.findRegion("Ui",7));
				imgName = new Image(GameAssets.getInstance().ta_ot.findRegion("name_" ,nameIndex[2]));
				getPropNum = 2;
				break;
			case 25:
				victoryRewardNum = 1;
				imgGetImage = new Image(GameAssets.getInstance().ta_ui.findRegion("Ui",7));
				imgName = new Image(GameAssets.getInstance().ta_ot.findRegion("name_" ,nameIndex[2]));
				getPropNum = 2;
				break;
			case 26:
				victoryRewardNum = 1;
				imgGetImage = new Image(GameAssets.getInstance().ta_ui.findRegion("Ui",6));
				imgName = new Image(GameAssets.getInstance().ta_ot.findRegion("name_" ,nameIndex[1]));
				getPropNum = 2;
				break;
			case 27:
				victoryRewardNum = 1;
				imgGetImage = new Image(GameAssets.getInstance().ta_ui.findRegion("Ui",7));
				imgName = new Image(GameAssets.getInstance().ta_ot.findRegion("name_" ,nameIndex[2]));
				getPropNum = 2;
				break;
			case 28:
				victoryRewardNum = 1;
				imgGetImage = new Image(GameAssets.getInstance().ta_ui.findRegion("Ui",7));
				imgName = new Image(GameAssets.getInstance().ta_ot.findRegion("name_" ,nameIndex[2]));
				getPropNum = 2;
				break;
			case 29:
				victoryRewardNum = 1;
				imgGetImage = new Image(GameAssets.getInstance().ta_ui.findRegion("Ui",6));
				imgName = new Image(GameAssets.getInstance().ta_ot.findRegion("name_" ,nameIndex[1]));
				getPropNum = 3;
				break;
			case 30:
				victoryRewardNum = 1;
				imgGetImage = new Image(GameAssets.getInstance().ta_ui.findRegion("Ui",5));
				imgName = new Image(GameAssets.getInstance().ta_ot.findRegion("name_" ,nameIndex[0]));
				getPropNum = 3;
				break;
			case 31:
				victoryRewardNum = 1;
				imgGetImage = new Image(GameAssets.getInstance().ta_ui.findRegion("Ui",6));
				imgName = new Image(GameAssets.getInstance().ta_ot.findRegion("name_" ,nameIndex[1]));
				getPropNum = 3;
				break;		
			case 32:
				victoryRewardNum = 1;
				imgGetImage = new Image(GameAssets.getInstance().ta_ui.findRegion("Ui",5));
				imgName = new Image(GameAssets.getInstance().ta_ot.findRegion("name_" ,nameIndex[0]));
				getPropNum = 3;
				break;
			case 33:
				victoryRewardNum = 1;
				imgGetImage = new Image(GameAssets.getInstance().ta_ui.findRegion("Ui",6));
				imgName = new Image(GameAssets.getInstance().ta_ot.findRegion("name_" ,nameIndex[1]));
				getPropNum = 3;
				break;			
			case 34:
				victoryRewardNum = 1;
				imgGetImage = new Image(GameAssets.getInstance().ta_ui.findRegion("Ui",6));
				imgName = new Image(GameAssets.getInstance().ta_ot.findRegion("name_" ,nameIndex[1]));
				getPropNum = 3;
				break;
			case 35:
				victoryRewardNum = 1;
				imgGetImage = new Image(GameAssets.getInstance().ta_ui.findRegion("Ui",7));
				imgName = new Image(GameAssets.getInstance().ta_ot.findRegion("name_" ,nameIndex[2]));
				getPropNum = 3;
				break;
			case 36:
				victoryRewardNum = 1;
				imgGetImage = new Image(GameAssets.getInstance().ta_ui.findRegion("Ui",7));
				imgName = new Image(GameAssets.getInstance().ta_ot.findRegion("name_" ,nameIndex[2]));
				getPropNum = 2;
				break;
			case 37:
				victoryRewardNum = 1;
				imgGetImage = new Image(GameAssets.getInstance().ta_ui.findRegion("Ui",7));
				imgName = new Image(GameAssets.getInstance().ta_ot.findRegion("name_" ,nameIndex[2]));
				getPropNum = 2;
				break;
			case 38:
				victoryRewardNum = 1;
				imgGetImage = new Image(GameAssets.getInstance().ta_ui.findRegion("Ui",5));
				imgName = new Image(GameAssets.getInstance().ta_ot.findRegion("name_" ,nameIndex[0]));
				getPropNum = 3;
				break;	
			case 39:
				victoryRewardNum = 1;
				imgGetImage = new Image(GameAssets.getInstance().ta_ui.findRegion("Ui",7));
				imgName = new Image(GameAssets.getInstance().ta_ot.findRegion("name_" ,nameIndex[2]));
				getPropNum = 2;
				break;	
			
				
			// An id outside 0 to 39 leaves the icon, name, heading and count unset, so only the
			// empty backing panel is shown.
			default:
				break;
		}
		
		// Only value 1 selects a heading; the 0 left by an unmatched id leaves imgGetWord null.
		switch (victoryRewardNum) 
		{
			case 1:
				imgGetWord = new Image(GameAssets.getInstance().ta_ui.findRegion("getWord",4));
				break;
	
			default:
				break;
		}
		
		
		Image imgBack = new Image(GameAssets.getInstance().ta_ui.findRegion("uiback"));
		// Centres the panel on the group; for example, a 600-wide panel on a 1280-wide screen sits
		// at x = (1280 - 600) / 2 = 340.
		imgBack.setPosition((getWidth() - imgBack.getWidth())/2.0f, (getHeight() - imgBack.getHeight())/2.0f);
		imgBack.setOrigin(imgBack.getWidth()/2.0f, imgBack.getHeight()/2.0f);
		addActor(imgBack);

		// A non-null imgGetWord means a case matched, so imgGetImage and imgName are also set
		// here. The offsets are fixed pixels from the panel's lower-left corner.
		if (imgGetWord != null) 
		{
			imgGetWord.setPosition(imgBack.getX()+70.0f, imgBack.getY()+65.0f);
			imgGetImage.setPosition(imgBack.getX()+200.0f, imgBack.getY()+43.0f);
			imgName.setPosition(imgBack.getX()+235.0f, imgBack.getY()+43.0f);
			
			addActor(imgGetImage);
			addActor(imgName);
			addActor(imgGetWord);
		}
		
		// A non-zero count comes only from a matched case, and that case also set imgGetImage and
		// imgGetWord, so both can be dereferenced for the position.
		if (getPropNum!=0)
		{
			numberSpirte = new NumberSpirte("numGet",-1, getPropNum,true,true);
			// Placed 90 pixels right of the icon's right edge and 3 pixels below the heading's y.
			numberSpirte.setPosition(imgGetImage.getX()+imgGetImage.getWidth()+90.0f,imgGetWord.getY()-3);
			addActor(numberSpirte);
		}
	}
	
	/**
	 * Variant with a fixed star icon from ta_idol, name_ 13 and a count of 1; the layout matches
	 * the id constructor.
	 */
	public RewardGet()
	{
		
		setBounds(0 , 0, RalriNoMain.screenWidth ,RalriNoMain.screenHeight);
		
		imgBg = new Image(GameAssets.getInstance().tr_mask);
		imgBg.setScale(RalriNoMain.screenWidth, RalriNoMain.screenHeight);

			imgGetImage = new Image(GameAssets.getInstance().ta_idol.findRegion("icon_star"));
			imgGetWord = new Image(GameAssets.getInstance().ta_ui.findRegion("getWord",4));
			imgName = new Image(GameAssets.getInstance().ta_ot.findRegion("name_" ,13));
		
		Image imgBack = new Image(GameAssets.getInstance().ta_ui.findRegion("uiback"));
		imgBack.setPosition((getWidth() - imgBack.getWidth())/2.0f, (getHeight() - imgBack.getHeight())/2.0f);
		imgBack.setOrigin(imgBack.getWidth()/2.0f, imgBack.getHeight()/2.0f);
		addActor(imgBack);

		// Always true here, since imgGetWord was just created above.
		if (imgGetWord != null) 
		{
			imgGetWord.setPosition(imgBack.getX()+70.0f, imgBack.getY()+65.0f);
			imgGetImage.setPosition(imgBack.getX()+200.0f, imgBack.getY()+43.0f);
			imgName.setPosition(imgBack.getX()+235.0f, imgBack.getY()+43.0f);
			
			addActor(imgGetImage);
			addActor(imgGetWord);
			addActor(imgName);
		}
		
		numberSpirte = new NumberSpirte("numGet",-1, 1 ,true,true);
		numberSpirte.setPosition(imgGetImage.getX()+imgGetImage.getWidth()+90.0f,imgGetWord.getY()-3);
		addActor(numberSpirte);
	}
		/**
		 * Starts from scale 0 about the group centre. The timeline runs 0.5 s to target (1,1),
		 * holds 1 s, runs 0.5 s back to (0,0) and then fires the callback, about 2 s in all.
		 * Calling it again replaces tl, and the previous timeline is no longer updated.
		 */
		public void show() 
		{	
			setScale(0.0f);
			setOrigin(getWidth() / 2.0f, getHeight() / 2.0f);
			// Tween.to on this group relies on a TweenAccessor registered for its class that
			// handles tween type 3 with two target values.
			tl = Timeline.createSequence().push
		
			(Tween.to(this, 3, 0.5f).target(1.0f , 1.0f))
			.pushPause(1.0f)
			.push(Tween.to(this, 3, 0.5f).target(0.0f, 0.0f))
			.push(Tween.call(new TweenCallback() {
				
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					// Runs only after the shrink finishes: it plays sound 50, then sends close
					// through notify with this popup as the source.
					RalriNoMain.audio.audioSoundPlay(50,false);
					RewardGet.this.notify(RewardGet.this, "close");
				}
			})).start();
		}

		@Override
		public void draw(Batch batch, float parentAlpha) 
		{	
			// Drawn before super.draw, so it sits behind the children and outside the group's
			// transform. The scale tween therefore shrinks the panel while the mask keeps its
			// size.
			imgBg.draw(batch, parentAlpha);
			super.draw(batch, parentAlpha);
		}


		@Override
		public void act(float delta) 
		{
			// Actions run first, then the timeline advances by the same delta. Before show() is
			// called, tl is null and nothing animates.
			super.act(delta);
			if (tl != null) 
			{	
				tl.update(delta);
			}
		}
		
		

		@Override
		public void notify(Object obj, String message) 
		{
		}

		@Override
		public void dispose() 
		{
			// Killing tl also drops the pending callback, so no sound or close message follows
			// disposal.
			if (tl != null) 
			{
				tl.kill();
				tl = null;
			}
			// The Image fields come from regions held by GameAssets and are not disposed here.
			if (numberSpirte != null) 
			{
				numberSpirte.dispose();
				numberSpirte = null;
			}
		}

}
