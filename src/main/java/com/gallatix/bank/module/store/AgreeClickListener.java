/*
 * Gates entry into StoreRNSuperAttActivity on the agreement checkbox of
 * StoreRNSuperAttAgreeActivity. A tap moves on only when the checkbox exists and reports checked;
 * otherwise a reminder toast is shown.
 */
package com.gallatix.bank.module.store;

import android.content.Intent;
import android.view.View;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.common.CommonUtils;

class AgreeClickListener implements View.OnClickListener {
    final StoreRNSuperAttAgreeActivity activity;

    AgreeClickListener(StoreRNSuperAttAgreeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // A null checkbox is treated like an unchecked one, so the toast shows instead of a crash.
        if (null != activity.agreeCheck && activity.agreeCheck.getNowChecked())
            activity.startActivity(new Intent(activity.mContext, StoreRNSuperAttActivity.class));
        else
            CommonUtils.showToast(activity.getResources().getString(
                    R.string.module_store_realnamme_super_attestation_alert4));

    }
}
