package com.gallatix.bank.view.keyboard;

/**
 * 取消按钮事件监听
 */
public interface OnCancelClickListener {

    /**
     * 键盘单击取消
     */
    void onClick();

}
