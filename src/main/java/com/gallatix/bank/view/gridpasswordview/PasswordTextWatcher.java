/*
 * Copies the hidden input field's text into the password view's cell array. The field is kept
 * holding only the first character, so each new keystroke makes it two characters long. The
 * watcher moves that new character into the first empty cell and resets the field.
 */
package com.gallatix.bank.view.gridpasswordview;

import android.text.Editable;
import android.text.TextWatcher;

class PasswordTextWatcher implements TextWatcher{

    final GridPasswordView view;

    PasswordTextWatcher(GridPasswordView view) {
        this.view=view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        if (s != null) {
            String inputNumber = s.toString();
            // A length of one means the first character was just typed. It is stored in cell 0,
            // but viewArr[0] is not given its text here.
            if (inputNumber.length() == 1) {// 只有1个字符，表示用户输入密码

                // 将此字符赋为第一个密码的数值
                view.passwordArr[0] = inputNumber;
                view.notifyTextChanged();// 回调
            } else if (inputNumber.length() == 2) {
                // 如果有2个字符，由于用户已经输入的了第一个密码，
                // 此时输入的是第二个或更多
                inputNumber = inputNumber.substring(1); // 获取用户新输入的密码

                // 依次判断每个密码输入框是否有数值，如果为空，那么把用户新输入的密码放入该框
                for (int i = 0; i < view.passwordArr.length; i++) {
                    // The new character fills the first null cell. For example, with cells
                    // "1",null,null, typing "5" turns the field into "15" and stores "5" in cell
                    // 1. When all cells are full the character is dropped, but the field is still
                    // reset below.
                    if (view.passwordArr[i] == null) {
                        view.passwordArr[i] = inputNumber;
                        view.viewArr[i].setText(inputNumber);

                        view.notifyTextChanged();// 回调

                        break;
                    }
                }

                // 将EditText内容重新设置为第一个数值
                view.inputView.removeTextChangedListener(this);
                // The watcher is removed around setText so the reset does not re-enter
                // onTextChanged. The field goes back to the cell 0 value, and the cursor is placed
                // after that single character.
                view.inputView.setText(view.passwordArr[0]);
                view.inputView.setSelection(1);
                view.inputView.addTextChangedListener(this);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
