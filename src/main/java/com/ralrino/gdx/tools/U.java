/*
 * Holds the game-wide constants and static helpers that screens and actors share. Bitmap fonts are
 * created on first request, cached in static fields, and released together by unloadfont, so a
 * font returned earlier is disposed once unloadfont runs. The number renderers cut a digit strip
 * into cells by pixel size. The random fruit pickers draw from FRUIT_OPEN_SQUCE up to the unlock
 * index kept in the save data. The remaining helpers parse strings into directions and fruit ids,
 * convert coordinates, run an endless scale tween, and send screen changes through one shared fade
 * transition.
 */
package com.ralrino.gdx.tools;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.ralrino.gdx.RalriNoMain;
import com.ralrino.gdx.screen.transition.TransitionScreenFade;

public class U {
	
	/**
	 * Menu selection codes 0 to 5, with NULL meaning no choice.
	 */
	public static final byte NULL=0;
	public static final byte START=1;
	public static final byte OPTION=2;
	public static final byte HELP_ABOUT=3;
	public static final byte MORE=4;
	public static final byte EXIT=5;
	
	public static final int LIFE = 2;
	public static final float GAME_TIME = 60;
	public static final float DOUBLE_TIME = 5;
	public static final float PROP_冰影刀_TIME = 10;
	public static final float PROP_火影刀_TIME = 10;
	public static final float COMBO_TIME = 5.5f;
	public static final float REWARD_TIME = 10;
	public static final float CAMERA_ZOOM = 0.7f;// 缩放比例
	public static final float still = 1.5f;// 静态播放时间
	public static final int LEVEL_NUMBER = 50;// 关卡上限
	public static final boolean isBuyDiamond = true;// 开放投币试玩
	public static final boolean isSecondFirmation = false;// 提示买活
	public static final int DAMAGE_DOMAIN_WIDTH = 400;// 危险域width
	public static final int DAMAGE_DOMAIN_HEIGHT = 250;// 危险域height
	public static final int COMBO_NUMBER = 3;// 连续切水果多少个进入疯狂模式
	public static final int RANGE_COMBO1 = 3;// 连续切水果的范围
	public static final int ZOOM_COUNT = 20;// 图片放大缩小速度
	public static final int KNIFE_LENGTH=10;//刀的长度
	
	/**
	 * Several ids below share a value, for example 散弹枪, 冰影刀, 菠萝 and NOFRUIT are all 2, so a
	 * numeric id alone cannot tell these apart.
	 */
	public static final int 散弹枪 = 2, 冰影刀 = 2;// 冰冻道具
	public static final int 火影刀 = 0;
	public static final int 钻石=16;
	public static final int 大石榴=17;
	public static final int 炸弹=15;
	public static final int 疯狂香蕉=14;
	public static final int 疯狂时段=1;
	public static final int 双倍香蕉=13;
	public static final int 草莓 = 11, 橙子 = 4;
	public static final int 番茄 = 8;
	public static final int 菠萝 = 2, 红苹果 = 3;

	public static final int 火龙果 = 1, 无影刀 = 1;
	public static final int 无忧无虑 = 0;

	public static final int NOFRUIT = 2;

	public static final int 青苹果 = 0;
	public static final int 柠檬 = 9;
	public static final int 梨 = 12;
	public static final int 西瓜 = 7;
	public static final int 水蜜桃 = 5;
	public static final int 猕猴桃 = 6;
	public static final int 柚子 = 10;

	public static final int TOTAL_NUM = 16;
	public static final int idol_0 = 0;// 无忧无虑
	public static final int idol_1 = 1;// 疯狂时段
	
	public static final int type_null=-1;
	public static final int type_0=0;
	public static final int type_1=1;
	public static final int type_2=2;
	public static final int type_3=3;
	public static final int type_4=4;
	public static final int type_5=5;
	public static final int type_6=6;
	public static final int type_7=7;
	public static final int type_8=8;
	public static final int type_9=9;
	public static final int type_10=10;
	public static final int type_11=11;
	public static final int type_12=12;
	public static final int type_13=13;
	public static final int type_14=14;
	public static final int type_15=15;
	/**
	 * BEAUTY values are small hex codes 1 to 4, with BEAUTY_NULL as 0.
	 */
	public static final int BEAUTY_NULL=0;
	public static final int BEAUTY_1=0x1;
	public static final int BEAUTY_2=0x2;
	public static final int BEAUTY_3=0x3;
	public static final int BEAUTY_4=0x4;
	
