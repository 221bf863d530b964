/*
 * Shows a panel that slides in to tell the player their draws are used up and offers to buy
 * another. Its own TweenManager, advanced in act, drives the slide-in (show), the slide-out
 * (close) and a looping pulse on the buy button. Presses on the two buttons are reported as
 * "close", "changeDiam" or "buyDiam" through notify. That method is empty here, so only a subclass
 * that overrides it receives those messages.
 */
package com.ralrino.gdx.group;

import com.badlogic.gdx.utils.Align;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Elastic;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.RalriNoMain;
import com.ralrino.gdx.actor.ButtonActor;
import com.ralrino.gdx.actor.LuckyButtonAgain;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.IBsuEvent;
import com.ralrino.gdx.tools.U;
import com.ralrino.pay.Pay;

/***
 * 大转盘抽奖购买抽奖次数面板显示
 *
 */
public class LuckyBuyNum extends Group implements Disposable, IBsuEvent{

	private InputListener il_buttonAgain;
	private InputListener il_buttonNo;
	
	private Timeline tl_show;
	private Timeline tl_close;
	
	/**
	 * Owned by this panel and passed to the buy button; it is disposed in dispose.
	 */
	private BitmapFont fontDiamond = new BitmapFont(Gdx.files.internal("lucky/Chance.fnt"), false);
	/**
	 * Holds the prompt text. It is drawn separately from the child actors, so the setPosition
	 * override has to move it along with the group.
	 */
	private BitmapFontCache fontC;
	
	private TweenManager  tm;
	private ButtonActor buttonNo;
	private LuckyButtonAgain buttonAgain;
	private Timeline tl_again;
	
	float lastY = 0;
	public LuckyBuyNum() {
		BitmapFont font = U.get_bitmap_font("BuyWhite");
		font.getData().setScale(1.0f);
		
		fontC = new BitmapFontCache(font);
		// The text is laid out centred in a 300-wide box at the cache origin; its place on screen
		// comes only from the +155 offset in setPosition.
		fontC.addText("机会已经用尽，\n是否购买试试运气", 0, -10, 300, Align.center, false);
		// Every timeline in this class is started on this manager, so none of them advances unless
		// act runs.
		tm = new TweenManager();
		Image imgBack = new Image(GameAssets.getInstance().assetManager.get("pay/bg_msg.png",Texture.class));
		setBounds(0, 0, imgBack.getWidth(), imgBack.getHeight());
		Image img = new Image(GameAssets.getInstance().assetManager.get("pay/bt_close.png",Texture.class));
		img.setScale(0.6f);
		buttonNo = new ButtonActor(img);
		buttonNo.setPosition(imgBack.getX()+imgBack.getWidth()-50, imgBack.getY()+125);
		buttonNo.setOrigin(buttonNo.getWidth()/2, buttonNo.getHeight()/2);
		
		buttonAgain = new LuckyButtonAgain(fontDiamond);
		buttonAgain.setPosition((getWidth() - buttonAgain.getWidth()) / 2, 20);
		buttonAgain.setOrigin(buttonAgain.getWidth()/2, buttonAgain.getHeight()/2);
		
		addActor(imgBack);
		addActor(buttonNo);
		addActor(buttonAgain);
		
		addActorListener();
		// Two 1s tweens swap the target pair between (0.9, 1) and (1, 0.9); repeat(-1, 1f) loops
		// the sequence forever with a 1s delay between rounds.
		tl_again = Timeline.createSequence()
		.push(Tween.to(buttonAgain, 3, 1f).target(0.9f, 1f))
		.push(Tween.to(buttonAgain, 3, 1f).target(1f, 0.9f))
		.repeat(-1, 1f)
		.start(tm);
	}
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// Drawn after the children, and in the parent's coordinates, so the text lies on top of
		// the background image.
		fontC.draw(batch);
	}
	@Override
	public void act(float delta) {
		super.act(delta);
		tm.update(delta);
	}
	public void show(){
		setVisible(true);
		// Starts just above the top edge, then drops with an elastic ease to the vertical centre;
		// for example, with screenHeight 800 and height 400 the target y is 200.
		setPosition(getX(), RalriNoMain.screenHeight);
		tl_show = Timeline.createSequence()
		.push(Tween.to(this, 1, 0.3f)
				.target(getX(), (RalriNoMain.screenHeight - getHeight()) / 2)
				.ease(Elastic.OUT))
		.start(tm);
	}
	public void close(){
		// Snaps to the centred y first, so the 0.2s slide down to -getHeight (fully below the
		// screen) always starts from the same place; the callback then hides the panel and sends
		// "close".
		setPosition(getX(), (RalriNoMain.screenHeight - getHeight()) / 2);
		tl_close = Timeline.createSequence()
		.push(Tween.to(this, 1, 0.2f).target(getX(), -getHeight()))
		.push(Tween.call(new TweenCallback() {
			
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				setVisible(false);
				LuckyBuyNum.this.notify(LuckyBuyNum.this, "close");
			}
		}))
		.start(tm);
	}
	private void addActorListener(){
		il_buttonNo = new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				event.getListenerActor().setOrigin(event.getListenerActor().getWidth()/2, event.getListenerActor().getHeight()/2);
				event.getListenerActor().setScale(0.9f);
				// Returning true claims the touch, which is needed for touchUp to reach this
				// listener.
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				event.getListenerActor().setScale(1);
				// Acts only when the release point is inside the button, so dragging off the
				// button before lifting cancels the press.
				if (x > 0 && x < event.getListenerActor().getWidth()
						&& y > 0 && y < event.getListenerActor().getHeight()) {
					RalriNoMain.audio.audioSoundPlay(0, false);
					close();
				}
				super.touchUp(event, x, y, pointer, button);
			}

		};
		buttonNo.addListener(il_buttonNo);
		
		il_buttonAgain = new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				event.getListenerActor().setOrigin(event.getListenerActor().getWidth()/2, event.getListenerActor().getHeight()/2);
				event.getListenerActor().setScale(0.9f);
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				event.getListenerActor().setScale(1);
				if (x > 0 && x < event.getListenerActor().getWidth()
						&& y > 0 && y < event.getListenerActor().getHeight()) {
					RalriNoMain.audio.audioSoundPlay(0, false);
					// If the purchase succeeds, "changeDiam" is sent and the panel closes; if it
					// fails, "buyDiam" is sent and the panel stays open.
					if(Pay.getInstance().buyLuckyChance()){//判断是否购买成功
						LuckyBuyNum.this.notify(LuckyBuyNum.this, "changeDiam");
						close();
					}else{
						LuckyBuyNum.this.notify(LuckyBuyNum.this, "buyDiam");
					}
				}
				super.touchUp(event, x, y, pointer, button);
			}

		};
		buttonAgain.addListener(il_buttonAgain);
	}
	public void dispose(){
		buttonNo.removeListener(il_buttonNo);
		il_buttonNo = null;
		buttonAgain.removeListener(il_buttonAgain);
		il_buttonAgain = null;
		// Each timeline is killed only if it was ever started; show and close create theirs on
		// demand.
		if(tl_close != null)	tl_close.kill();
		if(tl_show != null) tl_show.kill();
		if(tl_again != null) tl_again.kill();
		tm = null;
		
		fontDiamond.dispose();
	}
	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
		// Keeps the prompt text 155 units above the group origin, in the same coordinates the
		// group itself is placed in.
		fontC.setPosition(x, y + 155);
	}
	@Override
	public void notify(Object obj, String msg) {
	}
}
