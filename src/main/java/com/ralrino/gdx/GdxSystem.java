/*
 * Global static slot for the running Game, null until assigned.
 */
package com.ralrino.gdx;

import com.badlogic.gdx.Game;

public class GdxSystem {
	public static Game game = null;
}