	/**
	 * Mutable static counters that start at -1 and are shared by every user of U.
	 */
	public static int ranGiftCount = -1;
	public static int gunCount = -1;
	public static boolean isCarryGun = false;
	public static final boolean IS_TIRO_PRESENT = true;
	public static final boolean IS_TIRO_ONCE = true;
	public static final boolean IS_DOUBLE_LAND = false;
	
	/**
	 * Holds 50 entries, the same count as LEVEL_NUMBER, so valid indexes run from 0 to 49.
	 */
	public static final int []ScoreMax=new int[] 
	{3,150,300,300,400,500,600,700,800,900,
		1000,1100,1200,1300,1400,
		1500,1600,1700,1800,1900,
		2000,2100,2200,2300,2400,
		2500,2600,2700,2800,2900,
		3000,3100,3200,3300,3400,
		3500,3600,3700,3800,3900,
		4000,4100,4200,4300,4400,
		4500,4600,4700,4800,5000};
	
	
	/**
	 * The 13 fruit ids in the order the random pickers reach them. A picker covers entries 0
	 * through the save data's indexOpenFruit, so that index must stay at 12 or below. Entry 0 is
	 * 火龙果, which randomFruitTypeWithoutPitaya skips.
	 */
	public static final int [] FRUIT_OPEN_SQUCE=new int[]
	{火龙果,菠萝,草莓,梨,
	 西瓜,红苹果,
	 猕猴桃,柠檬,青苹果,
	 橙子,柚子,
	 水蜜桃,番茄};
	
	public static final String[] strTipSkill=new String[]{
		 "切断红色香蕉进入疯狂模式,瞬间出现大量水果,刷分利器!",
		 "切断蓝色香蕉进入双倍模式,每个水果都可获得双倍积分.",
		 "火龙果很稀有,斩断它积分很高,一定不要放过它!", 
		 "火影之刃是可切开炸弹的,切开炸弹会获得高分奖励.",
		 "冰霜之刃可以冻结时间让水果变慢,在疯狂模式时使用吧!",
		 "尽量一刀斩断多个水果,会给你带来更多分数!",
		 "切水果游戏里其实是有萝卜的.要仔细寻找.",
		 "谁告诉你切水果里有萝卜?他是个骗子!",
	};
	
	public static final  String []strTipFruit=new String[]{
		 "草莓:玩家斩我千百遍,我视玩家如初恋.",
		 "红苹果:青苹果是我的恋人,你们斩我放过她吧.",
		 "炸弹:我的外表是黑色,但心是黄色的,你见过么?",
		 "西瓜:我是游戏中个头最大的水果,谁敢和我比个头大?!",
		 "火龙果:我是游戏中籽最多的水果,谁敢和我比籽多?!",
		 "猕猴桃:其实我还叫杨桃、狐狸桃、麻藤果……",
		 "水蜜桃:猕猴桃那货是假冒的！我才是真正的桃.",
		 "番茄:告诉你个秘密,我是蔬菜派来的间谍!",
		 "菠萝:你们听说过凤梨么?那是一种梨o(>v<)o",
		 "萝卜:我真的会出现在游戏里,比火龙果更稀有!"
	};
	
	
	
	/**
	 * Result states that end a round; 无 is the neutral value.
	 */
	public enum OverType
	{
		无,
		胜利,
		失败,
		奖励提示,
		奖励,
		提示买活
	}
	/**
	 * NONE is what str2Direc returns for any text it does not recognise.
	 */
	public enum Direction
	{
		UP,DOWN,LEFT,RIGHT,NONE
		
	}

	/**
	 * One cached instance per font. These are created lazily by get_bitmap_font and stay null
	 * until first requested or after unloadfont.
	 */
	private static BitmapFont font14, font20, font30, fontBuff,fontCombo,fontGirlsInfo,fontBuyWhite,fontBeauty,
			fontDaily1,fontDaily2,fontNum,fontTask,fontTeach;

