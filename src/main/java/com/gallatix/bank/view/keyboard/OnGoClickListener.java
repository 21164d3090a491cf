/*
 * Callback ListenerKeyboardView invokes on its GO key before clearing text.
 */
package com.gallatix.bank.view.keyboard;

public interface OnGoClickListener {

    /**
     * 保存单击
     */
    void onClick();

}
