/*
 * Holds one throw's fruit type, start point, delay, force and angle. It can re-roll these so the
 * throw starts just off one screen edge at a random spot. The random setters overwrite shootPos in
 * place, so the Vector2 passed to the constructor is the one that changes.
 */
package com.ralrino.gdx.actor.emitter;

import com.badlogic.gdx.math.Vector2;
import com.ralrino.gdx.RalriNoMain;
import com.ralrino.gdx.tools.Box2dHelper;
import com.ralrino.gdx.tools.U;

/**
 * ThrowActorEmitter的发射数据配置.
 */
public class ThrowActorData {
	/**
	 * 发射的水果类型
	 */
	public int fruittype = 11;
	
	/**
	 * 发射的位置
	 */
	public Vector2 shootPos = new Vector2();

	/**
	 * 每个actor发射前等待几秒钟
	 */
	public float timeOffset = 0;
	
	/**
	 * shoot Force, int
	 */
	public int power = 180;
	
	/**
	 * 力的角度
	 */
	public int angle = -90;
	
	/**
	 * 要投掷的Actor
	 */
	private ICanThrowActor actor = null;
	
	public boolean isRemoved = false;
	
	/**
	 * 初始移动发射方向,默认无
	 */
	public U.Direction direction = U.Direction.NONE;
	
	private Box2dHelper b2dh = Box2dHelper.getInstance();
	
	public ThrowActorData(int fruittype, Vector2 shootPos, float timeOffset, int power, int angle){
		this.fruittype = fruittype;
		this.shootPos = shootPos;
		this.timeOffset = timeOffset;
		this.power = power;
		this.angle = angle;
	}
	
	public void setRandomToUp(int minposX, int maxposX){
		// The default force is 180 plus a value in [-15, 15), truncated to 165 through 194.
		setRandomToUp(minposX, maxposX, (int) (180 + (((Math.random() * 30) - 15))));
	}
	
	/**
	 * @param p fixed force power
	 */
	public void setRandomToUp(int minposX, int maxposX, int p){
		// x is truncated into [minposX, maxposX), and equal bounds give exactly minposX. With
		// inverse gravity the start edge is the top of the screen instead of just below the
		// bottom.
		this.shootPos.x = (int) (Math.random() * (maxposX - minposX)) + minposX;
		
		if(!Box2dHelper.getInstance().isInverseGravity()){
			this.shootPos.y = -5;
		}else{
			this.shootPos.y = RalriNoMain.screenHeight;
		}
		
		this.power = p;
		// Before adaptIGAngle adjusts it, the raw angle lies between -110 and -70.
		this.angle = b2dh.adaptIGAngle((int) (-90 + (((Math.random() * 40) - 20))));
		
	}
	
	public void setRandomToDown(int minposX, int maxposX){
		// Same as the up case, but the default force is negative: -195 through -165.
		setRandomToDown(minposX, maxposX, (int) (-180 + (((Math.random() * 30) - 15))));
	}
	
	/**
	 * @param p fixed force power
	 */
	public void setRandomToDown(int minposX, int maxposX, int p){
		this.shootPos.x = (int) (Math.random() * (maxposX - minposX)) + minposX;
		
		if(!Box2dHelper.getInstance().isInverseGravity()){
			this.shootPos.y = RalriNoMain.screenHeight;
		}else{
			this.shootPos.y = -5;
		}
		
		this.power = p;
		this.angle = b2dh.adaptIGAngle((int) (-90 + (((Math.random() * 40) - 20))));
	}
	
	public void setRandomToLeft(int minposY, int maxposY){
		setRandomToLeft(minposY, maxposY, (int) (180 + (((Math.random() * 30) - 15))));
	}
	
	public void setRandomToLeft(int minposY, int maxposY, int p){
		this.shootPos.x = -5;
		this.shootPos.y = (int) (Math.random() * (maxposY - minposY)) + minposY;
		
		this.power = p;
		// Side throws skip adaptIGAngle. Left gives angles from -40 to 0, and right gives -180 to
		// -140.
		this.angle = (int) (-20 + (((Math.random() * 40) - 20)));
		
	}
	
	public void setRandomToRight(int minposY, int maxposY){
		setRandomToRight(minposY, maxposY, (int) (180 + (((Math.random() * 30) - 15))));
	}
	
	public void setRandomToRight(int minposY, int maxposY, int p){
		this.shootPos.x = RalriNoMain.screenWidth;
		this.shootPos.y = (int) (Math.random() * (maxposY - minposY)) + minposY;
		
		this.power = p;
		this.angle = (int) (-160 + (((Math.random() * 40) - 20)));
		
	}
	
	public ICanThrowActor getThrowActor(){
		return this.actor;
	}
}
