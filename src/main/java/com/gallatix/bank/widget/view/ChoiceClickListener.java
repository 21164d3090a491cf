package com.gallatix.bank.widget.view;

/**
 * 点击下拉选择框的回调，即 DownChoceViewListener（DownChoceView.setDownChoceOnclick）
 */
public interface ChoiceClickListener extends DownChoceViewListener {
}
