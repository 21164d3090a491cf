/*
 * Scroll-wheel picker that draws up to visibleItems labels from an ArrayWheelAdapter, centred on
 * currentItem, with two lines framing the centre row. Each row is twice the text size high, and
 * onMeasure asks for that height times visibleItems. A vertical drag moves currentItem by one item
 * for each full row height dragged. Every change of the current item, whether from code or from a
 * drag, goes through setCurrentItem, which clamps the index and notifies every registered
 * OnWheelChangedListener.
 */
package com.gallatix.bank.widget.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.gallatix.bank.widget.wheel.widget.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：显示当前项及其上下各 visibleItems/2 项，上下拖动按行切换当前项
 */
public class WheelView extends View {

    private ArrayWheelAdapter<?> adapter;

    private int currentItem = 0;

    private int visibleItems = 5;

    private final List<OnWheelChangedListener> changedListeners = new ArrayList<OnWheelChangedListener>();

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint linePaint = new Paint();

    private float lastTouchY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.GRAY);
    }

    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        // A new adapter resets the selection to the first item without notifying listeners.
        currentItem = 0;
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        // requestLayout is needed because visibleItems feeds the height that onMeasure asks for.
        visibleItems = count;
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * 超出范围的序号被限制在 [0, 项数-1]；改变时通知监听
     */
    public void setCurrentItem(int index) {
        // With no adapter, or an empty one, the call is ignored and currentItem keeps its value.
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return;
        }
        // With 10 items, 15 becomes 9 and -3 becomes 0; if the clamped value equals currentItem,
        // nothing is notified or redrawn.
        index = Math.max(0, Math.min(count - 1, index));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changedListeners) {
                listener.onChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    public void addChangedListener(OnWheelChangedListener listener) {
        changedListeners.add(listener);
    }

    private int itemHeight() {
        // Row height follows the 16 sp text size set in the constructor; a text size of 16 px
        // gives 32 px rows.
        return (int) (textPaint.getTextSize() * 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize(itemHeight() * visibleItems, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int h = itemHeight();
        // Top edge of the centre row; the two lines drawn at it and one row below frame the
        // current item.
        int centerTop = (getHeight() - h) / 2;
        canvas.drawLine(0, centerTop, getWidth(), centerTop, linePaint);
        canvas.drawLine(0, centerTop + h, getWidth(), centerTop + h, linePaint);
        if (adapter == null) {
            return;
        }
        int half = visibleItems / 2;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= adapter.getItemsCount()) {
                continue;
            }
            textPaint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            // Centres the glyphs in row i: ascent is negative, so (h - ascent - descent) / 2
            // places the text box midway in the row.
            float baseline = centerTop + i * h + (h - textPaint.ascent() - textPaint.descent()) / 2;
            canvas.drawText(adapter.getItemText(index).toString(), getWidth() / 2f, baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                // Keeps a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging up gives positive rows and moves to later items; with 32 px rows, a 70
                // px drag up gives 2 rows and leaves 6 px carried in lastTouchY for the next move.
                int rows = (int) ((lastTouchY - event.getY()) / itemHeight());
                if (rows != 0) {
                    setCurrentItem(currentItem + rows);
                    lastTouchY -= rows * itemHeight();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
