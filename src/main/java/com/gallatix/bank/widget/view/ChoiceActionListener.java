package com.gallatix.bank.widget.view;

/**
 * 选择完成后的回调，即 ActionListener（DownChoceView.setBtOnclick）
 */
public interface ChoiceActionListener extends ActionListener {
}
