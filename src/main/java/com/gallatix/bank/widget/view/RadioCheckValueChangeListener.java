package com.gallatix.bank.widget.view;

/**
 * 单选文字控件的值改变回调，即 RadioCheckTextValueListener
 */
public interface RadioCheckValueChangeListener extends RadioCheckTextValueListener {
}
