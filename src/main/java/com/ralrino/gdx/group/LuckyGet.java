/*
 * Shows the prize pop-up. The constructor lays out a background, title, prize frame and a pulsing
 * claim button, adds a chest icon when isBox is set, and adds a guide hand while the saved
 * map-lucky flag is on. show rebuilds the GetLuckySingle prize panel and plays the entry animation
 * chosen by index. Releasing the button runs close with that stored index and then asks the lucky
 * object to grant the prop. All tweens run on the private TweenManager, which act advances, so the
 * window animates only while it acts.
 */
package com.ralrino.gdx.group;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Elastic;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.RalriNoMain;
import com.ralrino.gdx.actor.HandPoint;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.IBsuEvent;
import com.ralrino.gdx.tools.U;

/**
 * 获奖提示窗口
 */
public class LuckyGet extends Group implements Disposable, IBsuEvent
{
	private boolean isBox; //获奖是否为宝箱

	private Timeline tl_show;
	private Timeline tl_close;
	private Timeline tl_btnGet;
	private InputListener il_btnGet;

	private Image btnGet;
	private HandPoint hPoint;
	private GetLuckySingle getLuckySingle;
	private TweenManager tm;

	/**
	 * Set by show and read by the button listener, so close plays the exit that matches the last
	 * entry.
	 */
	private int index;

