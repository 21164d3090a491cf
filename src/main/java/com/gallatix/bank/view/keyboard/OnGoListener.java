/*
 * Callback SimpleKeyboardView invokes on its GO key before clearing text.
 */
package com.gallatix.bank.view.keyboard;

public interface OnGoListener {

    /**
     * 保存单击
     */
    public void onClick();

}
