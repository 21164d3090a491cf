/*
 * Draws the base bar, then centres one line of text over it, sized to the bar's height.
 */
package com.gallatix.bank.module.mainpage_module3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * Round-cornered progress bar that writes a text (the experience value) over its progress.
 */
public class TextRoundCornerProgressBar extends BaseRoundCornerProgressBar {
    private String progressText = "";

    public TextRoundCornerProgressBar(Context context) {
        super(context);
    }

    public TextRoundCornerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgressText(String progressText) {
        // null becomes empty text, so onDraw never receives null.
        this.progressText = progressText == null ? "" : progressText;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.WHITE);
        // The text is 70% of the bar height.
        paint.setTextSize(getHeight() * 0.7f);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Ascent is negative and descent positive, so this shifts the baseline to centre the
        // glyphs vertically. E.g. height 40, ascent -20 and descent 6 give 20 + 7 = 27.
        canvas.drawText(progressText, getWidth() / 2f, getHeight() / 2f - (fm.ascent + fm.descent) / 2, paint);
    }
}
