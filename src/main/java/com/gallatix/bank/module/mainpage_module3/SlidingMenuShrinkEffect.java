/*
 * Transforms the canvas as a sliding menu opens. It fills it with black fading from alpha 255 to
 * 0, then scales later drawing from 1.0 down to 0.8 about the left edge at mid-height.
 */
package com.gallatix.bank.module.mainpage_module3;

import android.graphics.Canvas;

import com.gallatix.bank.app.slidingmenu.SlidingMenuTransformer;

class SlidingMenuShrinkEffect implements SlidingMenuTransformer {

    private final AbsContentActivityModuleThree activity;

    SlidingMenuShrinkEffect(final AbsContentActivityModuleThree activity) {
        this.activity = activity;
    }

    @Override
    public void transformCanvas(Canvas canvas, float percentOpen) {
        // At percentOpen 0.5 the scale is 0.9 and alpha is 127.
        float scale = (float) (1 - 0.20 * percentOpen);
        int alpha = (int) (255 - percentOpen * 255);
        canvas.drawARGB(alpha, 0, 0, 0);
        canvas.scale(scale, scale, 0, canvas.getHeight() / 2);
    }
}
