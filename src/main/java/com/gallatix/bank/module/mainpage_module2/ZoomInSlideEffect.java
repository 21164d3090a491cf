/*
 * Canvas transform for the sliding menu. As percentOpen goes from 0 to 1, it fades a black overlay
 * and scales the menu up, pivoting left of the canvas.
 */
package com.gallatix.bank.module.mainpage_module2;

import android.graphics.Canvas;

import com.gallatix.bank.app.slidingmenu.SlidingMenuTransformer;

class ZoomInSlideEffect implements SlidingMenuTransformer {

  final AbsContentActivityModuleTwo activity;

  ZoomInSlideEffect(AbsContentActivityModuleTwo raw){this.activity=raw;}

  @Override
  public void transformCanvas(Canvas canvas, float percentOpen) {
    // Scale runs from 0.8 to 1.0. For example, percentOpen 0.5 gives 0.5 * 0.2 + 0.8 = 0.9.
    float scale = (float) (percentOpen * 0.2 + 0.8);
    // Overlay alpha falls from 255 to 0. For example, 0.5 gives (int) 127.5 = 127.
    canvas.drawARGB((int) (255 - percentOpen * 255), 0, 0, 0);
    // Integer division happens before widening to float. For example, width 1081 gives -540, a
    // pivot off the left edge.
    float pivotX = -canvas.getWidth() / 2;
    float pivotY = canvas.getHeight() / 2;
    canvas.scale(scale, scale, pivotX, pivotY);
  }

}
