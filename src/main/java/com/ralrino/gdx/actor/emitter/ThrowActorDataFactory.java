/*
 * Builds lists of ThrowActorData for the emitter's throw patterns: symmetric volleys from edges or
 * corners, alternating side pairs, random spreads along one edge, and batches of special fruits.
 * Each item gets a fresh Vector2, and the ordinary patterns draw their fruit from
 * U.randomFruitTypeWithoutPitaya. A pattern either fixes every value or starts from a zero
 * placeholder and lets a setRandomTo method fill in position, force and angle.
 */
package com.ralrino.gdx.actor.emitter;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.ralrino.gdx.RalriNoMain;
import com.ralrino.gdx.tools.Box2dHelper;
import com.ralrino.gdx.tools.U;

/**
 * 这里返回符合对应类型数据的Array<ThrowActorData>
 */
public class ThrowActorDataFactory {
	/**
	 * Fetched once when the class loads, and used to adapt angles and directions for inverse
	 * gravity.
	 */
	private static Box2dHelper b2dh = Box2dHelper.getInstance();
	
	/**
	 * Each round adds four throws: left middle, right middle, bottom center and top center. So
	 * count 3 gives 12 items. Only the first throw of each round waits preInterval; the other
	 * three have delay 0. The right-side throw uses a negative force.
	 */
	public static Array<ThrowActorData> collectType(float preInterval, int count){
		Array<ThrowActorData> tads = new Array<ThrowActorData>();
		for(int i = 0; i < count; i++){
			ThrowActorData tad1 = new ThrowActorData(U.randomFruitTypeWithoutPitaya(), new Vector2(0, RalriNoMain.screenHeight / 2), preInterval, 200, b2dh.adaptIGAngle(-20));
			ThrowActorData tad2 = new ThrowActorData(U.randomFruitTypeWithoutPitaya(), new Vector2(RalriNoMain.screenWidth, RalriNoMain.screenHeight / 2), 0, -200, b2dh.adaptIGAngle(20));
			ThrowActorData tad3 = new ThrowActorData(U.randomFruitTypeWithoutPitaya(), new Vector2(RalriNoMain.screenWidth / 2, -5), 0, 200, -90);
			ThrowActorData tad4 = new ThrowActorData(U.randomFruitTypeWithoutPitaya(), new Vector2(RalriNoMain.screenWidth / 2, RalriNoMain.screenHeight + 5), 0, 200, 90);
			
			tads.add(tad1);
			tads.add(tad2);
			tads.add(tad3);
			tads.add(tad4);
		}
		return tads;
	}
	
	public static Array<ThrowActorData> collectXType(float preInterval, int count) {
		Array<ThrowActorData> tads = new Array<ThrowActorData>();
		for(int i = 0; i < count; i++){
			// Four corner throws per round, with force ±250 and angles ±45. Unlike collectType,
			// these angles are not adapted for inverse gravity.
			ThrowActorData tad1 = new ThrowActorData(U.randomFruitTypeWithoutPitaya(), new Vector2(0, 0), preInterval, 250, -45);
			ThrowActorData tad2 = new ThrowActorData(U.randomFruitTypeWithoutPitaya(), new Vector2(RalriNoMain.screenWidth, 0), 0, -250, 45);
			ThrowActorData tad3 = new ThrowActorData(U.randomFruitTypeWithoutPitaya(), new Vector2(0, RalriNoMain.screenHeight), 0, 250, 45);
			ThrowActorData tad4 = new ThrowActorData(U.randomFruitTypeWithoutPitaya(), new Vector2(RalriNoMain.screenWidth, RalriNoMain.screenHeight), 0, -250, -45);
			
			tads.add(tad1);
			tads.add(tad2);
			tads.add(tad3);
			tads.add(tad4);
		}
		
		return tads;
	}
	
	public static Array<ThrowActorData> crazyFruits(boolean doubleMode){
		Box2dHelper b2dh = Box2dHelper.getInstance();
		
		Array<ThrowActorData> tads = new Array<ThrowActorData>();
		// Five right/left pairs, or ten in double mode, giving 10 or 20 items. The left throw of
		// each pair waits 0.2 seconds.
		int pairCount = 5;
		if(doubleMode)
			pairCount = 10;
		for(int i = 0; i < pairCount; i++){
			ThrowActorData tad1 = new ThrowActorData(U.randomFruitTypeWithoutPitaya(), new Vector2(RalriNoMain.screenWidth, 180), 0, -220, b2dh.adaptIGAngle(20));
			ThrowActorData tad2 = new ThrowActorData(U.randomFruitTypeWithoutPitaya(), new Vector2(0, 180), 0.2f, 220, b2dh.adaptIGAngle(-20));
			
			tads.add(tad1);
			tads.add(tad2);
		}
		
		return tads;
	}
	
