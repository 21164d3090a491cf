/*
 * Closes the StoreGetMoneyActivity held by the goods listener when the empty-shop dialog is
 * clicked.
 */
package com.gallatix.bank.module.store;

import android.view.View;

class ShopEmptyDialogClickListener implements View.OnClickListener
{
    final ShopGoodsResponseListener parent;

    ShopEmptyDialogClickListener(ShopGoodsResponseListener parent)
    {
        this.parent = parent;
    }

    @Override
    public void onClick(View v)
    {
        parent.activity.finish();
    }
}