	/**
	 * @param isBox true为宝箱，false为转盘
	 */
	public LuckyGet(boolean isBox)
	{
		this.isBox = isBox;
		tm = new TweenManager();
		
		//背景图片
		Image imgBack = new Image(GameAssets.getInstance().assetManager.get("lucky/AwardPlace.png",Texture.class));
		setBounds(0, 0, imgBack.getWidth(), imgBack.getHeight());
		//奖励文字
		Image imgTitle = new Image(GameAssets.getInstance().assetManager.get("lucky/AwardTitle.png",Texture.class));
		imgTitle.setPosition((getWidth()-imgTitle.getWidth())/2, getHeight()-65);
		//奖励道具
		Image imgPropBack = new Image(GameAssets.getInstance().assetManager.get("lucky/AwardFrame.png",Texture.class));
		imgPropBack.setPosition((getWidth()-imgPropBack.getWidth())/2, imgTitle.getY()-3-imgPropBack.getHeight());
		//领取按钮
		btnGet = new Image(GameAssets.getInstance().assetManager.get("pay/DayButton.png",Texture.class));
		// A centred origin makes the 0.9 press scale shrink the button around its middle.
		btnGet.setOrigin(btnGet.getWidth()/2, btnGet.getHeight()/2);
		// getY() is still 0 after setBounds, so the button sits 20 units above the bottom edge.
		btnGet.setPosition((getWidth()-btnGet.getWidth())/2, getY()+20);
		addActor(imgBack);
		addActor(imgTitle);
		addActor(imgPropBack);
		addActor(btnGet);
		if (isBox)
		{
			//如果为宝箱获奖
			Image imgBox = new Image(GameAssets.getInstance().assetManager.get("lucky/gem_icon.png",Texture.class));
			imgBox.setPosition(0, getHeight()-50);
			addActor(imgBox);
		}
		addActorListener();
		tl_btnGet = U.setBreathingEase(btnGet);
		tm.add(tl_btnGet);

		//新手指引
		if (RalriNoMain.loadSaveData.isMapLucky)
		{
			hPoint = new HandPoint(getWidth()/2+20, -10);
			addActor(hPoint);
		}
		
		// A centred origin lets the scale entry and exit grow and shrink from the middle.
		setOrigin(getWidth()/2, getHeight()/2);
	}

	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		super.draw(batch, parentAlpha);
	}

	@Override
	public void act(float delta)
	{
		super.act(delta);
		tm.update(delta);
	}
	/**
	 * 弹出奖励
	 * @param index 0为宝箱获奖，1为免费获奖
	 */
	public void show(int index)
	{
		this.index = index;
		// The guide hand is dropped once the saved flag has been cleared; hPoint is null if the
		// flag was off at construction.
		if (!RalriNoMain.loadSaveData.isMapLucky && hPoint != null)
			hPoint.remove();
		
		// Any panel from an earlier show is removed and disposed first, so repeated shows keep one
		// prize panel.
		if (getLuckySingle != null)
		{
			removeActor(getLuckySingle);
			getLuckySingle.dispose();
			getLuckySingle = null;
		}
		//道具展示具体实现
		getLuckySingle = new GetLuckySingle(getWidth(), 140, RalriNoMain.lucky.getPropType);
		getLuckySingle.setPosition(0, 80);
		addActor(getLuckySingle);
		setVisible(true);

		switch (index)
		{
		case 0: //宝箱获奖 从上方落下
			setScale(1);
			// y starts at screenHeight, and the 0.3 s elastic tween targets (screenHeight -
			// height) / 2.
			setPosition(getX(), RalriNoMain.screenHeight);
			tl_show = Timeline.createSequence()
			.push(Tween.to(this, 1, .3f).target(getX(), (RalriNoMain.screenHeight-getHeight())/2).ease(Elastic.OUT))
			.start(tm);
			break;
		case 1: //免费获奖 放大弹出
			// The window is centred first and then scaled to 0.1 before the tween to (1, 1); any
			// index other than 0 or 1 shows it with no animation.
			setPosition(getX(), RalriNoMain.screenHeight/2-getHeight()/2);
			setScale(.1f, .1f);
			tl_show = Timeline.createSequence()
			.push(Tween.to(this, 3, .3f).target(1, 1).ease(Elastic.OUT))
			.start(tm);
			break;
		}
	}
	/**
	 * 关闭奖励
	 */
	private void close(int index)
	{
		// Both exits first snap position and scale to the finished shown state, so a close during
		// an unfinished entry still starts from the centre; the window hides only in the callback
		// after the 0.3 s tween.
		switch (index)
		{
		case 0: //宝箱获奖 离开
			setPosition(getX(), (RalriNoMain.screenHeight-getHeight())/2);
			setScale(1);
			tl_close = Timeline.createSequence()
			.push(Tween.to(this, 1, .3f).target(getX(), -getHeight()))
			.push(Tween.call(new TweenCallback() {
				
				@Override
				public void onEvent(int type, BaseTween<?> source)
				{
					LuckyGet.this.notify(LuckyGet.this, "close");
					setVisible(false);
				}
			}))
			.start(tm); 
			break;
		case 1: //免费获奖 离开
			setPosition(getX(), (RalriNoMain.screenHeight-getHeight())/2);
			setScale(1);
			tl_close = Timeline.createSequence()
			.push(Tween.to(this, 3, .3f).target(0, 0))
			.push(Tween.call(new TweenCallback() {
				
				@Override
				public void onEvent(int type, BaseTween<?> source)
				{
					LuckyGet.this.notify(LuckyGet.this, "close");
					setVisible(false);
				}
			}))
			.start(tm); 
			
			break;
		}
	}

	private void addActorListener()
	{
		il_btnGet = new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				// Returning true makes this listener also get the matching touchUp.
				event.getListenerActor().setScale(.9f);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button)
			{
				super.touchUp(event, x, y, pointer, button);
				event.getListenerActor().setScale(1);
				// x and y are local to the button, so a release dragged outside its bounds only
				// restores the scale and claims nothing.
				if (x>0 && x<event.getListenerActor().getWidth() && y>0 && y<event.getListenerActor().getHeight())
				{
					RalriNoMain.audio.audioSoundPlay(0, false);
					close(index); //关闭窗体
					RalriNoMain.lucky.LuckyGetProp();
				}
			}

		};
		btnGet.addListener(il_btnGet);
	}

	@Override
	public void dispose()
	{
		// Kills every timeline and the manager, then nulls tm, so act must not run after dispose.
		btnGet.removeListener(il_btnGet);
		il_btnGet = null;
		if (tl_close != null)
			tl_close.kill();
		if (tl_show != null)
			tl_show.kill();
		if (tl_btnGet != null)
			tl_btnGet.kill();
		tm.killAll();
		tm = null;
		if (getLuckySingle != null)
		{
			removeActor(getLuckySingle);
			getLuckySingle.dispose();
			getLuckySingle = null;
		}
	}

	@Override
	public void notify(Object obj, String msg)
	{
		
	}
}
