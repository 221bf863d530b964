/*
 * Plays a 333x400 rank-change animation over a darkening mask: two SingleRanking cards, the user's
 * "up" card and the other player's "down" card, start at the same height (y 120). Elastic tweens
 * then move them toward targets that pair each card's x with 240 and with 0. A light image loops a
 * 5-second tween behind an "upText" image. No TweenManager runs the timelines, so act advances
 * both timelines with the frame delta. After a 0.1 s pause, a 0.8 s tween and a 3 s hold, the
 * effect timeline calls notify with "over". dispose kills both timelines, so a disposed instance
 * never sends "over".
 */
package com.ralrino.gdx.group;

import com.badlogic.gdx.utils.Align;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Elastic;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.RalriNoMain;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.IBsuEvent;

public class RankingUp extends Group implements Disposable, IBsuEvent {

	private Image imgAlpha;
	private SingleRanking sUpRanking, sDownRanking;

	private Image imgLight, imgWord;

	private Timeline tl_light, tl_effect;

	public RankingUp(String userName, int userScore, int uesrRank,
			String otherName, int otherScore, int otherRank,
			BitmapFont bfMyName, BitmapFont bfMyscore, BitmapFont bfName,
			BitmapFont bfScore) {

		setBounds(0, 0, 333, 400);

		// The mask is not added as a child. draw paints it behind the children, and act does not
		// update it.
		imgAlpha = new Image(GameAssets.getInstance().tr_mask);
		imgAlpha.setScale(RalriNoMain.screenWidth / 4, RalriNoMain.screenHeight / 4);

		// Concatenating with "" turns the numbers into text and turns a null name into the string
		// "null".
		sUpRanking = new SingleRanking(true, "" + userName, "" + userScore, ""
				+ uesrRank, bfMyName, bfMyscore);
		// The card is 251 wide, so (333 - 251) / 2 puts it at x 41.
		sUpRanking.setPosition((getWidth() - sUpRanking.getWidth()) / 2, 120);

		sDownRanking = new SingleRanking(false, "" + otherName, ""
				+ otherScore, "" + otherRank, bfName, bfScore);
		// 400 - 160 - 120 = 120, which is the same start height as the up card.
		sDownRanking.setPosition((getWidth() - sDownRanking.getWidth()) / 2,
				getHeight() - sDownRanking.getHeight() - 120);

		imgLight = new Image(GameAssets.getInstance().ta_rank.findRegion("Fx"));
		// A centred origin makes any rotation or scale applied by the tween pivot about the
		// image's middle.
		imgLight.setOrigin(imgLight.getWidth() / 2, imgLight.getHeight() / 2);
		imgLight.setPosition((getWidth() - imgLight.getWidth()) / 2,
				(getHeight() - imgLight.getHeight()) / 2);

		imgWord = new Image(GameAssets.getInstance().ta_rank.findRegion(
				"upText"));
		imgWord.setPosition((getWidth() - imgWord.getWidth()) / 2,
				(getHeight() - imgWord.getHeight()) / 2);

		// Children are drawn in the order they are added, so the up card is drawn over the down
		// card, and both cards are drawn over the light and the text image.
		addActor(imgLight);
		addActor(imgWord);
		addActor(sDownRanking);
		addActor(sUpRanking);

		tl_light = Timeline.createSequence()
				.push(Tween.to(imgLight, 4, 5).target(360)
						.ease(Linear.INOUT)).repeat(-1, 0).start();
		// The targets are read now, so later moves of a card do not change where the tween ends.
		tl_effect = Timeline
				.createSequence()
				.pushPause(0.1f)
				.beginParallel()
				.push(Tween.to(sDownRanking, 1, .8f)
						.target(sDownRanking.getX(), 0)
						.ease(Elastic.OUT))
				.push(Tween.to(sUpRanking, 1, .8f)
						.target(sUpRanking.getX(),
								getHeight() - sUpRanking.getHeight())
						.ease(Elastic.OUT)).end().pushPause(3)
				.push(Tween.call(new TweenCallback() {

					@Override
					public void onEvent(int type, BaseTween<?> source) {

						RankingUp.this.notify(RankingUp.this, "over");
					}
				})).start();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		imgAlpha.draw(batch, parentAlpha);
		super.draw(batch, parentAlpha);
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		// Both timelines become null after dispose, and these checks stop act from touching them
		// afterwards.
		if (tl_light != null) {
			tl_light.update(delta);
		}

		if (tl_effect != null) {
			tl_effect.update(delta);
		}
	}

