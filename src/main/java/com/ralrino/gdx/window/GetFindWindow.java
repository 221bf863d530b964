/*
 * Modal popup that shows the reward just gained from a chest, reading its content from the
 * FindBoxBusiness singleton on every show. setSingleReward picks one reward kind by priority and
 * fills the SingleReward group with tinted text and icons under a fixed header. A breathing
 * timeline on the confirm button and the open and close tweens all run on the window's own
 * TweenManager, which is advanced in act. While open, the window is registered with MaskManager,
 * and the close callback removes it.
 */
package com.ralrino.gdx.window;

import com.badlogic.gdx.utils.Align;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.RalriNoMain;
import com.ralrino.gdx.business.FindBoxBusiness;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.MaskManager;
import com.ralrino.gdx.tools.U;

/**
 * 获得找回奖励弹窗
 */
public class GetFindWindow extends Window implements Disposable {
	
	private InputListener il_buttonYes;

	private Image buttonYes;
	private SingleReward singleReward;
	/**
	 * Set true in show and false at the very start of close, before the closing tween runs.
	 */
	public boolean isTishi;//是否显示
	
	private Timeline tl_show;
	private Timeline tl_close;
	private Timeline tl_btyes;
	private TweenManager tm;
	
	@SuppressWarnings("deprecation")
	public GetFindWindow(String title, WindowStyle style) {
		super(title, style);
		this.setModal(true);
		init();
	}

	private void init() {
		tm = new TweenManager();
		Image imgBack = new Image(GameAssets.getInstance().assetManager.get("pay/bg_msg.png",Texture.class));
		this.addActor(imgBack);
		this.setBounds(0, 0, imgBack.getWidth(), imgBack.getHeight());
		
		buttonYes = new Image(GameAssets.getInstance().assetManager.get("pay/bt_yes.png",Texture.class));
		buttonYes.setPosition((this.getWidth()-buttonYes.getWidth())/2, 30);
		buttonYes.setOrigin(buttonYes.getWidth()/2, buttonYes.getHeight()/2);
		this.addActor(buttonYes); 
		
		// The breathing timeline joins tm at construction, so it runs whenever the window acts.
		tl_btyes =U.setBreathingEase(buttonYes);
		tm.add(tl_btyes);
		
		// The header spans the window width at x 0, 25 units below the top.
		singleReward = new SingleReward(this.getWidth(), 0, this.getHeight()-25);
		this.addActor(singleReward);
		addActorListener();
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		tm.update(delta);
	}

	public void show() {
		isTishi=true;
		this.setVisible(true);
		// MaskManager holds the window while it is open; close removes it only after the shrink
		// tween ends.
		MaskManager.getInstance().add(this);
		this.setScale(0.1f);
		tl_show=Timeline.createSequence()
				.push(Tween.to(this, 8, 0.3f).target(1, 1))
				.start(tm);
		// The content is rebuilt on every show, so it reflects the latest FindBoxBusiness values.
		setSingleReward();
	}

