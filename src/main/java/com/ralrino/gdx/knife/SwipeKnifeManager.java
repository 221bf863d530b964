/*
 * Keeps one trail object for each of four knife kinds, created lazily on first request. Every
 * getter rebinds that object to the caller's camera and the matching GameAssets texture. A screen
 * that keeps its camera therefore keeps its current path, while a new camera clears it.
 */
package com.ralrino.gdx.knife;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Texture;
import com.ralrino.gdx.tools.GameAssets;

/**
 * 刀光管理: 每种刀光只创建一个, 每次获取时重新绑定调用方的相机和纹理.
 * 纹理归 GameAssets 的 AssetManager 所有, 这里不释放.
 */
public class SwipeKnifeManager {

	private static SwipeKnifeManager instance;

	/**
	 * Each stays null until its getter is first called.
	 */
	private SwipeKnifeLight normalKnife, fireKnife, iceKnife, iceFireKnife;

	private SwipeKnifeManager() {
	}

	public static SwipeKnifeManager getInstance() {
		if (instance == null) {
			instance = new SwipeKnifeManager();
		}
		return instance;
	}

	/** 普通刀光 */
	public SwipeKnifeLight getNomalKnife(Camera camera) {
		// Every caller of the same kind gets the same object, so screens that hold one share its
		// path and input state.
		normalKnife = bind(normalKnife, camera, GameAssets.getInstance().tr_knifeNormal);
		return normalKnife;
	}

	/** 火影刀光 */
	public SwipeKnifeLight getFireKnife(Camera camera) {
		fireKnife = bind(fireKnife, camera, GameAssets.getInstance().tr_knifeFire);
		return fireKnife;
	}

	/** 冰影刀光 */
	public SwipeKnifeLight getIceKnife(Camera camera) {
		iceKnife = bind(iceKnife, camera, GameAssets.getInstance().tr_knifeIce);
		return iceKnife;
	}

	/** 冰火刀光 */
	public SwipeKnifeLight getIceFireKnife(Camera camera) {
		iceFireKnife = bind(iceFireKnife, camera, GameAssets.getInstance().tr_knifeIceFire);
		return iceFireKnife;
	}

	/** 释放刀光 (纹理由 AssetManager 释放) */
	public void dispose() {
		// Only the references are dropped. The next getter builds a fresh trail, while callers
		// still holding an old one keep using it.
		normalKnife = null;
		fireKnife = null;
		iceKnife = null;
		iceFireKnife = null;
	}

	private SwipeKnifeLight bind(SwipeKnifeLight knife, Camera camera, Texture texture) {
		// Created on first use, then reused on every later call.
		if (knife == null) {
			knife = new SwipeKnifeLight();
		}
		knife.bind(camera, texture);
		return knife;
	}
}
