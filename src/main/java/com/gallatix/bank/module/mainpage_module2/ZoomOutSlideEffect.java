/*
 * Canvas transform for the sliding menu. As percentOpen goes from 0 to 1, it fades a black overlay
 * and shrinks the canvas toward its left edge.
 */
package com.gallatix.bank.module.mainpage_module2;

import android.graphics.Canvas;

import com.gallatix.bank.app.slidingmenu.SlidingMenuTransformer;

class ZoomOutSlideEffect implements SlidingMenuTransformer {

  final AbsContentActivityModuleTwo activity;

  ZoomOutSlideEffect(AbsContentActivityModuleTwo raw) {
    this.activity=raw;
  }

  @Override
  public void transformCanvas(Canvas canvas, float percentOpen) {
    // Scale runs from 1.0 down to 0.8. For example, percentOpen 0.25 gives 1 - 0.05 = 0.95.
    float scale = (float) (1 - percentOpen * 0.2);
    canvas.drawARGB((int) (255 - percentOpen * 255), 0, 0, 0);
    float pivotX = 0;
    // Pivoting on the left edge at mid-height keeps that edge fixed while the rest shrinks toward
    // it.
    float pivotY = canvas.getHeight() / 2;
    canvas.scale(scale, scale, pivotX, pivotY);
  }

}
