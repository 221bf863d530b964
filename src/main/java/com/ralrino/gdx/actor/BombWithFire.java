/*
 * A group that forms the bomb's visible shape: a bomb sprite child plus a looping fire animation
 * child. The group's size and centred origin are taken from the sprite alone.
 */
package com.ralrino.gdx.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.U;

class BombWithFire extends Group {

	public BombWithFire() {

		Actor bombsprite = new Actor() {

			private Sprite fruitSprite = null;
			{
				fruitSprite = new Sprite(GameAssets.getInstance().tr_Fruit[U.炸弹]);
				setSize(fruitSprite.getWidth(), fruitSprite.getHeight());
			}

			@Override
			public void draw(Batch batch, float parentAlpha) {
				fruitSprite.setPosition(getX(), getY());
				fruitSprite.draw(batch, parentAlpha);
			}
		};

		Actor fireanimation = new Actor() {

			private Animation<TextureRegion> fireAni = null;
			float time;
			{
				TextureAtlas ta_am = GameAssets.getInstance().ta_animation;
				fireAni = new Animation(0.04f,
						U.getAnimationFrames(ta_am, "bombfire",0,1,2));

			}

			@Override
			public void draw(Batch batch, float parentAlpha) {
				// Time is accumulated from the frame delta inside draw, so the animation advances
				// only while it is drawn. The bombfire frames 0 to 2 loop at 0.04 s each.
				time += Gdx.graphics.getDeltaTime();
				batch.setColor(getColor().r, getColor().g, getColor().b,
						parentAlpha);
				batch.draw(fireAni.getKeyFrame(time, true), getX() - 31, getY()- 34);
			}
		};
		
		
		
		// The fire is anchored at the sprite's top edge and drawn offset by -31,-34 from there.
		// The group's width, height and origin therefore cover only the bomb sprite.
		fireanimation.setPosition(0, bombsprite.getHeight());
		addActor(bombsprite);
		addActor(fireanimation);
		setSize(bombsprite.getWidth(), bombsprite.getHeight());
		setOriginX(getWidth() / 2);
		setOriginY(getHeight() / 2);
		
	}

	

	

}
