/*
 * Builds and runs a modal, full-screen pause menu in which the player slices one of five spinning
 * fruit buttons to continue, restart, open options, open help or return to level selection. init
 * must run once before the menu is used, setMenu reopens it later, and resetData returns the
 * buttons to their idle layout. A gesture listener turns a pan across a fruit into a cut by
 * setting index; act then animates the pieces falling and the backgrounds shrinking each frame,
 * and performs the chosen action once the scale reaches 0.5. Restarting without enough power opens
 * a lazily created power panel, which can open a diamond shop, and purchase messages from both are
 * forwarded to the notify hooks.
 */
package com.ralrino.gdx.window;

import com.badlogic.gdx.utils.Align;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.RalriNoMain;
import com.ralrino.gdx.actor.TaskTitle;
import com.ralrino.gdx.group.gift.GiftPowerG;
import com.ralrino.gdx.particle.FruitJuiceParticle;
import com.ralrino.gdx.screen.StandardScreen;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.IBsuEvent;
import com.ralrino.gdx.tools.U;
import com.ralrino.gdx.tools.RalriNoScreen;

/**
 * 菜单窗体
 * */
public class MenuWindow extends Window implements Disposable,IBsuEvent{

	/**
	 * Values of index: NULL means no button is cut and the buttons spin; 1 to 5 mean the button at
	 * array position index - 1 was cut, so position 0 continues, 1 restarts, 2 opens options, 3
	 * opens help and 4 returns.
	 */
	private static final byte 	NULL			 = 0;
	private static final byte 	CONTINUE		 = 1;
	private static final byte 	RESTART			 = 2;
	private static final byte 	OPTION			 = 3;
	private static final byte 	HELP			 = 4;
	private static final byte 	RETURN			 = 5;
	private byte 				index;
	private TaskTitle 			taskTitle;
	private ActorGestureListener aGestureListener;
	/**
	 * isReturn is set while the return confirmation panel is shown and switches touchDown to its
	 * two hit areas; isRestart blocks further cuts and the fall animation while a restart is
	 * pending; isPan is set or cleared by the option and help windows to gate cutting.
	 */
	private boolean 			isReturn,
								isRestart,
								isPan,
								isInterrupt;
	/**
	 * rotation drives the idle spin, offY is the per-frame fall distance of the pieces and grows
	 * by accletion each frame, and scale is the shrinking factor of the button backgrounds.
	 */
	private float 				rotation,
								accletion,
								scale,
								offY;
	private OptionWindow 		optionWindow;
	private HelpWindow 			helpWindow;
	private GiftPowerG 			giftPowerG;
	private Image 				imgHand,
								secondBg,
								btn[],
								btBack[],
				 				btnCut1[],
				 				btnCut2[];
	/**
	 * The timeline is started without a TweenManager, so act advances it by hand.
	 */
	private Timeline 			tl_hand;
	private RalriNoScreen 		parentScreen;
	private DiamondWindow 		diaW;
	private FruitJuiceParticle 	fruJuiceParticle;
	
	/**
	 * Fills the whole screen and is modal, so touches do not reach actors behind it;
	 * keepWithinStage is off so the bounds stay as set.
	 */
	public MenuWindow(String title, WindowStyle style) {
		super(title, style);
		setModal(true);
		setKeepWithinStage(false);		
		setBounds(0, 0, RalriNoMain.screenWidth, RalriNoMain.screenHeight);
	}
	
