/*
 * Base LinearLayout whose constructors store the context, create a LayoutInflater, then call the
 * subclass hooks initViews and initData in that order.
 */
package com.gallatix.bank.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

/***
 * @description: 控件基类
 ***/
public abstract class BaseLayout extends LinearLayout {

    protected Context context;
    protected LayoutInflater inflater;

    public BaseLayout(Context context) {
        super(context);
        init(context);
    }

    public BaseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Runs inside the superclass constructor, so subclass field initializers have not yet run when
     * initViews and initData execute.
     */
    protected void init(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        initViews();
        initData();
    }

    protected void setContentView(int layoutResID) {
        // Attaches the inflated children directly to this layout.
        inflater.inflate(layoutResID, this);
    }

    protected abstract void initViews();

    protected abstract void initData();

}
