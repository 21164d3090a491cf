/*
 * Removes the last character from the amount field when the keyboard's delete key is tapped,
 * unless the keyboard's own key handling has dealt with it.
 */
package com.gallatix.bank.module.wallet;

import android.view.View;

class KeypadBackspaceListener implements View.OnClickListener
{

    final AmountKeyboard activity;

    KeypadBackspaceListener(AmountKeyboard activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // The try below is the body of this if, so it runs only when handleKeyInput returns false.
        if(!activity.handleKeyInput(activity.enabled, activity.amountEdit, activity.deleteButton.getText().toString()))
            try
            {
                String src = activity.amountEdit.getText().toString().trim();
                // A length of 5 is the prefix alone, so the prefix is never deleted.
                if (src.length() > 5)
                {
                    String result = src.substring(0, src.length() - 1);
                    // A trailing dot goes too: "确认金额￥12.5" becomes "确认金额￥12." and then "确认金额￥12".
                    // Exceptions are ignored.
                    if (result.endsWith("."))
                    {
                        result = result.substring(0, result.length() - 1);
                    }
                    activity.amountEdit.setText(result);
                }
            } catch (Exception e)
            {
            }
    }
}
