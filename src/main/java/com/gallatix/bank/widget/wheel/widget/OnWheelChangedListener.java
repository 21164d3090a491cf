/*
 * WheelView calls this with the previous and the new item index.
 */
package com.gallatix.bank.widget.wheel.widget;

/**
 * 滚轮当前项改变的监听
 */
public interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}
