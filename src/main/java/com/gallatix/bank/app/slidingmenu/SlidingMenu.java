/*
 * Two full-size layers are stacked in this frame: behind holds the menu, and above holds the views
 * moved in from the activity. Opening never re-lays out. setPercentOpen shifts above with a
 * translation, shows or hides behind, fades it and asks both layers to redraw, and each Layer then
 * lets its transformer reshape the canvas. Mode, offset and fade are read only when the open
 * degree changes, so set them before showMenu.
 */
package com.gallatix.bank.app.slidingmenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Side menu of the home pages: the menu view lies behind the activity's content, and opening it
 * slides the content aside by its width less the behind offset. Transformers draw each side for
 * the degree of opening.
 */
public class SlidingMenu extends FrameLayout {
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    /**
     * Values for attachToActivity's slideStyle.
     */
    public static final int SLIDING_WINDOW = 0;
    public static final int SLIDING_CONTENT = 1;

    /**
     * Added first, so it draws underneath above.
     */
    private final Layer behind;
    private final Layer above;
    private int mode = LEFT;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    /**
     * Pixels of content that stay on screen when the menu is open; they are subtracted from the
     * width before scaling by percentOpen.
     */
    private int behindOffset;
    /**
     * At 0 the menu stays fully opaque at every degree; at 1 it is transparent when closed.
     */
    private float fadeDegree;
    /**
     * Only 0 or 1 is set here, through showMenu and closeMenu; isMenuShowing and both layers read
     * it.
     */
    private float percentOpen;

    public SlidingMenu(Context context) {
        super(context);
        behind = new Layer(context);
        above = new Layer(context);
        addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Starts hidden; setPercentOpen shows it only while percentOpen is above 0.
        behind.setVisibility(View.INVISIBLE);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setTouchModeAbove(int touchModeAbove) {
        this.touchModeAbove = touchModeAbove;
    }

    public void setBehindOffsetRes(int resId) {
        // Converts the dimension to whole pixels; it takes effect at the next open or close.
        behindOffset = getResources().getDimensionPixelSize(resId);
    }

    public void setFadeDegree(float fadeDegree) {
        this.fadeDegree = fadeDegree;
    }

    public void setBackgroundImage(int resId) {
        setBackgroundResource(resId);
    }

    public void setBehindCanvasTransformer(SlidingMenuTransformer transformer) {
        behind.transformer = transformer;
    }

    public void setAboveCanvasTransformer(SlidingMenuTransformer transformer) {
        above.transformer = transformer;
    }

    public void setMenu(View menu) {
        // Replaces any earlier menu, so behind holds at most one menu view.
        behind.removeAllViews();
        behind.addView(menu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * SLIDING_CONTENT moves the views of the activity's content frame into the sliding layer;
     * SLIDING_WINDOW does the same with the decor view's child (title bar included).
     */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup host = slideStyle == SLIDING_WINDOW ? (ViewGroup) activity.getWindow().getDecorView()
                : (ViewGroup) activity.findViewById(android.R.id.content);
        // Always takes index 0 after removing it, so children keep their order in above. Once host
        // is empty, this menu becomes host's only child.
        while (host.getChildCount() > 0) {
            View child = host.getChildAt(0);
            host.removeViewAt(0);
            above.addView(child);
        }
        host.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public boolean isMenuShowing() {
        return percentOpen > 0;
    }

    public void showMenu() {
        setPercentOpen(1f);
    }

    public void closeMenu() {
        setPercentOpen(0f);
    }

    public void toggle() {
        if (isMenuShowing())
            closeMenu();
        else
            showMenu();
    }

    private void setPercentOpen(float percent) {
        percentOpen = percent;
        // Before layout getWidth is 0, so the display width is used. For example, a 1080-pixel
        // screen with a 200-pixel offset opens by 880 pixels.
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        float shift = (width - behindOffset) * percent;
        // RIGHT moves the content left with a negative shift; any other mode moves it right.
        above.setTranslationX(mode == RIGHT ? -shift : shift);
        behind.setVisibility(percent > 0 ? View.VISIBLE : View.INVISIBLE);
        // With fadeDegree 0.35, closed gives 1 - 0.35 = 0.65 and open gives 1. Closed, behind is
        // also invisible.
        behind.setAlpha(1f - fadeDegree * (1f - percent));
        // Both layers redraw so their transformers see the new percentOpen.
        behind.invalidate();
        above.invalidate();
    }

    /** One side; its transformer draws it for the current degree of opening. */
    private class Layer extends FrameLayout {
        SlidingMenuTransformer transformer;

        Layer(Context context) {
            super(context);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            // Transformers run only while the menu shows; when it is closed, each layer draws
            // untransformed.
            if (transformer != null && isMenuShowing()) {
                // save and restore bracket the transform so it does not carry into later drawing
                // on the same canvas.
                canvas.save();
                transformer.transformCanvas(canvas, percentOpen);
                super.dispatchDraw(canvas);
                canvas.restore();
            } else {
                super.dispatchDraw(canvas);
            }
        }
    }
}
