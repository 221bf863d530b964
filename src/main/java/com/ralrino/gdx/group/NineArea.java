/*
 * Builds a grid of up to nine randomly picked icons and answers taps on them. The constructor
 * keeps the cell positions that the layout id allows, and init rolls an id for each position.
 * areaVector2s, areaId and areaIcon are parallel lists sharing one index, so init must run only
 * when areaIcon is empty. isPointInclusionRect maps a touch to the tapped cell's id and starts its
 * effect, and changeArea replaces every icon on the same positions.
 */
package com.ralrino.gdx.group;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Elastic;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.tools.GameAssets;

import java.util.ArrayList;

/**
 * 九宫格 主要逻辑实现
 */
public class NineArea extends Group implements Disposable
{
	private int crazyCount; //ID为8的图片被点中的次数
	private ArrayList<Vector2> areaVector2s = new ArrayList<Vector2>(); //放入显示的位置参数
	private ArrayList<Icon> areaIcon = new ArrayList<NineArea.Icon>(); //放入显示图片
	private ArrayList<Integer> areaId = new ArrayList<Integer>(); //记录每个图片的ID 
	private Vector2 areaSize = new Vector2(101, 101);

	/**
	 * 循环i 即i为 0至8
	 * 根据id值 去掉九宫格中的某些位置 如id为3 去掉i= [1,4,7] 这些位置
	 * @param id
	 */
	public NineArea(int id)
	{
		for (int i=0; i<9; i++)
		{
			switch (id)
			{
			case 1: if (i == 4) continue; break;
			case 2: if (i == 1 || i == 7) continue; break;
			case 3: if (i == 1 || i == 4 || i == 7) continue; break;
			case 4: if (i == 0 || i == 4 || i == 8) continue; break;
			case 5: if (i == 2 || i == 4 || i ==6) continue; break;
			}
			// Column is i / 3 and row is i % 3: x = 175 + 170 × column and y = 340 - 130 × row, so
			// i = 4 gives (345, 210). Layout ids other than 1 to 5 keep all nine cells.
			Vector2 vector2 = new Vector2(175+((i/3)*(areaSize.x+69)), 340-((areaSize.y+29)*(i%3)));
			areaVector2s.add(vector2); //地图显示位置
		}
		init();
	}
	/**
	 * 循环areaVector2s 取触摸坐标x，y 是否落在areaVector2s 的区域内 如果满足取areaId对应图片的ID
	 * @param x 触摸的X坐标
	 * @param y 触摸的Y坐标
	 * @return 点中图片的ID，未点中或ID为8的图片已被点中过则为-1
	 */
	public int isPointInclusionRect(float x, float y, float _double)
	{
		int _id = -1;
		for (int i=0; i<areaVector2s.size(); i++)
		{
			// Edges count as hits in each 101-square cell; the first match ends the loop, and a
			// miss returns -1.
			if (x>=areaVector2s.get(i).x && x<=areaVector2s.get(i).x+areaSize.x && y>=areaVector2s.get(i).y && y<=areaVector2s.get(i).y+areaSize.y)
			{
				_id = areaId.get(i);
				if (_id != 8 && _id != 9)
					areaIcon.get(i).playEffect(); //显示特效
				if (_id == 8)
				{
					// Only the first tap on an id-8 icon since the last init returns 8; later taps
					// return -1.
					crazyCount++;
					if (crazyCount > 1)
						_id = -1;
				}
				break;
			}
		}
		return _id;
	}
	
	/**
	 * 当吃完当前 地图图片后重新创建新的图片
	 */
	public void changeArea()
	{
		for (int i=0; i<areaIcon.size(); areaIcon.get(i).dispose(), areaIcon.get(i).remove(), areaIcon.remove(i), i--, i++);
		init();
	}
	/**
	 * 为每个位置随机生成图片ID并创建图片
	 */
	private void init()
	{
		crazyCount = 0;
		// i stays 0, so this removes the head of the list until it is empty.
		for (int i=0; areaId.size()>0; areaId.remove(i),i--,i++);
		for (int i=0; i<areaVector2s.size(); i++)
		{
			int id;
			float ram;
			// Example: a first roll of 40 and a second of 55 give id 3. First rolls above 85 and
			// below 94 split evenly between 8 and 9 through random(9).
			ram = MathUtils.random(100f);
			if (ram <= 85)
			{
				ram = MathUtils.random(100f);
				if (ram <= 30) id = 1;
				else if (ram<=50) id = 2;
				else if (ram <= 65) id = 3;
				else if (ram <= 76) id = 4;
				else if (ram <= 86) id = 5;
				else if (ram <= 94) id = 6;
				else id = 7;
			}
			else if (ram < 94)
			{
				if (MathUtils.random(9) <= 4) id = 8;
				else id = 9;
			}
			else
			{
				// random(6) gives an integer from 0 to 6: 0–3 give 10, 4–5 give 11, and 6 gives
				// 12.
				ram = MathUtils.random(6);
				if (ram <= 3) id = 10;
				else if (ram <= 5) id = 11;
				else id = 12;
			}
			areaId.add(id);
			Icon icon = new Icon(id);
			icon.setPosition(areaVector2s.get(i).x, areaVector2s.get(i).y);
			areaIcon.add(icon);
			addActor(icon);
		}
	}
	@Override
	public void dispose()
	{
		for (int i=0; areaIcon.size()>0; areaIcon.get(i).dispose(),areaIcon.get(i).remove(),areaIcon.remove(i),i--,i++);
	}

	/**
	 * 九宫格中的单个图片
	 */
	class Icon extends Actor implements Disposable
	{
		private Timeline tl;
		private Image img1, img2;
		
		public Icon(int id)
		{
			img1 = new Image(GameAssets.getInstance().assetManager.get("nine/nine0_"+(id-1)+".png",Texture.class));
			img2 = new Image(GameAssets.getInstance().assetManager.get("nine/nine1_"+(id-1)+".png",Texture.class));
			img2.setOrigin(img2.getWidth()/2, img2.getHeight()/2);
			img2.setVisible(false);
		}
		
		@Override
		public void dispose()
		{
			if (tl != null)
			{
				tl.kill();
				tl = null;
			}
		}

		@Override
		public void act(float delta)
		{
			super.act(delta);
			if (tl != null)
				tl.update(delta);
		}

		@Override
		public void draw(Batch batch, float parentAlpha)
		{
			super.draw(batch, parentAlpha);
			img1.draw(batch, parentAlpha);
			if (img2.isVisible())
				img2.draw(batch, parentAlpha); 
		}

		@Override
		public void setPosition(float x, float y)
		{
			img1.setPosition(x, y);
			img2.setPosition(x, y);
		}
		/**
		 * 播放图片上移并淡出的特效
		 */
		public void playEffect()
		{
			img2.setVisible(true);
			
			// The rise and the fade run in parallel, and the callback hides img2 after the longer
			// 1.5 s tween; the timeline has no manager, so act advances it.
			tl = Timeline.createSequence()
			.beginParallel()
			.push(Tween.to(img2, 1, 1).target(img2.getX(), img2.getY()+60).ease(Elastic.OUT))
			.push(Tween.to(img2, 5, 1.5f).target(0))
			.end()
			.push(Tween.call(new TweenCallback() {
				
				@Override
				public void onEvent(int type, BaseTween<?> source)
				{
					img2.setVisible(false);
				}
			}))
			.start();
		}
	}
}
