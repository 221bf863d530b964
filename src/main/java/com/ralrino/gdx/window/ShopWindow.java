/*
 * Runs the in-game item shop: three item columns, each with a spinning button, a description and
 * an owned count, plus a diamond balance and a return arrow. Tapping or dragging onto an item
 * button opens the nested purchase dialog with that item's index. A "yes" there tries the
 * purchase; on success it refreshes the balance and that item's count, and otherwise it opens the
 * diamond top-up dialog. The isBuy flag stops a single drag from reopening the purchase dialog
 * over and over. Each frame, act drives the diamond icon's timeline, both child dialogs, the
 * button spin and a poll of the diamond balance.
 */
package com.ralrino.gdx.window;

import com.badlogic.gdx.utils.Align;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Elastic;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.RalriNoMain;
import com.ralrino.gdx.actor.ButtonActor;
import com.ralrino.gdx.actor.FontAndImgStrActor;
import com.ralrino.gdx.actor.FontCacheStrActor;
import com.ralrino.gdx.actor.NumberSpirte;
import com.ralrino.gdx.screen.StandardScreen;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.IBsuEvent;
import com.ralrino.gdx.tools.MaskManager;
import com.ralrino.gdx.tools.U;
import com.ralrino.pay.Pay;

public class ShopWindow extends Window implements Disposable,IBsuEvent{

	private InputListener il_imgDiamond, il_imgReturn;
	private Image imgReturn,imgBg1;
	private ButtonActor imgDiamond;
	private PayWindow payW;
	/**
	 * Set once a purchase dialog has been opened; it is cleared on each gesture touchDown, in
	 * setShop and after a successful buy.
	 */
	private boolean isBuy;
	private DiamondWindow diaW;
	private FontAndImgStrActor numFnt;
	private NumberSpirte propNums[]=new NumberSpirte[3];
	
	private Image btn[];
	
	private Image btBack[];

	private InputListener il_btn[] = new InputListener[3];
	
	private Timeline tl_diamond;
	
	/**
	 * The last balance shown; act compares it with the live balance to decide when the label needs
	 * rewriting.
	 */
	private int curDia;
	
	private BitmapFont bFont;
	private FontCacheStrActor info[];//道具介绍
	private Image infoBlank[];//介绍栏
	
	/**
	 * Frame counter for the spin, halved when it is applied as an angle.
	 */
	private float rotation;
	
	private ActorGestureListener aGestureListener;
	
	
	public ShopWindow(String title, WindowStyle style) {
		super(title, style);
		setModal(true);
        setKeepWithinStage(false);
		setBounds(0, 0, RalriNoMain.screenWidth, RalriNoMain.screenHeight);
		init();

	}