	/**
	 * Creates every child actor and the gesture listener, so it must run exactly once before
	 * setMenu or act; a second call would add a second set of children.
	 */
	public void init(RalriNoScreen screen){
		parentScreen = screen;
		index 		 = NULL;
		isReturn 	 = false;
		isRestart 	 = false;
		isPan		 = true;
		rotation	 = 0;
		accletion    = 0.2f;	
		scale		 = 1.0f;
		offY		 = 0.0f;
		
		Image imgBg = new Image(GameAssets.getInstance().tr_mask);
		// Scaled by the screen width and height in pixels as the menu's backdrop.
		imgBg.setScale(RalriNoMain.screenWidth, RalriNoMain.screenHeight);
		addActor(imgBg);
		
		taskTitle = new TaskTitle(RalriNoMain.inIndexLevel,
								  U.get_bitmap_font("BuyWhite"),
								  0,
								  0,
								  0);
		// The listed levels place the title 40 pixels below the top instead of 55.
		switch(RalriNoMain.inIndexLevel){
		case 6:
		case 9:
		case 10:
		case 13:
		case 21:
		case 23:
		case 26:
		case 27:
		case 38:
		case 46:
		case 47:
		case 49:
			taskTitle.setPosition(getWidth()/2, getHeight() - 40);
			break;
		default:
			taskTitle.setPosition(getWidth()/2, getHeight() - 55);
			break;
		}
		addActor(taskTitle);
		
		btBack 		= new Image[5];
		btn	   		= new Image[btBack.length];
		btnCut1  	= new Image[btn.length];
		btnCut2  	= new Image[btn.length];
		// Positions 0 and 1 form the upper row at x 230 and 430, y 220; positions 2 to 4 form the
		// lower row at x 130, 330 and 530, y 40. The origin is centred afterwards so the rotation
		// and scale set in act turn and shrink each background about its middle.
		for(int i = 0;i < btBack.length;i ++){
			if(i < 2){
				btBack[i] = new Image(GameAssets.getInstance().ta_cover.findRegion("Underbutton",i + 5));
				btBack[i].setPosition(230 + i * 200, 220f);	
			}
			else{
				if(i == 2){
					btBack[i] = new Image(GameAssets.getInstance().ta_cover.findRegion("Underbutton",1));					
				}
				else if(i == 3){
					btBack[i] = new Image(GameAssets.getInstance().ta_cover.findRegion("Underbutton",8));					
				}
				else if(i == 4){
					btBack[i] = new Image(GameAssets.getInstance().ta_cover.findRegion("Underbutton",7));										
				}
				btBack[i].setPosition(130 + (i - 2) * 200, 40f);					
			}
			addActor(btBack[i]);
			btBack[i].setOrigin(btBack[i].getWidth()/2, btBack[i].getHeight()/2);
		}
		
		// Added after the backgrounds and before the fruit, so the juice is drawn between them.
		fruJuiceParticle = new FruitJuiceParticle();
		addActor(fruJuiceParticle);
		
		for(int i = 0;i < btn.length;i ++){
			// The last button uses fruit texture 15 while the others use 7 to 10; pan still passes
			// i + 7 to the juice effect.
			if(i == btn.length - 1){
				btn[i] 		= new Image(GameAssets.getInstance().tr_Fruit[15]);		
				btnCut1[i]  = new Image(GameAssets.getInstance().tr_Fruitcut1[15]);				
				btnCut2[i]  = new Image(GameAssets.getInstance().tr_Fruitcut2[15]);				
			}
			else{
				btn[i] 		= new Image(GameAssets.getInstance().tr_Fruit[i + 7]);		
				btnCut1[i]  = new Image(GameAssets.getInstance().tr_Fruitcut1[i + 7]);				
				btnCut2[i]  = new Image(GameAssets.getInstance().tr_Fruitcut2[i + 7]);		
			}
			// The first fruit is drawn at 90 percent size.
			if(i == 0){
				btn[i].setScale(0.9f);
			}
			// Each fruit is centred on its background; resetData repeats this calculation to undo
			// the fall.
			btn[i].setPosition(btBack[i].getX() + btBack[i].getWidth()/2 - btn[i].getWidth()/2,
							   btBack[i].getY() + btBack[i].getHeight()/2 - btn[i].getHeight()/2);	
			addActor(btn[i]);
			// Both halves stay hidden until pan cuts this fruit and places them beside it.
			addActor(btnCut1[i]);
			addActor(btnCut2[i]);
			
			btnCut1[i].setVisible(false);
			btnCut2[i].setVisible(false);
			
			btn[i].setOrigin(btn[i].getWidth()/2, btn[i].getHeight()/2);
			btnCut1[i].setOrigin(btnCut1[i].getWidth()/2, btnCut1[i].getHeight()/2);
			btnCut2[i].setOrigin(btnCut2[i].getWidth()/2, btnCut2[i].getHeight()/2);
		}
		
		imgHand = new Image(GameAssets.getInstance().ta_animation.findRegion("hand",0));
		imgHand.setOrigin(imgHand.getWidth()/2, imgHand.getHeight()/2);
		imgHand.setVisible(false);
		addActor(imgHand);
				
		// Confirmation panel for leaving to level selection, centred and shown only by the RETURN
		// action.
		secondBg = new Image(GameAssets.getInstance().ta_ui.findRegion("Ui",17));		
		secondBg.setPosition((RalriNoMain.screenWidth - secondBg.getWidth())/2, 
				 		     (RalriNoMain.screenHeight - secondBg.getHeight())/2);
		secondBg.setVisible(false);
		addActor(secondBg);
		
		// Window's title label needs a non-null font, so a default BitmapFont is supplied for both
		// sub-windows.
		WindowStyle ws = new WindowStyle();
		 			ws.titleFont = new BitmapFont();	
		 
		 // The sub-windows report through notify; true re-enables cutting in pan and false
		 // disables it.
		 helpWindow = new HelpWindow("",ws){
				@Override
				public void notify(boolean isChangeMul) {
					super.notify(isChangeMul);
					if(isChangeMul == true){
						MenuWindow.this.isPan = true;						
					}
					else{
						MenuWindow.this.isPan = false;						
					}
				}			
			};
		 helpWindow.setPosition(0,0);
		 helpWindow.setVisible(false);
		 
		 optionWindow = new OptionWindow("",ws){
			 @Override
			 public void notify(boolean isChangeMul){
				 super.notify(isChangeMul);
				 if(isChangeMul == true){
					 MenuWindow.this.isPan = true;					 
				 }
				 else{
					 MenuWindow.this.isPan = false;					 
				 }
			 }
		 };
		 optionWindow.setScreenIndex(1);
		 optionWindow.setPosition(0, 0);
		 optionWindow.setVisible(false);
		 addActor(helpWindow);
		 addActor(optionWindow);
		 
		 ws.titleFont.dispose();
		 
		aGestureListener = new ActorGestureListener(){
			@Override
			public void touchDown(InputEvent event, float x, float y,int pointer, int button) {
				// Outside the confirmation panel, a touch on a background inset by 5 pixels per
				// side shows the swipe hint for that button; the first match wins.
				if(isReturn == false){
					for(int i = 0;i < btBack.length;i ++){
						if(U.isInsideArea(x, y, btBack[i].getX() + 5,
													   btBack[i].getY() + 5, 
													   btBack[i].getWidth() - 10, 
													   btBack[i].getHeight() - 10)){		
								showHand(i);
							break;
						}
					}
				}
				else{
					// With the confirmation panel up, the 100 by 80 area starting 25 pixels from
					// its left edge leaves: it resets the buff data, clears the pause flag and
					// asks the screen to switch to SelectLevelNew. The area 345 pixels in cancels,
					// restoring the idle buttons and hiding the panel.
					if(U.isInsideArea(x, y, secondBg.getX() + 25,
												   secondBg.getY(), 
												   100, 
												   80)){
						RalriNoMain.audio.audioSoundPlay(0, false);
						RalriNoMain.loadSaveData.resetBuff();
						if(StandardScreen.isPause == true){
							StandardScreen.isPause = false;
						}
						parentScreen.notify("SelectLevelNew");
					}
					else if(U.isInsideArea(x, y, secondBg.getX() + 345,
							   							  secondBg.getY(), 
							   							  100, 
							   							  80)){
						RalriNoMain.audio.audioSoundPlay(0, false);
						resetData();
						isReturn = false;
						secondBg.setVisible(false);
					}
				}
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y,int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
			}
			
			@Override
			public void pan(InputEvent event, float x, float y,float deltaX, float deltaY) {
				// Cutting only happens while no restart is pending, no button is already cut and
				// isPan is set; other pans are ignored.
				if(isRestart == false){
					switch(index){
					case NULL:				
						if(isPan == true){
							for(int i = 0;i < btn.length;i ++){
								if(U.isInsideArea(x, y, btn[i].getX() + 5,
															   btn[i].getY() + 5, 
															   btn[i].getWidth() - 10, 
															   btn[i].getHeight() - 10)){								
									// For example, cutting the fruit at position 2 sets index to 3
									// (OPTION); its halves start 20 pixels to each side and offY
									// starts at 6 so act begins the fall.
									index = (byte)(i + 1);
									btn[i].setVisible(false);
									btnCut1[i].setVisible(true);
									btnCut2[i].setVisible(true);
									btnCut1[i].setPosition(btn[i].getX() - 20,btn[i].getY() - 2);								
									btnCut2[i].setPosition(btn[i].getX() + 20,btn[i].getY() - 2);		
									offY = 6;													
									fruJuiceParticle.playFruitJuiceEffect(btn[i].getX() + btn[i].getWidth()/2, 
											   							  U.deviceY2drawY(btn[i].getY()),
											   							  (i + 7));
									// Sound 39 plays on every cut; then RETURN adds 38 and indices
									// 1 to 4 add 31 to 34.
									RalriNoMain.audio.audioSoundPlay(39, false);
									switch(index){
									case RETURN:
										RalriNoMain.audio.audioSoundPlay(38,false);
										break;
									default:
										RalriNoMain.audio.audioSoundPlay(index + 31 - 1, false);					    				
										break;
									}
									break;
								}
							}
						}					
						break;
					}
				}
				
			}			
		};
		addListener(aGestureListener);
		// Any index past the sibling count moves the window to the front of its parent.
		setZIndex(999);
	}
	