	/**
	 * Each field is disposed and set back to null, so the next get_bitmap_font call loads a fresh
	 * font. A second call in a row does nothing, because every field is already null. Callers
	 * should not dispose the fonts themselves, or the cache would keep handing out disposed fonts.
	 */
	public static void unloadfont() {
		if (font14 != null) {
			font14.dispose();
			font14 = null;
		}
		if (font20 != null) {
			font20.dispose();
			font20 = null;
		}
		if (font30 != null) {
			font30.dispose();
			font30 = null;
		}
		if (fontBuff != null) {
			fontBuff.dispose();
			fontBuff = null;
		}
		if (fontCombo != null) {
			fontCombo.dispose();
			fontCombo = null;
		}
		if (fontGirlsInfo != null) {
			fontGirlsInfo.dispose();
			fontGirlsInfo = null;
		}
		if (fontBuyWhite != null) {
			fontBuyWhite.dispose();
			fontBuyWhite = null;
		}
		if (fontBeauty != null) {
			fontBeauty.dispose();
			fontBeauty = null;
		}
		if (fontDaily1 != null) {
			fontDaily1.dispose();
			fontDaily1 = null;
		}
		if (fontDaily2 != null) {
			fontDaily2.dispose();
			fontDaily2 = null;
		}
		if (fontNum != null) {
			fontNum.dispose();
			fontNum = null;
		}
		if (fontTask != null) {
			fontTask.dispose();
			fontTask = null;
		}
		if (fontTeach != null) {
			fontTeach.dispose();
			fontTeach = null;
		}
	}

	/**
	 * Only sizes 14, 20 and 30 are known; any other size returns null. Repeated calls with the
	 * same size return the same cached instance.
	 */
	public static BitmapFont get_bitmap_font(int size) {
		BitmapFont tfont = null;
		if (size == 14) {
			if (font14 == null) {
				font14 = new BitmapFont(Gdx.files.internal("font/font14.fnt"),
						Gdx.files.internal("font/font14.png"), false);
			}
			tfont = font14;
		} else if (size == 20) {
			if (font20 == null) {
				font20 = new BitmapFont(Gdx.files.internal("font/font20.fnt"),
						Gdx.files.internal("font/font20.png"), false);
			}
			tfont = font20;
		} else if (size == 30) {
			if (font30 == null) {
				font30 = new BitmapFont(Gdx.files.internal("font/font30.fnt"),
						Gdx.files.internal("font/font30.png"), false);
			}
			tfont = font30;
		}
		return tfont;
	}

	/**
	 * Lookup is an exact, case-sensitive match, and an unknown name returns null. "BuyWhite" and
	 * "beauty" read the same files into two separate instances.
	 */
	public static BitmapFont get_bitmap_font(String name) {
		BitmapFont tfont = null;
		if (name.equals("buff")) {
			if (fontBuff == null) {
				// Only the .fnt file is passed, so the page image is found through the reference
				// inside the .fnt file.
				fontBuff = new BitmapFont(Gdx.files.internal("font/buff.fnt"),false);

			}
			tfont = fontBuff;
		} else if (name.equals("combo")) {
			if (fontCombo == null) {
				fontCombo = new BitmapFont(Gdx.files.internal("font/combo.fnt"),
						Gdx.files.internal("font/combo.png"),false);
			}
			tfont = fontCombo;
		} else if (name.equals("GirlsInfo")) {
			if (fontGirlsInfo == null) {
				fontGirlsInfo = new BitmapFont(Gdx.files.internal("font/GirlsInfo.fnt"),
						Gdx.files.internal("font/GirlsInfo.png"),false);
			}
			tfont = fontGirlsInfo;
		} else if (name.equals("BuyWhite")) {
			if (fontBuyWhite == null) {
				fontBuyWhite = new BitmapFont(Gdx.files.internal("font/pay_text.fnt"),
						Gdx.files.internal("font/pay_text.png"),false);
			}
			tfont = fontBuyWhite;
		} else if (name.equals("beauty")) {
			if (fontBeauty == null) {
				fontBeauty = new BitmapFont(Gdx.files.internal("font/pay_text.fnt"),
						Gdx.files.internal("font/pay_text.png"),false);
			}
			tfont = fontBeauty;
		} else if (name.equals("daily1")) {
			if (fontDaily1 == null) {
				fontDaily1 = new BitmapFont(Gdx.files.internal("font/normal_text.fnt"),
						Gdx.files.internal("font/normal_text.png"),false);
			}
			tfont = fontDaily1;
		} else if (name.equals("daily2")) {
			if (fontDaily2 == null) {
				fontDaily2 = new BitmapFont(Gdx.files.internal("font/active_text.fnt"),
						Gdx.files.internal("font/active_text.png"),false);
			}
			tfont = fontDaily2;
		} else if (name.equals("num")) {
			if (fontNum == null) {
				fontNum = new BitmapFont(Gdx.files.internal("font/num.fnt"),
						Gdx.files.internal("font/num.png"),false);
			}
			tfont = fontNum;
		} else if (name.equals("task")) {
			if (fontTask == null) {
				fontTask = new BitmapFont(Gdx.files.internal("font/task.fnt"),
						Gdx.files.internal("font/task.png"),false);
			}
			tfont = fontTask;
		}else if (name.equals("teach")) {
			if (fontTeach == null) {
				fontTeach = new BitmapFont(Gdx.files.internal("teach/teachText.fnt"),
						Gdx.files.internal("teach/teachText.png"),false);
			}
			tfont = fontTeach;
		}
		return tfont;
	}
	
