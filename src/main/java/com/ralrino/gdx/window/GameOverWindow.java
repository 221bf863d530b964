/*
 * Builds and animates the end-of-level result panel: a victory or failure board with a task title,
 * buttons, a counting score, stars and a best-score strip, followed on victory by reward popups
 * and a ranking upload. Callers set it up with setVictor or setFailed, then setScore, then show.
 * show scales the window in and starts the score count, which draw advances frame by frame. When
 * counting ends, setIdentEffect shows the headline and, on victory, chains the reward panels into
 * setRankUp. Until that chain or one of its error paths sets isTouch, the buttons ignore presses.
 * Button, panel and network outcomes leave as string messages through notify, and purchase results
 * come back through buyHandle.
 */
package com.ralrino.gdx.window;

import com.badlogic.gdx.utils.Align;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Elastic;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.TimeUtils;
import com.ralrino.gdx.RalriNoMain;
import com.ralrino.gdx.actor.TaskTitle;
import com.ralrino.gdx.business.GgameWin;
import com.ralrino.gdx.group.RankingUp;
import com.ralrino.gdx.group.RewardGet;
import com.ralrino.gdx.group.gift.GiftPowerG;
import com.ralrino.gdx.particle.StarParticle;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.IBsuEvent;
import com.ralrino.gdx.tools.U;
import com.ralrino.netsdk.RankWindow;
import com.ralrino.netsdk.RalriNoNetInstance;
import com.ralrino.pay.Pay;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Full-screen window that owns its fonts, popups and a private TweenManager advanced in act;
 * dispose releases the fonts, popups, listeners and tweens it created.
 */