	/**
	 * Reopens the menu after init: clears the return and restart states, rebuilds the task title
	 * for the current level, restores the idle buttons, hides both sub-windows and re-enables
	 * cutting.
	 */
	public void setMenu(){
		
		setVisible(true);		
		imgHand.setVisible(false);
		isRestart	 = false;
		isReturn 	 = false;
		accletion    = 0.2f;
		taskTitle = new TaskTitle(RalriNoMain.inIndexLevel,
				  				  U.get_bitmap_font("BuyWhite"),
				  				  0,
				  				  0,
				  				  0);
		switch(RalriNoMain.inIndexLevel){
		case 6:
		case 9:
		case 10:
		case 13:
		case 21:
		case 23:
		case 26:
		case 27:
		case 38:
		case 46:
		case 47:
		case 49:
			taskTitle.setPosition(getWidth()/2, getHeight() - 40);
			break;
		default:
			taskTitle.setPosition(getWidth()/2, getHeight() - 55);
			break;
		}
		resetData();
		helpWindow.setVisible(false);
		optionWindow.setVisible(false);
		isPan = true;
		setZIndex(999);
	}
	
	@Override
	public void act(float delta) {
		if(tl_hand != null){
		  tl_hand.update(delta);	
		}
		
		switch(index){						
			case NULL:
				// rotation counts 1 to 720 and wraps; at half speed each background turns one full
				// circle every 720 frames while its fruit turns the opposite way.
				if(rotation % 720 == 0){
					rotation = 0;
				}
				rotation = rotation + 1;
				for(int i = 0;i < btBack.length;i ++){
					btBack[i].setRotation(rotation / 2);
					btn[i].setRotation(-rotation/2);
				}
				break;
			default:				
				// Each frame the halves move 2 pixels apart and every piece, cut or not, drops by
				// offY, which grows by accletion: drops of 6, 6.2 and 6.4 pixels make 18.6 after
				// three frames. Backgrounds shrink by 0.02 a frame, so the action fires after
				// about 25 frames, once scale is at most 0.5.
				if(isReturn == false && isRestart == false){
					for(int i = 0;i < btn.length;i ++){
						if(i + 1 == index){
							btnCut1[i].setPosition(btnCut1[i].getX() - 2,btnCut1[i].getY() - offY);								
							btnCut2[i].setPosition(btnCut2[i].getX() + 2,btnCut2[i].getY() - offY);					
						}
						else{
							btn[i].setPosition(btn[i].getX(),btn[i].getY() - offY);					
						}
					}
					offY  = accletion + offY;
					scale = scale - 0.02f;
					
					for(int i = 0;i < btBack.length;i ++){
						btBack[i].setScale(scale);
					}
					if(scale <= 0.5f){
						switch(index){
						// close hides the menu and reports false through notify, then the game is
						// unpaused.
						case CONTINUE:
							close();
							if(StandardScreen.isPause == true){
								StandardScreen.isPause = false;
							}
							break;	
						case RESTART:											
							// isRestart stops this animation and further cuts until the screen
							// loads or the power panel reports close. Unlimited power, forever or
							// by the hour, or enough power restarts at once; otherwise the power
							// panel opens.
							if(isRestart == false){
								isRestart = true;
								if(RalriNoMain.poValue.isForever() == true || RalriNoMain.poValue.isHours() == true){
									parentScreen.notify("LoadingGame");									
								}
								else{
									if(RalriNoMain.poValue.getPowerValueEnough() == true){
										parentScreen.notify("LoadingGame");									
									}
									else{
										powerBuchong();
									}
								}
								
								
							}
													
							break;			
						// resetData runs first so the buttons are back in place under the
						// sub-window.
						case OPTION:
							resetData();
							optionWindow.show();							
							break;
						case HELP:
							resetData();
							helpWindow.show();
							break;	
						case RETURN:
							// The fallen pieces stay put behind the confirmation panel until it is
							// cancelled.
							if(isReturn == false){
								isReturn = true;
								secondBg.setVisible(true);
							}						
							break;
						}
					}
				}								
				break;
		}
		
		// The sub-windows are acted explicitly here, and the diamond window only while its isTishi
		// flag is set.
		helpWindow.act(delta);
		optionWindow.act(delta);
		if(diaW != null){
			if(diaW.isTishi == true){
				diaW.act(delta);
			}
			
		}
	}
	