	/**
	 * Flips a y measured from the top of the screen into one measured from the bottom. For
	 * example, with sysHeight 800, a device y of 100 becomes a draw y of 700.
	 */
	public static float deviceY2drawY(final float y) {
        return RalriNoMain.sysHeight - y;
    }
	
	/**
	 * All bounds are strict, so points on an edge count as outside. With _minX 10 and _width 20, x
	 * = 10 and x = 30 both fail, while x = 29.9 passes.
	 */
	public static boolean isInsideArea(final float _x, final float _y, final float _minX, final float _minY, final float _width, final float _height) {
        boolean isInside = false;
        if (_x > _minX && _x < _minX + _width && _y > _minY && _y < _minY + _height) {
            isInside = true;
        }
        return isInside;
    }
	
	/**
	 * 
	 * @param batch
	 *            :绘制用的Batch
	 * @param textureRegion
	 *            ：png的TextureRegion
	 * @param number
	 *            :整数值
	 * @param x
	 *            :左下角x坐标
	 * @param y
	 *            :左下角y坐标
	 * @param w
	 *            :每个数字的width
	 * @param h
	 *            :每个数字的height
	 * @param space
	 *            :每个数字间距
	 * @param isShowSign
	 *            :是否显示符号(+-)
	 */
    public static void renderNumber(Batch batch,TextureRegion textureRegion, int number, float x, float y, int w, int h, int space, boolean isShowSign) {
    	// The strip is split again on every call. Row 0 must hold digits 0-9 in columns 0-9, plus
    	// in column 10 and minus in column 11.
    	TextureRegion[][] _tmpRegions=textureRegion.split(w,h);
    	// The sign is drawn separately, so only the magnitude's digits are written out.
    	// Integer.MIN_VALUE is outside the range this supports, because its absolute value stays
    	// negative.
    	final int num = Math.abs(number);
        final String buff = Integer.toString(num);
        // This method opens and closes the batch itself, so it must be called while the batch is
        // not already drawing.
        batch.begin();
        if (isShowSign) {
            if (number < 0) {
                batch.draw(_tmpRegions[0][11], x, y);
            } else if (number >= 0) {
                batch.draw(_tmpRegions[0][10], x, y);
            }
            // Each glyph advances by w + space. For -42 with w = 20 and space = 2, the minus sits
            // at x, the 4 at x+22 and the 2 at x+44.
            x += w + space;
        }
        for (int i = 0; i < buff.length(); ++i) {
            // Subtracting 48, the code of '0', turns each digit character into its column index.
            final int n = buff.charAt(i) - 48;
            batch.draw(_tmpRegions[0][n], x, y);
            x += w + space;
        }
        batch.end();
        
    }
    /**
     * Uses the same strip layout as renderNumber but returns unpositioned sprites in reading
     * order, and the caller places them. For 7 with plus set, the result is [plus sprite, 7
     * sprite].
     */
    public static Array<Sprite> getNumberSprite(TextureRegion texture,int number,int w,int h,boolean plus) {
    	final TextureRegion[][] _tmpRegions = texture.split(w, h);
    	final Array<TextureRegion> array=new Array<TextureRegion>();
    	 final String buff = Integer.toString(Math.abs(number));
    	 if (plus) {
             if (number < 0) {
            	 array.add(_tmpRegions[0][11]);
             } else if (number >= 0) {
            	 array.add(_tmpRegions[0][10]);
             }
         }
    	 for (int i = 0; i < buff.length(); ++i) {
             final int n = buff.charAt(i) - 48;
             array.add(_tmpRegions[0][n]);
         }
    	 
    	 final Array<Sprite>sprites=new Array<Sprite>();
    	 for (int i = 0; i < array.size; i++) {
			sprites.add(new Sprite( array.get(i)));
		}
    	 return sprites;
    	 
    
	}
    /**
     * Regions come back in the order of idxs. A missing name or index adds null, since findRegion
     * returns null for no match.
     */
    public static Array<TextureRegion> getAnimationFrames(final TextureAtlas ta, final String name, final int...idxs) {
        final Array<TextureRegion> retarray = new Array<TextureRegion>();
        for (final int i : idxs) {
            retarray.add(ta.findRegion(name, i));
        }
        return retarray;
    }
    /**
     * 翻转图集中的帧后取出
     * @param ta
     * @param name
     * @param isFilpX
     * @param isFilpY
     * @param idxs
     * @return
     */
    public static Array<TextureRegion> getAnimationFrames(final TextureAtlas ta, final String name,boolean isFilpX,boolean isFilpY,final int...idxs) {
        final Array<TextureRegion> retarray = new Array<TextureRegion>();
        for (final int i : idxs) {
            // flip changes the region the atlas itself holds, so every other user of that frame
            // sees it flipped too. Calling this again with the same flags flips it back, and an
            // index listed twice ends up unflipped.
            ta.findRegion(name, i).flip(isFilpX, isFilpY);
            retarray.add(ta.findRegion(name, i));
        }
        return retarray;
    }
    
