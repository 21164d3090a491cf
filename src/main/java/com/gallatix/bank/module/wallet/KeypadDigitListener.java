/*
 * Appends the text of the keyboard's digit9Button to the amount field when the button is tapped.
 */
package com.gallatix.bank.module.wallet;

import android.view.View;

class KeypadDigitListener implements View.OnClickListener
{
    final AmountKeyboard owner;

    KeypadDigitListener(AmountKeyboard binding)
    {
        this.owner = binding;
    }

    @Override
    public void onClick(View v)
    {
        // Text is added only when handleKeyInput returns false and both isValidPhone and
        // isValidAmount report false for the field.
        if (!owner.handleKeyInput(owner.enabled,owner.amountEdit,owner.digit9Button.getText().toString()))
            if (!owner.isValidPhone(owner.amountEdit)&&!owner.isValidAmount(owner.amountEdit.getText().toString()))
            {

                int pstion = owner.amountEdit.getSelectionStart();
                String digit = owner.digit9Button.getText().toString();
                // The button's text is placed after the existing text by rewriting the whole
                // field.
                owner.amountEdit.setText(owner.amountEdit.getText().toString() + digit);
            }


    }
}
