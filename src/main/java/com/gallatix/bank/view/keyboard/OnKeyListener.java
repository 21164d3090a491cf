package com.gallatix.bank.view.keyboard;

/**
 * ListenerKeyboardView reports the current text after each insert, delete or clear.
 */
public interface OnKeyListener {

    /**
     * 键盘单击事件
     * @param content  键盘输入的文本
     */
    void onClick(String content);

}