	private void init() {
        WindowStyle ws = new WindowStyle();
        ws.titleFont = new BitmapFont();
		// This anonymous subclass routes the purchase dialog's answer back into the shop. Its
		// notify reads the index stored by setBuyIndex, so that call must happen before the player
		// answers.
		payW = new PayWindow("", ws) {
			@Override
			public void notify(Object obj, String msg) {

				if (msg.equals("yes")) {
					// A true result means the purchase went through: refresh the balance and the
					// bought item's count, then close. A false result sends the player to the
					// diamond dialog instead.
					if (payW.buttonYes()) {
						isBuy=false;
						
						numFnt.setString(Pay.getInstance().getCurrentDiamond() + "");
						propNums[payW.getBuyIndex()].setNumber("DJnumber", RalriNoMain.loadSaveData.propNumber[payW.getBuyIndex()],true,true);
						payW.close();
					}else{
						diaW.show();
					}
				}
				
			}
		};
		payW.setPosition((RalriNoMain.screenWidth - payW.getWidth()) / 2,
				(RalriNoMain.screenHeight - payW.getHeight()) / 2);
		curDia=Pay.getInstance().getCurrentDiamond();
		
		// Only "yes" is handled here. The four buy codes are passed on to this window's notify,
		// which is empty in this class, so they take effect only where an instance overrides it.
		diaW=new DiamondWindow("", ws){
			@Override
			public void notify(Object obj, String msg) {
				
				if(msg.equals("yes")){
					numFnt.setString(Pay.getInstance().getCurrentDiamond() + "");
				}else if(msg.equals("buy1")){
					ShopWindow.this.notify(ShopWindow.this, msg);
				}else if(msg.equals("buy2")){
					ShopWindow.this.notify(ShopWindow.this, msg);
				}else if(msg.equals("buy3")){
					ShopWindow.this.notify(ShopWindow.this, msg);
				}else if(msg.equals("buy4")){
					ShopWindow.this.notify(ShopWindow.this, msg);
				}					
			}
		};
		diaW.setPosition((RalriNoMain.screenWidth - diaW.getWidth()) / 2,
				(RalriNoMain.screenHeight - diaW.getHeight()) / 2);

		//背景
		imgBg1=new Image(GameAssets.getInstance().ta_effect_back.findRegion("back",2));
		addActor(imgBg1);
		
		Image btImage = new Image(GameAssets.getInstance().ta_ui.findRegion(
				"Ui", 11));
		btImage.setPosition((RalriNoMain.screenWidth - btImage.getWidth()) / 2,
				RalriNoMain.screenHeight - btImage.getHeight() - 50);
		addActor(btImage);

		
		//TITLE
		Image imgTitle=new Image(GameAssets.getInstance().ta_ui.findRegion("Ui", 10));
		imgTitle.setPosition(0, RalriNoMain.screenHeight-imgTitle.getHeight());
		addActor(imgTitle);
		
		//字体
		bFont=new BitmapFont(Gdx.files.internal("font/prop_text.fnt"),false);
		
		//介绍
		infoBlank=new Image[3];
		info=new FontCacheStrActor[infoBlank.length];
		String str[]={"使用后，可以切炸弹\n，每个炸弹+100分","使用后，切掉屏幕内\n所有水果，分数X2","使用后，暂停10秒，\n出击槽缓缓回退"};
		// One row per item, handed to FontCacheStrActor together with the yellow colour; the rows
		// hold four, four and two numbers.
		int startEnd[][]={{7,9,14,18},{9,13,16,18},{6,8}};
		
		int i;
		for( i=0;i<infoBlank.length;i++){
			//介绍格
			infoBlank[i]=new Image(GameAssets.getInstance().assetManager.get("ui/blank.png",
					Texture.class));
			// Columns are 195 px apart starting at x=110, so the three description panels start at
			// 110, 305 and 500.
			infoBlank[i].setPosition(i*195+110, 97);
			this.addActor(infoBlank[i]);

			//介绍内容
			info[i]=new FontCacheStrActor(bFont, str[i], Align.left, 200, new Color(240f / 255f, 255f / 255f, 0, 1), startEnd[i]);
			info[i].setPosition(infoBlank[i].getX()+7, 172);
			this.addActor(info[i]);

		}
		
		//底色

		btBack=new Image[infoBlank.length];
		btn   =new Image[btBack.length];
		for( i=0;i<btBack.length;i++){
			btBack[i]=new Image(GameAssets.getInstance().ta_cover.findRegion("Underbutton",10+i));
			// Each disc is centred horizontally on its panel's column and placed at y=210.
			btBack[i].setPosition((i)*195+110+infoBlank[i].getWidth()/2-btBack[i].getWidth()/2, 210);
			
			//按钮
			btn[i]=new Image(GameAssets.getInstance().ta_ui.findRegion("Ui",5+i));
			// The item button is centred on its disc so the two turn about the same point.
			btn[i].setPosition(btBack[i].getX()+btBack[i].getWidth()/2-btn[i].getWidth()/2, btBack[i].getY()+btBack[i].getHeight()/2-btn[i].getHeight()/2);
			
			//旋转中心
			btBack[i].setOrigin(btBack[i].getWidth()/2, btBack[i].getHeight()/2);
			btn[i].setOrigin(btn[i].getWidth()/2, btn[i].getHeight()/2);

			addActor(btBack[i]);
			addActor(btn[i]);
		}
		//道具数量
		for( i=0;i<propNums.length;i++){
			// Counts come from the saved prop numbers, using the same index as the buttons.
			propNums[i]=new NumberSpirte("DJnumber", RalriNoMain.loadSaveData.propNumber[i], true, true);
			propNums[i].setPosition(i*195+210, 195);
			addActor(propNums[i]);
		}
		
		
		//返回
		imgReturn=new Image(GameAssets.getInstance().ta_cover.findRegion("Endui", 3));
		imgReturn.setPosition(RalriNoMain.screenWidth-imgReturn.getWidth(), 0);
		addActor(imgReturn);
		
		//遮罩
		addActor(MaskManager.getInstance().bg_mask);
		addActor(payW);
		addActor(diaW);
		
		//钻石
        numFnt = new FontAndImgStrActor("BuyWhite", Pay.getInstance()
                .getCurrentDiamond() + "", true);

        numFnt.setFontColor(240f / 255f, 255f / 255f, 0, 1f);
        numFnt.setPosition(RalriNoMain.screenWidth-120,
                RalriNoMain.screenHeight-11);
        addActor(numFnt);

        
        imgDiamond = new ButtonActor(new Image(GameAssets.getInstance().assetManager
                        .get("pay/diamond.png", Texture.class)), true);
        imgDiamond.setPosition(numFnt.getX() - imgDiamond.getWidth()-3 ,RalriNoMain.screenHeight-imgDiamond.getHeight()+5);
		 // Pulses the diamond icon toward 0.7 with an elastic ease over 0.8 s, back to 1 over 1 s,
		 // then waits 0.5 s and repeats forever. act must update it because no tween manager
		 // drives it.
		 tl_diamond = Timeline.createSequence()
				 .push(Tween.to(imgDiamond, 8, 0.8f).target(0.7f,0.7f).ease(Elastic.IN))
				 .push(Tween.to(imgDiamond, 8, 1f).target(1f,1f).ease(Elastic.OUT))
				 .repeat(-1, 0.5f).start();
        addActor(imgDiamond);

        ws.titleFont.dispose();
        addActorListener();
        
        
        aGestureListener=new ActorGestureListener(){
        	@Override
        	public void touchDown(InputEvent event, float x, float y,
        			int pointer, int button) {
        		// Each new touch re-arms the drag purchase.
        		isBuy=false;
        	}
        	@Override
        	public void touchUp(InputEvent event, float x, float y, int pointer,
        			int button) {
        		super.touchUp(event, x, y, pointer, button);
        	}
        	@Override
        	public void pan(InputEvent event, float x, float y, float deltaX,
        			float deltaY) {
        		// Ignore the drag once a purchase dialog is already open for this touch or while
        		// the top-up dialog is showing.
        		if(isBuy||diaW.isVisible()) return;

        		for(int i=0;i<btn.length;i++){
        			// Pan coordinates are in this window's space, the same space the buttons are
        			// placed in, so the drag opens the dialog for the first button it passes over.
        			if(U.isInsideArea(x, y, btn[i].getX(), btn[i].getY(), btn[i].getWidth(), btn[i].getHeight())){
        				isBuy=true;
                		payW.show();
                		payW.setBuyIndex(i);
        				break;
        			}
        		}
        		
        	}
        };
        addListener(aGestureListener);
        setZIndex(999);
        // This final reset leaves the shop visible and idle right after construction.
        setShop();
	}


