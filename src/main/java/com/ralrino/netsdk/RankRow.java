/*
 * A Table laid out as one leaderboard row. addRank, addName and addScore each append a centred
 * cell 85, 230 or 100 px wide, so the order of the calls sets the column order. The background is
 * added as a free child rather than as a cell.
 */
package com.ralrino.netsdk;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;

/**
 * 每行排名的显示内容
 * 
 */
class RankRow extends Table {
	private int rank = 0;				// 排名
	private Image head = null;			// 头像
	private String name = "";			// 昵称
	private int score = 0;				// 分数
	private Array<Texture> equips = new Array<Texture>();// 装备
	private Image button = null;		// 按钮
	private Image background = null;	// 底层背景
	/**
	 * Each row owns its own styles, so setting a font here changes no other row's labels.
	 */
	private Label.LabelStyle ls_rank = new Label.LabelStyle();
	private Label.LabelStyle ls_name = new Label.LabelStyle();
	private Label.LabelStyle ls_score = new Label.LabelStyle();

	public RankRow() {
	}

	/**
	 * 设置背景
	 * 
	 * @param t
	 */
	public void setBackground(TextureRegion t) {
		// A null region leaves the row without a background.
		if (t != null) {
			background = new Image(t);
			// addActor keeps the image out of the cell layout; because children draw in the order
			// they were added, setBackground must come before the add calls to appear beneath the
			// labels.
			this.addActor(background);
		}
	}

	/**
	 * 添加名次
	 * 
	 * @param r
	 * @param bf
	 */
	public void addRank(int r, BitmapFont bf) {
		rank = r;
		ls_rank.font = bf;

		Label label = new Label("", ls_rank);
		label.setAlignment(1);// 居中
		label.setText(String.valueOf(rank));
		this.add(label).width(85f).center();
	}

	/**
	 * 添加昵称
	 * 
	 * @param n
	 * @param bf
	 * @param co
	 */
	public void addName(String n, BitmapFont bf, Color co) {
		name = n;
		ls_name.font = bf;
		Label l_name = new Label("", ls_name);
		// The colour tints the whole label on top of the font's own colour.
		l_name.setColor(co);
		l_name.setText(name);
		this.add(l_name).width(230f).center();
	}

	/**
	 * 添加分数
	 * 
	 * @param s
	 * @param bf
	 */
	public void addScore(int s, BitmapFont bf) {
		score = s;
		ls_score.font = bf;
		Label l_score = new Label("", ls_score);
		l_score.setAlignment(1);// 居中
		l_score.setText(String.valueOf(score));
		this.add(l_score).width(100f).center();
	}
}