	@Override
	public void dispose() {

		if (tl_light != null) {
			tl_light.kill();
			tl_light = null;
		}

		if (tl_effect != null) {
			tl_effect.kill();
			tl_effect = null;
		}

	}

	@Override
	public void notify(Object obj, String msg) {

	}

	/**
	 * Draws one ranking card from a background and an arrow. Both images are placed by the
	 * overridden setPosition, and the actor's own x and y are never set.
	 */
	class SingleRanking extends Actor {

		private Image imgArrow;
		private Image back;
		private boolean isUp;

		private String name, score, ranking;
		private BitmapFont nameFont, scroeFont, rankFont;

		public SingleRanking(boolean isUp, String name, String score,
				String ranking, BitmapFont nameFont, BitmapFont scoreFont) {
			// The size set here (251x160) is what setPosition uses to place the background and the
			// arrow.
			setBounds(0, 0, 251, 160);
			this.isUp = isUp;
			if (isUp) {
				setUp();
			} else {
				setDown();
			}

			this.ranking = ranking;
			this.name = name;
			this.score = score;

			this.nameFont = nameFont;
			this.scroeFont = scoreFont;
			// The rank is drawn with the score font, because the constructor takes no separate
			// rank font.
			this.rankFont = scoreFont;

		}

		private void setUp() {

			back = new Image(GameAssets.getInstance().ta_rank.findRegion(
					"upBg"));
			imgArrow = new Image(GameAssets.getInstance().ta_rank.findRegion(
					"upArrow"));

		}

		private void setDown() {
			back = new Image(GameAssets.getInstance().ta_rank.findRegion(
					"downBg"));
			imgArrow = new Image(GameAssets.getInstance().ta_rank.findRegion(
					"downArrow"));

		}

		@Override
		public void act(float delta) {
			super.act(delta);
		}

		@Override
		public void draw(Batch batch, float parentAlpha) {

			back.draw(batch, parentAlpha);
			imgArrow.draw(batch, parentAlpha);

			// Text offsets are measured from the background's corner: the name at (21, 60) and the
			// score at (85, 40).
			nameFont.draw(batch, name, back.getX() + 21, back.getY()
					+ 60, back.getWidth(), Align.left, false);
			scroeFont.draw(batch, score, back.getX() + 85, back.getY()
					+ 40, back.getWidth(), Align.left, false);

			// The rank is centred across the arrow's width. The baseline is 43 above the arrow for
			// the up card and 53 above it for the down card.
			if (isUp) {
				rankFont.draw(batch, ranking, imgArrow.getX(),
						imgArrow.getY() + 43, imgArrow.getWidth(),
						Align.center, false);
			} else {
				rankFont.draw(batch, ranking, imgArrow.getX(),
						imgArrow.getY() + 53, imgArrow.getWidth(),
						Align.center, false);
			}
		}

		@Override
		public void setPosition(float x, float y) {

			// The up card keeps its background at y and its arrow centred along the top edge. The
			// down card does the reverse: background along the top and arrow at y.
			if (isUp) {
				back.setPosition(x, y);
				imgArrow.setPosition(
						x + (getWidth() - imgArrow.getWidth()) / 2, y
								+ getHeight() - imgArrow.getHeight());
			} else {
				back.setPosition(x, y + getHeight() - back.getHeight());
				imgArrow.setPosition(
						x + (getWidth() - imgArrow.getWidth()) / 2, y);
			}

		}

		/**
		 * getX and getY return the values last passed to setPosition: the background's x in both
		 * cases, and for y the part that was placed exactly at y.
		 */
		@Override
		public float getX() {
			return back.getX();
		}

		@Override
		public float getY() {
			return isUp ? back.getY() : imgArrow.getY();
		}
	}

}
