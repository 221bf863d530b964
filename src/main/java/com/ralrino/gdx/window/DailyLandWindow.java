/*
 * Builds a sign-in panel with seven reward tiles, a light that sweeps across the bottom strip and
 * a breathing claim button, all animated by a private TweenManager that act advances. Tiles before
 * the saved sign-in count are marked claimed, and the tile equal to it gets the active look. show
 * scales the window in and registers it with MaskManager. Releasing the button opens the nested
 * GetLandWindow. When that popup reports "close", close shrinks this window away, unregisters it
 * and sends "close" through notify, which is empty here.
 */
package com.ralrino.gdx.window;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.RalriNoMain;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.IBsuEvent;
import com.ralrino.gdx.tools.MaskManager;
import com.ralrino.gdx.tools.U;

/**
 * 每日签到
 * 
 *
 */
public class DailyLandWindow extends Window implements Disposable, IBsuEvent {

	private GetLandWindow gLandWindow;
	private Image imgButton, light;
	private InputListener il_button;
	private Timeline tl_close, tl_show, tl_buttonGet, tl_eff;
	/**
	 * The loop builds indices 0 to 5; index 6 is built separately after it.
	 */
	private Gift[] gift = new Gift[7];
	private TweenManager tm;

	public DailyLandWindow(String title, WindowStyle windowStyle) {
		super(title, windowStyle);
		setModal(true);
		init();
	}

	private void init() {
		tm = new TweenManager();
		// The shared MaskManager is emptied at build time. show later adds this window to it and
		// close removes it.
		MaskManager.getInstance().clear();
		Image imgBack = new Image(GameAssets.getInstance().assetManager.get(
				"pay/bg_chest.png",Texture.class));
		imgBack.setPosition(4, 0);
		setBounds(0, 0, imgBack.getWidth(), imgBack.getHeight());
		
		Image imgBt;
		// A getBeishu of 2 selects title region 1. Any other value asks for index -1, which in a
		// libGDX atlas matches a region packed without an index.
		if (RalriNoMain.dailyLand.getBeishu() == 2) {
			imgBt = new Image(
					GameAssets.getInstance().ta_daily.findRegion("title_daily", 1));
		} else {
			imgBt = new Image(
					GameAssets.getInstance().ta_daily.findRegion("title_daily", -1));
		}
		
		imgBt.setPosition((getWidth() - imgBt.getWidth()) / 2 + 3, 340);
		
		Image imgBottom=new Image(GameAssets.getInstance().ta_daily.findRegion("title_bottom"));
		imgBottom.setPosition(0, 70);
		
		light=new Image(GameAssets.getInstance().ta_daily.findRegion("light_daily"));
		light.setPosition(100, 76);
		
		// The light starts transparent at (100, 76). tl_eff sweeps it to the strip's width minus
		// its own width minus 10 in 0.6 s, fading in and out over 0.3 s each. It then jumps back
		// and sweeps again in 0.4 s with 0.2 s fades. It waits 2 s between rounds and loops until
		// dispose.
		Color color=light.getColor();
		light.setColor(color.r, color.g, color.b, 0);
		// tween types: 1 = position x/y, 5 = alpha
		tl_eff=Timeline.createSequence()
				.push(Timeline.createParallel()
						.push(Tween.to(light, 1, 0.6f).ease(Linear.INOUT).target(imgBottom.getWidth()-light.getWidth()-10,light.getY()))
						.push(Timeline.createSequence()
								.push(Tween.to(light, 5, 0.3f).target(1))
								.push(Tween.to(light, 5, 0.3f).target(0))))
				.push(Tween.to(light, 1, 0).target(100,76))
				.push(Timeline.createParallel()
						.push(Tween.to(light, 1, 0.4f).ease(Linear.INOUT).target(imgBottom.getWidth()-light.getWidth()-10,light.getY()))
						.push(Timeline.createSequence()
								.push(Tween.to(light, 5, 0.2f).target(1))
								.push(Tween.to(light, 5, 0.2f).target(0))))
						.repeat(-1, 2)
						.start(tm);
		
		addActor(imgBack);
		addActor(imgBt);
		
		// Amounts are stored by tile index. Indices 2 and 5 are the diamond tiles built from
		// "pay/diamond.png".
		int[] num = new int[6];
		num[0] = 2;
		num[1] = 2;
		num[2] = 40;
		num[3] = 2;
		num[4] = 2;
		num[5] = 60;

		for (int i = 0; i < gift.length - 1; i++) {
			boolean isGet = false;
			String back;
			String fontDate;
			// With landCount 3, tiles 1 and 2 are claimed, tile 3 gets the active background and
			// the daily2 font, and the rest stay normal. With landCount 0, or 7 and above, none of
			// the first six is active.
			if (i + 1 < RalriNoMain.loadSaveData.landCount ) {
				isGet = true;
			}
			if (i + 1 == RalriNoMain.loadSaveData.landCount) {
				back = "bt_active_daily";
				fontDate = "daily2";
			} else {
				back = "bt_nomal_daily";
				fontDate = "daily1";
			}
			// Each index uses its own constructor form. The default branch cannot run because i
			// only takes 0 to 5.
			switch (i) {
			case 0:
				gift[i] = new Gift(back, "Ui",6, fontDate,num[i], ""+(i + 1),isGet);
				break;
			case 1:
				gift[i] = new Gift(back, "Ui",7, fontDate, num[i], ""+(i + 1),isGet);
				break;
			case 2:
			case 5:
				gift[i] = new Gift(back, "pay/diamond.png", fontDate, num[i], ""+(i + 1),isGet,true);
				break;
			case 3:
				gift[i] = new Gift(back, "Ui", 5,fontDate, num[i], ""+(i + 1),isGet);
				break;
			case 4:
				gift[i] = new Gift(back, "fifth", fontDate, num[i], ""+(i + 1),isGet,false);
				break;
			default:
				break;
			}
			// Indices 0 to 3 form the top row at x = 55, 165, 275 and 385, y 230. Indices 4 and 5
			// sit at x = 102 and 222 on y 140, beside the seventh tile at 342.
			if (i <= 3) {
				gift[i].setPosition(i * 110 + 55, 230);
			} else {
				gift[i].setPosition((i - 4) * 120 + 102, 140);
			}
			addActor(gift[i]);
			gift[i].setOrigin(gift[i].getWidth() / 2, gift[i].getHeight()/2);
		}
		
		// The seventh tile uses the shorter constructor, with no amount or claimed flag. It is
		// active only when landCount is exactly 7.
		if(7==RalriNoMain.loadSaveData.landCount ){
			gift[6] = new Gift("bt_active_daily","icon_random", "daily2", "7");
		}else {
			gift[6] = new Gift("bt_nomal_daily", "icon_random","daily1", ""+7);
		}
		
		gift[6].setOrigin(gift[6].getWidth()/2, gift[6].getHeight()/2);
		gift[6].setPosition(342, 140);
		addActor(gift[6]);
		
		// The strip and the light are added after the tiles so they draw over them.
		addActor(imgBottom);
		addActor(light);
		
		// A window's title label needs a font, so a temporary BitmapFont is supplied and disposed
		// right after the popup is constructed. The title itself is empty.
		WindowStyle ws = new WindowStyle();
		ws.titleFont = new BitmapFont();
		// The popup's "close" is forwarded to this window's close, so finishing the claim also
		// closes the sign-in panel.
		gLandWindow = new GetLandWindow("", ws) {

			@Override
			public void notify(Object obj, String msg) {

				if (msg.equals("close")) {
					DailyLandWindow.this.close();
				}
				
			}

		};
		ws.titleFont.dispose();
		
		gLandWindow.setVisible(false);
		gLandWindow.setPosition((getWidth() - gLandWindow.getWidth()) / 2,
				(getHeight() - gLandWindow.getHeight()) / 2);
		addActor(gLandWindow);

		imgButton = new Image(GameAssets.getInstance().assetManager.get(
				"pay/DayButton.png",Texture.class));
		imgButton.setOrigin(imgButton.getWidth() / 2, imgButton.getHeight() / 2);
		// getY is still 0 from setBounds, so the button sits 15 units above the bottom, centered.
		imgButton.setPosition((getWidth() - imgButton.getWidth()) / 2, getY()+15);
		addActor(imgButton);

		addActorListener();

		// The breathing timeline is added to tm so that act drives it and dispose can kill it.
		tl_buttonGet = U.setBreathingEase(imgButton);
		tm.add(tl_buttonGet);
		
	}
	
