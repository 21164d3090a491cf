/*
 * Click handler that starts a phone intent for the hotline number from appConfig, using the intent
 * action that CommonUtils.callAction chooses for this activity.
 */
package com.gallatix.bank.module.user;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.gallatix.bank.constant.appConfig;
import com.gallatix.bank.utils.common.CommonUtils;

/**
 * "Contact us" on the login screen: dials the customer service hotline shown beside it.
 */
class ContactUsListener implements View.OnClickListener {

    final UserLoginActivity activity;

    ContactUsListener(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String action = CommonUtils.callAction(activity);
        // The number is appended after tel: with no encoding, so Uri.parse gets exactly what the
        // configuration holds.
        activity.startActivity(new Intent(action, Uri.parse("tel:"
                + appConfig.getInstance().getCustomerServiceHotline())));
    }
}
