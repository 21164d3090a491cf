/*
 * Digit key handler for AmountKeyboard that appends digit1Button's text to amountEdit only when
 * handleKeyInput, isValidPhone and isValidAmount all return false.
 */
package com.gallatix.bank.module.wallet;

import android.view.View;

class DigitKey1Listener implements View.OnClickListener {
    final AmountKeyboard keyboard;

    DigitKey1Listener(AmountKeyboard amountKeyboard) {
        this.keyboard = amountKeyboard;
    }

    @Override
    public void onClick(View view) {
        if (!this.keyboard.handleKeyInput(this.keyboard.enabled, this.keyboard.amountEdit, this.keyboard.digit1Button.getText().toString()) && !this.keyboard.isValidPhone(this.keyboard.amountEdit) && !this.keyboard.isValidAmount(this.keyboard.amountEdit.getText().toString())) {
            this.keyboard.amountEdit.getSelectionStart();
            String charSequence = this.keyboard.digit1Button.getText().toString();
            // The whole text is replaced by the old text plus the digit, so the digit always lands
            // at the end whatever the cursor position.
            this.keyboard.amountEdit.setText(this.keyboard.amountEdit.getText().toString() + charSequence);
        }
    }
}
