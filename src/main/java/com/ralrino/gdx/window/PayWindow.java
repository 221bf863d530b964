/*
 * Shows a 300x185 modal purchase prompt for a numeric buy index, with two centred text rows drawn
 * from font caches, an optional diamond icon, and "yes"/"no" buttons. setBuyIndex builds both rows
 * and their highlight ranges; show() and close() toggle visibility and register or unregister the
 * window with MaskManager. Buttons report the choice through notify(this, "yes" or "no") before
 * closing. buttonYes() carries out the purchase for the stored index: indices 0–7 go to Pay.buy,
 * 11–14 to buyRMBNext, and Pay.Shirley returns true without a purchase. The "yes" button's
 * breathing timeline is advanced by act and killed in dispose.
 */
package com.ralrino.gdx.window;

import com.badlogic.gdx.utils.Align;
import aurelienribon.tweenengine.Timeline;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.RalriNoMain;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.IBsuEvent;
import com.ralrino.gdx.tools.MaskManager;
import com.ralrino.gdx.tools.U;
import com.ralrino.pay.Pay;

public class PayWindow extends Window implements Disposable, IBsuEvent {
    private Image buttonYes, buttonNo;
    private int index;
    /**
     * Two separate caches so each row can carry its own highlight range. Both are rebuilt by
     * setString and drawn after the window's children.
     */
    private BitmapFontCache bfcRow1 = new BitmapFontCache(U.get_bitmap_font("BuyWhite"));
    private BitmapFontCache bfcRow2 = new BitmapFontCache(U.get_bitmap_font("BuyWhite"));

    //侦听器
    private InputListener il_buttonYes, il_buttonNo;
    private Image imgDiamond;

    /**
     * Timeline from U.setBreathingEase for the "yes" button; it is updated manually in act() and
     * killed in dispose().
     */
    private Timeline tl_btyes;

    public PayWindow(String title, WindowStyle style) {
        super(title, style);
        // Modal, so touches outside the window do not reach other actors while it is open.
        setModal(true);

        setBounds(0, 0, 300, 185);

        Init();
        addActorListener();
    }

    private void Init() {
        MaskManager.getInstance().clear();
        // MaskManager is cleared, then its mask is added as the first child, so it is drawn behind
        // every other part of the window.
        addActor(MaskManager.getInstance().bg_mask);

        Image imgBack = new Image(GameAssets.getInstance().assetManager.get("pay/bg_msg.png", Texture.class));
        addActor(imgBack);

        imgDiamond = new Image(GameAssets.getInstance().assetManager.get("pay/diamond.png", Texture.class));
        imgDiamond.setVisible(false);
        // setBounds(0, 0, …) has already run, so getX()/getY() are 0 here and the icon sits at
        // local (85, 75).
        imgDiamond.setPosition(getX() + 85, getY() + 75);
        addActor(imgDiamond);

        buttonYes = new Image(GameAssets.getInstance().assetManager.get("pay/bt_yes.png", Texture.class));
        buttonNo = new Image(GameAssets.getInstance().assetManager.get("pay/bt_no.png", Texture.class));

        buttonYes.setPosition(37, 30);
        // The buttons mirror each other, each 37 px from its side edge and 30 px from the bottom.
        buttonNo.setPosition(getWidth() - buttonNo.getWidth() - 37, 30);

        // The origins are centred so the 0.9 press scale and the breathing tween work around each
        // button's middle.
        buttonYes.setOrigin(buttonYes.getWidth() / 2, buttonYes.getHeight() / 2);
        buttonNo.setOrigin(buttonNo.getWidth() / 2, buttonNo.getHeight() / 2);

        addActor(buttonNo);
        addActor(buttonYes);

        tl_btyes = U.setBreathingEase(buttonYes);
    }

    /**
     * Must be called before show(), because it is the only place where the text rows and the
     * diamond's visibility are set.
     */
    public void setBuyIndex(int index) {
        this.index = index;

        setString();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        // The caches are drawn after super.draw, so the text lies above the background, icon and
        // buttons.
        bfcRow1.draw(batch);
        bfcRow2.draw(batch);
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // super.act runs first, then the breathing timeline is stepped by the same delta.
        tl_btyes.update(delta);
    }

    /**
     * Returns whether the purchase can go ahead: indices 0–7 return the result of Pay.buy,
     * Pay.Shirley returns true, and 11–14 (after buyRMBNext) as well as any other index return
     * false.
     */
    public boolean buttonYes() {
        boolean isEnough = false;
        switch (index) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                isEnough = Pay.getInstance().buy(index);
                break;

            //人民币购买
            case 11:
            case 12:
            case 13:
            case 14:
                Pay.getInstance().buyRMBNext(index);
                break;
            // Switch labels must be distinct constants, so Pay.Shirley cannot equal any of 0–7 or
            // 11–14.
            case Pay.Shirley:

                isEnough = true;
                break;
            default:
                break;
        }

