/*
 * Lets a caller fix the column count that DraggableGridView's onMeasure otherwise derives from the
 * tile width.
 */
package com.gallatix.bank.view.draggablegirdview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The draggable grid of home variants three and four, whose column count can be fixed.
 */
public class DraggableGridView_three extends DraggableGridView {

    public DraggableGridView_three(Context context) {
        super(context);
    }

    public DraggableGridView_three(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Fixes the number of columns (0 lets the tile width decide). */
    public void setCount(int count) {
        // requestLayout re-measures, so the cell width follows the new count. Zero or a negative
        // count falls back to the width-based count, because onMeasure only uses values above 0.
        this.colCount = count;
        requestLayout();
    }
}
