/*
 * Shows a full-screen modal dialog asking whether to pay for a resurrection, with a price that
 * grows with each earlier resurrection purchase. Init builds the dimming mask, backdrop, diamond
 * icon and Yes/No image buttons, lays the price text into a glyph cache and attaches the button
 * listeners. Each frame, act advances the Yes button's breathing timeline, and draw paints the
 * mask, then the children, then the cached text. The buttons report "yes" or "no" through notify,
 * which is empty here, so an instance must override it to act on the choice; buttonYes() makes the
 * purchase request itself.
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
import com.ralrino.gdx.tools.U;
import com.ralrino.pay.Pay;

public class ResurrectionWindow extends Window implements Disposable,IBsuEvent{


    private Image buttonYes, buttonNo;
    /**
     * imgAlpha is never added as a child; draw paints it by hand so it sits beneath everything the
     * window contains.
     */
    private Image imgAlpha, imgBack, imgDiamond;

    private BitmapFont bf;
    private BitmapFontCache bfcRow;

    private Timeline tl_btyes;

    private InputListener il_buttonYes, il_buttonNo;

    public ResurrectionWindow(String title, WindowStyle style) {
        super(title, style);
        setModal(true);
        // Bounds span the whole screen so the modal window catches touches anywhere and the mask
        // can cover all of it.
        setBounds(0, 0, RalriNoMain.screenWidth, RalriNoMain.screenHeight);
        Init();
    }

    private void Init() {

        imgAlpha = new Image(GameAssets.getInstance().tr_mask);
        imgAlpha.setPosition(0, 0);
        // The mask region is stretched by a quarter of the screen width and height on each axis
        // rather than being given a size.
        imgAlpha.setScale(RalriNoMain.screenWidth/4, RalriNoMain.screenHeight/4);

        bf = U.get_bitmap_font("BuyWhite");
        bf.getData().setScale(1f);
        bfcRow = new BitmapFontCache(bf);

        imgBack = new Image(GameAssets.getInstance().assetManager.get("pay/bg_msg.png", Texture.class));
        // Centres the backdrop in the window; the diamond, buttons and text are all offsets from
        // it, so it has to be placed first.
        imgBack.setPosition(getWidth() / 2 - imgBack.getWidth() / 2, getHeight() / 2 - imgBack.getHeight() / 2);
        addActor(imgBack);

        imgDiamond = new Image(GameAssets.getInstance().assetManager.get("pay/diamond.png", Texture.class));
        imgDiamond.setVisible(false);
        imgDiamond.setPosition(imgBack.getX() + 70, imgBack.getY() + 75);
        addActor(imgDiamond);

        buttonYes = new Image(GameAssets.getInstance().assetManager.get("pay/bt_yes.png", Texture.class));
        buttonNo = new Image(GameAssets.getInstance().assetManager.get("pay/bt_no.png", Texture.class));

        buttonYes.setPosition(imgBack.getX() + 37, imgBack.getY()
                + 30);

        // Yes sits 37 px in from the backdrop's left edge and No 37 px in from its right edge,
        // both 30 px above its bottom.
        buttonNo.setPosition(imgBack.getX() + imgBack.getWidth()
                - buttonNo.getWidth() - 37, imgBack.getY() + 30);

        buttonYes.setOrigin(buttonYes.getWidth() / 2f, buttonNo.getHeight() / 2f);
        buttonNo.setOrigin(buttonNo.getWidth() / 2f, buttonNo.getHeight() / 2f);

        addActor(buttonNo);
        addActor(buttonYes);

        // No tween manager drives the returned timeline; act updates it every frame and dispose
        // kills it.
        tl_btyes = U.setBreathingEase(buttonYes);

        // Must run after imgBack is placed, because the text is laid out from the backdrop's
        // position and width.
        setString();

        addActorListener();

    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        // The order sets the layering: mask behind, window children in the middle, price text last
        // so the backdrop never covers it.
        imgAlpha.draw(batch, parentAlpha);

        super.draw(batch, parentAlpha);

        bfcRow.draw(batch);

    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Advances the Yes button's breathing animation by the frame time; without this call it
        // stays still.
        tl_btyes.update(delta);
    }

    /**
     * Returns the result of the purchase request for the resurrection item, so the caller can tell
     * a completed buy from a refused one.
     */
    public boolean buttonYes() {

        return Pay.getInstance().buy(Pay.PAY_RESURRECTION);

    }

    private void setString() {
        String strInfo = new String();

        // 高亮字体颜色
        Color fontColor = new Color(240f / 255f, 255f / 255f, 0, 1f);

        // 高亮2个字的起始位置
        int startInt1 = 8;
        // The highlight covers two glyphs, indices 8 and 9, because the end index given to
        // setColors is exclusive.
        int endInt1 = startInt1 + 2;

        // 高亮价格数字
        int startInt = 17;
        // The price highlight ends at 17 plus the digit count of the current price. For example, a
        // base price of 10 with two earlier buys gives 10*3=30, which has two digits, so glyphs 17
        // and 18 turn yellow.
        int endInt = startInt
                + (Pay.getInstance().getPrice(Pay.PAY_RESURRECTION)
                * (Pay.getInstance().buyResurrectionCount + 1) + "").length();
        // The shown price is the base price times one more than the number of resurrections
        // already bought, so the first costs the base price and the second costs twice that.
        strInfo = "是可是！是否花费\n"
                + (Pay.getInstance().getPrice(Pay.PAY_RESURRECTION) * (Pay
                .getInstance().buyResurrectionCount + 1))
                + "    ，是否30是？";

        // setText replaces what the cache held, so calling this again from show rebuilds the line
        // with the current price instead of stacking a second copy.
        bfcRow.setText(strInfo,
                imgBack.getX() + 3, imgBack.getY() - 15, imgBack.getWidth(),
                Align.center, false);
        imgDiamond.setVisible(true);

        bfcRow.setColors(fontColor, startInt1, endInt1);
        bfcRow.setColors(fontColor, startInt, endInt);

    }

    /**
     * The text is rebuilt before the dialog becomes visible because the purchase count, and with
     * it the price, may have changed since the last display.
     */
    public void show() {
        setString();
        this.setVisible(true);
    }

    public void close() {
        this.setVisible(false);
    }

    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);

        // Moves the cached glyphs along with the window, 152 px higher; bfcRow has to exist before
        // this is called.
        bfcRow.setPosition(getX(), getY()+152);
    }

    @Override
    public void notify(Object obj, String msg) {

    }

    @Override
    public void dispose() {

        // Detaches both listeners and stops the timeline; the font comes from U and is not
        // disposed here.
        buttonYes.removeListener(il_buttonYes);
        il_buttonYes = null;

        buttonNo.removeListener(il_buttonNo);
        il_buttonNo = null;

        if (tl_btyes != null) {
            tl_btyes.kill();
        }

    }

    private void addActorListener() {

        il_buttonYes = new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {

                // Shrinking gives press feedback, and returning true is what makes the stage
                // deliver the matching touchUp.
                event.getListenerActor().setScale(0.9f);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y,
                                int pointer, int button) {
                event.getListenerActor().setScale(1f);

                // The release counts only when it lands strictly inside the button's own bounds,
                // so sliding off before lifting cancels the press.
                if (x > 0 && x < event.getListenerActor().getWidth() && y > 0
                        && y < event.getListenerActor().getHeight()) {

                    ResurrectionWindow.this.notify(ResurrectionWindow.this, "yes");

                    RalriNoMain.audio.audioSoundPlay(0, false);
                }

                super.touchUp(event, x, y, pointer, button);
            }
        };
        buttonYes.addListener(il_buttonYes);

        il_buttonNo = new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {

                event.getListenerActor().setScale(0.9f);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y,
                                int pointer, int button) {
                event.getListenerActor().setScale(1f);

                if (x > 0 && x < event.getListenerActor().getWidth() && y > 0
                        && y < event.getListenerActor().getHeight()) {

                    ResurrectionWindow.this.notify(ResurrectionWindow.this, "no");
                    RalriNoMain.audio.audioSoundPlay(0, false);
                    // Unlike Yes, No hides the dialog itself; after a Yes press, closing is left
                    // to whatever handles notify.
                    close();
                }

                super.touchUp(event, x, y, pointer, button);
            }
        };
        buttonNo.addListener(il_buttonNo);

    }

}
