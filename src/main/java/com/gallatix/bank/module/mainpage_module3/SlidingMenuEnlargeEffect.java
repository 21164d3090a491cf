/*
 * Transforms the canvas behind a sliding menu. It fills it with black that fades as the menu
 * opens, then scales later drawing from 0.8 up to 1.0 about a point left of the canvas at
 * mid-height.
 */
package com.gallatix.bank.module.mainpage_module3;

import android.graphics.Canvas;

import com.gallatix.bank.app.slidingmenu.SlidingMenuTransformer;

class SlidingMenuEnlargeEffect implements SlidingMenuTransformer {

    private final AbsContentActivityModuleThree activity;

    SlidingMenuEnlargeEffect(final AbsContentActivityModuleThree activity) {
        this.activity = activity;
    }

    @Override
    public void transformCanvas(Canvas canvas, float percentOpen) {
        // percentOpen 0 gives scale 0.8 and alpha 255, 0.5 gives 0.9 and 127, and 1 gives 1.0 and
        // 0.
        float scale = (float) (percentOpen * 0.2 + 0.8);
        int alpha = (int) (255 - percentOpen * 255);
        canvas.drawARGB(alpha, 0, 0, 0);
        canvas.scale(scale, scale, -canvas.getWidth() / 2, canvas.getHeight() / 2);
    }
}