	/**
	 * 根据d构造随机数量类型水果
	 */
	public static Array<ThrowActorData> randomDirectionType(U.Direction d){
		//随机产生[2,5]个
		int count = MathUtils.random(2, 5);
		
		// Up and down pass through adaptIGDirection and spread 150 to each side of the screen
		// center. Left and right span the height, leaving 50 at each end. The count, from
		// MathUtils.random, includes both 2 and 5. Any other direction returns null, so callers
		// must check.
		if(d == U.Direction.UP || d == U.Direction.DOWN){
			return randomDirectionType(b2dh.adaptIGDirection(d), (RalriNoMain.screenWidth / 2 - 150), (RalriNoMain.screenWidth / 2 + 150), count);
		}else if(d == U.Direction.LEFT || d == U.Direction.RIGHT){
			return randomDirectionType(d, 50, RalriNoMain.screenHeight - 50, count);
		}
		
		return null;
	}
	
	public static Array<ThrowActorData> randomDirectionType(U.Direction d, int minposval, int maxposval, int count) {
		Array<ThrowActorData> tads = new Array<ThrowActorData>();
		for(int i = 0;i < count; i++){
			// Starts at (0, 0) with zero force and angle. A direction matching none of the
			// branches leaves it that way.
			ThrowActorData tad = new ThrowActorData(U.randomFruitTypeWithoutPitaya(), new Vector2(0, 0), 0, 0,0);
			if(d == U.Direction.UP){
				tad.setRandomToUp(minposval, maxposval);
			}else if(d == U.Direction.DOWN){
				tad.setRandomToDown(minposval, maxposval);
			}else if(d == U.Direction.LEFT){
				tad.setRandomToLeft(minposval, maxposval);
			}else if(d == U.Direction.RIGHT){
				tad.setRandomToRight(minposval, maxposval);
			}
			
			tads.add(tad);
		}
		
		return tads;
	}
	
	public static Array<ThrowActorData> throwDiamond(int count) {
		Array<ThrowActorData> tads = new Array<ThrowActorData>();
		
		//标记从哪条边发射
		int r = MathUtils.random(3);
		
		// r is drawn once before the loop, so every diamond comes from the same edge (0 up, 1
		// down, 2 left, 3 right), while each still gets its own random offset.
		for(int i = 0; i < count; i++){
			ThrowActorData tad = new ThrowActorData(U.钻石, new Vector2(0, 0), 0, 0,0);
			
			switch(r){
				case 0:
					tad.setRandomToUp(RalriNoMain.screenWidth / 2 - 50, RalriNoMain.screenWidth / 2 + 50, 180);
					break;
				case 1:
					// The down case passes -180 explicitly, matching the negative default force of
					// setRandomToDown.
					tad.setRandomToDown(RalriNoMain.screenWidth / 2 - 50, RalriNoMain.screenWidth / 2 + 50, -180);
					break;
				case 2:
					tad.setRandomToLeft(RalriNoMain.screenHeight / 2 - 30, RalriNoMain.screenHeight / 2 + 30, 180);
					break;
				case 3:
					tad.setRandomToRight(RalriNoMain.screenHeight / 2 - 30, RalriNoMain.screenHeight / 2 + 30, 180);
					break;
			}
			
			tads.add(tad);
		}
		
		return tads;
	}
	
	public static ThrowActorData throwPitaya(){
		ThrowActorData tad = new ThrowActorData(U.火龙果, new Vector2(0, 0), 0, 0,0);

		// Always thrown upward, within 50 of the horizontal center.
		tad.setRandomToUp(RalriNoMain.screenWidth / 2 - 50, RalriNoMain.screenWidth / 2 + 50, 180);
		
		return tad;
	}
	
	public static Array<ThrowActorData> throwPomegranate(int count) {
		Array<ThrowActorData> tads = new Array<ThrowActorData>();
		
		//标记从哪条边发射
		int r = MathUtils.random(3);
		
		// Same edge choice and ranges as throwDiamond, with U.大石榴 as the type.
		for(int i = 0; i < count; i++){
			ThrowActorData tad = new ThrowActorData(U.大石榴, new Vector2(0, 0), 0, 0,0);
			
			switch(r){
			case 0:
				tad.setRandomToUp(RalriNoMain.screenWidth / 2 - 50, RalriNoMain.screenWidth / 2 + 50, 180);
				break;
			case 1:
				tad.setRandomToDown(RalriNoMain.screenWidth / 2 - 50, RalriNoMain.screenWidth / 2 + 50, -180);
				break;
			case 2:
				tad.setRandomToLeft(RalriNoMain.screenHeight / 2 - 30, RalriNoMain.screenHeight / 2 + 30, 180);
				break;
			case 3:
				tad.setRandomToRight(RalriNoMain.screenHeight / 2 - 30, RalriNoMain.screenHeight / 2 + 30, 180);
				break;
			}
			
			tads.add(tad);
		}
		
		return tads;
	}
}
