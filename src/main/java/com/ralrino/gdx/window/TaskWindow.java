/*
 * Shows the pre-level panel for one stage: the stage number, its task text, some per-stage marker
 * images, the buff and gun icons, and a breathing start button over a full-screen mask. The owner
 * calls setInfo to fill it for a stage, then show to scale it in, and close scales it out. All
 * tweens are advanced by act through updateAllTween, not by a shared tween manager. Tutorial state
 * in the save data and teachIndex decide which icons react, whether a hand and pulsing lights are
 * shown, and when the start press is accepted. Events such as start, close, buyDiam and gunstart
 * go out through notify.
 */
package com.ralrino.gdx.window;

import com.badlogic.gdx.utils.Align;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.RalriNoMain;
import com.ralrino.gdx.actor.BuffIcon;
import com.ralrino.gdx.actor.HandPoint;
import com.ralrino.gdx.actor.PowerNeed;
import com.ralrino.gdx.actor.TaskTitle;
import com.ralrino.gdx.actor.teach.TeachInfo;
import com.ralrino.gdx.group.ActivityBuff;
import com.ralrino.gdx.group.gift.GiftGunG;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.IBsuEvent;
import com.ralrino.gdx.tools.LoadSaveData;
import com.ralrino.gdx.tools.U;

import java.util.ArrayList;

public class TaskWindow extends Window implements Disposable, IBsuEvent {
	/**
	 * Mask image, never added as a child; draw paints it before the window so it sits behind
	 * everything.
	 */
	private Image imgAlpha;
	private TextureAtlas ta_selectLevel;
	private Image imgClose, imgTitle, imgLight1, imgLight2, imgStartAlpha;
	/**
	 * Parallel to il_icon: entry i of each belongs to the same icon, and the disposal loops rely
	 * on that pairing.
	 */
	private Array<BuffIcon> iconArray = new Array<BuffIcon>();
	private Array<InputListener> il_icon = new Array<InputListener>();
	private InputListener il_close,il_startActor;
	private Actor startActor, levelActor;
	private Timeline tl_show,tl_close;
	private GiftGunG giftGunG;// 购买枪的界面
	private int space = 10;// 图片间隔
	/**
	 * Holds the very list passed to setInfo, so the next setInfo call empties that caller's list
	 * while removing its images.
	 */
	private ArrayList<Image> moArrayList = new ArrayList<Image>();
	public boolean isSpecial;
	private Timeline tl_startActor,tl_aniLight1, tl_aniLight2;
	private ActivityBuff aBuff;//购买道具界面
	private BitmapFont fontPower;//扣除体力文字
	/**
	 * One-based stage number; it stays 0 until setInfo runs.
	 */
	private int level;// 关卡号
	private TaskTitle taskTitle;
	/**
	 * Tutorial step; 0 means no tutorial, and start, the icon listeners and createGun all read and
	 * advance it.
	 */
	public int teachIndex;
	private HandPoint hPoint;
	private TeachInfo tInfo;
	/**
	 * True while a gun or buff purchase panel opened from this window is up, and reset by that
	 * panel's success or close message.
	 */
	public boolean isPropInfo;
	private PowerNeed powerNeed;
	
	public TaskWindow(String title, WindowStyle style) {
		super(title, style);
		setKeepWithinStage(false);
		init();
	}

