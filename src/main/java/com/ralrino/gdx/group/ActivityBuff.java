/*
 * Builds a popup that offers one buff, chosen by an index and priced in diamonds from Pay's
 * priceBuff table. The constructor lays out the background, title, prop icon, confirm button,
 * close button, price and info text, wires the listeners, starts a breathing timeline on the
 * confirm button and then runs show(). Every timeline runs on the group's private TweenManager,
 * which advances only in act, so the popup animates only while its stage acts on it. A confirm tap
 * asks Pay to buy the buff: on success it closes and raises "success", otherwise it raises
 * "buyDiam". The close button closes and raises "close".
 */
package com.ralrino.gdx.group;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.RalriNoMain;
import com.ralrino.gdx.actor.ButtonActor;
import com.ralrino.gdx.actor.FontAndImgStrActor;
import com.ralrino.gdx.actor.FontStrActor;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.IBsuEvent;
import com.ralrino.gdx.tools.U;
import com.ralrino.pay.Pay;

/**
 * 领取Buff 的界面
 * 
 * */
public class ActivityBuff extends Group implements Disposable, IBsuEvent {

	private Image btnGet;
	private ButtonActor buttonNo;
	private FontStrActor info;

	/**
	 * Indexed by the constructor's type and holding only two entries, so type must be 0 or 1; any
	 * larger type throws ArrayIndexOutOfBoundsException when the info text is built.
	 */
	private String[] strInfo = { "\u672c\u5173\u4e0d\u51fa\u73b0\u70b8\u5f39",
			"\u672c\u5173\u5361\u4e2d\u51fa\u73b0\u7684\u6240\u6709\n\u9999\u8549\u7684\u6548\u679c\u63d0\u9ad8\u4e00\u500d" };

	private InputListener il_btnGet;// 领取道具按钮事件
	// 关闭按钮，取消事件
	private InputListener il_buttonNo;
	private Timeline tl_show;// 界面打开缓冲动画
	private Timeline tl_close;// 界面关闭缓冲出去动画
	private Timeline tl_btnGet;// 领取道具按钮浮动动画

	/**
	 * Private manager shared by the show, close and breathing timelines; act feeds it the frame
	 * delta.
	 */
	private TweenManager tm;
	/**
	 * Buff index from the constructor; it selects the title and prop textures, the info text and
	 * the price, and is passed to Pay.buyBuff.
	 */
	private int index;
	private FontAndImgStrActor num;

	/**
	 * 
	 * @param type
	 *            索引 用来指定奖品
	 * 
	 * */
	public ActivityBuff(int type) {
		index = type;

		// Created first because show(), called at the end of the constructor, starts its timeline
		// on tm.
		tm = new TweenManager();
		// 背景
		Image imgBack = new Image(GameAssets.getInstance().assetManager
				.get("lucky/AwardPlace.png", Texture.class));
		// Group size comes from the background texture, so every later position is relative to it.
		this.setBounds(0, 0, imgBack.getWidth(), imgBack.getHeight());
		// 标题
		Image imgTitle = new Image(GameAssets.getInstance().assetManager.get(
				"ui/benefitTitle" + (index + 1) + ".png", Texture.class));
		// Centred horizontally, 65 units below the top edge. The title texture above is numbered
		// index + 1 (type 0 loads benefitTitle1.png), while the prop icon below uses index itself.
		imgTitle.setPosition((this.getWidth() - imgTitle.getWidth()) / 2,
				this.getHeight() - 65.0f);
		// 道具背景
		Image imgPropBack = new Image(GameAssets.getInstance().assetManager
				.get("lucky/AwardFrame.png", Texture.class));
		// The frame sits 3 units below the title, and the prop icon is then centred inside the
		// frame.
		imgPropBack.setPosition((this.getWidth() - imgPropBack.getWidth()) / 2,
				imgTitle.getY() - 3 - imgPropBack.getHeight());
		// 道具图标
		Image imgProp = new Image(GameAssets.getInstance().assetManager.get(
				"ui/prop" + index + ".png", Texture.class));
		imgProp.setPosition(imgPropBack.getX()
				+ (imgPropBack.getWidth() - imgProp.getWidth()) / 2,
				imgPropBack.getY()
						+ (imgPropBack.getHeight() - imgProp.getHeight()) / 2);
		// 领取按钮
		btnGet = new Image(GameAssets.getInstance().assetManager.get(
				"selectLevel/ConfirmButton.png", Texture.class));
		// Origin at the centre so the press scaling and the breathing timeline act around the
		// button's middle.
		btnGet.setOrigin(btnGet.getWidth() / 2, btnGet.getHeight() / 2);
		// getY() is still 0 here because setBounds placed the group at (0,0), so the button sits
		// 20 units above the bottom.
		btnGet.setPosition((this.getWidth() - btnGet.getWidth()) / 2,
				this.getY() + 20.0f);

		Image img = new Image(GameAssets.getInstance().assetManager.get(
				"pay/bt_close2.png", Texture.class));
		buttonNo = new ButtonActor(img);
		buttonNo.setPosition(imgBack.getWidth() - 50, 230.0f);
		buttonNo.setOrigin(buttonNo.getWidth() / 2, buttonNo.getHeight() / 2);

		// 提示文字
		if (index == 0) {
			// Type 0 builds the text with true and the group width and places it at x 0; any other
			// type uses false and 0 and a fixed position of (37,120).
			info = new FontStrActor(U.get_bitmap_font("daily1"),
					strInfo[index], true, getWidth());
			info.setPosition(0, 105);
		} else {
			info = new FontStrActor(U.get_bitmap_font("daily1"),
					strInfo[index], false, 0f);
			info.setPosition(37.0f, 120f);
		}
		// 加入到容器
		this.addActor(imgBack);
		this.addActor(imgTitle);
		this.addActor(imgPropBack);
		this.addActor(imgProp);
		this.addActor(btnGet);
		this.addActor(buttonNo);
		// 钻石图片
		Image diamond = new Image(GameAssets.getInstance().assetManager.get(
				"pay/diamond.png", Texture.class));
		// The price is the diamond cost for this index from Pay.priceBuff, turned into a string by
		// concatenation.
		num = new FontAndImgStrActor("BuyWhite", diamond,
				Pay.getInstance().priceBuff[index] + "", true);
		// Colour components are normalised to 0..1, so 240/255 gives about 0.94 for red.
		num.setFontColor(240f / 255f, 1, 0, 1);
		num.setPosition(200, imgPropBack.getY() + 40);
		this.addActor(num);
		// 加入提示文字
		this.addActor(info);

		// Must run after btnGet and buttonNo exist, because addActorListener attaches listeners to
		// both.
		addActorListener();

		// Registered on tm so that it advances with act and can be killed in dispose.
		tl_btnGet = U.setBreathingEase(btnGet);
		tm.add(tl_btnGet);

		show();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// Advances every timeline on tm; without this call, neither show, close nor the breathing
		// effect would progress.
		tm.update(delta);
	}

