/*
 * A group that draws one day's cell in the daily reward grid: a frame region, a centred prop
 * image, and for two of the constructors a count sprite in the lower-right corner. draw paints a
 * "第N天" label with a bitmap font. It also paints two overlays that are not children: a claimed
 * mask and a double-reward marker. Their positions are kept in parent coordinates by the
 * setPosition override, so the group must be moved through setPosition(float, float).
 */
package com.ralrino.gdx.window;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.ralrino.gdx.RalriNoMain;
import com.ralrino.gdx.actor.NumberSpirte;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.U;

class Gift extends Group {
    private BitmapFont font;
    private Image imgGet;
    private String date;
    private NumberSpirte numberSpirte;
    private boolean isGet;
    private Image imgDouble;

    /**
     * When isRes is true, image2CN is an asset path loaded as a Texture from the AssetManager.
     * Otherwise it is a region name in the daily atlas.
     */
    public Gift(String image1, String image2CN, String dateName, int num,
                String date, boolean isGet,boolean isRes) {
        Image imgImage;
        imgImage = new Image(GameAssets.getInstance().ta_daily
                .findRegion(image1));
        setBounds(0, 0, imgImage.getWidth(), imgImage.getHeight());
        Image imgProp;
        if (!isRes) {
            imgProp = new Image(GameAssets.getInstance().ta_daily.findRegion(image2CN));
        }else {
            imgProp = new Image(GameAssets.getInstance().assetManager.get(image2CN, Texture.class));
        }
        // The prop is centred in the frame, then moved 8 units lower.
        imgProp.setPosition((getWidth() - imgProp.getWidth()) / 2,
                (getHeight() - imgProp.getHeight()) / 2 - 8);
        addActor(imgImage);
        addActor(imgProp);
        this.date = date;
        font = U.get_bitmap_font(dateName);
        this.isGet = isGet;
        imgGet = new Image(GameAssets.getInstance().ta_daily
                .findRegion("bt_mask_daily"));
        // The count sprite is scaled to 0.5 and sits at the bottom, 15 units in from the right
        // edge.
        numberSpirte = new NumberSpirte("numGet", num,
                true, true);
        numberSpirte.setScale(0.5f);
        numberSpirte.setPosition(getWidth() - numberSpirte.getWidth() - 15, 0);
        addActor(numberSpirte);

        // The double marker exists only when the multiplier is 2. It uses region index 3 for a
        // claimed cell and 5 otherwise.
        if (RalriNoMain.dailyLand.getBeishu() == 2) {
            if (isGet) {
                imgDouble = new Image(GameAssets.getInstance().ta_daily
                        .findRegion("shuangbei_", 3));
            } else {
                imgDouble = new Image(GameAssets.getInstance().ta_daily
                        .findRegion("shuangbei_", 5));
            }
        }
    }

    public Gift(String image1, String image2, int index, String dateName,
                int num, String date, boolean isGet) {
        Image imgImage;
        imgImage = new Image(GameAssets.getInstance().ta_daily
                .findRegion(image1));
        setBounds(0, 0, imgImage.getWidth(), imgImage.getHeight());
        // The prop is an indexed "Ui" region scaled to 0.6. It is centred using its scaled width,
        // and its position is set 78 units below the frame's top.
        Image imgProp = new Image(GameAssets.getInstance().ta_ui.findRegion(
                image2, index));
        imgProp.setScale(0.6f);
        imgProp.setPosition((getWidth() - U.getScaleWidth(imgProp)) / 2,
                getHeight() - 78);
        addActor(imgImage);
        addActor(imgProp);
        this.date = date;
        font = U.get_bitmap_font(dateName);
        this.isGet = isGet;
        imgGet = new Image(GameAssets.getInstance().ta_daily
                .findRegion("bt_mask_daily"));
        numberSpirte = new NumberSpirte("numGet", num,
                true, true);
        numberSpirte.setScale(0.5f);
        numberSpirte.setPosition(getWidth() - numberSpirte.getWidth() - 15, 0);
        addActor(numberSpirte);
        if (RalriNoMain.dailyLand.getBeishu() == 2) {// 双倍领取
            if (isGet) {
                imgDouble = new Image(GameAssets.getInstance().ta_daily
                        .findRegion("shuangbei_", 3));
            } else {
                imgDouble = new Image(GameAssets.getInstance().ta_daily
                        .findRegion("shuangbei_", 5));
            }
        }
    }

    /**
     * This variant has no count sprite and no claimed mask. isGet stays false, so every use of
     * imgGet is skipped and the null is never touched.
     */
    public Gift(String image1, String image2, String dateName, String date) {
        Image imgImage;
        imgImage = new Image(GameAssets.getInstance().ta_daily
                .findRegion(image1));
        setBounds(0, 0, imgImage.getWidth(), imgImage.getHeight());
        Image imgProp = new Image(GameAssets.getInstance().ta_daily
                .findRegion(image2) );
        // Subtracting 8 inside the halving moves the prop 4 units below centre: (H − 8 − h) / 2 =
        // (H − h) / 2 − 4.
        imgProp.setPosition((getWidth() - imgProp.getWidth()) / 2,
                (getHeight() - 8 - imgProp.getHeight()) / 2);
        addActor(imgImage);
        addActor(imgProp);
        this.date = date;
        font = U.get_bitmap_font(dateName);
        if (RalriNoMain.dailyLand.getBeishu() == 2) {
            imgDouble = new Image(GameAssets.getInstance().ta_daily
                    .findRegion("shuangbei_",5));
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // At font scale 1, the cell for the current landCount draws its label 5 units higher. For
        // example, if landCount is 3, date "3" is drawn at y + 85 and the others at y + 80. Any
        // other scale uses x + 20, y + 80.
        if (font.getScaleX() == 1) {
            if (date.equals(RalriNoMain.loadSaveData.landCount + ""))
                font.draw(batch, "第" + date + "天", getX() + 17, getY() + 85);
            else
                font.draw(batch, "第" + date + "天", getX() + 17, getY() + 80);
        } else {
            font.draw(batch, "第" + date + "天", getX() + 20, getY() + 80);
        }
        if (isGet) {
            // The overlays are drawn after the children, using coordinates from setPosition. The
            // double marker always uses alpha 1 instead of parentAlpha.
            imgGet.draw(batch, parentAlpha);
        }
        if (imgDouble != null) {
            imgDouble.draw(batch, 1);
        }
    }

    @Override
    public void setPosition(float x, float y) {
        // Only this override moves the overlays. Moving the group with setX, moveBy or an action
        // leaves them where they were.
        super.setPosition(x, y);
        if (isGet) {
            imgGet.setPosition(getX() + 3, getY() + 4);
        }
        if (imgDouble != null) {
            imgDouble.setPosition(getX(), getY() + 2);
        }
    }

    @Override
    public void setScale(float scaleXY) {
        // The label is scaled through the font's own data, which also sends draw to the non-1
        // offset branch. The double marker is not rescaled.
        super.setScale(scaleXY);
        font.getData().setScale(scaleXY);
        if (isGet) {
            imgGet.setScale(scaleXY);
        }
    }
}
