/*
 * Fills a ThrowActorEmitter with the waves of one level, read from a JSON object that loadJsonData
 * stores once. loadLevelData resets the emitter and may pick one wave for a diamond and one for a
 * pitaya. It then walks each wave's entries and routes each one by its keys: a direc entry becomes
 * a random spread, and a type entry becomes a fixed throw, optionally followed by a repeat.
 * loadJsonData must run first, since joroot starts as null.
 */
package com.ralrino.gdx.actor.emitter;

import com.badlogic.gdx.math.MathUtils;
import com.ralrino.gdx.RalriNoMain;
import com.ralrino.gdx.tools.U;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加载Level数据
 */
public class LevelsData {
	private static JSONObject joroot = null;
	
	/**
	 * 加载Level水果数据
	 */
	public static void loadJsonData(JSONObject jo){
		joroot = jo;
	}
	
	/**
	 * Level indices are zero-based: index 0 loads the array named level1.
	 */
	public static void loadLevelData(int levelIndex, ThrowActorEmitter tae) throws JSONException{
		loadLevelData("level" + (levelIndex + 1), tae);
	}
	
	public static void loadLevelData(String levelName, ThrowActorEmitter tae) throws JSONException{
		//先清空当前发射器数据
		tae.reset();
		
		JSONArray jalevel = joroot.getJSONArray(levelName);
		int size = jalevel.length();
		//遍历每一个wave
		if(size > 0){
			// Each special fruit is added only half the time, to a uniformly chosen wave. Both may
			// choose the same wave, and -1 matches none.
			int dindex = -1;
			if(MathUtils.randomBoolean()){
				dindex = MathUtils.random(0, size - 1);
			}
			
			int pindex = -1;
			if(MathUtils.randomBoolean()){
				pindex = MathUtils.random(0, size - 1);
			}
			
			//结果未使用，但仍消耗随机数
			if(MathUtils.randomBoolean()){
				MathUtils.random(0, size - 1);
			}
			
			for(int i = 0; i < size; i++){
				JSONArray jawave = jalevel.getJSONArray(i);
				
				tae.pnw(0);
				
				if(dindex == i){
					tae.addDaimond();
				}
				
				if(pindex == i){
					tae.addPitaya();
				}
				
				//遍历每一个wave的points数据
				int wsize = jawave.length();
				for(int j = 0; j < wsize; j++){
					JSONObject jo = jawave.getJSONObject(j);
					// direc is checked before type, and an entry with neither adds nothing. Inside
					// repeat, c (same fruit repeated) is checked before t (a list of fruit types).
					if(!jo.isNull("direc")){
						parseJson2Pnt_Random(jo, tae);
					}else if(!jo.isNull("type")){
						//统计完当前的point
						parseJson2PntNoRepeat(jo, tae);
						
						if(!jo.isNull("repeat")){
							JSONObject jorepeat = jo.getJSONObject("repeat");
							if(!jorepeat.isNull("c")){
								parseJson2PntRepeatSameFruits(jorepeat, tae);
							}else if(!jorepeat.isNull("t")){
								parseJson2PntRepeatMoreFruits(jorepeat, tae);
							}
						}
					}
				}
			}
			
		}
	}
	
	private static void parseJson2Pnt_Random(JSONObject jo, ThrowActorEmitter tae) throws JSONException{
		String direc = jo.getString("direc");
		int x = jo.getInt("x");
		int y = jo.getInt("y");
		int count = jo.getInt("c");
		
		// The spread is clamped to the screen: x = 100 going up gives minx 0 and maxx 300. Only x
		// is used for up/down and only y for left/right. Any other direc value adds nothing.
		if(direc.equals("up") || direc.equals("down")){
			int minx = 0;
			if(x - 200 >= 0){
				minx = x - 200;
			}
			
			int maxx = RalriNoMain.screenWidth;
			if(x + 200 <= RalriNoMain.screenWidth){
				maxx = x + 200;
			}
			
			tae.pnt_random(U.str2Direc(direc), minx, maxx, count);
		}else if(direc.equals("left") || direc.equals("right")){
			int miny = 0;
			if(y - 100 >= 0){
				miny = y - 100;
			}
			
			int maxy = RalriNoMain.screenHeight;
			if(y + 100 <= RalriNoMain.screenHeight){
				maxy = y + 100;
			}
			
			tae.pnt_random(U.str2Direc(direc), miny, maxy, count);
		}
		
	}
	
	/**
	 * 直接创建不重复
	 */
	private static void parseJson2PntNoRepeat(JSONObject jo, ThrowActorEmitter tae) throws JSONException{
		String type = jo.getString("type");
		int x = jo.getInt("x");
		int y = jo.getInt("y");
		float delay = (float) jo.getDouble("d");
		int power = jo.getInt("p");
		int angle = jo.getInt("a");
		
		tae.pnt(U.str2FruitType(type), x, y, delay, power, angle);
	}
	
	/**
	 * 创建水果相同重复
	 */
	private static void parseJson2PntRepeatSameFruits(JSONObject jo, ThrowActorEmitter tae) throws JSONException{
		int ix = jo.getInt("ix");
		int iy = jo.getInt("iy");
		float idelay = (float) jo.getDouble("d");
		int count = jo.getInt("c");
		
		tae.repeat(count, ix, iy, idelay);
	}
	
	/**
	 * 创建重复不同水果
	 */
	private static void parseJson2PntRepeatMoreFruits(JSONObject jo, ThrowActorEmitter tae) throws JSONException{
		int ix = jo.getInt("ix");
		int iy = jo.getInt("iy");
		float idelay = (float) jo.getDouble("d");
		JSONArray jarepeattype = jo.getJSONArray("t");
		
		int psize = jarepeattype.length();
		
		// Types keep their JSON order, and an empty t array gives an empty fruit array.
		int[] fruits = new int[psize];
		
		//不经过随机直接添加
		for(int m = 0; m < psize; m++){
			fruits[m] = U.str2FruitType(jarepeattype.getString(m));
		}

		tae.repeat(fruits, ix, iy, idelay);
	}
	
	
	
}
