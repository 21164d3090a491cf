/*
 * Each Layer calls this with the canvas it is about to draw and the current open degree.
 */
package com.gallatix.bank.app.slidingmenu;

import android.graphics.Canvas;

/**
 * Draws one side of the sliding menu (the menu behind, or the content above) for how far the menu
 * is open: percentOpen runs from 0 (closed) to 1 (open).
 */
public interface SlidingMenuTransformer {
    void transformCanvas(Canvas canvas, float percentOpen);
}