	/**
	 * Returns every button to the idle state: stops the juice effect, sets index to NULL so the
	 * spin restarts from 0, recentres each fruit on its background at full scale and hides the
	 * halves.
	 */
	private void resetData(){
		fruJuiceParticle.stopDraw();
		scale = 1.0f;
		rotation = 0;
		offY 	 = 0;
		index	 = NULL;
		for(int i = 0;i < btBack.length;i ++){
			btn[i].setPosition(btBack[i].getX() + btBack[i].getWidth()/2 - btn[i].getWidth()/2,
							    btBack[i].getY() + btBack[i].getHeight()/2 - btn[i].getHeight()/2);
			btBack[i].setScale(scale);
			
			btn[i].setVisible(true);
			btnCut1[i].setVisible(false);
			btnCut2[i].setVisible(false);
		}
	}

	/**
	 * Releases the sub-windows, the particle effect, the listener and whichever of the lazily
	 * created diamond and power windows exist, and kills the hand timeline if one exists.
	 */
	@Override
	public void dispose() {
		helpWindow.dispose();
		optionWindow.dispose();	
		fruJuiceParticle.dispose();
		removeListener(aGestureListener);
		aGestureListener = null;	
		if(diaW != null){
			diaW.dispose();
			diaW = null;
		}
		if(giftPowerG != null){
			giftPowerG.dispose();
			giftPowerG = null;
		}		
		if(tl_hand != null){
			tl_hand.kill();
			tl_hand = null;
		}
	}
	
