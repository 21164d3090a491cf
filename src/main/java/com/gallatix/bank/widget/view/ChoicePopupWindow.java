/*
 * Gives DropDownPopup a constructor that takes a list of strings, passing both arguments through
 * unchanged.
 */
package com.gallatix.bank.widget.view;

import android.content.Context;

import java.util.List;

/**
 * 字符串选项的下拉弹出框，即 DropDownPopup 的字符串构造
 */
public class ChoicePopupWindow extends DropDownPopup {

    public ChoicePopupWindow(Context context, List<String> choiceList) {
        super(context, choiceList);
    }
}
