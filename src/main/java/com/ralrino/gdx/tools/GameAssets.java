/*
 * Queues a fixed set of textures, texture atlases, music and sounds on one shared libGDX
 * AssetManager, then copies some of the finished assets into public fields for other code to read.
 * The work runs in two stages, each split into a queue step and a fetch step. preLoadAssetsFirst
 * and preLoadAssetsSecond only queue file paths, and the manager must then finish loading them,
 * for example through repeated update calls or finishLoading. Only after that may loadAssetsFirst
 * or loadAssetsSecond run, because each calls get on exactly the paths its matching preload
 * queued. Every queued asset, including the many sounds not kept in a field, stays reachable from
 * assetManager by its path.
 */
package com.ralrino.gdx.tools;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Lazily created singleton; all fields are shared state, seen by every caller of getInstance.
 */
public class GameAssets {

	/**
	 * Holds every queued and loaded asset; the queue and fetch methods all go through this one
	 * manager, so a path queued here is fetched later by the same string.
	 */
	public AssetManager assetManager;
	/**
	 * Stays null until the first getInstance call, which then creates the single shared object.
	 */
	private static GameAssets instance = null;
	public Texture tr_mask;
	public Texture tr_menu_back;
	public Texture tr_knifeNormal;
	public Texture tr_knifeFire;
	public Texture tr_knifeIce;
	public Texture tr_knifeField;
	public Texture tr_knifeIceFire;
	public Texture tr_knifeButterfly;
	public Texture tr_knifeLeaf;
	public Texture tr_knifeSakura;
	public Texture tr_knifeHeart;
	public Texture tr_knifeRainbow;
	public Texture tr_girl_locked;
	public Texture tr_idolback;
	public Texture tr_beautyBackground;
	public Texture tr_cover_bg;
	public Texture tr_white;
	public Texture tr_selectLevel_map;
	/**
	 * Sixteen slots filled by loadAssetsFirst: indices 0 to 14 hold the fruit_ regions 0 to 14,
	 * and index 15 holds the bomb region, so a bomb is addressed as the last fruit.
	 */
	public TextureRegion[] tr_Fruit = new TextureRegion[16];
	/**
	 * Parallel to tr_Fruit by index: slot i here is one cut half of the whole item in tr_Fruit[i],
	 * for example slot 15 holds bombhalf_ 0.
	 */
	public TextureRegion[] tr_Fruitcut1 = new TextureRegion[16];
	/**
	 * The other cut half for the same index, so slots i in all three arrays describe one item; for
	 * example slot 15 holds bombotherhalf_ 0.
	 */
	public TextureRegion[] tr_Fruitcut2 = new TextureRegion[16];
	/**
	 * Atlas fields stay null until the fetch method that assigns them has run.
	 */
	public TextureAtlas ta_animation, ta_daily, ta_cg;
	public TextureAtlas ta_rank;
	public TextureAtlas ta_fruit;
	public TextureAtlas ta_menu;
	public TextureAtlas ta_selectLevel;
	public TextureAtlas ta_buyDiamond;
	public TextureAtlas ta_cover;
	public TextureAtlas ta_teach;
	public TextureAtlas ta_kl;
	public TextureAtlas ta_starScroe;
	public TextureAtlas ta_ot;
	public TextureAtlas ta_effect;
	public TextureAtlas ta_effectBeauty;
	public TextureAtlas ta_selectBeauty;
	public TextureAtlas ta_beautyInfo;
	public TextureAtlas ta_idol;
	public TextureAtlas ta_present, ta_ui, ta_effect_back, ta_uiNum;
	public Texture tr_basket_back, tr_basket_front;
	public Texture tr_chain;
	public Texture tr_hammer;

	/**
	 * Private, so getInstance is the only way to build the object, and its single AssetManager is
	 * created here.
	 */
	private GameAssets() {
		if (assetManager == null) {
			assetManager = new AssetManager();
		}
	}

	/**
	 * Creates the instance on first use and returns that same object on every later call.
	 */
	public static GameAssets getInstance() {
		if (instance == null) {
			instance = new GameAssets();
		}
		return instance;
	}