	public void close() {
		isTishi=false;
		// Scale is reset to 1 so the shrink always starts from full size.
		this.setScale(1);
		tl_close=Timeline.createSequence()
				.push(Tween.to(this, 8, 0.3f).target(0, 0))
				.push(Tween.call(new TweenCallback(){
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						GetFindWindow.this.setVisible(false);
						MaskManager.getInstance().remove(GetFindWindow.this);
					}
				})).start(tm);
	}

	private void addActorListener() {
		//确定
		il_buttonYes = new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
				event.getListenerActor().setScale(0.9f);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,int pointer, int button) {
				event.getListenerActor().setScale(1);
				// The window closes only when the release lands inside the button's bounds.
				if (x > 0 && x < event.getListenerActor().getWidth() && y > 0 && y < event.getListenerActor().getHeight()) {
					GetFindWindow.this.close();
					RalriNoMain.audio.audioSoundPlay(0, false);
				}
				super.touchUp(event, x, y, pointer, button);
			}
		};
		buttonYes.addListener(il_buttonYes);
	}

	@Override
	public void dispose() {
		singleReward.dispose();
		
		buttonYes.removeListener(il_buttonYes);//按钮
		
		il_buttonYes=null;
		
		if(tl_show!=null){
			tl_show.kill();
		}
		if(tl_close!=null){
			tl_close.kill();
		}
		if(tl_btyes!=null){
			tl_btyes.kill();
		}
		// killAll also stops anything else still on tm, and tm is then nulled, so act must not run
		// after dispose.
		tm.killAll();
		tm=null;
	}
	
	/**
	 * 设置单项奖励
	 */
	public void setSingleReward() {
		buttonYes.setPosition((this.getWidth()-buttonYes.getWidth())/2, 30);
		//美女
		if(FindBoxBusiness.getInstance().isOpenBeauty){
			// The name is centred across the window width, and the tint range 0 to 2 covers its
			// first two glyphs.
			singleReward.setString2("雪莉", 25, (int)(this.getHeight()-75), this.getWidth(), 0, 2);
			Array<Image> _temp = new Array<Image>();
			Array<Vector2> _posi = new Array<Vector2>();
			_temp.add(new Image(GameAssets.getInstance().ta_selectLevel.findRegion("beauty",4)));
			_posi.add(new Vector2(90, (int)(this.getHeight()-118)));
			singleReward.setImage(_temp, _posi, 1);
			return;
		}
		//钻石
		if(FindBoxBusiness.getInstance().addDiamond>0){
			String _strString = FindBoxBusiness.getInstance().addDiamond+"";
			// The tint runs from index 2 to digits + 2, skipping the leading "X "; for addDiamond
			// 120 the text is "X 120" and the range is 2 to 5.
			singleReward.setString2("X "+FindBoxBusiness.getInstance().addDiamond, 25, (int)(this.getHeight()-75), this.getWidth(), 2, _strString.length()+2);
			Array<Image> _temp = new Array<Image>();
			Array<Vector2> _posi = new Array<Vector2>();
			_temp.add(new Image(GameAssets.getInstance().assetManager.get("pay/diamond.png",Texture.class)));
			_posi.add(new Vector2(90, (int)(this.getHeight()-105)));
			singleReward.setImage(_temp, _posi, 1);
			return;
		}
		//星灵
		if(FindBoxBusiness.getInstance().addIdolNum>0){
			String _strString = FindBoxBusiness.getInstance().addIdolNum+"";
			singleReward.setString2("X "+FindBoxBusiness.getInstance().addIdolNum, 35, (int)(this.getHeight()-75), this.getWidth(), 2, _strString.length()+2);
			Array<Image> _temp = new Array<Image>();
			Array<Vector2> _posi = new Array<Vector2>();
			_temp.add(new Image(GameAssets.getInstance().ta_idol.findRegion("icon_star")));
			_posi.add(new Vector2(90, (int)(this.getHeight()-110)));
			singleReward.setImage(_temp, _posi, 0.6f);
			return;
		}
		//道具
		int _num = 0;
		int i=0;
		Array<Integer> _index = new Array<Integer>();
		for(i=0;i<FindBoxBusiness.getInstance().addProp.length;i++){
			if(FindBoxBusiness.getInstance().addProp[i]>0){
				_num++;
				_index.add(i);
			}
		}
		// Only 1, 2 or 3 props are handled; with 0 or more than 3 the previous text and images are
		// left unchanged.
		switch(_num){
			//加一个
			case 1:
				String _strString2 = FindBoxBusiness.getInstance().addProp[_index.get(0)]+"";
				singleReward.setString2("X "+FindBoxBusiness.getInstance().addProp[_index.get(0)], 35, (int)(this.getHeight()-75), this.getWidth(), 2, _strString2.length()+2);
				Array<Image> _temp2 = new Array<Image>();
				Array<Vector2> _posi2 = new Array<Vector2>();
				_temp2.add(new Image(GameAssets.getInstance().ta_ui.findRegion("Ui",_index.get(0)+5)));
				_posi2.add(new Vector2(90, (int)(this.getHeight()-110)));
				singleReward.setImage(_temp2, _posi2, 0.6f);
			break;
			//加两个
			case 2:
				Array<String> texts=new Array<String>();
				Array<Vector2> vArray=new Array<Vector2>();
				for(i=0;i<_num;i++){
					texts.add(FindBoxBusiness.getInstance().addProp[_index.get(i)]+"");
					// Two amounts are placed at x 110 and 195, with their icons at 65 and 150, 85
					// units apart.
					vArray.add(new Vector2(110+i*85, (int)(this.getHeight()-75)));
				}
				singleReward.setString2(texts, vArray);
				
				Array<Image> _temp = new Array<Image>();
				Array<Vector2> _posi = new Array<Vector2>();
				for(i=0;i<_num;i++){
					_temp.add(new Image(GameAssets.getInstance().ta_ui.findRegion("Ui",_index.get(i)+5)));
					_posi.add(new Vector2(65+i*85, (int)(this.getHeight()-110)));
				}
				singleReward.setImage(_temp, _posi, 0.6f);
			break;
			case 3:
				Array<String> texts3=new Array<String>();
				Array<Vector2> vArray3=new Array<Vector2>();
				for(i=0;i<_num;i++){
					texts3.add(FindBoxBusiness.getInstance().addProp[_index.get(i)]+"");
					// Three amounts are placed at x 75, 155 and 235, with their icons at 35, 115
					// and 195, 80 units apart and drawn at scale 0.5.
					vArray3.add(new Vector2(75+i*80, (int)(this.getHeight()-75)));
				}
				singleReward.setString2(texts3, vArray3);
				
				Array<Image> _temp3 = new Array<Image>();
				Array<Vector2> _posi3 = new Array<Vector2>();
				for(i=0;i<_num;i++){
					_temp3.add(new Image(GameAssets.getInstance().ta_ui.findRegion("Ui",_index.get(i)+5)));
					_posi3.add(new Vector2(35+i*80, (int)(this.getHeight()-110)));
				}
				singleReward.setImage(_temp3, _posi3, 0.5f);
			break;
		}
	}
	
	/**
	 * Reward content group: the header text sits in bitmapFontCache1, the amounts in
	 * bitmapFontCache2 and the icons in iArray; the icons are drawn directly rather than added as
	 * children.
	 */
	class SingleReward extends Group implements Disposable{
		private Array<Image> iArray = new Array<Image>();
		private BitmapFontCache bitmapFontCache1;
		private BitmapFontCache bitmapFontCache2;
		public SingleReward(float width,float x,float y){
			bitmapFontCache1 = new BitmapFontCache(U.get_bitmap_font("BuyWhite"));
			bitmapFontCache2 = new BitmapFontCache(U.get_bitmap_font("BuyWhite"));
			// The header text is fixed here; only cache 2 changes later.
			bitmapFontCache1.addText("获得", x, y, width, Align.center, false);
		}
		/**
		 * Replaces the amount text with one centred line and tints the glyphs from startIndex to
		 * endIndex yellow.
		 */
		public void setString2(String text,float x,float y,float width,int startIndex,int endIndex){
			Color color = new Color(240/255f, 1, 0, 1);
			bitmapFontCache2.clear();
			bitmapFontCache2.addText(text, x, y, width, Align.center, false);
			bitmapFontCache2.setColors(color,startIndex,endIndex);
		}
		/**
		 * Replaces the amount text with one left-aligned string per position; vArray needs at
		 * least as many entries as texts.
		 */
		public void setString2(Array<String> texts,Array<Vector2> vArray){
			bitmapFontCache2.clear();
			for(int i=0;i<texts.size;i++){
				bitmapFontCache2.addText(texts.get(i), vArray.get(i).x, vArray.get(i).y);
			}
		}
		/**
		 * Empties the previous array, then keeps the passed array as iArray; posi needs one entry
		 * per image, and every image gets the same scale.
		 */
		public void setImage(Array<Image> iArray,Array<Vector2> posi,float scale){
			this.iArray.clear();
			this.iArray =iArray;
			for(int i=0;i<this.iArray.size;i++){
				this.iArray.get(i).setPosition(posi.get(i).x,posi.get(i).y);
				this.iArray.get(i).setScale(scale);
			}
		}
		@Override
		public void draw(Batch batch, float parentAlpha) {
			super.draw(batch, parentAlpha);
			if(bitmapFontCache1!=null){
				bitmapFontCache1.draw(batch);
			}
			if(bitmapFontCache2!=null){
				bitmapFontCache2.draw(batch);
			}
			// The icons are drawn after the children and both text caches, so they appear on top.
			for(int i=0;i<iArray.size;i++){
				iArray.get(i).draw(batch, parentAlpha);
			}
		}
		@Override
		public void dispose() {
			iArray.clear();
			bitmapFontCache1.clear();
			bitmapFontCache2.clear();
		}
	}
}
