/*
 * Plays a 1.5 s burst of 30 SingleLight effects at random spots and angles, timed from the render
 * loop rather than from act. play picks ky_ or kb_ for each light, stops them all, places them and
 * starts the first. draw then adds the frame delta to time and starts one more light about every
 * 1/15 s, playing a sound each time. Once time reaches 1.5 s the burst ends and isComplete returns
 * true.
 */
package com.ralrino.gdx.group;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.RalriNoMain;

public class KnifeCutLight extends Group implements Disposable {

	private Array<SingleLight> lights;
	private float time;
	private boolean isPlay;

	public KnifeCutLight(String name) {
		lights = new Array<SingleLight>();
		// This pool of 30 lights is reused by every play call.
		for (int j = 0; j < 30; j++) {
			SingleLight sl = new SingleLight(name);
			lights.add(sl);
		}
	}

	public void play() {
		time = 0;
		isPlay = true;
		for (int j = 0; j < lights.size; j++) {
			// random(1) returns 0 or 1, so each light gets one of the two names.
			int _index = MathUtils.random(1);
			String name = "";
			switch (_index) {
			case 0:
				name = "ky_";
				break;
			case 1:
				name = "kb_";
				break;
			}
			lights.get(j).setPlaying(false);
			lights.get(j).setEffect(name);
			// Positions stay 230 units from the left and right edges and 200 from the top and
			// bottom; the angle ranges from 0 to 360.
			lights.get(j).setPosiRot(MathUtils.random(230, RalriNoMain.screenWidth - 230),
					MathUtils.random(200, RalriNoMain.screenHeight - 200), MathUtils.random(360));
		}
		lights.get(0).setPlaying(true);
	}

	public boolean isComplete() {
		return !isPlay;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (time >= 1.5f) {
			isPlay = false;
		} else if (isPlay) {
			time += Gdx.graphics.getDeltaTime();
			for (int j = 0; j < lights.size; j++) {
				lights.get(j).draw(batch, 1.0f);
			}
			// Example: time 0.5 s gives 0.5 × 15 = 7, so light 7 starts. Near 1.5 s the index
			// reaches about 22, and min caps it at 29 if one frame delta is large.
			int _light = Math.min((int)(time * 15.0f), lights.size - 1);
			if (!lights.get(_light).isPlaying()) {
				lights.get(_light).setPlaying(true);
				// The sound id is 40 plus a random 0..6, so it ranges from 40 to 46.
				RalriNoMain.audio.audioSoundPlay(41 + MathUtils.random(6) - 1, false);
			}
		}
	}
	
	@Override
	public void dispose() {
		// Only empties the array; no light is disposed here.
		lights.clear();
	}
}
