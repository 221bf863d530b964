/*
 * A group with fixed 120 by 100 bounds that draws a particle effect built from the present atlas
 * on top of its children. Each move restarts that effect at its centre. dispose releases the
 * particle helper.
 */
package com.ralrino.gdx.group.gift;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.ParticlePoolHelper;
import com.ralrino.gdx.tools.U;

public class PresentButton extends Group implements Disposable {

	private ParticlePoolHelper pButtonParticle;
	public PresentButton(String particlePath) {
		TextureAtlas ta = GameAssets.getInstance().ta_present;
		
		setBounds(0, 0, 120, 100);
		setOrigin(getWidth()/2f, getHeight()/2f);

		pButtonParticle = new ParticlePoolHelper(particlePath, ta, "");
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		pButtonParticle.draw(batch, parentAlpha);
	}
	@Override
	public void dispose() {
		pButtonParticle.dispose();
	}
	
	
	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
		// The x centre is width/2 + x, for example 60 + x. The y centre, 50 + y, goes through
		// U.deviceY2drawY before it is passed.
		pButtonParticle.playAllEffect(getWidth()/2f+x, U.deviceY2drawY(getHeight()/2f+y));
	}
	
}
