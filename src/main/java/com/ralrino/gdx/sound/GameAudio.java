/*
 * Holds the game's music tracks and sound effects, fetched by path from the shared GameAssets
 * AssetManager in the constructor, so those assets must already be loaded before this object is
 * built. The byte constants are indexes into playerMusic and playerSound, whose order follows the
 * path arrays in the constructor. Play calls check the music and sound switches in
 * RalriNoMain.loadSaveData.
 */
package com.ralrino.gdx.sound;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.ralrino.gdx.RalriNoMain;
import com.ralrino.gdx.tools.GameAssets;

public class GameAudio {
	// -----------------------------------------播放音乐和音效

	public static final byte MUSIC_NULL = -1;
	public static final byte MUSIC_COVER = 0;
	public static final byte MUSIC_MAP = 1;
	public static final byte MUSIC_GAME1 = 2;// 游戏里面的音乐
	public static final byte MUSIC_GAME2 = 3;// 游戏里面的音乐
	public static final byte MUSIC_GAME_START = 4;

	public static final byte SOUND_NULL = -1;
	/**
	 * Sound ids are positions in the constructor's sounds array and do not run in sequence. For
	 * example, SOUND_321 is 58 and SOUND_GO is 59, which select "music/321.wav" and
	 * "music/go.wav".
	 */
	public static final byte SOUND_BUTTON_ENABLE = 0;// 按钮操作成功
	public static final byte SOUND_BUTTON_UNENABLE = 1;// 按钮操作失败
	public static final byte SOUND_BOMB_BORN = 2;
	public static final byte SOUND_BOMB = 3;// 炸弹点爆
	public static final byte SOUND_gameStar = 4;
	public static final byte SOUND_overIdenty = 5;
	public static final byte SOUND_overStar = 6;
	public static final byte SOUND_ACHIEVE_XIYOU = 7;
	public static final byte SOUND_ACHIEVE_HUIXIN = 8;
	public static final byte SOUND_ACHIEVE_MINGZHONG = 9;
	public static final byte SOUND_ACHIEVE_COMBO = 10;
	public static final byte SOUND_CRAZY = 17;
	public static final byte SOUND_PROP_FIRE = 18;
	public static final byte SOUND_overScore = 19; 
	public static final byte SOUND_PROP_ICE = 20;
	public static final byte SOUND_TASK_CLOSE = 21;
	public static final byte SOUND_TASK_OPEN = 22;
	public static final byte SOUND_TASK_SURE = 23;
	public static final byte SOUND_CUT_FRUIT = 24;
	public static final byte SOUND_DOUBLE = 16;
	public static final byte SOUND_CUT_COLORB = 37;
	public static final byte SOUND_CUT_BOMB = 38;
	public static final byte SOUND_FRUITJUICE = 39;
	public static final byte SOUND_KNIFE = 40;
	public static final byte SOUND_TASE_LOSE = 48;
	public static final byte SOUND_TASK_VIC = 47;
	public static final byte SOUND_TISHI = 49;
	public static final byte SOUND_GET = 50;
	public static final byte SOUND_REWARDLEVEL = 51;
	public static final byte SOUND_BORNS = 52;
	public static final byte SOUND_WINDOW_OUT = 54;
	public static final byte SOUND_BEAUTY2 = 55;
	public static final byte SOUND_BEAUTY3 = 56;
	public static final byte SOUND_BEAUTY4 = 57;
	public static final byte SOUND_321 = 58;
	public static final byte SOUND_GO = 59;
	public static final byte SOUND_POM_BORN = 60;
	public static final byte SOUND_POM_LIGHT = 61;
	public static final byte SOUND_POM_BOOM = 62; // 爆炸的声音
	public static final byte SOUND_GUN = 63;
	public static final byte SOUND_CHANGE_GUN = 64;
	public static final byte SOUND_CHANGE_KNIFE = 65;

	/**
	 * Sized from the path arrays: 5 music tracks and 66 sounds, so the highest sound id, 65, is
	 * the last entry.
	 */
	public Music playerMusic[];// 音乐
	public Sound playerSound[];// 音效

