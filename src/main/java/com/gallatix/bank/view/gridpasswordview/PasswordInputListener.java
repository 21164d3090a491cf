/*
 * Receiver of the full password string, both when input finishes and after each change.
 */
package com.gallatix.bank.view.gridpasswordview;

public interface PasswordInputListener {
    /**
     * 密码输入完成时回调
     */
    public void onPasswordComplete(String password);

    /**
     * 密码发生改变时回调
     */
    public void onPasswordChanged(String password);

}
