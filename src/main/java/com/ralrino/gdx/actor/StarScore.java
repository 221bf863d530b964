/*
 * Shows a level score as a liquid gauge with three star marks that light up as scores arrive.
 * setScoreHigh compares each score with U.ScoreMax for the current level and scales the middle
 * liquid image. It also makes star images visible, playing a sound and a particle burst when a new
 * threshold is reached. setPosition must be called to lay out every child image, because they are
 * drawn directly by draw rather than added to a stage. Layers are drawn back to front, with the
 * mask over the liquid and the stars on top.
 */
package com.ralrino.gdx.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.RalriNoMain;
import com.ralrino.gdx.particle.StarParticle;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.U;

public class StarScore extends Actor implements Disposable {
	/**
	 * Fractions of the level's maximum score at which stars one to three light up; they also set
	 * the heights on the gauge where the stars sit.
	 */
	private float[] per = { 0.6f, 0.8f, 0.95f };
	private Image[] starEmpty = new Image[3];
	private Image[] star = new Image[starEmpty.length];

	private float curHigh;
	private int starNum;

	private StarParticle[] starParticles = new StarParticle[starEmpty.length];

//	进度条
	private Image imgBackImage, imgAlpha, imgBottom, imgTop, imgMidd;

	private float time;
	private Animation<TextureRegion> amTop;
	private float amX;

	/**
	 * Margins that center the bottom, middle and top liquid stack inside the back image; they are
	 * computed once in the constructor from unscaled sizes.
	 */
	private int offx, offY;

	public StarScore() {
//		创建满与空设置可见性
		for (int i = 0; i < 3; i++) {
			star[i] = new Image(GameAssets.getInstance().ta_starScroe
					.findRegion("PlayStar"));
			starEmpty[i] = new Image(GameAssets.getInstance().ta_starScroe
					.findRegion("PlayStar_empty"));
			star[i].setVisible(false);

			starParticles[i] = new StarParticle("star2.p");
		}

//		进度
		imgBackImage = new Image(GameAssets.getInstance().ta_starScroe
				.findRegion("Fraction"));
		setBounds(0, 0, imgBackImage.getWidth(), imgBackImage.getHeight());

		imgAlpha = new Image(GameAssets.getInstance().ta_starScroe
				.findRegion("Fraction_mask"));

		imgBottom = new Image(GameAssets.getInstance().ta_starScroe
				.findRegion("liquidBottom"));
		imgTop = new Image(GameAssets.getInstance().ta_starScroe
				.findRegion("liquidAbove"));
		imgMidd = new Image(GameAssets.getInstance().ta_starScroe
				.findRegion("liquid", -1));

		amTop = new Animation(0.5f, U.getAnimationFrames(
				GameAssets.getInstance().ta_starScroe, "liquid", 1, 2, 3));

//		顶部与底部先隐藏，将水大小设为0
		imgTop.setVisible(false);
		imgBottom.setVisible(false);
		imgMidd.setScaleY(0);

		offx = (int) (getWidth() - imgMidd.getWidth()) / 2;
		offY = (int) ((getHeight() - imgMidd.getHeight() - imgTop.getHeight() - imgBottom
				.getHeight()) / 2);
	}

	public void draw(Batch batch, float parentAlpha) {
		// Animation time comes from the global frame delta, not from act, so the wave keeps moving
		// even if the actor is never acted.
		time += Gdx.graphics.getDeltaTime();

//		积分槽,液体与中间水面,
		imgBackImage.draw(batch, parentAlpha);
		if (imgBottom.isVisible())
			imgBottom.draw(batch, parentAlpha);
		if (imgTop.isVisible())
			imgTop.draw(batch, parentAlpha);

		imgMidd.draw(batch, parentAlpha);

//		液面未满时显示波浪流动
		if (imgMidd.getScaleY() > 0 && imgMidd.getScaleY() < 1) {
			batch.draw(
					amTop.getKeyFrame(time, true),
					amX,
					imgMidd.getY() + (int) U.getScaleHeight(imgMidd));
		}

//		遮罩
		imgAlpha.draw(batch, parentAlpha);

//		星星
		for (int i = 0; i < starEmpty.length; i++) {
			starEmpty[i].draw(batch, parentAlpha);
			if (star[i].isVisible())
				star[i].draw(batch, parentAlpha);

			starParticles[i].draw(batch, parentAlpha);
		}
	}

	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
		imgBackImage.setPosition(x, y);
		imgAlpha.setPosition(x + 13, y + 13);

