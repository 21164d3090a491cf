/*
 * Draws a rounded track with two filled bars whose widths come from progress values clamped to
 * 0..100. The setters and size changes only post a ProgressBarRefreshTask. The bar rectangles are
 * recomputed only in drawPrimaryProgress and drawSecondaryProgress, and onDraw paints whatever
 * those last computed.
 */
package com.gallatix.bank.module.mainpage_module3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round-cornered progress bar: a track with a primary and a secondary progress (0 to max), redrawn
 * through ProgressBarRefreshTask after each change.
 */
public class BaseRoundCornerProgressBar extends View {
    /**
     * Protected so subclasses draw with it; onDraw resets its colour every time.
     */
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF primaryRect = new RectF();
    private final RectF secondaryRect = new RectF();
    private final float max = 100f;
    private float progress;
    private float secondaryProgress;

    public BaseRoundCornerProgressBar(Context context) {
        super(context);
    }

    public BaseRoundCornerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        // Clamped to 0..max, e.g. 120 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(progress, max));
        // Posting defers the refresh to the view's message queue instead of changing the
        // rectangles here.
        post(new ProgressBarRefreshTask(this));
    }

    public void setSecondaryProgress(float secondaryProgress) {
        this.secondaryProgress = Math.max(0, Math.min(secondaryProgress, max));
        post(new ProgressBarRefreshTask(this));
    }

    void drawPrimaryProgress() {
        // The right edge scales with the width, e.g. width 400 and progress 25 give 400 × 25 / 100
        // = 100.
        primaryRect.set(0, 0, getWidth() * progress / max, getHeight());
        invalidate();
    }

    void drawSecondaryProgress() {
        secondaryRect.set(0, 0, getWidth() * secondaryProgress / max, getHeight());
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The rectangles depend on the width, so a refresh is queued after every size change.
        post(new ProgressBarRefreshTask(this));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of half the height makes both ends full semicircles.
        float radius = getHeight() / 2f;
        paint.setColor(Color.parseColor("#DDDDDD"));
        canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, paint);
        paint.setColor(Color.parseColor("#FFB74D"));
        // Drawn before the primary bar, so the secondary bar shows only where it reaches past the
        // primary.
        canvas.drawRoundRect(secondaryRect, radius, radius, paint);
        paint.setColor(Color.parseColor("#F57C00"));
        canvas.drawRoundRect(primaryRect, radius, radius, paint);
    }
}
