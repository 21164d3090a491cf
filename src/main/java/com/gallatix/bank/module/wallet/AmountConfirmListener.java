/*
 * Validates the amount typed on the amount keyboard and hands the bare number to a ResultCallback
 * when the confirm button is tapped.
 */
package com.gallatix.bank.module.wallet;

import android.view.View;

import com.gallatix.bank.utils.common.CommonUtils;

class AmountConfirmListener implements View.OnClickListener
{
    final AmountKeyboard activity;
    final ResultCallback callback;

    AmountConfirmListener(AmountKeyboard activity, ResultCallback callback)
    {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick(View v)
    {
        // The popup closes first, so it is gone even when the amount is rejected.
        activity.popupWindow.dismiss();
        String amountTmp = activity.amountEdit.getText().toString().trim();
        // The field holds a five-character prefix before the digits, and only these exact strings
        // (the prefix with nothing, 0 or 0.0 after it) are refused.
        if (amountTmp.equals("确认金额￥") || amountTmp.equals("确认金额￥0") || amountTmp.equals("确认金额￥0.0"))
        {
            CommonUtils.showToast("金额必须大于0");
        }
        else
        {
            // Dropping the five prefix characters turns "确认金额￥12.5" into "12.5" for the callback.
            amountTmp = amountTmp.substring(5, amountTmp.length());
            // 回调出去
            callback.process(amountTmp);
        }
    }
}