	public void act(float delta) {
		super.act(delta);
		tm.update(delta);
	}

	public void show() {
		setVisible(true);
		MaskManager.getInstance().add(this);
		// The window starts at a tenth of its size and grows to full size over 0.3 s.
		setScale(0.1f);
		// tween type 8: scale
		tl_show = Timeline.createSequence()
				.push(Tween.to(this, 8, 0.3f).target(1, 1))
				.start(tm);
	}

	private void close() {
		// Scale is reset to 1 so the 0.3 s shrink always starts from full size. Inside the
		// callback, this is the TweenCallback, so notify receives it as obj.
		setScale(1f);
		// tween type 3: scale x/y
		tl_close = Timeline.createSequence()
				.push(Tween.to(this, 3, 0.3f).target(0, 0))
				.push(Tween.call(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						DailyLandWindow.this.setVisible(false);
						MaskManager.getInstance().remove(DailyLandWindow.this);
						DailyLandWindow.this.notify(this, "close");
					}
				})).start(tm);
	}

	@Override
	public void dispose() {
		imgButton.removeListener(il_button);
		il_button = null;
		gLandWindow.dispose();

		if (tl_close != null)
			tl_close.kill();
		if (tl_show != null)
			tl_show.kill();
		if (tl_buttonGet != null)
			tl_buttonGet.kill();
		// init always creates tl_eff, so it is killed without a null check. tm is dropped
		// afterward, so act must not run after dispose.
		tl_eff.kill();
		tm=null;

	}

	private void addActorListener() {
		il_button = new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// The button shrinks on press regardless of the window's scale. Returning true
				// lets touchUp arrive.
				event.getListenerActor().setScale(0.9f);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				event.getListenerActor().setScale(1.0f);
				// Only a release strictly inside the button plays sound 0 and shows the claim
				// popup.
				if (x > 0 && x < event.getListenerActor().getWidth()) {
					if (y > 0 && y < event.getListenerActor().getHeight()) {
						RalriNoMain.audio.audioSoundPlay(0,
								false);
						gLandWindow.show();
					}
				}

			}
		};
		imgButton.addListener(il_button);
	}

	@Override
	public void notify(Object obj, String msg) {
	}
}
