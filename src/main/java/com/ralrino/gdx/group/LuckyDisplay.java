/*
 * Runs a prize wheel panel in which the player pulls a ball lever down to start a spin. Releasing
 * the ball low enough, or a successful purchase from the buy button, leads to
 * LuckyZhuanPan.ZhuanDong. When a spin reports "complete", one draw is deducted, the data is saved
 * and "getProp" is sent. A tutorial mode (loadSaveData.isMapLucky) shows a moving hand and moves
 * teachIndex from 1 to 2 once the ball is pulled. Until then the close button is locked, and the
 * buy button stays locked for the whole mode. The public flags isGetDisplay and isBuyNumDisplay,
 * together with isTouchBall, decide which touches are accepted.
 */
package com.ralrino.gdx.group;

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
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.RalriNoMain;
import com.ralrino.gdx.actor.ButtonActor;
import com.ralrino.gdx.actor.FontStrActor;
import com.ralrino.gdx.actor.LuckyButtonAgain;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.IBsuEvent;
import com.ralrino.gdx.tools.LoadSaveData;
import com.ralrino.pay.Pay;

/**
 * 大转盘
 * 
 * 
 */
public class LuckyDisplay extends Group implements Disposable ,IBsuEvent{
	private LuckyZhuanPan luckyZhuanPan;
	private ButtonActor Button;
	private LuckyButtonAgain buttonAgain;

	/**
	 * The lever players drag; it rests at y 186 and may be dragged between 120 and 185.
	 */
	private Image imgBall;
	private InputListener il_Button;
	private InputListener il_imgBall;
	private InputListener il_buttonAgain;

	private BitmapFont fontDiamond = new BitmapFont(
			Gdx.files.internal("lucky/Chance.fnt"), false);
	private BitmapFont fontChance = new BitmapFont(Gdx.files.internal("lucky/left.fnt"), false);
	private Timeline tl_show;
	private Timeline tl_close;
	private TweenManager tm = new TweenManager();

	private Timeline tl_ball;
	private Timeline tl_again;
	/**
	 * True while the ball's return or auto-pull animation runs; it blocks ball input until the
	 * tween callback clears it.
	 */
	private boolean isTouchBall;
	private Image imgHand;
	private Timeline tl_hand;

	/**
	 * 0 means no tutorial. 1 means the tutorial is waiting for a ball pull, so only the ball
	 * responds. 2 means the pull succeeded, which unlocks the close button.
	 */
	private int teachIndex;

	private int chanceNum;
	private FontStrActor numChance;
	/**
	 * Set to true here when a spin is started and never cleared in this class; while true, every
	 * button and the ball ignore touches.
	 */
	public boolean isGetDisplay;
	/**
	 * Never written in this class; while true, it blocks the close and buy buttons.
	 */
	public boolean isBuyNumDisplay;
	public LuckyDisplay() {

		Image imgBack = new Image(
				GameAssets.getInstance().assetManager.get(
						"lucky/SlotPlace.png",Texture.class));
		setBounds(0, 0, imgBack.getWidth(), imgBack.getHeight());
		Image imgWhite = new Image(
				GameAssets.getInstance().assetManager.get(
						"lucky/blank.png",Texture.class));
		imgWhite.setPosition(imgBack.getX() + 77, imgBack.getY() + 112);
		// On "complete", deducts one draw, saves with RMS_DATA_ALWAYS, refreshes the label and
		// sends "getProp".
		luckyZhuanPan = new LuckyZhuanPan(imgWhite.getY()) {
			@Override
			public void notify(Object obj, String msg) {
				super.notify(obj, msg);
				if (msg.equals("complete")) {
					RalriNoMain.lucky.setLucky(RalriNoMain.lucky.getLuckyNum() - 1);
					RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_ALWAYS);
					numChance.setStr(""+RalriNoMain.lucky.getLuckyNum());
					LuckyDisplay.this.notify(LuckyDisplay.this, "getProp");
				}
			}
		};
		luckyZhuanPan.setPosition(imgWhite.getX(), imgWhite.getY());
		Button = new ButtonActor(
				new Image(
						GameAssets.getInstance().assetManager.get(
								"pay/bt_close2.png",Texture.class)));
		Button.setPosition(imgBack.getX() + 336, imgBack.getY() + 360);
		buttonAgain = new LuckyButtonAgain(fontDiamond);
		buttonAgain.setPosition((getWidth() - buttonAgain.getWidth()) / 2, 30);
		buttonAgain.setOrigin(buttonAgain.getWidth() / 2,
				buttonAgain.getHeight() / 2);
		// 小球
		imgBall = new Image(GameAssets.getInstance().assetManager.get("lucky/ball.png",Texture.class));
		imgBall.setPosition(253, 186);