	private void init() {
		imgAlpha = new Image(GameAssets.getInstance().tr_mask);
		// Stretches the mask so it covers the whole screen whatever the texture size.
		imgAlpha.setScale(RalriNoMain.screenWidth / imgAlpha.getWidth(),RalriNoMain.screenHeight / imgAlpha.getHeight());
		ta_selectLevel = GameAssets.getInstance().ta_selectLevel;
		Image backImage = new Image(ta_selectLevel.findRegion("task_bg"));
		setBounds(0, 0, backImage.getWidth(), backImage.getHeight());
		levelActor=new Actor(){
			BitmapFont numFontLevel=U.get_bitmap_font("num");
			@Override
			public void draw(Batch batch, float parentAlpha) {
				super.draw(batch, parentAlpha);
				// Reads the level field on every frame, so the number follows setInfo without
				// rebuilding the actor.
				numFontLevel.draw(batch, ""+level, getX(), getY(), 60, Align.center, false);
			}
			@Override
			public void setScale(float scaleX, float scaleY) {
				super.setScale(scaleX, scaleY);
				numFontLevel.getData().setScale(scaleX, scaleY);
			}
		}; 
		levelActor.setPosition(getX() + 47, getY() + getHeight() - 25);
		
		// level is still 0 here, so the task text is only a placeholder until setInfo calls
		// getTask.
		taskTitle = new TaskTitle(level, U.get_bitmap_font("task"), 0, 0, 0);
		// 开始按钮
		startActor = new Actor() {
			Image btnStart = new Image(ta_selectLevel.findRegion("start", 1));
			{
				setSize(btnStart.getWidth(), btnStart.getHeight());
				setOrigin(btnStart.getWidth() / 2, btnStart.getHeight() / 2);
				setScale(1, 0.9f);
				breathing();
			}

			private void breathing() {
				// Loops forever between two target pairs, one second each; updateAllTween is what
				// advances it.
				tl_startActor = Timeline.createSequence().push(Tween.to(this, 3, 1f).target(0.9f, 1f)).push(Tween.to(this, 3, 1f).target(1f, 0.9f))
						.repeat(-1, 0).start();
			}

			public void draw(Batch batch, float parentAlpha) {
				super.draw(batch, parentAlpha);
				btnStart.draw(batch, parentAlpha);
			}

			public void setPosition(float x, float y) {
				super.setPosition(x, y);
				btnStart.setPosition(x, y);
			}

			public void setOrigin(float originX, float originY) {
				super.setOrigin(originX, originY);
				btnStart.setOrigin(originX, originY);
			}

			public void setScale(float scaleX, float scaleY) {
				super.setScale(scaleX, scaleY);
				btnStart.setScale(scaleX, scaleY);
			}
		};
		startActor.setPosition((getWidth() - startActor.getWidth()) / 2, 17);
		fontPower=new BitmapFont(Gdx.files.internal("selectLevel/PowerDeduct.fnt"),false);
		powerNeed = new PowerNeed(fontPower);
		powerNeed.setPosition(backImage.getX() + 45, backImage.getY() + 18);
		addActor(backImage);
		addActor(powerNeed);
		addActor(levelActor);
		addActor(taskTitle);
		addActor(startActor);
		// Builds the icons for level 0 at construction; setInfo rebuilds them for the real stage.
		setBuffIcon(level);
		// 教学内容
		if(RalriNoMain.loadSaveData.isMapStartGame){
			addLightAndHand();
		}else if (RalriNoMain.loadSaveData.isMapGun&& RalriNoMain.loadSaveData.indexOpenLevel == 3) {
			teachIndex = 1;
			tInfo = new TeachInfo(GameAssets.getInstance().assetManager.get("teach/teachPlace.png", Texture.class));
			tInfo.setPosition(RalriNoMain.screenWidth - tInfo.getWidth(), 320);
			tInfo.setInfo("这里是道具选择栏，里面放着对\n本次闯关十分有利的道具呦，",
					RalriNoMain.screenWidth - tInfo.getWidth(), 420);
			hPoint = new HandPoint(getWidth() / 2 + 75, 30);
			hPoint.setColor(1, 1, 1, 1);
		}else if (RalriNoMain.loadSaveData.isMapIdol&&RalriNoMain.loadSaveData.indexOpenLevel == 2) {//九宫
			teachIndex = 11;
			tInfo = new TeachInfo(GameAssets.getInstance().assetManager.get("teach/teachPlace.png", Texture.class));
			tInfo.setPosition(RalriNoMain.screenWidth - tInfo.getWidth(), 320);
			tInfo.setInfo("这里是九宫福利关卡，\n配合散弹枪效果能得到更高的分数",
					RalriNoMain.screenWidth - tInfo.getWidth(), 420);
			addLightAndHand();
		}
		// Invisible copy of the start image, added after everything else so it lies on top and
		// receives start touches for the animated button below it.
		imgStartAlpha = new Image(ta_selectLevel.findRegion("start", 1));
		imgStartAlpha.setPosition((getWidth() - imgStartAlpha.getWidth()) / 2, 27);
		imgStartAlpha.setColor(0, 0, 0, 0);
		addActor(imgStartAlpha);
		// 添加监听事件
		addActorListener();
	}
//更新额外动画
	public void updateAllTween(float delta){
		// Always present after init, so it needs no null check unlike the other timelines.
		tl_startActor.update(delta);
		if(tl_show!=null){
			tl_show.update(delta);
		}
		if(tl_close!=null){
			tl_close.update(delta);
		}
		if (tl_aniLight1 != null) {
			tl_aniLight1.update(delta);
		}
		if (tl_aniLight2 != null) {
			tl_aniLight2.update(delta);
		}
	}
	@Override
	public void draw(Batch batch, float parentAlpha) {
		imgAlpha.draw(batch, parentAlpha);
		super.draw(batch, parentAlpha);
		// Tutorial text shows only while the window displays the next unopened stage; on stage 3
		// it is hidden while the buff purchase panel is visible.
		if(tInfo!=null&&level==RalriNoMain.loadSaveData.indexOpenLevel+1){
			 if (level != 3 || aBuff == null||!aBuff.isVisible()) {
				tInfo.draw(batch, parentAlpha);
			}
		}
	}