		imgBottom.setPosition(offx + x, offY + y);
		imgMidd.setPosition(offx + x, offY + y + imgBottom.getHeight());
		// Uses the unscaled middle height, so the top cap sits where the liquid ends once it is
		// full.
		imgTop.setPosition(offx + x, imgMidd.getY() + imgMidd.getHeight());

		amX = offx + x;

//		星星的
		for (int i = 0; i < starEmpty.length; i++) {
			// Each star is centered at fraction per[i] of the unscaled middle liquid; star[i]'s
			// height is used for both the empty and full images.
			starEmpty[i].setPosition(x + 30, offY + y + imgBottom.getHeight()
					+ imgMidd.getHeight() * per[i]
					- star[i].getHeight() / 2);
			star[i].setPosition(x + 30, offY + y + imgBottom.getHeight()
					+ imgMidd.getHeight() * per[i]
					- star[i].getHeight() / 2);
		}
	}

	public void setScoreHigh(float score) {
//		设分数
		curHigh = score;

		if (score > 0 && !imgBottom.isVisible())
			imgBottom.setVisible(true);

//		填充>=1&填充最大
		if (curHigh / U.ScoreMax[RalriNoMain.inIndexLevel] >= 1) {
//			满了就显示顶部
			if (imgMidd.getScaleY() != 1) {
				imgMidd.setScaleY(1);
				imgTop.setVisible(true);
			}
		} else {
//			输入液体量,设液体大小
			imgMidd.setScaleY(curHigh
					/ U.ScoreMax[RalriNoMain.inIndexLevel]);
		}

		// Thresholds are checked from highest to lowest. A jump past several of them lights every
		// lower star at once, but only the highest star reached gets the particle burst. The
		// visibility checks keep the sound and burst to once per star. Example with ScoreMax 1000:
		// a score of 850 is below 950 but at least 800, giving two stars.
		if (curHigh >= U.ScoreMax[RalriNoMain.inIndexLevel] * per[2]) {
			if (!star[2].isVisible()) {
				RalriNoMain.audio.audioSoundPlay(4, false);
				star[2].setVisible(true);
				star[1].setVisible(true);
				star[0].setVisible(true);
				starNum = 3;
				starParticles[2]
						.playAllEffect(
								star[2].getX() + star[2].getWidth() / 2,
								U.deviceY2drawY(star[2].getY()
										+ star[2].getHeight() / 2));
			}
		} else if (curHigh >= U.ScoreMax[RalriNoMain.inIndexLevel]
				* per[1]) {
			if (!star[1].isVisible()) {
				RalriNoMain.audio.audioSoundPlay(4, false);
				star[1].setVisible(true);
				star[0].setVisible(true);
				starNum = 2;
				starParticles[1]
						.playAllEffect(
								star[1].getX() + star[1].getWidth() / 2,
								U.deviceY2drawY(star[1].getY()
										+ star[1].getHeight() / 2));
			}
		} else if (curHigh >= U.ScoreMax[RalriNoMain.inIndexLevel]
				* per[0]) {
			if (!star[0].isVisible()) {
				RalriNoMain.audio.audioSoundPlay(4, false);
				star[0].setVisible(true);
				starNum = 1;
				starParticles[0]
						.playAllEffect(
								star[0].getX() + star[0].getWidth() / 2,
								U.deviceY2drawY(star[0].getY()
										+ star[0].getHeight() / 2));
			}
		} else {
			starNum = 0;
		}
	}

	public int getStarNum() {
		return starNum;
	}

	@Override
	public void dispose() {
		// Only the particle effects are released here; the images hold regions of the GameAssets
		// atlas.
		for (int i = 0; i < starParticles.length; i++)
			starParticles[i].dispose();
	}
}
