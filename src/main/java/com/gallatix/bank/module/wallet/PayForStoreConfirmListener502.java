/*
 * On the pay button, opens an amount keyboard showing the current total once checkInput passes.
 */
package com.gallatix.bank.module.wallet;

import android.view.View;

// 确认支付按钮点击事件处理器
class PayForStoreConfirmListener502 implements View.OnClickListener
{
    final WalletPayForStoreActivityOEM002502 activity;

    PayForStoreConfirmListener502(WalletPayForStoreActivityOEM002502 activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        if(activity.checkInput())
        {
            // personMoneyText holds the total written by StoreGoodsTotalCallback502; the
            // keyboard's result reaches submitPayment through PayConfirmCallback502.
            new AmountKeyboard().show(activity.mContext, activity.rootLayout, activity.personMoneyText.getText().toString(), new PayConfirmCallback502(this),true);
        }
    }
}