	/**
	 * 载入游戏开头所需要的最基本资源
	 */
	public void preLoadAssetsFirst() {
		// load only adds the path and type to the manager's queue; nothing is decoded here, so no
		// field can be filled until loading has finished.
		assetManager.load("ui/mask.png", Texture.class);
		assetManager.load("menu/about2.png", Texture.class);

		assetManager.load("knife/knife_normal.png", Texture.class);
		assetManager.load("knife/knife_fire.png", Texture.class);
		assetManager.load("knife/knife_ice.png", Texture.class);
		assetManager.load("knife/knife_field.png", Texture.class);
		assetManager.load("knife/knife_icefire.png", Texture.class);
		assetManager.load("knife/knife_butterfly.png", Texture.class);
		assetManager.load("knife/knife_heart.png", Texture.class);
		assetManager.load("knife/knife_sakura.png", Texture.class);
		assetManager.load("knife/flash1.png", Texture.class);
		assetManager.load("knife/flash2.png", Texture.class);
		// A .txt path requested as TextureAtlas is read as an atlas description, and the manager
		// loads the page images it names as dependencies.
		assetManager.load("rank/rank.txt", TextureAtlas.class);
		assetManager.load("fruit/fruit.txt", TextureAtlas.class);
		assetManager.load("fruit/diamond.png", Texture.class);
		assetManager.load("fruit/shiliu.png", Texture.class);
		assetManager.load("cover/back.png", Texture.class);
		assetManager.load("cover/cover.txt", TextureAtlas.class);
		assetManager.load("menu/menu.txt", TextureAtlas.class);
		assetManager.load("menu/menu_back.jpg", Texture.class);
		assetManager.load("animation/animation.txt", TextureAtlas.class);
		assetManager.load("pay/daily.txt", TextureAtlas.class);
		assetManager.load("pay/bg_chest.png", Texture.class);
		assetManager.load("pay/bg_msg.png", Texture.class);
		assetManager.load("pay/bt_close.png", Texture.class);
		assetManager.load("pay/bt_close2.png", Texture.class);
		assetManager.load("pay/bt_close3.png", Texture.class);
		assetManager.load("pay/btn_get1.png", Texture.class);
		assetManager.load("pay/DayButton.png", Texture.class);
		assetManager.load("pay/diamond.png", Texture.class);
		assetManager.load("effect/effectBeauty.txt", TextureAtlas.class);
		assetManager.load("uiNum/uiNum.txt", TextureAtlas.class);
		assetManager.load("ui/ui.txt", TextureAtlas.class);
		assetManager.load("present/present.txt", TextureAtlas.class);
		// 载入声音
		assetManager.load("music/a0.mp3", Music.class);
		// Music entries are streamed by libGDX when played, so long tracks are queued as Music
		// while short clips below are queued as Sound.
		assetManager.load("music/a1.mp3", Music.class);
		assetManager.load("music/a2_0.mp3", Music.class);
		assetManager.load("music/a2_1.mp3", Music.class);
		assetManager.load("music/b56.mp3", Music.class);
		// Sound assets are loaded fully into memory, which suits short effects that may play many
		// times or overlap.
		assetManager.load("music/b17.ogg", Sound.class);
		assetManager.load("music/b18.wav", Sound.class);
		assetManager.load("music/b19.ogg", Sound.class);
		// Builds names by appending the digit: i = 0 gives music/b20.ogg and i = 8 gives
		// music/b28.ogg, so nine files from b20 to b28 are queued.
		for (int i = 0; i < 9; i++) {
			assetManager.load("music/b2" + i + ".ogg", Sound.class);
		}
		assetManager.load("music/b30.ogg", Sound.class);
		assetManager.load("music/cannon_bomb.ogg", Sound.class);
		assetManager.load("music/b38.mp3", Sound.class);

		assetManager.load("music/b40.ogg", Sound.class);
		assetManager.load("music/b32.wav", Sound.class);
		assetManager.load("music/b45.ogg", Sound.class);
		assetManager.load("music/b46.ogg", Sound.class);
		assetManager.load("music/b47.wav", Sound.class);
		assetManager.load("music/b48.wav", Sound.class);
		assetManager.load("music/b49.ogg", Sound.class);
		assetManager.load("music/b51.wav", Sound.class);
		assetManager.load("music/b1.ogg", Sound.class);
		assetManager.load("music/b2_0.ogg", Sound.class);
		assetManager.load("music/b2_1.mp3", Sound.class);
		assetManager.load("music/b3.wav", Sound.class);
		assetManager.load("music/b4.ogg", Sound.class);
		assetManager.load("music/b5.ogg", Sound.class);
		assetManager.load("music/b6.mp3", Sound.class);
		assetManager.load("music/b7.mp3", Sound.class);
		assetManager.load("music/b15_0.ogg", Sound.class);
		assetManager.load("music/b15_1.ogg", Sound.class);
		assetManager.load("music/b16_1.ogg", Sound.class);
		assetManager.load("music/b34.ogg", Sound.class);
		assetManager.load("music/b57.ogg", Sound.class);
		// The offset of 8 queues b8.ogg through b14.ogg, seven files in all.
		for (int i = 0; i < 7; i++) {
			assetManager.load("music/b" + (i + 8) + ".ogg", Sound.class);
		}
		// Queues b54_0.ogg through b54_6.ogg.
		for (int i = 0; i < 7; i++) {
			assetManager.load("music/b54_" + i + ".ogg", Sound.class);
		}
		assetManager.load("music/b43.wav", Sound.class);
		assetManager.load("music/b44.ogg", Sound.class);
		assetManager.load("music/mm2.mp3", Sound.class);
		assetManager.load("music/mm3.mp3", Sound.class);
		assetManager.load("music/mm4.ogg", Sound.class);
		// Queued as Music rather than Sound, so it is streamed like the other Music tracks.
		assetManager.load("music/over.mp3", Music.class);
		assetManager.load("music/knife.mp3", Sound.class);
		assetManager.load("music/fruit.mp3", Sound.class);
		assetManager.load("music/bombfire.mp3", Sound.class);
		assetManager.load("music/bombb.mp3", Sound.class);
		assetManager.load("music/321.wav", Sound.class);
		assetManager.load("music/go.wav", Sound.class);
		
		assetManager.load("music/overScore.ogg", Sound.class);
		assetManager.load("music/overStar.ogg", Sound.class);
		assetManager.load("music/overIdenty.ogg", Sound.class);
		assetManager.load("music/gameStar.ogg", Sound.class);
		assetManager.load("music/pomBorn.ogg", Sound.class);
		assetManager.load("music/pomLight.ogg", Sound.class);
		assetManager.load("music/pomBomb.ogg", Sound.class);
	}

