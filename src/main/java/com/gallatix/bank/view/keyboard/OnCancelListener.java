/*
 * Callback that SimpleKeyboardView invokes when its cancel key is pressed.
 */
package com.gallatix.bank.view.keyboard;

public interface OnCancelListener {
    /**
     * 取消单击
     */
    public void onClick();
}