        return isEnough;
    }

    /**
     * Fills both rows for the current index. Each [start, end) pair marks the characters to tint
     * with the highlight colour; the rest keeps the font's own colour.
     */
    private void setString() {
        String strInfo1 = new String();
        String strInfo2 = new String();

        // This is the highlight tint, applied to the character ranges below.
        Color color = new Color(0.941176470588f, 1, 0, 1);
        // -1 means no range was chosen; it stays that way for an index with no matching case, and
        // in that case both strings are empty.
        int startInt1 = -1, endInt1 = -1, startInt2 = -1, endInt2 = -1;
        switch (index) {
            case 0:
                strInfo1 = "是否购买火影之刃";
                startInt1 = 4;
                endInt1 = 8;

                strInfo2 = "X" + Pay.getInstance().getPrice(index);
                startInt2 = 1;
                // The highlight covers only the digits after "X". For example, price 300 gives
                // "X300" with start 1 and end 1 + 3 = 4.
                endInt2 = startInt2 + (Pay.getInstance().getPrice(index) + "").length();
                break;
            case 1:
                strInfo1 = "是否购买雷切之刃";
                startInt1 = 4;
                endInt1 = 8;

                strInfo2 = "X" + Pay.getInstance().getPrice(index);
                startInt2 = 1;
                endInt2 = startInt2 + (Pay.getInstance().getPrice(index) + "").length();
                break;
            case 2:
                strInfo1 = "是否购买冰霜之刃";
                startInt1 = 4;
                endInt1 = 8;

                strInfo2 = "X" + Pay.getInstance().getPrice(index);
                startInt2 = 1;
                endInt2 = startInt2 + (Pay.getInstance().getPrice(index) + "").length();
                break;
            case 3:
                strInfo1 = "是否购买复活";
                startInt1 = 4;
                endInt1 = 6;

                // The cost grows with each revival bought so far. For example, price 100 and
                // buyResurrectionCount 2 give "X300".
                strInfo2 = "X" + (Pay.getInstance().getPrice(index) * (Pay.getInstance().buyResurrectionCount + 1));
                startInt2 = 1;
                endInt2 = startInt2 + ((Pay.getInstance().getPrice(index) * (Pay.getInstance().buyResurrectionCount + 1)) + "").length();
                break;
            case 4:
                strInfo1 = "是否购买萝莉";
                startInt1 = 4;
                endInt1 = 6;

                strInfo2 = "X" + Pay.getInstance().getPrice(index);
                startInt2 = 1;
                endInt2 = startInt2 + ((Pay.getInstance().getPrice(index)) + "").length();
                break;
            case 5:
                strInfo1 = "是否购买若叶";
                startInt1 = 4;
                endInt1 = 6;

                strInfo2 = "X" + Pay.getInstance().getPrice(index);
                startInt2 = 1;
                endInt2 = startInt2 + ((Pay.getInstance().getPrice(index)) + "").length();
                break;

            case 6:
                strInfo1 = "确定普通寻宝";
                startInt1 = 2;
                // Start equals end, so no characters in the first row are highlighted for the two
                // search options.
                endInt1 = 2;

                strInfo2 = "X" + Pay.getInstance().getPrice(index);
                startInt2 = 1;
                endInt2 = startInt2 + ((Pay.getInstance().getPrice(index)) + "").length();
                break;
            case 7:
                strInfo1 = "确定高级寻宝";
                startInt1 = 2;
                endInt1 = 2;

                strInfo2 = "X" + Pay.getInstance().getPrice(index);
                startInt2 = 1;
                endInt2 = startInt2 + ((Pay.getInstance().getPrice(index)) + "").length();
                break;

            //人民币购买                        
            case 11:
                // Indices 11–14 map to slots 0–3 of priceRMB and getDiamondNum.
                strInfo1 = "花费￥" + Pay.getInstance().priceRMB[index - 11] + "购买";
                startInt1 = 2;
                // The highlight starts at the currency sign. For example, price 6 gives "￥6" of
                // length 2, so chars 2 to 3 are tinted.
                endInt1 = startInt1 + (("￥" + Pay.getInstance().priceRMB[index - 11]).length());

                strInfo2 = "X" + Pay.getInstance().getDiamondNum[index - 11];
                startInt2 = 1;
                endInt2 = startInt2 + (Pay.getInstance().getDiamondNum[index - 11] + "").length();
                break;
            case 12:
                strInfo1 = "花费￥" + Pay.getInstance().priceRMB[index - 11] + "购买";
                startInt1 = 2;
                endInt1 = startInt1 + (("￥" + Pay.getInstance().priceRMB[index - 11]).length());

                strInfo2 = "X" + Pay.getInstance().getDiamondNum[index - 11];
                startInt2 = 1;
                endInt2 = startInt2 + (Pay.getInstance().getDiamondNum[index - 11] + "").length();
                break;
            case 13:
                strInfo1 = "花费￥" + Pay.getInstance().priceRMB[index - 11] + "购买";
                startInt1 = 2;
                endInt1 = startInt1 + (("￥" + Pay.getInstance().priceRMB[index - 11]).length());

                strInfo2 = "X" + Pay.getInstance().getDiamondNum[index - 11];
                startInt2 = 1;
                endInt2 = startInt2 + (Pay.getInstance().getDiamondNum[index - 11] + "").length();
                break;
            case 14:
                strInfo1 = "花费￥" + Pay.getInstance().priceRMB[index - 11] + "购买";
                startInt1 = 2;
                endInt1 = startInt1 + (("￥" + Pay.getInstance().priceRMB[index - 11]).length());

                strInfo2 = "X" + Pay.getInstance().getDiamondNum[index - 11];
                startInt2 = 1;
                endInt2 = startInt2 + (Pay.getInstance().getDiamondNum[index - 11] + "").length();
                break;
            // This is the only case with no price: the icon is hidden and the second row is a
            // question instead of "X" plus an amount.
            case Pay.Shirley:
                strInfo1 = "通过寻宝获得雪莉";
                startInt1 = 6;
                endInt1 = 8;

                strInfo2 = "是否进入寻宝";
                startInt2 = 4;
                endInt2 = 6;
                break;
        }

        bfcRow1.clear();
        bfcRow2.clear();
        // Both rows are centred across the full 300 px width with no wrapping. The negative y
        // values place them below the position set at the end of this method.
        bfcRow1.addText(strInfo1, 0, -10, 300, Align.center, false);

        if (index == Pay.Shirley) {
            imgDiamond.setVisible(false);
            bfcRow2.addText(strInfo2, 0, -45, 300, Align.center, false);
        } else {
            imgDiamond.setVisible(true);
            // When the diamond is shown, row 2 is shifted 18 px right so its text clears the icon.
            bfcRow2.addText(strInfo2, 18, -45, 300, Align.center, false);
        }

        bfcRow1.setUseIntegerPositions(false);

        // The ranges are applied after addText, since clearing and adding text replaces the glyphs
        // they refer to.
        bfcRow1.setColors(color, startInt1, endInt1);
        bfcRow2.setColors(color, startInt2, endInt2);

        // The caches take the window's position at this moment; a window moved after setString
        // keeps its text where it was placed.
        bfcRow1.setPosition(getX(), getY() + 152);
        bfcRow2.setPosition(getX(), getY() + 152);
    }

    /**
     * Empty here; the button listeners call it with this window and "yes" or "no" before closing.
     */
    @Override
    public void notify(Object obj, String msg) {
    }

    public int getBuyIndex() {
        return index;
    }

    public void show() {
        setVisible(true);
        // Moves the window to the top of its parent's children so it draws and takes touches above
        // its siblings.
        setZIndex(999);

        // MaskManager is told to show the window; close() tells it to remove it again.
        MaskManager.getInstance().add(this);
    }

    public void close() {
        setVisible(false);

        MaskManager.getInstance().remove(this);
    }

    private void addActorListener() {
        il_buttonYes = new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning true from touchDown is what makes this listener receive the matching
                // touchUp.
                event.getListenerActor().setScale(0.9f);

                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                event.getListenerActor().setScale(1);

                // The choice counts only if the release is strictly inside the button; notify runs
                // before close(), so a handler still sees the window as visible.
                if (x > 0 && x < event.getListenerActor().getWidth() && y > 0 && y < event.getListenerActor().getHeight()) {
                    PayWindow.this.notify(PayWindow.this, "yes");

                    RalriNoMain.audio.audioSoundPlay(0, false);
                    close();
                }

                // The base InputListener.touchUp does nothing, so it adds no behaviour after the
                // close.
                super.touchUp(event, x, y, pointer, button);
            }
        };
        buttonYes.addListener(il_buttonYes);

        il_buttonNo = new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                event.getListenerActor().setScale(0.9f);

                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                event.getListenerActor().setScale(1);

                if (x > 0 && x < event.getListenerActor().getWidth() && y > 0 && y < event.getListenerActor().getHeight()) {
                    PayWindow.this.notify(PayWindow.this, "no");

                    RalriNoMain.audio.audioSoundPlay(0, false);
                    close();
                }

                super.touchUp(event, x, y, pointer, button);
            }
        };
        buttonNo.addListener(il_buttonNo);
    }

    @Override
    public void dispose() {
        // Detaches both button listeners and kills the breathing timeline; the font caches and
        // images are not touched here.
        buttonYes.removeListener(il_buttonYes);
        buttonNo.removeListener(il_buttonNo);

        il_buttonYes = null;
        il_buttonNo = null;

        // The null check and reset make a second dispose() call harmless for the timeline.
        if (tl_btyes != null) {
            tl_btyes.kill();
            tl_btyes = null;
        }
    }

}