    /**
     * Resets the shop for display: hides both dialogs, restores the button colours, reloads the
     * item counts and balance, and clears the mask so no dimming is left from an earlier dialog.
     */
    public void setShop(){
		MaskManager.getInstance().clear();
		setVisible(true);
		isBuy=false;
		for(int i=0;i<btBack.length;i++){
			btn[i].setColor(1f, 1f, 1f, 1f);
		}
		
	    payW.setVisible(false);
	    diaW.setVisible(false);

		imgBg1.setVisible(true);
		for(int i=0;i<propNums.length;i++){
			propNums[i].setNumber("DJnumber", RalriNoMain.loadSaveData.propNumber[i],true,true);
		}
        numFnt.setString(Pay.getInstance()
                .getCurrentDiamond() + "");
    	MaskManager.getInstance().clear();

    }
	
    
	@Override
	public void act(float delta) {
		// Only these parts are advanced each frame; super.act is not called, so the window's other
		// children get no act from here.
		tl_diamond.update(delta);
		diaW.act(delta);
		payW.act(delta);
		
		// Wraps the counter: at 720 it resets to 0 before the increment, so after each frame it
		// runs from 1 to 720 and then starts again at 1.
		if(rotation%720==0) {
			rotation=0;
		}
		rotation+=1;
		
		for(int i=0;i<btBack.length;i++){
			
			// The counter is halved, and the step is one per frame rather than scaled by delta, so
			// the spin speed follows the frame rate. At count 100 the disc is at 50 degrees and
			// the button at -50, turning in opposite directions.
			btBack[i].setRotation(rotation/2);
			btn[i].setRotation(-rotation/2);
		}
		
		changeDisplayDiam();
	}
	
