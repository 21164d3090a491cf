/*
 * Key listener that routes backspace presses to the password view's delete-key handler.
 */
package com.gallatix.bank.view.gridpasswordview;

import android.view.KeyEvent;
import android.view.View;

class PasswordKeyListener implements View.OnKeyListener{

    final GridPasswordView view;

    PasswordKeyListener(GridPasswordView view) {
        this.view=view;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        boolean isDeleted = false;
        // Only the key-down of KEYCODE_DEL is handled and returns true. Key-up events and all
        // other keys return false, so the framework processes them normally. The code is read from
        // the event rather than from the keyCode argument.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {// 按下按键时
            int keyCode2 = event.getKeyCode(); // 获取按下的键的键值

            if (keyCode2 == KeyEvent.KEYCODE_DEL) { // 当退格键按下时，删除密码
                view.delKeyEventListener.onDelKeyPressed();
                isDeleted = true; // 已处理此按键事件
            }
        }
        return isDeleted;
    }
}