	/**
	 * 载入其他资源
	 */
	public void preLoadAssetsSecond() {
		// Second stage: its paths are fetched only by loadAssetsSecond, so this must have run, and
		// loading must have finished, before that method is called.
		assetManager.load("ui/white.png", Texture.class);
		assetManager.load("selectBeauty/girls_locked.png", Texture.class);
		assetManager.load("selectBeauty/selectBeauty.txt", TextureAtlas.class);
		assetManager.load("selectBeauty/beautyInfo.txt", TextureAtlas.class);
		assetManager.load("selectBeauty/bg_select.jpg", Texture.class);
		assetManager.load("idol/idol.txt", TextureAtlas.class);
		assetManager.load("idol/back.png", Texture.class);
		assetManager.load("idol/info_icon.png", Texture.class);
		assetManager.load("selectLevel/selectLevel.txt", TextureAtlas.class);
		assetManager.load("selectLevel/map.jpg", Texture.class);
		assetManager.load("selectLevel/Ui2.png", Texture.class);
		assetManager.load("selectLevel/BiaoStar.png", Texture.class);
		assetManager.load("selectLevel/Biaouncompleted.png", Texture.class);
		assetManager.load("selectLevel/PowerFrame.png", Texture.class);
		assetManager.load("selectLevel/PowerLiquid.png", Texture.class);
		assetManager.load("selectLevel/PowerEmpty.png", Texture.class);
		assetManager.load("selectLevel/StarEmpty.png", Texture.class);
		assetManager.load("selectLevel/Star.png", Texture.class);
		assetManager.load("selectLevel/ConfirmButton.png", Texture.class);
		assetManager.load("selectLevel/energyAdd.png", Texture.class);
		assetManager.load("selectLevel/wait.png", Texture.class);
		assetManager.load("teach/teach.txt", TextureAtlas.class);
		assetManager.load("teach/teachPlace.png", Texture.class);
		assetManager.load("teach/11.png", Texture.class);
		assetManager.load("teach/12.png", Texture.class);
		assetManager.load("teach/13.png", Texture.class);
		// The fixed 0 before (i + 1) gives prop01.png for i = 0 through prop05.png for i = 4; the
		// pattern holds only while i + 1 stays a single digit.
		for (int i = 0; i < 5; i++) {
			assetManager.load("present/prop0" + (i + 1) + ".png", Texture.class);
		}
		// i + 6 gives 06.png, 07.png and 08.png.
		for (int i = 0; i < 3; i++) {
			assetManager.load("present/0" + (i + 6) + ".png", Texture.class);
		}
		assetManager.load("ui/heart.png", Texture.class);
		assetManager.load("ui/heart_empty.png", Texture.class);
		assetManager.load("ui/Ui4.png", Texture.class);
		assetManager.load("ui/Ui9.png", Texture.class);
		assetManager.load("ui/WinStar.png", Texture.class);
		assetManager.load("ui/TryButton.png", Texture.class);
		assetManager.load("ui/NextButton.png", Texture.class);
		assetManager.load("ui/WinPlace.png", Texture.class);
		assetManager.load("ui/FailPlace.png", Texture.class);
		assetManager.load("ui/HomeButton.png", Texture.class);
		assetManager.load("ui/ScoreIcon.png", Texture.class);
		
		assetManager.load("ui/best.png", Texture.class);
		assetManager.load("ui/blank.png", Texture.class);
		assetManager.load("ui/changeBlade.png", Texture.class);
		assetManager.load("ui/changeGun.png", Texture.class);
		assetManager.load("ui/gun.png", Texture.class);
		assetManager.load("ui/gunfire.png", Texture.class);
		assetManager.load("ui/mark.png", Texture.class);
		assetManager.load("ui/Overtalk.png", Texture.class);
		// Queues smoke1.png, smoke2.png and smoke3.png.
		for (int i = 0; i < 3; i++) {
			assetManager.load("ui/smoke" + (i + 1) + ".png", Texture.class);
		}
		// Each pass queues one file from each of two families, giving hole0_1, hole1_1, then
		// hole0_2, hole1_2.
		for(int i = 0;i<2;i++){
			assetManager.load("ui/hole0_" + (i + 1) + ".png", Texture.class);
			assetManager.load("ui/hole1_" + (i + 1) + ".png", Texture.class);
		}
		// One pass per i queues three files: for i = 2 these are prop2.png, prop_2.png and
		// benefitTitle3.png, since only the title is numbered from 1.
		for (int i = 0; i < 3; i++) {
			assetManager.load("ui/prop" + i + ".png", Texture.class);
			assetManager.load("ui/prop_" + i + ".png", Texture.class);
			assetManager.load("ui/benefitTitle" + (i + 1) + ".png", Texture.class);
		}

		assetManager.load("animation/kl.txt", TextureAtlas.class);
		assetManager.load("starscore/starscore.txt", TextureAtlas.class);
		assetManager.load("openTip/openTip.txt", TextureAtlas.class);
		assetManager.load("effect/effect.txt", TextureAtlas.class);
		assetManager.load("effect/effect_back.txt", TextureAtlas.class);
		assetManager.load("pay/buydiamond.txt", TextureAtlas.class);
		assetManager.load("fruit/hammer.png", Texture.class);
		assetManager.load("fruit/chain.png", Texture.class);
		
		//九宫格
		assetManager.load("fruit/notch1.png", Texture.class);
		assetManager.load("fruit/notch2.png", Texture.class);
		// Two files per pass for indices 0 to 11 gives 24 textures, nine0_0 to nine0_11 and
		// nine1_0 to nine1_11.
		for (int i = 0; i < 12; i++) {
			assetManager.load("nine/nine0_" + i + ".png", Texture.class);
			assetManager.load("nine/nine1_" + i + ".png", Texture.class);
		}
		
		assetManager.load("lucky/gem.png", Texture.class);
		assetManager.load("lucky/gem_icon.png", Texture.class);
		
		assetManager.load("lucky/AwardFrame.png", Texture.class);
		assetManager.load("lucky/AwardPlace.png", Texture.class);
		assetManager.load("lucky/AwardTitle.png", Texture.class);
		assetManager.load("lucky/ball.png", Texture.class);
		assetManager.load("lucky/ChanceButton.png", Texture.class);
		assetManager.load("lucky/line.png", Texture.class);
		assetManager.load("lucky/SlotPlace.png", Texture.class);
		assetManager.load("lucky/blank.png", Texture.class);
		
		assetManager.load("lucky/777Button.png", Texture.class);
		assetManager.load("lucky/chanceBack.png", Texture.class);
		
		assetManager.load("lucky/getProp/+.png", Texture.class);
		assetManager.load("lucky/getProp/777Text.png", Texture.class);
		assetManager.load("lucky/getProp/DiamondText.png", Texture.class);
		assetManager.load("lucky/getProp/EnergyText.png", Texture.class);
		assetManager.load("lucky/getProp/EXPText.png", Texture.class);
		assetManager.load("lucky/getProp/h.png", Texture.class);
		assetManager.load("lucky/getProp/ItemNum.png", Texture.class);
		assetManager.load("lucky/getProp/per.png", Texture.class);
		assetManager.load("lucky/getProp/x.png", Texture.class);
		// Queues item1_0 to item1_15 and item2_0 to item2_15, 32 textures.
		for(int i=0;i<16;i++){
			assetManager.load("lucky/getProp/item1_"+i+".png", Texture.class);
			assetManager.load("lucky/getProp/item2_"+i+".png", Texture.class);
		}
		
		assetManager.load("pay/bt_yes.png", Texture.class);
		assetManager.load("pay/bt_yes_down.png", Texture.class);
		assetManager.load("pay/bt_no.png", Texture.class);
		assetManager.load("pay/bt_no_down.png", Texture.class);
		assetManager.load("pay/bt_chest.png", Texture.class);
		assetManager.load("pay/bt_superchest.png", Texture.class);
		
		assetManager.load("pay/title_chest.png", Texture.class);
		assetManager.load("pay/chest_entrance.png", Texture.class);
		assetManager.load("pay/plus.png", Texture.class);
		// Queues flash_01.png through flash_05.png.
		for(int i=0;i<5;i++){
			assetManager.load("pay/flash_0"+(i+1)+".png", Texture.class);
		}
	}

