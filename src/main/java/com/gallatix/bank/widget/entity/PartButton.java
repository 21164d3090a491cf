/*
 * Describes one button for a popup: a title, an optional click listener and a free-form tag. The
 * title and listener are fixed at construction, and only the tag can change later; it starts as
 * null with the two-argument constructor.
 */
package com.gallatix.bank.widget.entity;

import android.view.View;

/**
 * 说明：弹出选择框中的一个按钮：标题、点击监听（可为空）及标签
 */
public class PartButton {

    private String btTitle;

    private View.OnClickListener click;

    private Object tag;

    public PartButton(String btTitle, View.OnClickListener click) {
        this(btTitle, click, null);
    }

    public PartButton(String btTitle, View.OnClickListener click, Object tag) {
        this.btTitle = btTitle;
        this.click = click;
        this.tag = tag;
    }

    public String getBtTitle() {
        return btTitle;
    }

    public View.OnClickListener getClick() {
        return click;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