	/**
	 * isInterrupt is only stored and returned by these two methods.
	 */
	public void setInterrupt(boolean i){
		isInterrupt = i;
	}
	
	public boolean getInterrupt(){
		return isInterrupt;
	}
	
	/**
	 * The hand starts 130 pixels right of and 70 above the background's corner, tweens with type 1
	 * by 130 pixels left and down over half a second, then hides. The new timeline replaces
	 * tl_hand, which act updates.
	 */
	private void showHand(final int index){
		imgHand.setVisible(true);
		imgHand.setPosition(btBack[index].getX() + 130, btBack[index].getY() + 70);
		tl_hand = Timeline.createSequence()
		  		  .push(Tween.to(imgHand, 1, 0.5f).target(imgHand.getX() - 130, imgHand.getY() - 130))			  
		  		  .push(Tween.call(new TweenCallback(){
		  			@Override
					public void onEvent(int type, BaseTween<?> source) {
		  				imgHand.setVisible(false);			
					}		  			
		  		  }))
		  		  .start();		
	}
	/**
	 * Hides the menu and reports false through the notify hook.
	 */
	private void close(){
		setVisible(false);
		notify(false);
	}
	
	/**
	 * Empty hook, called by close with false; a subclass can override it to learn that the menu
	 * was closed.
	 */
	public void notify(boolean isChangeMul){		
	}
	/**
	 * Shows the power purchase dialog when there is not enough power to restart.
	 * */
	private void powerBuchong(){
		
		// The first call creates the power panel centred on the window and adds it; later calls
		// reshow the same panel. Its messages: buyDiam lazily creates and shows a centred diamond
		// window, close cancels the pending restart and restores the buttons, and buy_power is
		// forwarded to notify(Object, String).
		if(giftPowerG == null)
		{
			giftPowerG = new GiftPowerG()
			{
				@Override
				public void notify(Object sender, String msg)
				{
					if(msg.equals("buyDiam"))
					{
						if(diaW == null){
							WindowStyle ws = new WindowStyle();
										ws.titleFont = new BitmapFont();	
							
							diaW = new DiamondWindow("",ws){
								@Override
								public void notify(Object obj, String type) {
									// Only buy1 to buy4 are forwarded to the menu's notify; yes
									// and any other type are ignored.
									if(!type.equals("yes")){
										if(type.equals("buy1")){
											MenuWindow.this.notify(MenuWindow.this,type);
										}
										else if(type.equals("buy2")){
											MenuWindow.this.notify(MenuWindow.this,type);
										}	
										else if(type.equals("buy3")){
											MenuWindow.this.notify(MenuWindow.this,type);
										}
										else if(type.equals("buy4")){
											MenuWindow.this.notify(MenuWindow.this,type);
										}
									}
								}
								
							};
							diaW.setPosition((RalriNoMain.screenWidth  - diaW.getWidth())/2,
									 (RalriNoMain.screenHeight - diaW.getHeight())/2);
							
							ws.titleFont.dispose();
							MenuWindow.this.addActor(diaW);									
						}
						diaW.show();
					}
					else if(msg.equals("close")){
						MenuWindow.this.isRestart = false;
						MenuWindow.this.resetData();
					}
					else if(msg.equals("buy_power")){
						MenuWindow.this.notify(MenuWindow.this, msg);
					}
				}
			};
			giftPowerG.setPosition(getX(Align.center), getY(Align.center), Align.center);
			addActor(giftPowerG);	
		}
		else{
			giftPowerG.show();
		}
	}
	/**
	 * Empty here; it receives buy_power and buy1 to buy4 from the purchase windows, so a subclass
	 * must override it to act on them.
	 */
	@Override
	public void notify(Object obj, String msg) {
		
	}
	/**
	 * Closes the power panel; powerBuchong must have run first, otherwise giftPowerG is null.
	 */
	public void buyHandle(){
		giftPowerG.close();
	}
}
