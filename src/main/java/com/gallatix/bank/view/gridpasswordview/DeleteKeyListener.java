/*
 * Backspace handler that removes the last entered character from the password view's cell array
 * and its displayed cell.
 */
package com.gallatix.bank.view.gridpasswordview;

import com.gallatix.bank.view.gridpasswordview.imebugfixer.DelKeyEventListener;

class DeleteKeyListener implements DelKeyEventListener {

    final GridPasswordView view;
    DeleteKeyListener(GridPasswordView gridPasswordView) {
        view=gridPasswordView;
    }

    @Override
    public void onDelKeyPressed() {

        // Scans from the last cell down, clearing the display of each empty cell it passes. The
        // first non-null entry is nulled, its cell cleared and the view notified, then the scan
        // stops. With cells "1","2",null,null, index 1 is cleared. If every cell is empty, no
        // notification is sent.
        for (int i = view.passwordArr.length - 1; i >= 0; i--) {// 找到上一个密码框
            if (view.passwordArr[i] != null) {
                view.passwordArr[i] = null;
                view.viewArr[i].setText(null);// 清空此位置密码

                view.notifyTextChanged(); // 回调

                break; // 清空一个后直接跳出
            }

            view.viewArr[i].setText(null);
        }
    }
}