	public void show(boolean isHaveClose,boolean isOver) {
		setOrigin(getWidth() / 2, getHeight() / 2);
		setScale(0.1f);
		setVisible(true);
		// Grows from a tenth of full size over 0.3 s, waits 0.2 s, then may offer the gun shop.
		tl_show = Timeline.createSequence().push(Tween.to(this, 3, 0.3f).target(1, 1)).pushPause(0.2f).push(Tween.call(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				// Skips the offer on stage 5 when play5LevelNum is 1, since the start listener
				// handles that case itself.
				if(level!=5||RalriNoMain.loadSaveData.play5LevelNum!=1){
					if(isOver){
						if(RalriNoMain.loadSaveData.buffSelectIndex >= 3 && RalriNoMain.loadSaveData.carryBuffNum[2] == 0){
							createGun(false);		
						}
					}else{
						// Counts shows once the save has opened 5 or more stages and offers the
						// gun only on every third. With gunCount at 5 the next show makes it 6 and
						// offers the shop, while 7 and 8 do not.
						if(RalriNoMain.loadSaveData.indexOpenLevel>=5){
							U.gunCount++;
							if(RalriNoMain.loadSaveData.buffSelectIndex >= 3 && RalriNoMain.loadSaveData.carryBuffNum[2] == 0
									&&U.gunCount%3==0){	
								createGun(false);
							}
						}
					}
				}	
				
			}
		})).start();
		// The close button is built once and kept on later shows even when isHaveClose is false.
		if (isHaveClose&&imgClose==null) {
			imgClose = new Image(GameAssets.getInstance().assetManager.get("pay/bt_close3.png", Texture.class));
			imgClose.setPosition(getWidth() - imgClose.getWidth(), getHeight() - imgClose.getHeight() - 15);
			imgClose.setOrigin(imgClose.getWidth() / 2, imgClose.getHeight() / 2);
			addActor(imgClose);
			il_close = new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					event.getListenerActor().setScale(0.9f);
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					RalriNoMain.audio.audioSoundPlay(0, false);
					event.getListenerActor().setScale(1);
					// Closes only when the finger is lifted inside the button, so dragging off
					// cancels the press.
					if (x > 0 && x < event.getListenerActor().getWidth() && y > 0 && y < event.getListenerActor().getHeight())
					{
						close();
					}
				}
			};
			imgClose.addListener(il_close);
		}
	}

	public void close() {
		RalriNoMain.audio.audioSoundPlay(21, false);
		setScale(1);
		// Unlike show, this does not reset visibility; the callback hides the window after it has
		// shrunk to zero.
		tl_close=Timeline.createSequence().push(Tween.to(this, 3, 0.3f).target(0, 0)).push(Tween.call(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				setVisible(false);
				// notify is empty in this class, so the message reaches the owner only through an
				// override.
				TaskWindow.this.notify(TaskWindow.this, "close");
			}
		})).start();
	}
	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
	}

	@Override
	public void setScale(float scaleX, float scaleY) {
		super.setScale(scaleX, scaleY);
	}

	/** 设置关卡信息 */
	public void setInfo(int level, ArrayList<Image> moImages,boolean isSpecial) {
		this.isSpecial=isSpecial;
		isPropInfo=false;
		// The parameter is zero-based, and the stored level is one more: setInfo(2, ...) shows
		// stage 3.
		this.level = level+1;
		// The listed zero-based stages place the task text 11 units higher than all others.
		switch (level) {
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
			taskTitle.getTask(level, (int) (getX() + 70), (int) (getY() + 158), 0);
			break;
		default:
			taskTitle.getTask(level, (int) (getX() + 70), (int) (getY() + 147), 0);
			break;
		}
		//给title赋值
		removeActor(imgTitle);
		imgTitle = new Image(ta_selectLevel.findRegion("t", this.level));
		imgTitle.setPosition((getWidth() - imgTitle.getWidth()) / 2 + 30, getHeight() - imgTitle.getHeight() - 20);
		addActor(imgTitle);
		//给摩点赋值
		for (int i = 0; moArrayList.size()>0; i++) {
			moArrayList.get(i).remove();
			moArrayList.remove(i);
			i--;
		}
		moArrayList = moImages;
		for (int i = 0; i < moArrayList.size(); i++) {
			// Right-aligns the markers 42 units apart. With 3 markers and width W they land at
			// W-156, W-114 and W-72.
			moArrayList.get(i).setPosition(getWidth() - 30 - moArrayList.size() * 42 + i * 42, 20);
			addActor(moArrayList.get(i));
		}
		// Passes the zero-based stage, which is what the level checks inside setBuffIcon compare
		// against.
		setBuffIcon(level);
		
		if(hPoint!=null){
			hPoint.remove();
		}
		if (imgLight1 != null) {
			imgLight1.remove();
			imgLight2.remove();
		}
		//新手引导
		if (RalriNoMain.loadSaveData.indexOpenLevel == 0||(this.level==4&&teachIndex==1)||(this.level==5&&teachIndex==21)) {
			addActor(hPoint);
		}
		// The lights appear on the tutorial step that allows starting for each stage. Re-adding
		// imgStartAlpha afterwards keeps the invisible start area above the hand and lights.
		if (RalriNoMain.loadSaveData.indexOpenLevel == 0||this.level==4&&teachIndex==4||this.level==3 && teachIndex == 11
				||(this.level==5&&teachIndex==23)) {
			addActor(imgLight1);
			addActor(imgLight2);
			addActor(hPoint);
			aniLight();
			if(imgStartAlpha!=null){
				addActor(imgStartAlpha);
			}
		} 
	}

	@Override
	public void dispose() {
		// 总是处理第一个元素，直到数组为空
		int i = 0;
		// i never changes; removeIndex shifts the rest down, so index 0 is handled until the array
		// is empty.
		while (i < iconArray.size) {
			iconArray.get(i).dispose();
			if (il_icon.get(i)!=null) {
				iconArray.get(i).removeListener(il_icon.get(i));
				il_icon.removeIndex(i);
			}
			iconArray.removeIndex(i);
		}
		if(imgClose!=null){
			imgClose.removeListener(il_close);
			il_close=null;
		}
		fontPower.dispose();
		if(tInfo!=null){
			tInfo.dispose();
		}
		imgStartAlpha.removeListener(il_startActor);
		il_startActor=null;
		if (aBuff!=null) {
			aBuff.dispose();
			aBuff=null;
		}
		if (giftGunG != null) {
			giftGunG.remove();
			giftGunG.dispose();
			giftGunG = null;
		}
		tl_startActor.kill();
		if (tl_show!=null) {
			tl_show.kill();
		}
		if(tl_close!=null){
			tl_close.kill();
		}
	}

	private void addActorListener() {
		il_startActor = new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Starting is allowed with no tutorial, on any stage other than the next unopened
				// one, or once the tutorial has reached its last step for that stage: 4 on stage
				// 4, 11 on stage 3 and 23 on stage 5.
				if (teachIndex == 0 || level != RalriNoMain.loadSaveData.indexOpenLevel + 1
						|| (teachIndex == 4 && level == 4)|| (teachIndex == 11 && level == 3)|| (teachIndex == 23 && level == 5)) {
					// On stage 5 with play5LevelNum at 1 and no gun carried, the gun shop opens in
					// teaching mode in place of starting.
					if (level==5&&RalriNoMain.loadSaveData.play5LevelNum==1&&RalriNoMain.loadSaveData.carryBuffNum[2] == 0) {
						createGun(true);
					}else{
						startHandle();
					}
				}
				return super.touchDown(event, x, y, pointer, button);
			}
		};imgStartAlpha.addListener(il_startActor);
	}
	
	private void startHandle() {
		// The start message goes out before the tutorial flags are cleared and saved.
		notify(this, "start");
		if (teachIndex == 4 && level == 4) {
			RalriNoMain.loadSaveData.isMapGun=false;
			RalriNoMain.loadSaveData.buffSelectIndex=3;
			RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_GAME);
		}else if(teachIndex==11&&level==3){
			RalriNoMain.loadSaveData.isMapIdol=false;
			RalriNoMain.loadSaveData.saveData(LoadSaveData.RMS_DATA_GAME);
		}
	}

	/** 设置道具 */
	public void setBuffIcon(int level){
		// 总是处理第一个元素，直到数组为空
		int j = 0;
		// Same drain-from-index-0 loop as dispose, but each icon is also removed from the window.
		while (j < iconArray.size) {
			iconArray.get(j).remove();
			iconArray.get(j).dispose();
			if (il_icon.get(j)!=null) {
				iconArray.get(j).removeListener(il_icon.get(j));
				il_icon.removeIndex(j);
			}
			iconArray.removeIndex(j);
		}
		InputListener il = null;
		iconArray.clear();
		il_icon.clear();
		// First-game tutorial: stage index 0 gets no icons at all.
		if(RalriNoMain.loadSaveData.isMapStartGame&&level==0){
			return;
		}else if (RalriNoMain.loadSaveData.isMapGun&& level == 3) {//新手引导设置送枪图标
			// The gun tutorial shows three more icons than the save normally allows, so that the
			// gun slot at index 2 appears.
			final int buffCount = RalriNoMain.loadSaveData.buffSelectIndex + 3;
			for (int i = 0; i < buffCount; i++) {
				BuffIcon buffIcon = new BuffIcon(i);
				if (RalriNoMain.loadSaveData.carryBuffNum[i] != 0) {
					if (i == 2) {
						U.isCarryGun = true;
					}
					buffIcon.setSelect(true);
				}
				// Centres the row: the total width is n*(w+space)-space. With 3 icons 80 wide and
				// space 10 that is 260, so icons start at (W-260)/2 and step 90.
				buffIcon.setPosition((getWidth() - (buffCount * (buffIcon.getWidth() + space) - space)) / 2 + i
						* (buffIcon.getWidth() + space), 65);
				addActor(buffIcon);
				if (i == 2) {
					il = new InputListener() {//枪
						@Override
						public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
							if (RalriNoMain.loadSaveData.carryBuffNum[2] == 0) {
								// Only steps 0, 1 and 2 give press feedback; later steps leave the
								// gun icon inert.
								if (teachIndex == 1|| teachIndex == 0|| teachIndex == 2) {
									event.getListenerActor().setOrigin(
									event.getListenerActor().getWidth() / 2,
									event.getListenerActor().getHeight() / 2);
									event.getListenerActor().setScale(0.9f);
								}
							}
							return true;
						}
						@Override
						public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
							// 购买枪支
							if (RalriNoMain.loadSaveData.carryBuffNum[2] == 0) {
								event.getListenerActor().setScale(1);
								if (x > 0 && x < event.getListenerActor().getWidth() && y > 0 && y < event.getListenerActor().getHeight()) 	{
									switch (teachIndex) {
									case 0:
									case 2:
										RalriNoMain.audio.audioSoundPlay(0, false);
										createGun(false);
										break;
									// At step 1 the first tap only advances the tutorial text; the
									// shop opens on the next tap at step 2.
									case 1:
										pointerProp();
										break;
									default:
										break;
									}
								}
							}
							super.touchUp(event, x, y, pointer, button);
						}
					};
					buffIcon.addListener(il);
				}
				iconArray.add(buffIcon);
				il_icon.add(il);
			}
			return;
		}
		// 其他关卡设置游戏道具信息
		for (int i = 0; i < RalriNoMain.loadSaveData.buffSelectIndex; i++) {
			// Copied into a final local so each listener keeps its own icon slot.
			final int index = i;
			BuffIcon buffIcon = new BuffIcon(i);
			// 已携带该道具
			if (RalriNoMain.loadSaveData.carryBuffNum[i] != 0) {
				if (i == 2) {
					U.isCarryGun = true;
				}
				buffIcon.setSelect(true);
				
			}
			buffIcon.setPosition((getWidth() - (RalriNoMain.loadSaveData.buffSelectIndex * (buffIcon.getWidth() + space) - space)) / 2 + i
					* (buffIcon.getWidth() + space), 65);
			addActor(buffIcon);
			// 监听事件
			InputListener il1 = new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					event.getListenerActor().setOrigin(event.getListenerActor().getWidth() / 2,
							event.getListenerActor().getHeight() / 2);
					event.getListenerActor().setScale(0.9f);
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					if (RalriNoMain.loadSaveData.carryBuffNum[index] == 0) {
						event.getListenerActor().setScale(1);
						if (x > 0 && x < event.getListenerActor().getWidth() && y > 0 && y < event.getListenerActor().getHeight()) {
							RalriNoMain.audio.audioSoundPlay(0, false);
							if (index == 2) {// 购买枪支
								createGun(false);
							} else {
								// 购买道具
								if (aBuff != null) {
									aBuff.remove();
									aBuff.dispose();
									aBuff=null;
								}
								isPropInfo=true;
								aBuff = new ActivityBuff(index) {
									@Override
									public void notify(Object obj, String msg) {
										if (msg.equals("buyDiam")) {
											TaskWindow.this.notify(this, "buyDiam");
										} else if (msg.equals("success")) {
											// Marks the icon as carried once the panel reports a
											// successful purchase.
											iconArray.get(index).setSelect(true);
											isPropInfo=false;
										}else if (msg.equals("close")) {
											isPropInfo=false;
										}
									}
								};
								aBuff.setPosition((getWidth() - aBuff.getWidth()) / 2, (getHeight() - aBuff.getHeight()) / 2);
								addActor(aBuff);
							}
						}
						// 已携带的枪：切换是否使用
					} else if (index == 2) {
						event.getListenerActor().setScale(1);
						if (x > 0 && x < event.getListenerActor().getWidth() && y > 0 && y < event.getListenerActor().getHeight()) {
							RalriNoMain.audio.audioSoundPlay(0, false);
							// A gun already carried toggles between used and unused for this run
							// without buying again.
							if (U.isCarryGun) {
								U.isCarryGun = false;
								iconArray.get(index).setSelect(false);
							} else {
								U.isCarryGun = true;
								iconArray.get(index).setSelect(true);
							}
						}
					}
				}
			};buffIcon.addListener(il1);
			iconArray.add(buffIcon);
			il_icon.add(il1);
		}
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		// Drives every timeline from the stage's act, so the tweens stop whenever this window is
		// not acted.
		updateAllTween(delta);
	}

	@Override
	public void notify(Object obj, String msg) {}

	public void pointerProp() {
		// Called from the gun icon at step 1; the text change happens only on reaching step 2.
		teachIndex++;
			if (teachIndex == 2) {
				tInfo.setInfo("嘣！世界安静了。激活后在本关\n改用散弹枪击碎水果。", RalriNoMain.screenWidth - tInfo.getWidth(),
						420);
			}
	}
	//光动画
	private void aniLight() {
		// Both loops last 1.6 s: a 1.2 s parallel phase plus a 0.4 s pause. The pause comes after
		// the phase for the first light and before it for the second, so the second trails by 0.4
		// s.
		float time = 1.2f;
		imgLight1.setScale(0);
		imgLight2.setScale(0);
		// Restores full alpha, since a previous loop may have been stopped partway through.
		imgLight1.setColor(imgLight1.getColor().r, imgLight1.getColor().g, imgLight1.getColor().b, 1);
		imgLight2.setColor(imgLight2.getColor().r, imgLight2.getColor().g, imgLight2.getColor().b, 1);
		tl_aniLight1 = Timeline.createSequence().beginParallel().push(Tween.to(imgLight1, 8, time).target(0.8f, 0.8f))
				.push(Timeline.createSequence().pushPause(time / 2).push(Tween.to(imgLight1, 5, time / 2).target(0, 0))).end()
				.pushPause(time / 3).repeat(-1, 0).start();
		tl_aniLight2 = Timeline.createSequence().pushPause(time / 3).beginParallel().push(Tween.to(imgLight2, 8, time).target(0.8f, 0.8f))
				.push(Timeline.createSequence().pushPause(time / 2).push(Tween.to(imgLight2, 5, time / 2).target(0, 0))).end()
				.repeat(-1, 0).start();
	}
	//加灯
	private void addLightAndHand() {
		hPoint = new HandPoint(getWidth() / 2 -5, -20);
		imgLight1 = new Image(ta_selectLevel.findRegion("active"));
		imgLight2 = new Image(ta_selectLevel.findRegion("active"));
		imgLight1.setPosition(getWidth() / 2 - imgLight1.getWidth() / 2, -25);
		imgLight2.setPosition(getWidth() / 2 - imgLight2.getWidth() / 2, -25);
		addActor(imgLight1);
		addActor(imgLight2);
		addActor(hPoint);
		aniLight();
		// In init this runs before imgStartAlpha exists, hence the null check.
		if(imgStartAlpha!=null){
			addActor(imgStartAlpha);
		}
	}
	
	public void buyHandle(){
		// Does nothing unless the gun shop is open; it then closes it and marks the gun as
		// carried.
		if (giftGunG != null) {
			giftGunG.close();
			U.isCarryGun = true;
			iconArray.get(2).setSelect(true);
		}
	}
	
	/**购买枪界面*/
	private void createGun(final boolean isTeach) {
		if (giftGunG != null) {
			giftGunG.remove();
			giftGunG.dispose();
			giftGunG = null;
		}
		isPropInfo=true;
		// The shop takes the zero-based stage, hence level-1.
		giftGunG = new GiftGunG(level-1, isTeach) {
			@Override
			public void notify(Object obj, String msg) {
				if (msg.equals("buyDiam")) {
					TaskWindow.this.notify(this, "buyDiam");
				}else if(msg.equals("buy_gun1")||msg.equals("buy_gun2")){
					TaskWindow.this.notify(this, msg);
				} else if (msg.equals("success")) {
					U.isCarryGun = true;
					iconArray.get(2).setSelect(true);
					isPropInfo=false;
					// In the tutorial the step advances once when the shop opens and again on
					// success. Starting from step 2 that gives 3 and then 4, which is the step the
					// start listener accepts on stage 4.
					if (teachIndex != 0) {
						teachIndex++;
						tInfo = null;
						hPoint.remove();
						hPoint=null;
						addLightAndHand();
					}
					if(isTeach){
						TaskWindow.this.notify(TaskWindow.this, "gunstart");
					}
				}else if(msg.equals("close")){
					isPropInfo=false;
				}
			}
		};
		giftGunG.setPosition((getWidth() - giftGunG.getWidth()) / 2, (getHeight() - giftGunG.getHeight()) / 2);
		addActor(giftGunG);
		// Hides the hand and drops the tutorial text while the shop is up; success puts a new hand
		// and lights in place.
		if(teachIndex!=0){
			teachIndex++;
			hPoint.setVisible(false);
			tInfo = null;
		}
	}
}
