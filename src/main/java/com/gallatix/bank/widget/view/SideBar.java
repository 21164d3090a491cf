/*
 * Draws a vertical column of index letters and turns the height of a touch into one of them. Each
 * letter gets an equal share of the view's height. onDraw colours the row held in chosen, and
 * onTouchEvent updates chosen, the optional popup TextView and the OnStringListener. Lifting or
 * cancelling the touch resets chosen to -1, so the highlight lasts only while a finger is down.
 */
package com.gallatix.bank.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 说明：联系人列表右侧的字母索引条。按下/滑动时在 textView 中显示当前字母并回调监听，抬起时隐藏 textView
 */
public class SideBar extends View {

    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnStringListener listener;

    private TextView textView;

    private int chosen = -1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setOnTouchingLetterChangedListener(OnStringListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float rowHeight = getHeight() / (float) LETTERS.length;
        // Text size is 70% of a row, and never less than 1, so a view with zero height still gets
        // a valid size.
        paint.setTextSize(Math.max(1f, rowHeight * 0.7f));
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == chosen ? Color.BLUE : Color.DKGRAY);
            // The baseline sits 20% of a row above the row's bottom; with 27 letters in a 540 px
            // view each row is 20 px, so letter 0 is drawn at y = 16.
            canvas.drawText(LETTERS[i], getWidth() / 2f, rowHeight * (i + 1) - rowHeight * 0.2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Maps y to a row: y = 100 in a 540 px view gives 100/540*27 = 5, letter F. The cast
        // truncates toward zero, so a point just above the top still maps to 0.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            chosen = -1;
            if (textView != null) {
                textView.setVisibility(View.INVISIBLE);
            }
        } else if (index != chosen && index >= 0 && index < LETTERS.length) {
            // The letter is reported only when the row changes, so sliding within one letter
            // reports it once.
            chosen = index;
            if (textView != null) {
                textView.setText(LETTERS[index]);
                textView.setVisibility(View.VISIBLE);
            }
            if (listener != null) {
                listener.onValue(LETTERS[index]);
            }
        }
        invalidate();
        // Returning true keeps the later move and up events coming to this view.
        return true;
    }
}
