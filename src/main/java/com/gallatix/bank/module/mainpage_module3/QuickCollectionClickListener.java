/*
 * After checkLogin() passes, starts QuickCollectionActivity when the user's cert status is "1".
 * Any other status shows a tip asking for certification first. A failed login check does nothing
 * here.
 */
package com.gallatix.bank.module.mainpage_module3;

import android.content.Intent;
import android.view.View;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.module.quickcollection.QuickCollectionActivity;

class QuickCollectionClickListener implements View.OnClickListener {
    final MainPageActivity_Three_Me meActivity;

    QuickCollectionClickListener(MainPageActivity_Three_Me meActivity) {
        this.meActivity = meActivity;
    }

    @Override
    public void onClick(View v) {
        if (meActivity.checkLogin()) {
            // equals is called on getCertStatus(), so the status must be non-null here. The tip
            // branch casts context to AppBaseActivity, so context must be one.
            if (ServiceLocator.getAccountState().getUser().getCertStatus().equals("1")) {
                meActivity.context.startActivity(new Intent(meActivity.context, QuickCollectionActivity.class));
            } else {
                ((AppBaseActivity) meActivity.context).showDialogTip(meActivity.context.getResources().getString(R.string.quick_start_do_certification_first));
            }
        }
    }
}