		// Cached count that act compares every frame, so the label follows changes to the draw
		// count made anywhere.
		chanceNum = RalriNoMain.lucky.getLuckyNum();
		numChance = new FontStrActor(fontChance, ""+chanceNum, true, 35);
		// getX and getY are still 0 here, so the label sits at local (290, 318).
		numChance.setPosition(getX() + 290, getY() + 318);
		
		// Order of adding sets draw order: the blank image sits under the wheel, the frame image
		// sits over the wheel, and the buttons, ball and label are drawn on top.
		addActor(imgWhite);
		addActor(luckyZhuanPan);
		addActor(imgBack);
		addActor(Button);
		addActor(buttonAgain);
		addActor(imgBall);
		addActor(numChance);
		addActorListener();

		// Same endless pulse on the buy button: two 1s tweens with a 1s delay between rounds.
		tl_again = Timeline
				.createSequence()
				.push(Tween
						.to(buttonAgain, 3, 1f)
						.target(0.9f, 1f))
				.push(Tween
						.to(buttonAgain, 3, 1f)
						.target(1f, 0.9f)).repeat(-1, 1f).start(tm);

		// 手指
		if (RalriNoMain.loadSaveData.isMapLucky) {
			imgHand = new Image(GameAssets.getInstance().ta_animation
					.findRegion("hand", 0));
			imgHand.setPosition(300, 180);
			addActor(imgHand);
			// Moves the hand from y 180 to 100 in 0.7s, runs a second 0.3s tween targeting 0, then
			// repeats forever after a 0.5s delay.
			tl_hand = Timeline
					.createSequence()
					.push(Tween.to(imgHand, 1, 0.7f)
							.target(imgHand.getX(), 100))
					.push(Tween.to(imgHand, 5, 0.3f)
							.target(0))
					.repeat(-1, 0.5f).start(tm);
			teachIndex = 1;
		}else{
			teachIndex=0;
		}
	}

	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}
	public void act(float delta) {
		super.act(delta);
		tm.update(delta);
		if(chanceNum != RalriNoMain.lucky.getLuckyNum()) {
			chanceNum = RalriNoMain.lucky.getLuckyNum();
			numChance.setStr(""+chanceNum);
		}
	}

	public void show() {
		// Resets the wheel before each slide-in from above the screen to the vertical centre.
		luckyZhuanPan.resetLucky();
		setPosition(getX(), RalriNoMain.screenHeight);
		tl_show = Timeline.createSequence()
				.push(Tween.to(this, 1, 0.3f)
						.target(getX(), (RalriNoMain.screenHeight - getHeight()) / 2)
						.ease(Elastic.OUT)).start(tm);
	}

	public void close() {
		// Unlike the slide-in, this tween only moves the panel below the screen and sends "close";
		// it leaves the panel visible.
		setPosition(getX(), (RalriNoMain.screenHeight - getHeight()) / 2);
		tl_close = Timeline.createSequence()
				.push(Tween.to(this, 1, 0.2f).target(getX(), -getHeight()))
				.push(Tween.call(new TweenCallback() {

					@Override
					public void onEvent(int type, BaseTween<?> source) {
						LuckyDisplay.this.notify(LuckyDisplay.this, "close");
					}
				})).start(tm);
	}

	private void addActorListener() {
		// 关闭按钮
		il_Button = new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
				// The close button responds only outside the tutorial or after it finishes
				// (teachIndex 2), and only while no spin or buy panel flag is set.
				if((!RalriNoMain.loadSaveData.isMapLucky||teachIndex==2)&&!isGetDisplay&&!isBuyNumDisplay){
					event.getListenerActor()
					.setOrigin(
							event.getListenerActor().getWidth() / 2,
							event.getListenerActor()
									.getHeight() / 2);
					event.getListenerActor().setScale(0.9f);
				}
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				if((!RalriNoMain.loadSaveData.isMapLucky||teachIndex==2)&&!isGetDisplay&&!isBuyNumDisplay){
					event.getListenerActor().setScale(1);
					if (x > 0
							&& x < event.getListenerActor().getWidth()
							&& y > 0
							&& y < event.getListenerActor().getHeight()) {
						RalriNoMain.audio.audioSoundPlay(0, false);
						close();
					}
				}
				super.touchUp(event, x, y, pointer, button);
			}

		};
		Button.addListener(il_Button);
		// 重玩按钮
		il_buttonAgain = new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// The buy button is locked for the whole tutorial, not just until teachIndex
				// reaches 2.
				if(!RalriNoMain.loadSaveData.isMapLucky&&!isGetDisplay&&!isBuyNumDisplay){
					event.getListenerActor()
					.setOrigin(
							event.getListenerActor().getWidth() / 2,
							event.getListenerActor()
									.getHeight() / 2);
					event.getListenerActor().setScale(0.9f);
				}
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				if(!RalriNoMain.loadSaveData.isMapLucky&&!isGetDisplay&&!isBuyNumDisplay){
					event.getListenerActor().setScale(1);
					if (x > 0
							&& x < event.getListenerActor().getWidth()
							&& y > 0
							&& y < event.getListenerActor().getHeight()) {
						RalriNoMain.audio.audioSoundPlay(0, false);
						// 购买机会
						if(Pay.getInstance().buyLuckyChance()){//判断是否购买成功
							autoBall();
						}else{
							LuckyDisplay.this.notify(LuckyDisplay.this, "buyDiam");
						}
					}
				}
				super.touchUp(event, x, y, pointer, button);
			}

		};
		buttonAgain.addListener(il_buttonAgain);

		// 小球
		il_imgBall = new InputListener() {
			// The touch-down y in the ball's own coordinates, i.e. the grab point on the ball.
			float last = 0;

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				if((!RalriNoMain.loadSaveData.isMapLucky||teachIndex==1)&&!isTouchBall&&!isGetDisplay){
					last = y;
				}
				return true;
			}

			@Override
			public void touchDragged(InputEvent event, float x, float y,
					int pointer) {
				if((!RalriNoMain.loadSaveData.isMapLucky||teachIndex==1)&&!isTouchBall&&!isGetDisplay){
					// Because y is local to a ball that has already moved, y - last is only the
					// offset since the last move, which keeps the grab point under the finger. A
					// move that would leave 120..185 is dropped whole rather than clamped: a ball
					// at 125 dragged by -10 stays at 125.
					if (imgBall.getY() + y - last >= 120
							&& imgBall.getY() + y - last <= 185) {
						imgBall.setPosition(
								imgBall.getX(),
								imgBall.getY() + y - last);
					}
				}
				super.touchDragged(event, x, y, pointer);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				if((!RalriNoMain.loadSaveData.isMapLucky||teachIndex==1)&&!isTouchBall&&!isGetDisplay){
					// The ball always springs back on release. The callback reads isGetDisplay
					// only when the tween ends, so setting it just below still starts the spin.
					ballAni();
					// A spin needs the ball released between 120 and 145, which is at least 41
					// below its rest at 186. With no draws left, "showBuyNum" is sent instead.
					if (imgBall.getY() >= 120 && imgBall.getY() <= 145) {
						if (RalriNoMain.lucky.isCanLucky()) {
							isGetDisplay = true;
							if(teachIndex==1){
								imgHand.setVisible(false);
								teachIndex += 1;
							}
						} else {
							LuckyDisplay.this.notify(LuckyDisplay.this, "showBuyNum");
						}
					}
				}
				super.touchUp(event, x, y, pointer, button);
			}
		};
		imgBall.addListener(il_imgBall);
	}

	public void ballAni() {
		isTouchBall = true;
		// Return time scales with distance: from 120 it is 66 × 0.2 / 66 = 0.2s, and from 153 it
		// is 33 × 0.2 / 66 = 0.1s.
		float time = (186 - imgBall.getY()) * 0.2f / ((186 - 120));
		tl_ball = Timeline
				.createSequence()
				.push(Tween.to(imgBall, 1, time).target(imgBall.getX(), 186))
				.push(Tween.call(new TweenCallback() {

					@Override
					public void onEvent(int type, BaseTween<?> source) {
						isTouchBall = false;
						if (isGetDisplay) {
							luckyZhuanPan.ZhuanDong();
						}
					}
				})).start(tm);

	}

	private void autoBall() {
		// Pulls the ball down to 120 in 0.2s, pauses 0.1s and returns it in 0.2s. The callback
		// sets isGetDisplay itself, so a purchase always leads to a spin without any drag.
		isTouchBall = true;
		float time = 0.2f;
		tl_ball = Timeline
				.createSequence()
				.push(Tween.to(imgBall, 1, time).target(imgBall.getX(), 120))
				.pushPause(0.1f)
				.push(Tween.to(imgBall, 1, time).target(imgBall.getX(), 186))
				.push(Tween.call(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						isTouchBall = false;
						isGetDisplay = true;
						if (isGetDisplay) {
							luckyZhuanPan.ZhuanDong();
						}
					}
				})).start(tm);
	}

	public void dispose() {
		Button.removeListener(il_Button);
		il_Button = null;
		buttonAgain.removeListener(il_buttonAgain);
		il_buttonAgain = null;
		imgBall.removeListener(il_imgBall);
		il_imgBall = null;
		// killAll also stops the timelines kept in fields, including the endless pulse and hand
		// loops.
		tm.killAll();
		tm = null;
		// Both fonts were created by this class, so it disposes them along with the wheel.
		fontChance.dispose();
		fontDiamond.dispose();
		if (luckyZhuanPan != null) {
			luckyZhuanPan.dispose();
			luckyZhuanPan = null;
		}
	}

	@Override
	public void notify(Object obj, String msg) {
		
	}
}