	/**
	 * 加载游戏所需最基本的资源
	 */
	public void loadAssetsFirst() {
		// AssetManager.get throws if the path was not queued or has not finished loading, so this
		// method needs the first stage fully loaded.
		tr_mask = assetManager.get("ui/mask.png", Texture.class);

		tr_knifeNormal = assetManager.get("knife/knife_normal.png", Texture.class);
		tr_knifeFire = assetManager.get("knife/knife_fire.png", Texture.class);
		tr_knifeIce = assetManager.get("knife/knife_ice.png", Texture.class);
		tr_knifeField = assetManager.get("knife/knife_field.png", Texture.class);
		// Fetches the same path as tr_knifeNormal, and the manager keeps one object per path, so
		// both fields refer to the same Texture.
		tr_knifeRainbow = assetManager.get("knife/knife_normal.png", Texture.class);
		tr_knifeIceFire = assetManager.get("knife/knife_icefire.png", Texture.class);
		tr_knifeButterfly = assetManager.get("knife/knife_butterfly.png", Texture.class);
		tr_knifeHeart = assetManager.get("knife/knife_heart.png", Texture.class);
		tr_knifeSakura = assetManager.get("knife/knife_sakura.png", Texture.class);
		// Reuses knife_field.png, so this field and tr_knifeField refer to one shared Texture.
		tr_knifeLeaf = assetManager.get("knife/knife_field.png", Texture.class);

		// Must be assigned before the loop, which reads its regions.
		ta_fruit = assetManager.get("fruit/fruit.txt", TextureAtlas.class);
		// findRegion(name, index) looks up the atlas region with that name and index, for example
		// fruit_ with index 3; it returns null when the atlas has no such entry, so a missing
		// index leaves a null slot.
		for (int i = 0; i < 15; i++) {
			tr_Fruit[i] = ta_fruit.findRegion("fruit_", i);
			tr_Fruitcut1[i] = ta_fruit.findRegion("half_", i);
			tr_Fruitcut2[i] = ta_fruit.findRegion("otherhalf_", i);
		}
		// Slot 15 is filled separately because the bomb regions use their own names with index 0,
		// not the fruit_ names.
		tr_Fruit[15] = ta_fruit.findRegion("bomb_", 0);
		tr_Fruitcut1[15] = ta_fruit.findRegion("bombhalf_", 0);
		tr_Fruitcut2[15] = ta_fruit.findRegion("bombotherhalf_", 0);

		ta_rank = assetManager.get("rank/rank.txt", TextureAtlas.class);

		tr_cover_bg = assetManager.get("cover/back.png", Texture.class);
		ta_cover = assetManager.get("cover/cover.txt", TextureAtlas.class);
		ta_menu = assetManager.get("menu/menu.txt", TextureAtlas.class);
		tr_menu_back = assetManager.get("menu/menu_back.jpg", Texture.class);
		ta_animation = assetManager.get("animation/animation.txt", TextureAtlas.class);
		ta_daily = assetManager.get("pay/daily.txt", TextureAtlas.class);
		ta_effectBeauty = assetManager.get("effect/effectBeauty.txt", TextureAtlas.class);
		ta_uiNum = assetManager.get("uiNum/uiNum.txt", TextureAtlas.class);
		ta_ui = assetManager.get("ui/ui.txt", TextureAtlas.class);
		ta_present = assetManager.get("present/present.txt", TextureAtlas.class);
	}

