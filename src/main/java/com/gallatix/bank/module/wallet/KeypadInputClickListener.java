/*
 * Handles a press of the zero digit button on AmountKeyboard. The keypad's own handler gets the
 * first try, and otherwise the digit is appended to the amount field if the current text passes
 * the checks below.
 */
package com.gallatix.bank.module.wallet;

import android.view.View;

class KeypadInputClickListener implements View.OnClickListener
{
    final AmountKeyboard keypad;

    KeypadInputClickListener(AmountKeyboard keypad)
    {
        this.keypad = keypad;
    }

    public void onClick(View v)
    {
        // A true result from handleKeyInput skips the append entirely.
        boolean consumed = keypad.handleKeyInput(keypad.enabled, keypad.amountEdit, keypad.digit0Button.getText().toString());
        if (!consumed && !keypad.isValidPhone(keypad.amountEdit))
        {
            String currentValue = keypad.amountEdit.getText().toString();
            // No zero is appended when isValidAmount holds, when the field shows the zero-amount
            // prompt text, or when it already contains ".0".
            if (!keypad.isValidAmount(currentValue) && !"确认金额￥0".equals(currentValue) && !currentValue.contains(".0"))
            {
                keypad.amountEdit.getSelectionStart();
                String digitText = keypad.digit0Button.getText().toString();
                keypad.amountEdit.setText(currentValue + digitText);
            }
        }
    }
}