    /**
	 * 
	 * @return 随机水果
	 */
	public static int randomFruitType() {
		// MathUtils.random(n) includes both 0 and n. With indexOpenFruit 3, the result is one of
		// 火龙果, 菠萝, 草莓 or 梨.
		return FRUIT_OPEN_SQUCE[ MathUtils.random(RalriNoMain.loadSaveData.indexOpenFruit)];
	}
	/**
	 * 
	 * @return 随机水果(不包括火龙果)
	 */
	public static int randomFruitTypeWithoutPitaya() {
		// Shifting random(index-1) up by one gives 1..index, which skips entry 0. With
		// indexOpenFruit 3, this picks 1, 2 or 3. indexOpenFruit must be at least 1, because
		// random(-1) throws.
		int i=MathUtils.random(RalriNoMain.loadSaveData.indexOpenFruit-1)+1;
		return FRUIT_OPEN_SQUCE[i];
	}
	
	public static Direction str2Direc(final String d)
	{
		// Matching is exact and lowercase only, so "Up" gives NONE. A null argument throws
		// NullPointerException.
		return d.equals("down")?Direction.DOWN
				:d.equals("up")?Direction.UP:d.equals("left")?Direction.LEFT
						:d.equals("right")?Direction.RIGHT:Direction.NONE;
	}
	
	public static int str2FruitType(final String n)
    {
        
        // Returns the same numbers as the matching constants above, 0 through 17. Any other text
        // returns -1, the value of type_null.
        return n.equals("青苹果") ? 0 :
            (n.equals("火龙果") ? 1 :
                (n.equals("菠萝") ? 2 :
                    (n.equals("红苹果") ? 3 :
                        (n.equals("橙子") ? 4 :
                            (n.equals("水蜜桃") ? 5 :
                                (n.equals("猕猴桃") ? 6 :
                                    (n.equals("西瓜") ? 7 :
                                        (n.equals("番茄") ? 8 :
                                            (n.equals("柠檬") ? 9 :
                                                (n.equals("柚子") ? 10 :
                                                    (n.equals("草莓") ? 11 :
                                                        (n.equals("梨") ? 12 : 
                                                        	(n.equals("双倍香蕉")?13:
                                                            (n.equals("疯狂香蕉")?14:
                                                            (n.equals("炸弹")?15:
                                                            (n.equals("钻石")?16:
                                                            (n.equals("大石榴")?17:-1)))))))))))))))))
                            										
        ;
    }
	
	public static Timeline setBreathingEase(Actor actor) {
		// Sets the starting scale to the second tween's target, so the first loop does not jump.
		actor.setScale(1,0.85f);
		// Each Tween.to needs a TweenAccessor registered for the actor's class that handles type 3
		// with two values. The two one-unit steps swap the x and y scale, and repeat(-1, 0) loops
		// them forever with no pause between rounds.
		return Timeline.createSequence()
				.push(Tween.to(actor,3,1).target(0.85f,1))
				.push(Tween.to(actor,3,1).target(1,0.85f))
				.repeat(-1, 0)
				.start();
				
	}
	
	public static float getScaleWidth(Image img)
	{
		// Returns the drawn width after scaling. A width of 100 with scaleX 0.5 gives 50.
		return img.getWidth()*img.getScaleX();
	}
	public static float getScaleHeight(Image img)
	{
		return img.getHeight()*img.getScaleY();
	}
	
	/**
	 * Built during class initialization, so RalriNoMain.game must already be assigned before any
	 * member of U is first used; otherwise the transition keeps whatever value game held at that
	 * moment.
	 */
	public static TransitionScreenFade tsf=new TransitionScreenFade(RalriNoMain.game);
	/**
	 * Every switch goes through the single shared tsf instance, so only one transition object is
	 * ever used.
	 */
	public static void switchTransition(RalriNoScreen sout,RalriNoScreen sin)
	{
		tsf.transition(sout, sin);
	}
	
	
	
};
