/*
 * A modal leaderboard window. Setters supply the window background, the row textures, the fonts
 * and a back button. makeRank rebuilds the rows from a JSON array and places them in a vertically
 * scrolling pane. The row whose nickname equals the owner is drawn with the highlight fonts and
 * row texture. The back button hides the window and reports "close" through notify, and dispose
 * releases the window's own font and detaches the button listener.
 */
package com.ralrino.netsdk;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.TimeUtils;
import com.ralrino.gdx.actor.ButtonActor;
import com.ralrino.gdx.tools.IBsuEvent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实现这个窗口的界面一定要在Dispose方法 中注销事件
 * 
 */
public class RankWindow extends Window implements Disposable, IBsuEvent {
	private Table t_root = new Table();
	private BitmapFont bf_rank, bf_score, bf_name;
	/**
	 * These highlight fonts have no default, so they must be set before makeRank meets the owner's
	 * row, whose name colour is read from bf_sname.
	 */
	private BitmapFont bf_srank, bf_sscore, bf_sname;
	private BitmapFont bf_default;
	/**
	 * rowbg and rowsbg are read on each makeRank call, so they must be set beforehand for rows to
	 * get backgrounds.
	 */
	private TextureRegion background, rowbg, rowsbg;
	private ButtonActor ba;
	private ScrollPane.ScrollPaneStyle sps = new ScrollPane.ScrollPaneStyle();
	private ScrollPane sp;

	private InputListener il_ba;

	/**
	 * 构造器
	 * 
	 * @param title
	 * @param style
	 */
	public RankWindow(String title, WindowStyle style) {
		// The title argument is not passed on; the window is created with an empty title.
		super("", style);
		this.setModal(true);
		this.bf_rank = new BitmapFont();
		// One default font serves rank, name and score until the setters replace it; dispose
		// releases only this default, so fonts passed to the setters stay with the caller.
		this.bf_default = this.bf_rank;
		this.bf_score = this.bf_rank;
		this.bf_name = this.bf_rank;
		this.bf_rank.setColor(Color.WHITE);
	}

	public void setBf_sscore(BitmapFont bf_sscore) {
		this.bf_sscore = bf_sscore;
	}

	public void setBf_sname(BitmapFont bf_sname) {
		this.bf_sname = bf_sname;
	}

	public void setBf_srank(BitmapFont bf_srank) {
		this.bf_srank = bf_srank;
	}

	public void setBf_score(BitmapFont bf_score) {
		this.bf_score = bf_score;
	}

	public void setBf_name(BitmapFont bf_name) {
		this.bf_name = bf_name;
	}

	public void setBf_rank(BitmapFont bf_rank) {
		this.bf_rank = bf_rank;
	}

	/**
	 * @param ja
	 * @throws JSONException
	 */
	public void makeRank(String owner, JSONArray ja) throws JSONException {
		// Clearing first lets makeRank be called again with fresh data without piling up rows.
		this.t_root.clear();// 清除原始数据
		this.t_root.padLeft(42);
		for (int i = 0; i < ja.length(); i++) {
			// Each entry needs integer "rank" and "pkvalue" fields; getInt throws JSONException if
			// one is missing or not numeric.
			JSONObject jo = ja.getJSONObject(i);
			RankRow rr = new RankRow();

			// Entries with a null or missing nickname never match the owner and take the normal
			// branch.
			if (!jo.isNull("nickname") && jo.get("nickname").equals(owner)) {
				rr.setBackground(rowsbg);
				rr.addRank(jo.getInt("rank"), bf_srank);
				if (!jo.isNull("nickname")) {
					rr.addName(jo.getString("nickname"), bf_sname, bf_sname.getColor());
				} else {
					rr.addName("游客" + TimeUtils.nanoTime(), bf_sname, bf_sname.getColor());
				}
				rr.addScore(jo.getInt("pkvalue"), bf_sscore);
			} else {
				rr.setBackground(rowbg);
				rr.addRank(jo.getInt("rank"), bf_rank);
				if (!jo.isNull("nickname")) {
					rr.addName(jo.getString("nickname"), bf_name, bf_name.getColor());
				} else {
					// A missing nickname becomes a guest label with a nanoTime suffix, so the text
					// changes on every rebuild.
					rr.addName("游客" + TimeUtils.nanoTime(), bf_name, bf_name.getColor());
				}
				rr.addScore(jo.getInt("pkvalue"), bf_score);
			}
			// Every row gets a fixed 419 x 48 cell and ends its table row, stacking the entries
			// vertically.
			this.t_root.add(rr).width(419f).height(48f).row();
		}
		// The pane is created once and reused; adding it again moves it rather than duplicating
		// it, because addActor first detaches an actor from its current parent.
		if (sp == null) {
			sp = new ScrollPane(t_root, sps);
		}
		// Horizontal scrolling is disabled, so only vertical scrolling is possible.
		sp.setScrollingDisabled(true, false);
		sp.setFillParent(false);
		sp.setPosition(0, 80);

		this.addActor(sp);
	}

	/**
	 * 设置背景
	 * 
	 * @param t
	 */
	public void setBackground(TextureRegion t) {
		background = t;
		Image tbg = new Image(background);
		// The window takes the region's size; setBackBotton centres its button using this width,
		// so call setBackground first.
		this.setSize(t.getRegionWidth(), t.getRegionHeight());
		this.addActor(tbg);
	}

	/**
	 * 设置列背景
	 * 
	 * @param t
	 */
	public void setRowBackground(TextureRegion t) {
		rowbg = t;
	}

	/**
	 * 设置列自己等级的那列背景
	 * 
	 * @param t
	 */
	public void setRowSelectBackground(TextureRegion t) {
		rowsbg = t;
	}

	/**
	 * 设置返回按钮
	 * 
	 * @param t
	 */
	public void setBackBotton(TextureRegion t) {
		// Only the first call creates the button; later calls are ignored even with a different
		// region.
		if (ba == null) {
			this.ba = new ButtonActor(new Image(t));
			this.il_ba = new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					event.getListenerActor().setScale(0.9f);
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					// Scale is restored on every release, but the window closes only when the
					// touch ends strictly inside the button.
					super.touchUp(event, x, y, pointer, button);
					event.getListenerActor().setScale(1.0f);
					if (x > 0 && x < event.getListenerActor().getWidth()) {
						if (y > 0 && y < event.getListenerActor().getHeight()) {
							// The window is hidden before notify runs, so a handler sees it
							// already invisible.
							RankWindow.this.setVisible(false);
							RankWindow.this.notify(RankWindow.this, "close");
						}
					}
				}

			};
			this.ba.addListener(this.il_ba);
			this.ba.setPosition((this.getWidth() - this.ba.getWidth()) / 2.0f,
					5);
			this.addActor(this.ba);
		}
	}

	/**
	 * 设置ScrollPane的窗口大小
	 */
	public void setScrollPaneSize(float width, float height) {
		// Has no effect until makeRank has created the pane, so call it after makeRank.
		if (sp != null) {
			sp.setSize(width, height);
		}
	}

	@Override
	public void dispose() {
		this.bf_default.dispose();
		this.ba.removeListener(this.il_ba);
	}

	@Override
	public void notify(Object obj, String msg) {
		
	}

}