public class GameOverWindow extends Window implements Disposable,IBsuEvent{
	/**
	 * 结算提示框
	 * */
	private Image imgAlpha;
	private Image imgBack;
	private Image imgReturn;
	private Image imgRetry;
	private Image imgNext;
	private Image imgRank;
	private Image imgIdent;
	private Image[]imgStar;
	private StarParticle[]starParticles;
	private Array<Image>image_number = new Array<Image>();
	private Array<Image> imageHighScore=new Array<Image>();
	/**
	 * Gate for every button: a press only scales and fires once this is true, which happens at the
	 * end of the headline, reward and ranking sequence or on one of its error paths.
	 */
	private boolean isTouch;
	/**
	 * Value currently displayed while counting; it climbs by 3 per drawn frame until it equals
	 * finalScore.
	 */
	private int scoreCount;
	/**
	 * Set when the show tween completes; from then on draw calls Addscore every frame.
	 */
	private boolean isDrawScoreStart;
	/**
	 * Set by setIdentEffect so that counting stops and the headline sequence starts only once.
	 */
	private boolean isScoreEnd;
	private int finalScore;
	/**
	 * Shared by show's entry sequence and setDown's shake; each assignment only replaces the
	 * reference, while the older timeline keeps running in tm.
	 */
	private Timeline tl_condition;
	private TextureRegion textScore;
	/**
	 * Frame counter that spaces out the counting sound; see Addscore.
	 */
	private int soundScoreCount;
	/**
	 * One timeline per star, sized by starNum in setVictor.
	 */
	private Timeline []tl_star;
	private Timeline tl_Ident;
	private TweenManager tm;
	private TaskWindow taskWindow;
	private DiamondWindow diaW;
	private InputListener il_imgRank,il_Next,il_Retry,il_Return,il_window;
	private RewardGet rGetProp,rGetIdolCell;
	private BitmapFont 
		             bf_name,//用户名称
	                 bf_score,//用户分数
	                 bf_sname,//个人用户名
	                 bf_sscore;//个人分数
	private RankingUp rUp;
	/**
	 * Ranking array cached from the first array reply; later rank-button presses reuse it without
	 * a new request.
	 */
	private JSONArray jaRank;
	private RankWindow rankWindow;
	private Image imgHighBack;
	/**
	 * True while the score upload in setRankUp is pending or waiting to be repeated; setRank uses
	 * it to choose between repeating the upload and opening the ranking list.
	 */
	private boolean isRankHandle;
	/**
	 * Victory or failure, set by show and read by starEffect, setIdentEffect and dispose.
	 */
	private U.OverType overType;
	/**
	 * Whether an extra idol-cell reward panel follows the level reward on victory.
	 */
	private boolean isGetIdolCell;
	/**
	 * Fills the screen, non-modal, with keep-within-stage off so the window's position is not
	 * clamped to the stage when it moves. The four fonts are owned here, lent to RankingUp and
	 * RankWindow, and disposed in dispose.
	 */
	public GameOverWindow(String title, WindowStyle style) {
		super(title, style);
		this.setModal(false);
		this.setKeepWithinStage(false);
		this.setBounds(0, 0, RalriNoMain.screenWidth, RalriNoMain.screenHeight);
		imgAlpha=new Image(GameAssets.getInstance().tr_mask);
		imgAlpha.setScale(RalriNoMain.screenWidth/4,RalriNoMain.screenHeight);
		isTouch=false;
		scoreCount=0;
		isDrawScoreStart=false;
		isScoreEnd=false;
		soundScoreCount=0;
		tm=new TweenManager();
		bf_name=new BitmapFont(Gdx.files.internal("rank/username.fnt"),false);
		bf_score=new BitmapFont(Gdx.files.internal("rank/num_others.fnt"),false);
		bf_sname=new BitmapFont(Gdx.files.internal("rank/username.fnt"),false);
		bf_sscore=new BitmapFont(Gdx.files.internal("rank/num_self.fnt"),false);
		bf_sname.setColor(0.42352942f, 0.14117648f, 0.07450981f, 1);
		bf_name.setColor(0f,0.23137255f,0.51764709f, 1);
	}
	// 设置胜利UI
	public void setVictor(int starNum,boolean isGetIdolCell)
	{
		// Must run before show, because the imgBack created here anchors the task title, score
		// digits, stars and buttons. starNum sizes the star, particle and timeline arrays;
		// positions are assigned only for indices 0 to 2: the centre star at full scale, the left
		// one tilted 9 degrees and the right one tilted -10, both at 0.88.
		this.isGetIdolCell=isGetIdolCell;
		//胜利底板
		imgBack=new Image(GameAssets.getInstance().assetManager.get("ui/WinPlace.png", Texture.class));
		imgBack.setPosition((this.getWidth()-imgBack.getWidth())/2,(this.getHeight()-imgBack.getHeight())/2+35);
		addActor(imgBack);
		tl_star=new Timeline[starNum];
		imgStar=new Image[starNum];
		starParticles=new StarParticle[starNum];
		// One particle effect per star, played when that star lands in starEffect.
		for(int i=0;i<starParticles.length;i++)
		{
			starParticles[i]=new StarParticle("star1.p");
		}
		for(int i=0;i<imgStar.length;i++)
		{
			imgStar[i]=new Image(GameAssets.getInstance().assetManager.get("ui/WinStar.png", Texture.class));
			imgStar[i].setOrigin(imgStar[i].getWidth()/2, imgStar[i].getHeight()/2);
			switch (i) {
			case 0:
				imgStar[i].setScale(1.0f);
				imgStar[i].setPosition(imgBack.getX()+156,imgBack.getY()+252);
				break;
			case 1:
				imgStar[i].setScale(0.88f);
				imgStar[i].setRotation(9);
				imgStar[i].setPosition(imgBack.getX()+33,imgBack.getY()+234);
				break;
			case 2:
				imgStar[i].setScale(0.88f);
				imgStar[i].setRotation(-10);
				imgStar[i].setPosition(imgBack.getX()+278,imgBack.getY()+234);
				break;
			}
		}
		// 添加抬头
		setCondition();
		// The headline image is only created here; setIdentEffect adds it to the window after
		// counting ends.
		imgIdent=new Image(GameAssets.getInstance().ta_ui.findRegion("over", 2));
		imgIdent.setPosition(imgBack.getX()+imgBack.getWidth()/2,imgBack.getY()+45);
		// 初始化按钮
		imgRetry=new Image(GameAssets.getInstance().assetManager.get("ui/TryButton.png", Texture.class));
		this.addActor(imgRetry);
		imgNext=new Image(GameAssets.getInstance().assetManager.get("ui/NextButton.png", Texture.class));
		this.addActor(imgNext);
		imgRank=new Image(GameAssets.getInstance().ta_rank.findRegion("RankButton"));
		imgRank.setPosition((RalriNoMain.screenWidth-imgRank.getWidth())/2,0);
		imgRank.setOrigin(imgRank.getWidth()/2,imgRank.getHeight()/2);
		addActor(imgRank);
		//设置坐标
		imgRetry.setPosition(imgBack.getX()+imgBack.getWidth()/2-imgRetry.getWidth()-30, imgBack.getY()-20);
		imgNext.setPosition(imgBack.getX()+imgBack.getWidth()/2+30,imgBack.getY()-20);
		// imgReturn stays null on victory, so addListener skips the home button; imgNext and
		// imgRank are set only here.
		addListener();
	}
	// 失败UI
	public void setFailed()
	{
		//失败底板
		imgBack=new Image(GameAssets.getInstance().assetManager.get("ui/FailPlace.png", Texture.class));
		// The failure board sits 10px above centre instead of 35. No stars, next or rank buttons
		// are built, so starParticles stays null and dispose skips it by checking overType.
		imgBack.setPosition((this.getWidth()-imgBack.getWidth())/2,(this.getHeight()-imgBack.getHeight())/2+10);
		addActor(imgBack);
		setCondition();
		imgIdent=new Image(GameAssets.getInstance().ta_ui.findRegion("over", 1));
		imgIdent.setPosition(imgBack.getX()+imgBack.getWidth()/2,imgBack.getY()+45);
		// 初始化按钮
		imgRetry=new Image(GameAssets.getInstance().assetManager.get("ui/TryButton.png", Texture.class));
		imgReturn=new Image(GameAssets.getInstance().assetManager.get("ui/HomeButton.png", Texture.class));
		this.addActor(imgRetry);
		this.addActor(imgReturn);
		//设置坐标
		imgReturn.setPosition(imgBack.getX()+imgBack.getWidth()/2-imgReturn.getWidth()-30, imgBack.getY()-20);
		imgRetry.setPosition(imgBack.getX()+imgBack.getWidth()/2+30,imgBack.getY()-20);
		addListener();
	}
	// 显示积分
	public void setScore(int FinalScore, TextureRegion text, int HighScore, TextureRegion trHigh)
	{
		// Only stores the final value and the digit strip; counting starts later from show. The
		// best-score strip is built right away because draw renders it on every frame and needs
		// imgHighBack to be non-null.
		finalScore=FinalScore;
		textScore=text;
		setHighScore(HighScore,trHigh);
	}
	private void setHighScore(int HighScore, TextureRegion trHigh) {
		// The best-score label and digits are kept outside the window's children and drawn by hand
		// in draw. Digits start at the label's right edge, each offset by its own width: with 30px
		// digits and the label ending at 120, they go to x=120, 150 and 180.
		imgHighBack=new Image(GameAssets.getInstance().assetManager.get("ui/best.png", Texture.class));
		imgHighBack.setPosition(0, this.getHeight()-imgHighBack.getHeight()-5);
		// The digit strip is treated as ten equal columns, so each glyph is regionWidth/10 wide.
		this.imageHighScore=getNumberImage(trHigh, HighScore, trHigh.getRegionWidth()/10, trHigh.getRegionHeight(), false);
		float xHigh=imgHighBack.getX()+imgHighBack.getWidth();
		for(int i=0;i<imageHighScore.size;i++)
		{
			Image im=imageHighScore.get(i);
					im.setPosition(im.getWidth()*i+xHigh, imgHighBack.getY()+3);
		}

	}
	// 添加按钮监听
	private void addListener()
	{
		// Every button listener follows one pattern. touchDown returns true so the same listener
		// also receives touchUp, and the press scale applies only while isTouch is true. The
		// action fires only if the release point is still inside the button's local bounds, so
		// sliding off cancels the press.
		if(imgRank!=null)
		{
			il_imgRank=new InputListener()
			{
				@Override
				public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
					if(isTouch)
					{
						// The rank button shrinks to 0.9 while pressed; the other buttons grow to
						// 1.1.
						event.getListenerActor().setScale(0.9f);
					}
					return true;
				}
				@Override
				public void touchUp(InputEvent event, float x, float y,int pointer, int button) {
					if(isTouch)
					{
						event.getListenerActor().setScale(1.0f);
						if(x>0&&x<event.getListenerActor().getWidth()&&y>0&&y<event.getListenerActor().getHeight())
						{
							RalriNoMain.audio.audioSoundPlay(0, false);
							setRankWindow();// 排行榜切换
						}
						super.touchUp(event, x, y, pointer, button);
					}
				}
			};
			imgRank.addListener(il_imgRank);
		}
		// Origins are centred so that press scaling grows around the button's middle.
		imgRetry.setOrigin(imgRetry.getWidth()/2, imgRetry.getHeight()/2);
		if(imgNext!=null)
		{
			imgNext.setOrigin(imgNext.getWidth()/2, imgNext.getHeight()/2);
			il_Next=new InputListener()
			{
				@Override
				public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
					if(isTouch)
					{
						event.getListenerActor().setScale(1.1f);
					}
					return true;
				}
				@Override
				public void touchUp(InputEvent event, float x, float y,int pointer, int button) {
					if(isTouch)
					{
						RalriNoMain.audio.audioSoundPlay(0, false);
						event.getListenerActor().setScale(1.0f);
						if(x>0&&x<event.getListenerActor().getWidth()&&y>0&&y<event.getListenerActor().getHeight())
						{
							// The next-level action leaves as the message "next" through this
							// window's notify, which an overriding instance receives.
							GameOverWindow.this.notify(GameOverWindow.this, "next");
						}
					}
				}
			};
			imgNext.addListener(il_Next);
		}
		il_Retry=new InputListener()
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
				if(isTouch)
				{
					event.getListenerActor().setScale(1.1f);
				}
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y,int pointer, int button) {
				if(isTouch)
				{
					RalriNoMain.audio.audioSoundPlay(0, false);
					event.getListenerActor().setScale(1.0f);
					if(x>0&&x<event.getListenerActor().getWidth()&&y>0&&y<event.getListenerActor().getHeight())
					{
						// A buffSelectIndex of 3 or more routes retry through the task panel;
						// lower values retry straight away.
						if(RalriNoMain.loadSaveData.buffSelectIndex>=3)
						{
							// 关卡选择面板
							if(taskWindow==null)
							{
							// The task panel is built once and reused. Its messages map as
							// follows: start calls retry(false), gunstart calls retry(true), which
							// skips the stamina check, buyDiam opens the diamond panel, and
							// buy_gun1 or buy_gun2 are forwarded.
							Window.WindowStyle ws = new Window.WindowStyle();
							ws.titleFont=new BitmapFont();
							taskWindow=new TaskWindow("", ws)
							{
								@Override
								public void notify(Object obj, String msg) 
								{
									if(msg.equals("start"))
									{
										RalriNoMain.audio.audioSoundPlay(23, false);
										GameOverWindow.this.retry(false);
									}else if(msg.equals("close"))
									{
									}else if(msg.equals("buyDiam"))
									{
										GameOverWindow.this.createDiaw();// 购买钻石面板
									}else if(msg.equals("buy_gun1")||msg.equals("buy_gun2"))
									{
										// Purchase requests go out through this window's notify;
										// buyHandle later reports success back to taskWindow.
										GameOverWindow.this.notify(GameOverWindow.this, msg);
									}else if(msg.equals("gunstart"))
									{
										GameOverWindow.this.retry(true);// 重试
									}
								}
							};
							taskWindow.setPosition((RalriNoMain.screenWidth-taskWindow.getWidth())/2,( RalriNoMain.screenHeight-taskWindow.getHeight())/2);
							ws.titleFont.dispose();
							addActor(taskWindow);
							}
							// Runs on every qualifying retry press, not only the first, so the
							// mode icons are rebuilt for the current level and the panel is shown
							// again.
							selectHandle();// 道具界面信息
							
						}else
						{
							retry(false);// 重试
						}
					}
				}
			}
		};
		imgRetry.addListener(il_Retry);
		if(imgReturn!=null)
		{
			imgReturn.setOrigin(imgReturn.getWidth()/2, imgReturn.getHeight()/2);
			il_Return=new InputListener()
			{
				@Override
				public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
					if(isTouch)
					{
						event.getListenerActor().setScale(1.1f);
					}
					return true;
				}
				@Override
				public void touchUp(InputEvent event, float x, float y,int pointer, int button) {
					if(isTouch)
					{
						RalriNoMain.audio.audioSoundPlay(0, false);
						event.getListenerActor().setScale(1.0f);
						if(x>0&&x<event.getListenerActor().getWidth()&&y>0&&y<event.getListenerActor().getHeight())
						{
							GameOverWindow.this.notify(GameOverWindow.this, "return");
						}
					}
				}
			};
			imgReturn.addListener(il_Return);
		}
		// Any press on the window itself skips the count-up to the final score; setScoreOver does
		// nothing before counting starts or after it ends.
		il_window=new InputListener()
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
				setScoreOver();// 积分滚动结束
				return super.touchDown(event, x, y, pointer, button);
			}
		};addListener(il_window);
	}
	// 加成提示
    public void setJiaCheng(String str){
	    // Needs imgBack, so it must follow setVictor or setFailed. The text is centred across the
	    // full window width, 171px above the board's bottom.
	    JiaChengTishi Jiacheng = new JiaChengTishi(str, getWidth());
	    Jiacheng.setPosition(0,imgBack.getY()+171);
	    this.addActor(Jiacheng);
    }
    
    /**
     * The title is anchored at the board's horizontal centre: the listed levels put it 130px above
     * the board's bottom, all other levels 120px.
     */
    private void setCondition() {
		TaskTitle taskTitle = new TaskTitle(RalriNoMain.inIndexLevel,
				U.get_bitmap_font("task"), 0, 0, 1);
		switch (RalriNoMain.inIndexLevel) 
		{
		case 6:
		case 9:
		case 10:
		case 13:
        case 21:
        case 23:
        case 46:
		case 49:
		case 26:
		case 27:
		case 47:
		case 38:
			taskTitle.getTask(RalriNoMain.inIndexLevel, (int) (imgBack.getX()+imgBack.getWidth()/2),(int) imgBack.getY()+130,1);
			break;
		default:
			taskTitle.getTask(RalriNoMain.inIndexLevel, (int) (imgBack.getX()+imgBack.getWidth()/2),(int) imgBack.getY()+120,1);
			break;
		}
		addActor(taskTitle);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The mask, best label and best digits are drawn before super.draw, so every child actor,
		// including the score digits and popups, paints over them. imgHighBack is used without a
		// null check, so setScore must be called before the first frame.
		imgAlpha.draw(batch, parentAlpha);
		imgHighBack.draw(batch, parentAlpha);
		for(int i=0;i<imageHighScore.size;i++)
		{
			imageHighScore.get(i).draw(batch, parentAlpha);
		}
		super.draw(batch, parentAlpha);
		// Counting is tied to drawn frames rather than to delta, so its speed follows the frame
		// rate at 3 points per frame.
		if(isDrawScoreStart){Addscore();}
		
	}

	@Override
	public void act(float delta) {
		// The private TweenManager advances only here, so every timeline in this window pauses
		// whenever the window stops acting.
		super.act(delta);
		tm.update(delta);
	}
	@Override
	public void dispose() {
		// These fonts are also lent to RankingUp and RankWindow, so those must not be drawn after
		// this point.
		bf_name.dispose();
		bf_score.dispose();
		bf_sname.dispose();
		bf_sscore.dispose();
		// The number arrays are set to null after clearing; setPosition and draw iterate over
		// them, so the window must not be drawn or moved after dispose.
		image_number.clear();
		image_number=null;
		imageHighScore.clear();
		imageHighScore=null;
		if (taskWindow!=null) {
			taskWindow.dispose();
		}
		if (imgRank!=null) {
			imgRank.removeListener(il_imgRank);
			il_imgRank = null;
		}
			if(rankWindow!=null)
			{
				rankWindow.dispose();
			}
		if(il_Next!=null)
		{
			imgNext.removeListener(il_Next);
			il_Next=null;
		}
		if(il_Retry!=null)
		{
			imgRetry.removeListener(il_Retry);
			il_Retry=null;
		}
		if(il_Return!=null)
		{
			imgReturn.removeListener(il_Return);
			il_Return=null;
		}
		if(il_window!=null)
		{
			
			this.removeListener(il_window);
			il_window=null;
		}
		if(rGetProp!=null)
		{
			rGetProp.dispose();;
			rGetProp=null;
		}
        if(rGetIdolCell!=null)
        {
        	rGetIdolCell.dispose();
        	rGetIdolCell=null;
        }
        if(diaW!=null)
        {
        	diaW.dispose();
        	diaW=null;
        }
        if(giftPowerG!=null)
        {
        	giftPowerG.dispose();
        	giftPowerG=null;
        }
        if(rUp!=null)
        {
        	rUp.dispose();
        }
        // Star particles exist only on victory, because setVictor creates them, so on failure the
        // loop is skipped and the null array is never touched.
        if(overType==U.OverType.胜利)
        {
	        for(int i=0;i<starParticles.length;i++)
	        {
	        	if(starParticles[i]!=null)
	        	{
	        		starParticles[i].dispose();
	        		starParticles[i]=null;
	        	}
	        }
        }
		// Killing all tweens stops pending callbacks, such as reward popups or star drops, from
		// running after disposal.
		tm.killAll();
		tm=null;
		if(textScore!=null)
		{
			textScore=null;
		}
	}
	// 得到数字图片
	private Array<Image> getNumberImage(TextureRegion texture, int number, int w,int h, boolean plus)
	{
		// Splits the digit strip into w-by-h cells and maps each decimal character of number to a
		// column; subtracting 48, the code of '0', gives the column index. For 405 the columns are
		// 4, 0 and 5, giving three Images. Every call in this class passes plus=false, so no sign
		// cell is added.
		TextureRegion[][] _tmpRegions = texture.split(w, h);
		Array<TextureRegion> array = new Array<TextureRegion>();
		String buff = Integer.toString(number);
		if (plus)
		{
			if (number < 0)
			{
				array.add(_tmpRegions[0][11]);
			} else if (number >= 0)
			{
				array.add(_tmpRegions[0][10]);
			}
		}
		for (int i = 0; i < buff.length(); i++)
		{
			int n = buff.charAt(i) - 48;
			array.add(_tmpRegions[0][n]);
		}
		Array<Image> imgs = new Array<Image>();
		for (int i = 0; i < array.size; i++)
		{
			imgs.add(new Image(array.get(i)));
		}
		return imgs;
	}
	
	// 创建钻石面板
	private void createDiaw()
	{
		// Built lazily on the first request and only shown on later ones. Only buy1 to buy4 are
		// passed on through notify; "yes" is ignored.
		if(diaW==null)
		{
			Window.WindowStyle ws = new Window.WindowStyle();
			ws.titleFont=new BitmapFont();
			diaW=new DiamondWindow("", ws)
			{
				@Override
				public void notify(Object obj, String msg) {
					if(msg.equals("yes"))
					{
					}else if(msg.equals("buy1")||msg.equals("buy2")||msg.equals("buy3")||msg.equals("buy4"))
					{
						GameOverWindow.this.notify(GameOverWindow.this, msg);
					}
				}
			};
			diaW.setPosition((RalriNoMain.screenWidth-diaW.getWidth())/2,( RalriNoMain.screenHeight-diaW.getHeight())/2);
			ws.titleFont.dispose();
			addActor(diaW);
		}
        diaW.show();
	}
	private GiftPowerG giftPowerG;
	// 创建体力面板
	private void powerBuchong()
	{
		// The first call creates and centres the panel without calling show. Later calls show it
		// again and lift it one z-level above taskWindow, when that exists, so it is not hidden
		// behind the task panel.
		if(giftPowerG==null)
		{
			giftPowerG=new GiftPowerG(){
				@Override
				public void notify(Object obj, String str) {
					if(str.equals("buyDiam"))
					{
						GameOverWindow.this.createDiaw();// 创建购买钻石面板
					}else if(str.equals("buy_power"))
					{
						GameOverWindow.this.notify(GameOverWindow.this, str);
					}else if(str.equals("changeDiam"))
					{
				
					}
				
				
				}
			};
			giftPowerG.setPosition(getX(Align.center), getY(Align.center), Align.center);
			addActor(giftPowerG);
		}else
		{
			giftPowerG.show();
			if(taskWindow!=null)
			{
				giftPowerG.setZIndex(taskWindow.getZIndex()+1);
			}
		}
	}
	
	// 显示窗口
	public void show(U.OverType overType)
	{
		// overType must be set before the timeline runs, because starEffect and setIdentEffect
		// read it. Starting from the 0.6 scale set here, a 0.3s tween of type 8 targets (1,1), and
		// its completion callback starts counting and the stars.
		this.overType=overType;
		GameOverWindow.this.setScale(0.6f);
		tl_condition=Timeline.createSequence().
				                             push(Tween.to(GameOverWindow.this, 8, 0.3f).target(1,1))
				                             .push(Tween.call(new TweenCallback()
				                             {
												
												@Override
												public void onEvent(int type, BaseTween<?> source) 
												{
													scoreEffect();// 分数效果
												}
											})).start(tm);
	}
	// 显示分数
	private void scoreEffect()
	{
		// Counting and the star drops begin together: the stars run on their own timers while draw
		// drives the count.
		isDrawScoreStart=true;
		starEffect();// 显示星星
	}
	// 是否继续滚分数，否就就结束滚分动数
	private void Addscore()
	{
		// Called by draw on each frame. With finalScore 10 the shown value goes 3, 6, 9, then 12,
		// which is clamped to 10 and triggers the headline. A zero score is drawn once and ends
		// counting at once.
		if(!isScoreEnd)// 分数滚动还没结束
		{
		if(finalScore==0)// 积分为零
		{
			// scoreCount is still 0 here, so a single '0' glyph is centred; the isScoreEnd flag
			// set by setIdentEffect stops later frames from adding it again.
			image_number=getNumberImage(textScore, scoreCount, textScore.getRegionWidth()/10,
					                    textScore.getRegionHeight(), false);
			float width=image_number.size*image_number.get(0).getWidth();//总积分的宽
			float x=(GameOverWindow.this.getWidth()-width)/2;// 居中坐标
			for(int i=0;i<image_number.size;i++)
			{
				Image im=image_number.get(i);
				im.setPosition(im.getWidth()*i+x, imgBack.getY()+172);
				this.addActor(im);
			}
			setIdentEffect();
		}else if(scoreCount<finalScore)// 积分不为零，而且积分还没有达到最终积分
		{
			scoreCount=scoreCount+3;
			if(scoreCount>=finalScore)// 当前积分超过终积分了
			{
				scoreCount=finalScore;
			}else if(scoreCount<finalScore-20)
			{
				if(soundScoreCount%3==0)
				{
					soundScoreCount=1;
					RalriNoMain.audio.audioSoundPlay(19,false);
				}else
				{
					soundScoreCount++;
				}
			}
			// Old digit actors are detached before rebuilding, then image_number is replaced as a
			// whole.
			for(int i=0;i<image_number.size;i++)// 清除图片
			{
				image_number.get(i).remove();
			}
			image_number=getNumberImage(textScore, scoreCount, textScore.getRegionWidth()/10,
										textScore.getRegionHeight(), false);// 得到数字图片
			// Digits are centred across the window: three 30px digits give a width of 90 and start
			// at (windowWidth-90)/2.
			float width=image_number.size*image_number.get(0).getWidth();//总积分的宽
			float x=(GameOverWindow.this.getWidth()-width)/2;// 居中坐标
			for(int i=0;i<image_number.size;i++)
			{
				Image im=image_number.get(i);
				im.setPosition(im.getWidth()*i+x, imgBack.getY()+172);
				this.addActor(im);
			}
			if(scoreCount==finalScore)
			{
				setIdentEffect();
			}
		}
		}
	}
	// 设置抬头效果
	private void setIdentEffect()
	{
		// isScoreEnd is raised at once, before the 0.8s pause, so neither Addscore nor
		// setScoreOver can start a second headline sequence.
		isScoreEnd=true;
		tl_Ident=Timeline.createSequence()
		                .pushPause(0.8f)
		                .push(Tween.call(new TweenCallback() {
							
							@Override
							public void onEvent(int type, BaseTween<?> source) {
								//设置抬头
								GameOverWindow.this.imgIdent.setScale(2.0f);
								GameOverWindow.this.addActor(imgIdent);
								RalriNoMain.audio.audioSoundPlay(5, false);
							}
						})).push(Tween.to(imgIdent, 8, 0.5f).target(1.0f,1.0f) .ease(Elastic.OUT) )
						   .push(Tween.call(new TweenCallback(){

							@Override
							public void onEvent(int type, BaseTween<?> source) {
								// A victory on the newest open level, unless indexOpenLevel is 50,
								// grants the level reward first; closing it leads to the idol-cell
								// panel when isGetIdolCell is set, otherwise straight to
								// setRankUp. Older levels skip the level reward. On failure the
								// sequence just enables the buttons.
								if(overType==U.OverType.胜利)
								{
									if(RalriNoMain.loadSaveData.indexOpenLevel!=50&&RalriNoMain.inIndexLevel==RalriNoMain.loadSaveData.indexOpenLevel)// 获得道具和钻石
									{
										// levelReward applies the reward logic before the panel
										// that displays it is shown.
										GgameWin ggameWin = new GgameWin();// 设置此时通关奖励--逻辑
										ggameWin.levelReward();
										rGetProp=new RewardGet(RalriNoMain.inIndexLevel)//这一关奖励和通关奖励
										{
											@Override
											public void notify(Object obj, String msg) {
												if(msg.equals("close"))
												{
													// Each reward panel removes itself on close and
													// hands over to the next step, so on victory the
													// chain always ends in setRankUp.
													rGetProp.remove();// 释放界面
													if(isGetIdolCell)// 获得了偶像碎片
            										{
														rGetIdolCell=new RewardGet()// 偶像碎片界面
														{
															@Override
															public void notify(Object obj, String msg) {
																if(msg.equals("close"))
																{
																	rGetIdolCell.remove();
																	GameOverWindow.this.setRankUp();
																}
															}
														};
														rGetIdolCell.setPosition(0,0);
														rGetIdolCell.show();
														GameOverWindow.this.addActor(rGetIdolCell);
            										}else
            										{
            											GameOverWindow.this.setRankUp();// 排行榜上升
            										}
												}
											}
										};
										rGetProp.setPosition(0,0);
										rGetProp.show();
										addActor(rGetProp);
									}else if(isGetIdolCell)// 获得了偶像碎片
            			           {
									rGetIdolCell=new RewardGet()// 偶像碎片界面
    									{
    										@Override
    										public void notify(Object obj, String msg) {
    											if(msg.equals("close"))
    											{
    												rGetIdolCell.remove();
    												GameOverWindow.this.setRankUp();
    											}
    										}
    									};
    									rGetIdolCell.setPosition(0,0);
    									rGetIdolCell.show();
    									addActor(rGetIdolCell);
            			           }else
            			           {
            			        	   setRankUp();// 排行榜上升
            			           }
								}else
								{
									isTouch=true;
								}
							}
						   })).start(tm);
	}

	private void starEffect()
	{
		// Failure has no stars. Star i drops after 0.3 + 0.8*i seconds (0.3, 1.1 and 1.9s for
		// three stars). It plays its sound and particles, shakes the window, and is added at its
		// base scale plus 1.5; an Elastic tween of type 8 then returns it to its base over 0.8s.
		if(overType==U.OverType.胜利)
		{
		for(int i=0;i<imgStar.length;i++)
		{
			final int _i=i;
			// The base scale is read before the callback enlarges the star, so the tween returns
			// it to 1.0 or 0.88.
			final float _scale=imgStar[_i].getScaleX();
			tl_star[i]=Timeline.createSequence().pushPause(0.3f+(float)i*0.8f)
			                                   .push(Tween.call(new TweenCallback() {
						
						@Override
						public void onEvent(int type, BaseTween<?> source) {
							RalriNoMain.audio.audioSoundPlay(6, false);
							// Particles are placed at the star's centre, with the y value
							// converted by U.deviceY2drawY.
							starParticles[_i].playAllEffect(imgStar[_i].getX()+imgStar[_i].getWidth()/2,
									                        U.deviceY2drawY(imgStar[_i].getY()+imgStar[_i].getHeight()/2));
							 
							setDown();//震动
							addActor(imgStar[_i]);
							addActor(starParticles[_i]);
							imgStar[_i].setScale(_scale+1.5f);
						   // Stars can be added after a reward panel is already open, so once the
						   // third star lands any open panel is raised above it.
						   if(_i==2)
					       {
						        if(rGetProp!=null)
						        {
						        	rGetProp.setZIndex(imgStar[_i].getZIndex()+1);
						        }
						        if(rGetIdolCell!=null)
						        {
						        	rGetIdolCell.setZIndex(imgStar[_i].getZIndex()+1);
						        }
						        if(rUp!=null)
						        {
						        	rUp.setZIndex(imgStar[_i].getZIndex()+1);
						        }
					       }
						}
					})).push(Tween.to(imgStar[i], 8, 0.8f).target(_scale,_scale) .ease(Elastic.OUT) )
					.start(tm);
		} 
		}
	}
	// 震动效果
	private void setDown()
	{
		// Tween type 1 targets (current x, -20) and then (current x, 0), 0.1s each with Elastic
		// easing; this replaces the tl_condition reference.
		tl_condition=Timeline.createSequence().push(Tween.to(GameOverWindow.this, 1, 0.1f).target(GameOverWindow.this.getX(),-20) .ease(Elastic.OUT))
				                             .push(Tween.to(GameOverWindow.this, 1,0.1f).target(GameOverWindow.this.getX(), 0)  .ease(Elastic.OUT))
				                             .start(tm);
	}
     @Override
    public void setPosition(float x, float y) 
    {
    	super.setPosition(x, y);
    	// Each score digit keeps its x but is pinned to the fixed height imgBack.getY()+172, so
    	// imgBack must exist once any digits are present.
    	for(int i=0;i<image_number.size;i++)
    	{
    		if(image_number.get(i)!=null)
    		{
    			image_number.get(i).setPosition(image_number.get(i).getX(), imgBack.getY()+172);
    		}
    	}
    }

     public void setScoreOver()// 直接显示结束
     {
    	// Acts only while counting is running; before show completes or after counting ends, a
    	// press does nothing here.
    	if(isDrawScoreStart&&!isScoreEnd)
     	{
    		this.scoreCount=finalScore;// 直接显示最终积分
    	     // The index stays at 0 because removeIndex shifts the remaining items down; the loop
    	     // ends when the array is empty.
    	     for(int i=0;i<image_number.size;)
    	     {
    	    	 image_number.get(i).remove();// 清除图片
    	    	 image_number.removeIndex(i);
    	     }
    	     image_number=getNumberImage(textScore, scoreCount, textScore.getRegionWidth()/10,
						                 textScore.getRegionHeight(), false);
    	    float width=image_number.size*image_number.get(0).getWidth();//总积分的宽
 			float x=(GameOverWindow.this.getWidth()-width)/2;// 居中坐标
 			for(int i=0;i<image_number.size;i++)
 			{
 				Image im=image_number.get(i);
 				im.setPosition(im.getWidth()*i+x, imgBack.getY()+172);
 				this.addActor(im);
 			}
 			// The skip goes through the same setIdentEffect as natural completion, which marks
 			// counting as finished.
 			setIdentEffect();// 出现抬头效果
     	}
     }
     
	private void setRankUp() // 排行榜的上升
	{
		// Unregistered users get "regist" and the buttons unlock at once. For a registered
		// victory, isRankHandle stays true until a final answer arrives, and the score is uploaded
		// as a decimal string.
		if(RalriNoMain.isRegiest)// 注册了吗？
		{
			if(overType==U.OverType.胜利)// 只有胜利才有排行榜
			{
			isRankHandle=true;
				try {
					RalriNoNetInstance.getInstance().uploadPvpResult(""+finalScore,
							new Net.HttpResponseListener()
					        {
								@Override
								public void handleHttpResponse(Net.HttpResponse httpResponse) 
								{
							final String strResult = httpResponse.getResultAsString();
							System.err.println("判断排名上升" + strResult);
							// An array reply is read as [own entry, neighbour entry], each with
							// pkvalue and rank; any other reply is parsed as an object whose _no
							// selects the outcome.
							if(strResult.startsWith("["))// 判断是不是JSONArray
							{
								try {
									 JSONArray jArray=new JSONArray(strResult);
									 JSONObject joMyObject=jArray.getJSONObject(0);
									 JSONObject joOtherObject=jArray.getJSONObject(1);
									 // A neighbour without a nickname is shown as a guest label
									 // made unique with TimeUtils.nanoTime().
									 String othername; if(!joOtherObject.isNull("nickname")){othername=joOtherObject.getString("nickname");}else{othername="游客"+TimeUtils.nanoTime();}
									 rUp=new RankingUp(RalriNoMain.userName, joMyObject.getInt("pkvalue"), joMyObject.getInt("rank"), 
											              othername, joOtherObject.getInt("pkvalue"), joOtherObject.getInt("rank"), 
											              bf_sname, bf_sscore, bf_name, bf_score)
									 {
										@Override
										public void notify(Object obj, String msg) {
											if(msg.equals("over"))
											{
												// The buttons unlock only when the ranking animation
												// reports "over".
												isTouch=true;
												rUp.remove();
												isRankHandle=false;
											}
										}
									 };
									rUp.setPosition((GameOverWindow.this.getWidth()-rUp.getWidth())/2,(GameOverWindow.this.getHeight()-rUp.getHeight())/2);
									GameOverWindow.this.addActor(rUp);
								} catch (JSONException e1) {
									e1.printStackTrace();
									isTouch=true;
								}
							}else//不是JSONArray
							{
								try
								{
									JSONObject jObject=new JSONObject(strResult);
									// 1008 sends NET_INFO and unlocks the buttons, and 1015 sends
									// RANK_NAME; both leave isRankHandle true, so setRank later
									// repeats the upload. 1016 and any other code unlock the
									// buttons and clear the pending flag.
									switch(jObject.getInt("_no"))
									{
									case 1008:
										 System.out.println("显示异常界面");
										GameOverWindow.this.notify(GameOverWindow.this, "NET_INFO");// 异常界面
										isTouch=true;
										break;
									case 1015:
										GameOverWindow.this.notify(GameOverWindow.this, "RANK_NAME");
									break;
									case 1016:
										isTouch=true;
										isRankHandle=false;
									break;
									default:
										isTouch=true;
										isRankHandle=false;
									break;
									}
								} catch (JSONException e1)
								{
									e1.printStackTrace();
									isTouch=true;
									isRankHandle=false;
								}
							}
								}
								@Override
								public void failed(Throwable t) {
									isTouch=true;
									isRankHandle=false;
									System.out.println("失败");
								}
								@Override
								public void cancelled() {}
					        });
				} catch (Exception e) {
					// An exception thrown while starting the upload is handled like a network
					// error: NET_INFO, buttons unlocked, pending flag cleared.
					e.printStackTrace();
					System.out.println("显示异常界面");
					notify(GameOverWindow.this, "NET_INFO");
					isTouch=true;
					isRankHandle=false;
				}
			}
		}else
		{
			notify(GameOverWindow.this, "regist");// 重新注册
			isTouch=true;
			isRankHandle=false;
			System.out.println("重新注册");
		}
	}
	
	private void setRankWindow()
	{
		// Builds the ranking window once, sized 530x472 and centred, and lends it this window's
		// four fonts. The list is fetched only while jaRank is null; after an array reply, the
		// cached copy is rendered again without a request.
		if(RalriNoMain.isRegiest)// 注册了吗？
		{
				if(rankWindow==null)
				{
					Window.WindowStyle ws = new Window.WindowStyle();
					ws.titleFont=new BitmapFont();
					rankWindow=new RankWindow("",ws)
					{
						@Override
						public void notify(Object obj, String msg) {
						if(msg.equals("close"))
						{
							RalriNoMain.audio.audioSoundPlay(0, false);
						}
						}
					};
					rankWindow.setSize(530,472);
					rankWindow.setPosition(RalriNoMain.screenWidth/2-rankWindow.getWidth()/2, RalriNoMain.screenHeight/2-rankWindow.getHeight()/2);
					rankWindow.setBackground(GameAssets.getInstance().ta_rank.findRegion("RankFace"));
					rankWindow.setRowBackground(GameAssets.getInstance().ta_rank.findRegion("rank_others"));//设置排行背景
					rankWindow.setRowSelectBackground(GameAssets.getInstance().ta_rank.findRegion("rank_self"));
					rankWindow.setBackBotton(GameAssets.getInstance().ta_rank.findRegion("backButton"));//选择返回按钮
					rankWindow.setBf_name(bf_name);//设置其他用户昵称
					rankWindow.setBf_rank(bf_score);
					rankWindow.setBf_score(bf_score);
					rankWindow.setBf_sname(bf_sname);// 自己昵称
					rankWindow.setBf_srank(bf_sscore);
					rankWindow.setBf_sscore(bf_sscore);// 自己分数
					ws.titleFont.dispose();
					addActor(rankWindow);
				}
				if(jaRank==null)
				{
					try {
						RalriNoNetInstance.getInstance().getUserPvpResult(6, new Net.HttpResponseListener() 
						{
							@Override
							public void handleHttpResponse(Net.HttpResponse httpResponse) {
								String strResult = httpResponse.getResultAsString();
								System.out.println("结算排行榜"+strResult);
								// 排行榜解析
								try {
									// An array is the ranking list. Anything else is parsed as an
									// object whose _no selects NET_INFO for 1007 or RANK_NAME for
									// 1015; other codes are ignored.
									if(strResult.startsWith("["))// 返回排行数组
									{
										// The reply is cached before rendering, so even if
										// makeRank throws, later presses reuse this data.
										jaRank=new JSONArray(strResult);
										System.out.println("封面获取排行榜_获取排行榜"+jaRank);
										try 
										{
											System.out.println("用户昵称"+RalriNoMain.userName);
											rankWindow.makeRank(RalriNoMain.userName, jaRank);
										} catch (JSONException e) {e.printStackTrace();}
										rankWindow.setScrollPaneSize( 480, 289);
										rankWindow.setVisible(true);
									}else
									{
										JSONObject jObject=new JSONObject(strResult);// 不是数组就是存在异常
										switch(jObject.getInt("_no"))
										{
										case 1007:	// 显示异常
											GameOverWindow.this.notify(GameOverWindow.this, "NET_INFO");
											break;
										case 1015:
											GameOverWindow.this.notify(GameOverWindow.this, "RANK_NAME");
											break;
										}
									}
								}catch (JSONException e) {
								System.out.println("查询排行榜数据："+e);// 排行榜解析异常
								}
							}
							@Override
							public void failed(Throwable t) {
								GameOverWindow.this.notify(GameOverWindow.this, "NET_FAILED");
								System.out.println("失败");
							}
							@Override
							public void cancelled() {
								System.out.println("取消");}
						});
					} catch (Exception e) {
						e.printStackTrace();
						System.out.println("显示异常界面");
						notify(GameOverWindow.this, "NET_INFO");
					}
				}else
				{
					// 直接显示排行榜
					try {
						rankWindow.makeRank(RalriNoMain.userName, jaRank);
					} catch (JSONException e) {e.printStackTrace();}
					rankWindow.setScrollPaneSize( 480, 289);
					rankWindow.setVisible(true);
				}
		}else
		{
			notify(GameOverWindow.this, "regist");// 重新注册
			System.out.println("重新注册");
		}
	}
	public void setRank()
	{
		// Public repeat entry: while an upload is still pending, for example after RANK_NAME, the
		// upload runs again; otherwise the ranking list opens.
		if(isRankHandle)
		{
			 setRankUp();
		}else
		{
			 setRankWindow();
		}
	}
	/**
	 * Empty here; every message this class sends through notify reaches whatever override the
	 * instance's creator supplies.
	 */
	@Override
	public void notify(Object obj, String msg) 
	{
		
	}
	// 购买成功的处理
	public void buyHandle(int type)
	{
		// PAY_BUY_POWER expects powerBuchong to have created giftPowerG already; gun purchases
		// refresh the task panel when it exists.
		switch(type)
		{
		case Pay.PAY_BUY_POWER:// 购买体力成功
			giftPowerG.close();
			break;
		case Pay.PAY_BUY_GUN1:
		case Pay.PAY_BUY_GUN2:
			// 购买道具成功
			if(taskWindow!=null)
			{
				taskWindow.buyHandle();
			}
			break;
		}
	}
	// 选择特殊处理
	private void selectHandle()
	{
		RalriNoMain.audio.audioSoundPlay(22, false);
		// Maps the level to up to three mode flags and adds their icons in a fixed order: dark,
		// ball, grid. Level 24 gives darkmode and gridmode, levels 45 and 47 give all three, and
		// unlisted levels give none, leaving isSpecial false. taskWindow must already exist, which
		// the retry listener ensures by creating it first.
		boolean isCollion=false;
		boolean isOffLight=false;
		boolean isBackArea=false;
		boolean isSpecial=false;
		ArrayList<Image> images=new ArrayList<Image>();
			switch (RalriNoMain.inIndexLevel)
			{
			case 2:
			case 7:
			case 9:
			case 11:
			case 22:
			case 27:
			case 32:
			case 38:
				isBackArea=true;
				break;
			case 5:
			case 10:
			case 14:
			case 18:
			case 23:
			case 26:
			case 30:
			case 33:
			case 36:
			case 37:
			case 39:
			case 42:
			case 48:
				isOffLight=true;
				break;
			case 16:
			case 35:
			case 41:
	        case 49:
	   			isCollion=true;
	   			isBackArea=true;
				break;
			case 8:
			case 12:
			case 21:
			case 25:
			case 29:
			case 31:
			case 44:
				isCollion=true;
				break;
			case 24:
				isBackArea=true;
				isOffLight=true;
				break;
			case 45:
			case 47:
				isBackArea=true;
				isOffLight=true;
				isCollion=true;
				break;
			}
		if(isOffLight)
		{
			images.add(new Image(GameAssets.getInstance().ta_ot.findRegion("darkmode")));
			isSpecial=true;
		}
		if (isCollion)
		{
			images.add(new Image(GameAssets.getInstance().ta_ot.findRegion("ballmode")));
			isSpecial=true;
		}
		if (isBackArea)
		{
			images.add(new Image(GameAssets.getInstance().ta_ot.findRegion("gridmode")));
			isSpecial=true;
		}
		taskWindow.setInfo(RalriNoMain.inIndexLevel, images,isSpecial);
		taskWindow.show(true,true);
	}
	
	private void retry(boolean isGive)
	{
		// A retry message is sent with forever or hours status, with enough power, or when isGive
		// is true on the gunstart path; otherwise the power panel opens and no retry message is
		// sent.
		if(RalriNoMain.poValue.isForever()||RalriNoMain.poValue.isHours())
		{
			notify(GameOverWindow.this, "retry");
		} else if(RalriNoMain.poValue.getPowerValueEnough())
		{
			notify(GameOverWindow.this, "retry");// 体力值足够，确定重试
		}else if(isGive)
		{
			notify(GameOverWindow.this, "retry");// 赠送体力
		}
		 else
		{
			// 体力不足，弹出付费面板
			powerBuchong();
			
		}
	}
	// 加成提示文本
	class JiaChengTishi extends Actor{
		/**
		 * Text actor that keeps its own x and y: setX, setY and setPosition write only these
		 * fields, so Actor's own position stays at its default and getX and getY still return it.
		 * draw centres str within width at the stored point.
		 */
		private float x;
		private float y;
		private BitmapFont fnt=U.get_bitmap_font("daily1");

		private String str=new String();
		private float width;
		public JiaChengTishi(String str,float width){
			this.str=str;
			this.width=width;

		}
		@Override
		public void draw(Batch batch, float parentAlpha) {
			super.draw(batch, parentAlpha);
			  fnt.draw(batch, str, x, y, width, Align.center, false);		
		}

		@Override
		public float getX() {
			return super.getX();
		}
		@Override
		public float getY() {
			return super.getY();
		}
		@Override
		public void setX(float x) {
			this.x=x;
		}
		@Override
		public void setY(float y) {
			this.y=y;
		}
		@Override
		public void setPosition(float x, float y) {
			this.x=x;
			this.y=y;
		}
	}

}
