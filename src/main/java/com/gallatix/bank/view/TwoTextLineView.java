/*
 * Shows two side-by-side text options, with at most one highlighted. A tap on either text runs
 * setSelected first, then that side's own listener with the tapped text, then the row listener
 * with this whole view, so both listeners already see the new selection. selectedIndex holds -1
 * for none, 1 for left and anything else for right, and type picks between small and big stroke
 * backgrounds.
 */
package com.gallatix.bank.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.view.base.BaseLayout;

public class TwoTextLineView extends BaseLayout {

    /**
     * Stored here instead of being handed to the View superclass, and invoked from the two text
     * listeners with this row as the argument.
     */
    OnClickListener clickListener;
    OnClickListener leftClickListener;
    OnClickListener rightClickListener;
    private TextView leftText;
    private TextView rightText;

    private Object leftObject;
    private Object rightObject;
    private Object selectedTag;

    /**
     * A value of 1 selects the small stroke drawables; any other value uses the big ones.
     */
    private int type = 1;
    private int selectedIndex = -1;

    public TwoTextLineView(Context context) {
        super(context);
    }

    /**
     * updateBackground resets both sides to gray, so changing the type drops the highlight while
     * selectedIndex keeps its value; it also needs initViews to have run.
     */
    public void setType(int type) {
        this.type = type;
        updateBackground();
    }

    @Override
    public void setOnClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnLeftClickListener(OnClickListener clickListener) {
        this.leftClickListener = clickListener;
    }

    public void setOnRightClickListener(OnClickListener clickListener) {
        this.rightClickListener = clickListener;
    }


    private class TwoTextLeftClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            setSelected(1);
            if (leftClickListener != null)
                leftClickListener.onClick(v);
            if (clickListener != null)
                clickListener.onClick(TwoTextLineView.this);
        }
    }

    ;

    private class TwoTextRightClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            setSelected(2);
            if (rightClickListener != null)
                rightClickListener.onClick(v);
            if (clickListener != null)
                clickListener.onClick(TwoTextLineView.this);
        }
    }

    ;


    @Override
    protected void initViews() {
        setContentView(R.layout.two_text_lineview);
        leftText = (TextView) findViewById(R.id.two_text_left);
        rightText = (TextView) findViewById(R.id.two_text_right);
        leftText.setOnClickListener(new TwoTextLeftClickListener());
        rightText.setOnClickListener(new TwoTextRightClickListener());
    }

    public int getCurrentSelected() {
        return selectedIndex;
    }

    public void setTexts(String leftSt, String rightSt) {
        leftText.setText(leftSt);
        rightText.setText(rightSt);

    }

    /**
     * Paints both sides unselected for the current type without touching selectedIndex or
     * selectedTag.
     */
    public void updateBackground() {
        if (type == 1) {
            leftText.setBackgroundResource(R.drawable.bg_stoke_gray);
            rightText.setBackgroundResource(R.drawable.bg_stoke_gray);
        } else {
            leftText.setBackgroundResource(R.drawable.bg_stoke_big_gray);
            rightText.setBackgroundResource(R.drawable.bg_stoke_big_gray);
        }
    }

    /**
     * A value of 1 hides the left text and any other value hides the right; INVISIBLE keeps the
     * hidden side's space, so the other side does not move.
     */
    public void setHide(int i) {
        if (i == 1)
            leftText.setVisibility(View.INVISIBLE);
        else
            rightText.setVisibility(View.INVISIBLE);
    }

    /**
     * Any index other than 1 highlights the right side, yet the raw value is stored:
     * setSelected(5) colours the right, getCurrentSelected returns 5 and getCurrentSelectTxt gives
     * the right text.
     */
    public void setSelected(int index) {
        selectedIndex = index;
        if (type == 1) {
            if (index == 1) {
                // selectedTag copies leftObject or rightObject at selection time, so it reads null
                // when that side's object is null.
                selectedTag = leftObject;
                leftText.setBackgroundResource(R.drawable.bg_stoke_orange);
                rightText.setBackgroundResource(R.drawable.bg_stoke_gray);
            } else {
                selectedTag = rightObject;
                leftText.setBackgroundResource(R.drawable.bg_stoke_gray);
                rightText.setBackgroundResource(R.drawable.bg_stoke_orange);
            }

        } else {
            if (index == 1) {
                selectedTag = leftObject;
                leftText.setBackgroundResource(R.drawable.bg_stoke_big_orange);
                rightText.setBackgroundResource(R.drawable.bg_stoke_big_gray);
            } else {
                selectedTag = rightObject;
                leftText.setBackgroundResource(R.drawable.bg_stoke_big_gray);
                rightText.setBackgroundResource(R.drawable.bg_stoke_big_orange);
            }

        }
    }

    public String getLeftText() {
        return leftText.getText().toString();
    }

    public String getRightText() {
        return rightText.getText().toString();
    }

    @Override
    protected void initData() {
    }

    public Object getCurrentSelectTag() {
        return selectedTag;
    }

    public Object getLeftObject() {
        return leftObject;
    }

    public Object getRightObject() {
        return rightObject;
    }

    /**
     * 清除选中：两边都恢复为未选中
     */
    public void clearSelection() {
        selectedIndex = -1;
        selectedTag = null;
        updateBackground();
    }

    /**
     * 整行被点击时选中：保持已选的一边，未选时选左边
     */
    public void selectForServices() {
        // Example: with nothing selected (-1) the left side is picked; with the right already
        // selected (2) the right is reselected and its highlight redrawn.
        setSelected(selectedIndex == -1 ? 1 : selectedIndex);
    }

    /**
     * 当前选中一边的文字，未选中返回空串
     */
    public String getCurrentSelectTxt() {
        if (selectedIndex == -1) {
            return "";
        }
        return selectedIndex == 1 ? getLeftText() : getRightText();
    }
}