	/**
	 * 加载其他资源
	 */
	public void loadAssetsSecond() {

		// Reads only paths queued by preLoadAssetsSecond and no field set by loadAssetsFirst, so
		// it depends only on the second stage having finished loading.
		tr_white = assetManager.get("ui/white.png", Texture.class);
		tr_girl_locked = assetManager.get("selectBeauty/girls_locked.png", Texture.class);
		ta_selectLevel = assetManager.get("selectLevel/selectLevel.txt", TextureAtlas.class);
		tr_selectLevel_map = assetManager.get("selectLevel/map.jpg", Texture.class);
		ta_teach = assetManager.get("teach/teach.txt", TextureAtlas.class);
		ta_kl = assetManager.get("animation/kl.txt", TextureAtlas.class);
		ta_starScroe = assetManager.get("starscore/starscore.txt", TextureAtlas.class);
		ta_ot = assetManager.get("openTip/openTip.txt", TextureAtlas.class);
		ta_effect = assetManager.get("effect/effect.txt", TextureAtlas.class);
		ta_effect_back = assetManager.get("effect/effect_back.txt", TextureAtlas.class);
		ta_selectBeauty = assetManager.get("selectBeauty/selectBeauty.txt", TextureAtlas.class);
		ta_beautyInfo = assetManager.get("selectBeauty/beautyInfo.txt", TextureAtlas.class);
		ta_idol = assetManager.get("idol/idol.txt", TextureAtlas.class);
		tr_idolback = assetManager.get("idol/back.png", Texture.class);
		tr_beautyBackground = assetManager.get("selectBeauty/bg_select.jpg", Texture.class);
		ta_buyDiamond = assetManager.get("pay/buydiamond.txt", TextureAtlas.class);
		tr_hammer = assetManager.get("fruit/hammer.png", Texture.class);
		tr_chain = assetManager.get("fruit/chain.png", Texture.class);
	}
}