	/** 窗口开始出现动画 */
	public void show() {
		this.setVisible(true);
		// Scale is reset to 0 so each call restarts the 0.3 s tween of type 8 toward (1,1) from
		// the same state; visibility is restored first because close hides the group.
		this.setScale(0);
		tl_show = Timeline.createSequence()
				.push(Tween.to(this, 8, 0.3f).target(1, 1)).start(tm);
	}

	/** 窗口开始消失动画 */
	private void close() {
		// Runs a 0.3 s tween of type 8 toward (0,0) and hides the group in the callback, so it
		// disappears only after the tween ends; the group stays attached to its parent.
		tl_close = Timeline.createSequence()
				.push(Tween.to(this, 8, 0.3f).target(0, 0))
				.push(Tween.call(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						ActivityBuff.this.setVisible(false);
					}
				})).start(tm);
	}

	/** 界面上各个按钮等添加事件 */
	private void addActorListener() {
		// 领取道具按钮添加点击事件
		il_btnGet = new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Returning true claims the touch, so touchUp is delivered to this listener.
				event.getListenerActor().setScale(0.9f);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				event.getListenerActor().setScale(1f);
				// A release counts as a tap only when it lands strictly inside the button bounds;
				// dragging off cancels the action, but the scale is still reset.
				if (x > 0 && x < event.getListenerActor().getWidth() && y > 0
						&& y < event.getListenerActor().getHeight()) {
					RalriNoMain.audio.audioSoundPlay(0, false);
					// 领取道具方法
					if (Pay.getInstance().buyBuff(index)) {
						close();
						ActivityBuff.this.notify(ActivityBuff.this, "success");
					}else{
						ActivityBuff.this.notify(ActivityBuff.this, "buyDiam");
					}
				}
			}
		};
		btnGet.addListener(il_btnGet);
		// 关闭按钮添加关闭功能
		il_buttonNo = new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// The origin is set on every press so the 0.9 scale shrinks around the centre.
				event.getListenerActor().setOrigin(
						event.getListenerActor().getWidth() / 2,
						event.getListenerActor().getHeight() / 2);
				event.getListenerActor().setScale(0.9f);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				event.getListenerActor().setScale(1.0f);
				if (x > 0 && x < event.getListenerActor().getWidth() && y > 0
						&& y < event.getListenerActor().getHeight()) {
					// 点击关闭按钮关闭窗口
					RalriNoMain.audio.audioSoundPlay(0, false);
					close();
					ActivityBuff.this.notify(ActivityBuff.this, "close");
				}
				super.touchUp(event, x, y, pointer, button);
			}
		};
		buttonNo.addListener(il_buttonNo);
	}

	@Override
	public void dispose() {
		// Removes both listeners and kills all three timelines; tm is dropped as well, so act must
		// not run after dispose.
		btnGet.removeListener(il_btnGet);
		il_btnGet = null;
		if (il_buttonNo != null) {
			buttonNo.removeListener(il_buttonNo);
			il_buttonNo = null;
		}
		if (tl_close != null)
			tl_close.kill();
		if (tl_show != null)
			tl_show.kill();
		if (tl_btnGet != null)
			tl_btnGet.kill();
		tm = null;
	}

	/**
	 * The listeners route their events through this method, whose body is empty, so nothing
	 * observes them unless a subclass overrides it.
	 */
	@Override
	public void notify(Object obj, String event) {
	}

}
