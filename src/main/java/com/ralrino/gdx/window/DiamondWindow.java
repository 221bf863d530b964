/*
 * Shows a modal window that offers four diamond packs as Diamond tiles in a two-by-two grid, with
 * a close button plus a confirmation PayWindow and a BuyDiamUnLock panel that start hidden. show
 * grows the window to full size in 0.3 seconds, raises it to z-index 999 and registers it with
 * MaskManager. It then starts the first tile's star effect, and each tile's "next" starts the
 * following one: 1, 2, 3, 4 and back to 1. close shrinks the window and afterwards hides it,
 * restores the saved z-index and unregisters it. Tile taps and a confirmed payment go out as
 * messages through notify, which owners override.
 */
package com.ralrino.gdx.window;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.RalriNoMain;
import com.ralrino.gdx.actor.ButtonActor;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.IBsuEvent;
import com.ralrino.gdx.tools.MaskManager;
import com.ralrino.pay.Pay;

public class DiamondWindow extends Window implements Disposable,IBsuEvent {
	
	private ButtonActor Button;
	private Diamond diamond1,diamond2,diamond3,diamond4;
	/**
	 * Public flag, set true by show and false only when the closing animation has finished.
	 */
	public boolean isTishi;

	/**
	 * Both timelines run without a tween manager and are moved forward in act.
	 */
	private Timeline tl_show,tl_close;
	private PayWindow payDiamondWindow;
	private BuyDiamUnLock bUnLock;

	/**
	 * The z-index held before show raised it to 999; it is put back when the close animation ends
	 * or when show cuts a close short.
	 */
	private int zindex=0;
	
	public DiamondWindow(String title, WindowStyle style){
		super(title, style);
		setModal(true);
		init();
	}
	
	private void init() {
		MaskManager.getInstance().clear();
		
		Image imgBack = new Image(GameAssets.getInstance().assetManager.get("pay/bg_chest.png", Texture.class));
		// The window is 15 units larger than the background image in each direction, and the other
		// pieces are placed against this size.
		setBounds(0, 0, imgBack.getWidth()+15, imgBack.getHeight()+15);

		Image imgBt = new Image(GameAssets.getInstance().ta_buyDiamond.findRegion("title_diamond"));
		imgBt.setPosition((getWidth() - imgBt.getWidth()) / 2, 345);
		
		WindowStyle ws = new WindowStyle();
		ws.titleFont = new BitmapFont();
		
		// The panel starts hidden and hides itself again when it sends "close"; show also hides
		// it.
		bUnLock=new BuyDiamUnLock("",ws){

			@Override
			public void notify(Object obj, String msg) {
				if (msg.equals("close")) {
					bUnLock.setVisible(false);
				}
			}
		};
		
		bUnLock.setPosition((getWidth() - bUnLock.getWidth()) / 2,
				(getHeight() - bUnLock.getHeight()) / 2);
		bUnLock.setVisible(false);


		//X20-0,X66-1,X120-2,X260-3
		diamond1=new Diamond(1, 0, false,"X20=\uFFE52", 1,3,4,6, 19){

			@Override
			public void notify(Object obj, String msg) {
				if(msg.equals("next")){
					diamond2.playEffect();
				}
			}
		};
		
		// Diamond overrides setPosition, so these calls also place each tile's text. Tiles 1 and 2
		// make the top row at y = 50 + tile height, and tiles 3 and 4 the bottom row at y = 40,
		// each 60 units in from its side.
		diamond1.setPosition(60, 50+diamond1.getHeight());
		
		diamond2=new Diamond(2, 1, true,"X66=\uFFE56", 1,3,4,6, 19){

			@Override
			public void notify(Object obj, String msg) {
				if(msg.equals("next")){
					diamond3.playEffect();
				}
			}
			
		};
		
		diamond2.setPosition(getWidth()-diamond2.getWidth()-60, 50+diamond2.getHeight());
		
		// An offX of 7 instead of 19 starts the icon, and the text after it, further left for the
		// three-digit counts. The colour ranges grow by one to 1..4 and 5..8 to cover the extra
		// digit.
		diamond3=new Diamond(3, 2, true,"X120=\uFFE510", 1,4,5,8, 7){

			@Override
			public void notify(Object obj, String msg) {
				if(msg.equals("next")){
					diamond4.playEffect();
				}
			}
			
		};
		
		diamond3.setPosition(60, 40);
		
		diamond4=new Diamond(4, 3, true,"X260=\uFFE520", 1,4,5,8, 7){

			@Override
			public void notify(Object obj, String msg) {
				if(msg.equals("next")){
					diamond1.playEffect();
				}
			}
			
		};
		
		diamond4.setPosition(getWidth()-diamond4.getWidth()-60, 40);
		
		Button = new ButtonActor(new Image(GameAssets.getInstance().assetManager.get("pay/bt_close2.png", Texture.class)));
		// Top-right corner, 10 units in from the right edge and 20 down from the top.
		Button.setPosition(getWidth() - Button.getWidth() - 10, getHeight()
				- Button.getHeight() - 20);
		

		MaskManager.getInstance().clear();
		
		// On "yes" the dialog runs buttonYes, closes and forwards "yes" through this window's
		// notify; "no" only closes the dialog.
		payDiamondWindow = new PayWindow("", ws) {

			@Override
			public void notify(Object obj, String msg) {
				if (msg.equals("yes")) { // 确定
					payDiamondWindow.buttonYes();
					payDiamondWindow.close();
					DiamondWindow.this.notify(DiamondWindow.this, "yes");
				} else if (msg.equals("no")) {// 取消
					payDiamondWindow.close();
				}

			}
		};
		payDiamondWindow.setPosition((getWidth() - payDiamondWindow.getWidth()) / 2,
				(getHeight() - payDiamondWindow.getHeight()) / 2);
		payDiamondWindow.setVisible(false);
		
		
		// Add order is draw order, so the pay dialog and unlock panel draw above the tiles and the
		// close button when visible.
		addActor(imgBack);
		addActor(imgBt);
		addActor(diamond1);
		addActor(diamond2);
		addActor(diamond3);
		addActor(diamond4);
		addActor(Button);
		addActor(payDiamondWindow);
		addActor(bUnLock);
		
		ws.titleFont.dispose();

		// Listeners are attached last, once every actor they refer to exists.
		addActorListener();
	}
	
