/*
 * Runs a vertical slot wheel of 54-high LuckySingle rows. resetLucky fills type with 41 prop ids,
 * with the prize in type[0], and stacks five rows. ZhuanDong slides the whole group down, while
 * act turns each row that drops below 54 into a new row on top and picks its prop from type by
 * stopCount. The timeline has no manager, so it advances only through act.
 */
package com.ralrino.gdx.group;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.RalriNoMain;
import com.ralrino.gdx.tools.IBsuEvent;

import java.util.ArrayList;

/**
 * 转盘具体实现类
 * type 数组记录转盘上每格的道具，type 第一个值为获得的道具，转动停止时停在该道具上
 */
public class LuckyZhuanPan extends Group implements Disposable,IBsuEvent
{
	private int stopNum = 40; //停止时的格数
	private int stopCount;

	/*
	 * 按种类分组的道具index值
	 * */
	private final int[][] index = {{0,1,2,3,4,14},{5,6,7,15},{8},{9,10},{11,12,13}};
	
	private int[] type; //记录转盘子面板图素
	private int[] maySelectIndex; //除获得道具所在种类外可选的种类
	private ArrayList<LuckySingle> arrLuckySingles;
	private Timeline tlTimeline;
	private float startY;

	public LuckyZhuanPan(float startY)
	{
		type = new int[stopNum+1];
		maySelectIndex = new int[index.length-1];
		arrLuckySingles = new ArrayList<LuckySingle>();
		this.startY = startY;
	}
	/**
	 * 重置转盘数据
	 */
	public void resetLucky()
	{
		setY(startY);
		RalriNoMain.lucky.setLuckyPropType();
		// i stays 0, so each pass removes the first row's actor and then its list entry until the
		// list is empty.
		for (int i = 0; i < arrLuckySingles.size(); arrLuckySingles.remove(i),i--,i++)
			removeActor(arrLuckySingles.get(i));
		otherType();
		addLuckySingleActor();
		stopCount = arrLuckySingles.size();
	}
	/**
	 * 添加5个转盘的子面板图素
	 */
	private void addLuckySingleActor()
	{
		for (int i=0;i<5;i++)
		{
			// Initial rows read type from the end: row i shows type[40 - i], so the bottom row
			// shows type[40].
			LuckySingle luckySingle = new LuckySingle(type[type.length-1-i]);
			luckySingle.setPosition(0, i*luckySingle.getHeight());
			addActor(luckySingle);
			arrLuckySingles.add(luckySingle);
		}
	}
	
	@Override
	public void act(float delta)
	{
		super.act(delta);
		if (tlTimeline != null)
			tlTimeline.update(delta);
		
		//当 转盘 移动到一定高度时 删除图素并添加新图素
		for (int i=0; i<arrLuckySingles.size(); i++)
		{
			// The group's y is added to compare in the parent's coordinates; the new row goes
			// directly above the current top row.
			if (arrLuckySingles.get(i).getY()+getY() < 54)
			{
				removeActor(arrLuckySingles.get(i));
				arrLuckySingles.remove(i);
				i--;
				
				LuckySingle luckySingle;
				stopCount++;
				// Trace: the first recycled row has stopCount 6 and shows type[35], continuing
				// down to type[2] at 39; row 40 shows the prize type[0], and every later row shows
				// type[1].
				if (stopCount == stopNum)
					luckySingle = new LuckySingle(type[0]);
				else if (stopCount > stopNum)
					luckySingle = new LuckySingle(type[1]);
				else 
					luckySingle = new LuckySingle(type[type.length-stopCount]);
				luckySingle.setPosition(0, arrLuckySingles.get(arrLuckySingles.size()-1).getY()+luckySingle.getHeight());
				addActor(luckySingle);
				arrLuckySingles.add(luckySingle);
			}
		}
	}
	@Override
	public void dispose()
	{
		if (tlTimeline != null)
			tlTimeline.kill();
		for (int i = 0; i < arrLuckySingles.size(); arrLuckySingles.remove(i),i--,i++);
	}
	/**
	 * 转盘转动并减速停止的动画
	 */
	public void ZhuanDong()
	{
		tlTimeline = Timeline.createSequence()
		.push(Tween.to(this, 1, 3).target(getX(), -((stopNum-4)*54)+2))
		.pushPause(1)
		.push(Tween.call(new TweenCallback() {
			
			@Override
			public void onEvent(int type, BaseTween<?> source)
			{
				LuckyZhuanPan.this.notify(LuckyZhuanPan.this, "complete");
			}
		})) 
		.start();
	}
	/**
	 * 生成转盘type数组 type 第一个值为获得的道具
	 * 每隔5格为获得道具同种类的随机道具，其余格依次取其他种类的随机道具
	 */
	private void otherType()
	{
		int currType = -1;
		int i=0;
		for (; i<index.length; i++)
		{
			for (int k = 0; k < index[i].length; k++)
			{
				if (RalriNoMain.lucky.getPropType == index[i][k])
				{
					currType = i;
				}
			}
		 }
		int _mayIndex = 0;
		for (i=0;i<index.length;i++)
		{
			if (currType != i)
			{
				maySelectIndex[_mayIndex] = i;
				_mayIndex++;
			}
		}
		maySelectIndex = makeSeq(maySelectIndex);
		int _indexCount = 0;
		// Ids 5, 10, …, 40 take a random member of the prize's category. Each run of four ids
		// between them cycles through the four other categories in shuffled order, since the
		// counter wraps after four.
		for(int id=0;id<type.length;id++)
		{
			if (id%5 == 0)
			{
				if (id == 0)
				{
					type[id] = RalriNoMain.lucky.getPropType;
				}
				else
				{
					type[id] = index[currType][MathUtils.random(index[currType].length-1)];
				}
			}
			else
			{
				int _index = maySelectIndex[_indexCount];
				type[id] = index[_index][MathUtils.random(index[_index].length-1)];
				_indexCount++;
				if (_indexCount > maySelectIndex.length-1)
					_indexCount = 0;
			}
		}
	}
	/**
	 * 对numbers进行乱序排列
	 * @param numbers
	 * @return 值为numbers参数的乱序集合
	 */
	private int[] makeSeq(int[] numbers)
	{
		int shengyu[] = new int[numbers.length];

		for(byte i=0; i<numbers.length; i++)
		{
			shengyu[i] = numbers[i];
		}
		for(int i=0; i<numbers.length; i++)
		{
			// MathUtils.random(n) includes n, so j can be any index; only the copy is shuffled,
			// and the input array is left unchanged.
			byte j = (byte)MathUtils.random(numbers.length-1);
			if(i != j)
			{
				int temp = shengyu[i];
				shengyu[i] = shengyu[j];
				shengyu[j] = temp;
			}
		}

		return shengyu;
	}
	
	@Override
	public void notify(Object obj, String msg)
	{
		
	}
}
