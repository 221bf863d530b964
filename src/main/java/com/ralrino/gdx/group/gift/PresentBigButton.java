/*
 * A fixed 120 by 100 button group holding the SpineActor loaded from "present/" plus name, with a
 * star particle effect drawn over it. Calling setPosition(x, y) replays the particles at the
 * group's new centre.
 */
package com.ralrino.gdx.group.gift;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.spine.SpineActor;
import com.ralrino.gdx.tools.ParticlePoolHelper;
import com.ralrino.gdx.tools.U;

/**
 * 礼包界面的 按钮
 *
 */
public class PresentBigButton extends Group implements Disposable {
    private ParticlePoolHelper pButtonParticle;
    private SpineActor sActor;


    public PresentBigButton(String name) {
        setBounds(0, 0, 120, 100);
        setOrigin(getWidth() / 2, getHeight() / 2);
        pButtonParticle = new ParticlePoolHelper("present/newStar.p", "present/");
        sActor = new SpineActor("present/" + name, true);
        // The group is still at (0, 0) here, so the Spine actor lands on its local centre, (60,
        // 50).
        sActor.setPosition(getX(Align.center), getY(Align.center));
        addActor(sActor);
    }


    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Particles are drawn after the children so they show over the Spine animation.
        super.draw(batch, parentAlpha);
        pButtonParticle.draw(batch, parentAlpha);
    }

    /**
     * 释放资源
     */
    @Override
    public void dispose() {
        pButtonParticle.dispose();
    }

    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
        // Effects play at the group centre: setPosition(100, 200) gives x 160 and passes 250
        // through U.deviceY2drawY for y.
        pButtonParticle.playAllEffect(getWidth() / 2 + x, U.deviceY2drawY(getHeight() / 2 + y));
    }
}