	public GameAudio() {
		String musics[] = { "music/a0.mp3", "music/a1.mp3", "music/a2_0.mp3",
				"music/a2_1.mp3", "music/b56.mp3" };
		// Looping flags, matched by index to musics; every track is set to loop.
		boolean debugs[] = { true, true, true, true, true };
		musicCreate(musics, debugs);

		String sounds[] = { "music/b34.ogg", "music/b57.ogg",
				"music/bombfire.mp3", "music/bombb.mp3", "music/gameStar.ogg",
				"music/overIdenty.ogg", "music/overStar.ogg", "music/b20.ogg",
				"music/b21.ogg", "music/b22.ogg", "music/b23.ogg",
				"music/b24.ogg", "music/b25.ogg", "music/b26.ogg",
				"music/b27.ogg", "music/b28.ogg", "music/b18.wav",
				"music/b19.ogg", "music/b30.ogg", "music/overScore.ogg",
				"music/b32.wav", "music/b46.ogg",
				"music/b47.wav", "music/b48.wav", "music/b2_0.ogg",
				"music/b3.wav", "music/b8.ogg", "music/b2_1.mp3",
				"music/b4.ogg", "music/b10.ogg", "music/b10.ogg",
				"music/b11.ogg", "music/b12.ogg", "music/b13.ogg",
				"music/b9.ogg", "music/b5.ogg", "music/b6.mp3",
				"music/b7.mp3", "music/b1.ogg", "music/b14.ogg",
				"music/b54_0.ogg", "music/b54_1.ogg", "music/b54_2.ogg",
				"music/b54_3.ogg", "music/b54_4.ogg", "music/b54_5.ogg",
				"music/b54_6.ogg", "music/b43.wav", "music/b44.ogg",
				"music/b49.ogg", "music/b45.ogg", "music/b51.wav",
				"music/b15_0.ogg", "music/b15_1.ogg", "music/b16_1.ogg",
				"music/mm2.mp3", "music/mm3.mp3", "music/mm4.ogg",
				"music/321.wav", "music/go.wav", "music/pomBorn.ogg",
				"music/pomLight.ogg", "music/pomBomb.ogg", "music/cannon_bomb.ogg",
				"music/b38.mp3","music/b40.ogg"
				};
		soundCreate(sounds);
	}

	private void musicCreate(String musics[], boolean debugs[]) {
		// If any get fails, for example because an asset is not loaded, the exception is caught
		// and printed, and the later playerMusic slots stay null.
		try {
			playerMusic = new Music[musics.length];
			for (int i = 0; i < playerMusic.length; i++) {
				if (playerMusic[i] == null) {
					playerMusic[i] = GameAssets.getInstance().assetManager.get(
							musics[i], Music.class);
					playerMusic[i].setLooping(debugs[i]);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void soundCreate(String sounds[]) {
		// Unlike musicCreate, a missing asset here throws out of the constructor.
		playerSound = new Sound[sounds.length];
		for (int i = 0; i < playerSound.length; i++) {
			// A null path leaves its slot null.
			if (sounds[i] != null) {
				playerSound[i] = GameAssets.getInstance().assetManager.get(
						sounds[i], Sound.class);
			}
		}

	}

	public void audioMusicPlay(int id) {
		// With music switched off, nothing is indexed, so any id returns quietly.
		if (RalriNoMain.loadSaveData.isMusicOn) {
			if (null != playerMusic[id])
			{
				playerMusic[id].play();
			}
		}
	}

	public void audioSoundPlay(int id, boolean loop) {
		// Sound.play starts a new instance on each call, so repeated calls overlap the same
		// effect.
		if (RalriNoMain.loadSaveData.isSoundOn) {
			if (null != playerSound) {
				// 循环设置作用于本次播放返回的实例
				long soundId = playerSound[id].play();
				playerSound[id].setLooping(soundId, loop);
			}
		}
	}

	public void audioMusicStop() {
		// Stops every track whatever the music switch says, unlike play and pause.
		for (int i = 0; i < playerMusic.length; i++) {
			playerMusic[i].stop();
		}
	}

	public void audioSoundStop(int id, boolean loop) {
		// Skipped while sound is off; otherwise Sound.stop halts every playing instance of that
		// effect.
		if (RalriNoMain.loadSaveData.isSoundOn) {
			if (null != playerSound) {
				playerSound[id].stop();
			}
		}
	}

	// 暂停声音
	public void audioMusicPause() {
		try {
			// Pauses each non-null track, but only while music is switched on.
			if (RalriNoMain.loadSaveData.isMusicOn) {
				for (int i = 0; i < playerMusic.length; i++) {
					if (null != playerMusic[i]) {
						playerMusic[i].pause();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void dispose() {
		for (int i = 0; i < playerMusic.length; i++) {
			playerMusic[i].dispose();
		}
		// Null sound slots are skipped.
		for (int i = 0; i < playerSound.length; i++) {
			if (playerSound[i] != null) {
				playerSound[i].dispose();
			}
		}
	}
	
	// -----------------------------------------播放音乐和音效
}
