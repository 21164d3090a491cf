/*
 * Decimal-point key handler for AmountKeyboard that appends the point button's text to amountEdit
 * when handleKeyInput returns false.
 */
package com.gallatix.bank.module.wallet;

import android.view.View;

class AmountKeyListener implements View.OnClickListener {
    final AmountKeyboard keyboard;

    AmountKeyListener(AmountKeyboard amountKeyboard) {
        this.keyboard = amountKeyboard;
    }

    @Override
    public void onClick(View view) {
        if (!this.keyboard.handleKeyInput(this.keyboard.enabled, this.keyboard.amountEdit, this.keyboard.pointButton.getText().toString())) {
            this.keyboard.amountEdit.getSelectionStart();
            String charSequence = this.keyboard.pointButton.getText().toString();
            // The point is added only once and never first: "12" becomes "12.", while "", "12.5"
            // and the fixed prompt text all stay unchanged.
            if (!"".equals(this.keyboard.amountEdit.getText().toString().trim()) && !this.keyboard.amountEdit.getText().toString().trim().contains(".") && !this.keyboard.amountEdit.getText().toString().trim().equals("确认金额￥")) {
                this.keyboard.amountEdit.setText(this.keyboard.amountEdit.getText().toString() + charSequence);
            }
        }
    }
}
