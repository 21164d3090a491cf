/*
 * Opens the add-bank-card screen from the holder's context only when the signed-in user's cert
 * status is "1"; any other status shows a toast and starts nothing.
 */
package com.gallatix.bank.module.store;

import android.content.Intent;
import android.view.View;

import com.gallatix.bank.global.AppGlobal;
import com.gallatix.bank.utils.common.CommonUtils;

class AddBankCardClickListener
    implements android.view.View.OnClickListener
{

    final StoreLastItemProvider holder;

    AddBankCardClickListener(StoreLastItemProvider storelastitemprovider)
    {
        super();
        holder = storelastitemprovider;
    }

    @Override
    public void onClick(View view)
    {
        // The literal is compared against the status, so a null cert status throws here instead of
        // reaching the toast branch.
        if (!AppGlobal.getAccountState().getUserInfo().getCertStatus().equals("1"))
        {
            CommonUtils.showToast("\u6DFB\u52A0\u50A8\u84C4\u5361\u8981\u6C42\u5B9E\u540D\u8BA4\u8BC1");
        } else
        {
            Intent intent = new Intent(holder.context, StoreAddBankCardActivity.class);
            holder.context.startActivity(intent);
            return;
        }
    }
}