	@Override
	public void act(float delta) {
		
		
		super.act(delta);
		
		// Each timeline is updated after the children have acted, once per frame.
		if(null!=tl_show){
			tl_show.update(delta);
		}
		
		if (tl_close != null) {
			tl_close.update(delta);
		}
		
	}
	

	public void show() {
		// When a close animation is still running, it is killed and its end step is done here.
		// Otherwise the line below would save 999 as the z-index to restore, and the mask entry
		// would not be removed before being added again.
		if (tl_close != null && !tl_close.isFinished()) {
			tl_close.kill();
			setZIndex(zindex);
			MaskManager.getInstance().remove(this);
		}
		isTishi = true;
		
		bUnLock.setVisible(false);
		// Every tile is stopped first, so only the chain begun from diamond1 runs once the opening
		// tween ends.
		diamond1.stopEffect();
		diamond2.stopEffect();
		diamond3.stopEffect();
		diamond4.stopEffect();
		
		// The window starts small, and the 0.3-second tween below ends at (1, 1).
		setScale(0.1f);
		
		zindex=getZIndex();
		setVisible(true);
		setZIndex(999);
		MaskManager.getInstance().add(this);
		// diamond1's effect starts only after the opening tween has finished.
		tl_show = Timeline.createSequence()
		.push(Tween.to(this, 8, 0.3f)
				.target(1, 1))
		.push(Tween.call(new TweenCallback() {
			
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				diamond1.playEffect();
			}
		})).start();
	
	}

	public void close() {
		
		// Scale is reset to 1 before the 0.3-second closing tween toward (0, 0).
		setScale(1f);
		tl_close = Timeline.createSequence()
				.push(Tween.to(this, 8, 0.3f)
						.target(0, 0))
				.push(Tween.call(new TweenCallback() {

					@Override
					public void onEvent(int type, BaseTween<?> source) {
						// Undoes show once the window has shrunk, and only then clears isTishi.
						setZIndex(zindex);
						setVisible(false);
						MaskManager.getInstance().remove(DiamondWindow.this);
						isTishi=false;
					}
				}))
				.start();
	}
	
	private void touchUpHandle(int type) {
		RalriNoMain.audio.audioSoundPlay(0, false);

		Pay.getInstance().buyRMBNext(type);
		
		notify(this, "yes");

	}
	
	@Override
	public void dispose() {
		// Listeners are removed before the tiles are disposed, and both timelines are killed last.
		bUnLock.dispose();
		
		Button.removeListener(il_Button);
		il_Button = null;
		
		diamond1.removeListener(il_diamond1);
		il_diamond1=null;
		
		diamond2.removeListener(il_diamond2);
		il_diamond2=null;
		
		diamond3.removeListener(il_diamond3);
		il_diamond3=null;
		
		diamond4.removeListener(il_diamond4);
		il_diamond4=null;
		
		payDiamondWindow.dispose();
		
		diamond1.dispose();
		diamond2.dispose();
		diamond3.dispose();
		diamond4.dispose();
		

		if (tl_close != null) {
			tl_close.kill();
		}
		
		if (tl_show != null) {
			tl_show.kill();
		}
	}
	
	
	/**
	 * Kept as fields so dispose can remove each listener from its actor.
	 */
	private InputListener il_diamond1,il_diamond2,il_diamond3,il_diamond4;
	private InputListener il_Button;
	
	private  void addActorListener() {
		
		il_diamond1=new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// The buy message goes out only when the finger lifts inside the tile, so sliding
				// off first cancels it; tile 2, for example, sends "buy2".
				if (x > 0 && x < event.getListenerActor().getWidth() && y > 0
						&& y < event.getListenerActor().getHeight()) {
					DiamondWindow.this.notify(DiamondWindow.this,"buy1");
				}

				super.touchUp(event, x, y, pointer, button);
			}
		
		};
		
		diamond1.addListener(il_diamond1);
		
		
		il_diamond2=new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				if (x > 0 && x < event.getListenerActor().getWidth() && y > 0
						&& y < event.getListenerActor().getHeight()) {
					DiamondWindow.this.notify(DiamondWindow.this,"buy2");
				}

				super.touchUp(event, x, y, pointer, button);
			}
		
		};
		
		diamond2.addListener(il_diamond2);
		
		
		il_diamond3=new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				if (x > 0 && x < event.getListenerActor().getWidth() && y > 0
						&& y < event.getListenerActor().getHeight()) {
					DiamondWindow.this.notify(DiamondWindow.this,"buy3");
				}

				super.touchUp(event, x, y, pointer, button);
			}
		
		};
		
		diamond3.addListener(il_diamond3);
		
		il_diamond4=new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				if (x > 0 && x < event.getListenerActor().getWidth() && y > 0
						&& y < event.getListenerActor().getHeight()) {
					DiamondWindow.this.notify(DiamondWindow.this,"buy4");
				}

				super.touchUp(event, x, y, pointer, button);
			}
		
		};
		
		diamond4.addListener(il_diamond4);

		il_Button = new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Press feedback and closing work only at a scale of exactly 1, so taps during the
				// show or close animations are ignored. While held, the button shrinks to 0.9
				// around its centre.
				if (DiamondWindow.this.getScaleX() == 1) {
					event.getListenerActor().setOrigin(
							event.getListenerActor().getWidth() / 2,
							event.getListenerActor().getHeight() / 2);
					event.getListenerActor().setScale(0.9f);
				}

				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,int pointer, int button) {
				if (DiamondWindow.this.getScaleX() == 1) {
					event.getListenerActor().setScale(1f);

					// Closes only when released inside the button, though it returns to full size
					// either way.
					if (x > 0 && x < event.getListenerActor().getWidth()
							&& y > 0 && y < event.getListenerActor().getHeight()) {
						RalriNoMain.audio.audioSoundPlay(0, false);
						close();
					}
				}

				super.touchUp(event, x, y, pointer, button);
			}

		};
		Button.addListener(il_Button);
	}
	
	/**
	 * Empty by default; tile taps ("buy1" to "buy4") and the confirmed payment ("yes") all arrive
	 * here, so owners override it to act on them.
	 */
	@Override
	//在类外增加事件
	public void notify(Object obj, String msg) {
		
	}
}