	/**
	 * Polls the balance every frame but rewrites the label only when the value changed, so
	 * purchases made anywhere show up without rebuilding the string every frame.
	 */
	private void changeDisplayDiam(){
		if(curDia!=Pay.getInstance().getCurrentDiamond()){
			curDia=Pay.getInstance().getCurrentDiamond();
            numFnt.setString(curDia + "");
			
		}
		
	}
	
	@Override
	public void notify(Object obj, String msg) {

	}

	/**
	 * Empty here; close calls it with false, so an instance that overrides it can react to the
	 * shop closing.
	 */
	public void notify( boolean isChangeMul) {

	}


	@Override
	public void dispose() {
		// Disposes the child dialogs, detaches every listener, stops the timeline and frees the
		// description font this window loaded itself.
		diaW.dispose();
		payW.dispose();
		
		imgDiamond.removeListener(il_imgDiamond);
		il_imgDiamond = null;

		imgReturn.removeListener(il_imgReturn);
		il_imgReturn = null;
		
		
		for (int i = 0; i < il_btn.length; i++) {
			btn[i].removeListener(il_btn[i]);
			il_btn[i] = null;

		}
		il_btn = null;
		
	    if (aGestureListener != null) {
	        removeListener(aGestureListener);
	        aGestureListener = null;

	    }
	
		if (tl_diamond != null) {
			tl_diamond.kill();
		}

		
    	bFont.dispose();
    	
    	MaskManager.getInstance().clear();
	}

	private void addActorListener() {
		
		for(int i=0;i<il_btn.length;i++){
			// Copied into a final local so each listener keeps its own item index.
			final int index=i;
			il_btn[i]=new InputListener(){
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					// A tap starts the purchase straight away; super.touchDown returns false, so
					// this listener gets no touchUp.
					RalriNoMain.audio.audioSoundPlay(0, false);
					isBuy=true;
	        		payW.show();
	        		payW.setBuyIndex(index);
					return super.touchDown(event, x, y, pointer, button);
				}
			};
			btn[i].addListener(il_btn[i]);
		}

		
		// 商店返回箭头
		il_imgReturn = new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// The origin is centred before scaling so the press shrink stays in place.
				event.getListenerActor().setOrigin(
						event.getListenerActor().getWidth() / 2,
						event.getListenerActor().getHeight() / 2);
				event.getListenerActor().setScale(0.9f);

				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				event.getListenerActor().setScale(1f);

				// The release counts only strictly inside the arrow; it then clears the screen's
				// pause flag if it is set and hides the shop.
				if (x > 0
						&& x < event.getListenerActor().getWidth()
						&& y > 0
						&& y < event.getListenerActor().getHeight()) {
					RalriNoMain.audio.audioSoundPlay(
							0, false);
					if (StandardScreen.isPause) {
						StandardScreen.isPause = false;
					}
					close();
					
				}
			}
		};
		imgReturn.addListener(il_imgReturn);
		
		il_imgDiamond = new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {

				event.getListenerActor().setScale(0.9f);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				event.getListenerActor().setScale(1f);

				// Opens the top-up dialog only when the finger lifts inside the icon.
				if (x > 0 && x < event.getListenerActor().getWidth() && y > 0
						&& y < event.getListenerActor().getHeight()) {

					RalriNoMain.audio.audioSoundPlay(
							0, false);
					diaW.show();

				}

			}

		};
		imgDiamond.addListener(il_imgDiamond);
		

		
	}



	/**
	 * Hides the shop and calls the closing hook with false.
	 */
	private void close() {
		this.setVisible(false);
		
		notify(false);
	}

}
