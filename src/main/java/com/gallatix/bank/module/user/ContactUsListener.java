package com.gallatix.bank.module.user;

import android.Manifest;
import android.content.pm.PackageManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.gallatix.bank.constant.appConfig;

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
        String action = activity.checkCallingOrSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED
                ? Intent.ACTION_CALL : Intent.ACTION_DIAL;
        activity.startActivity(new Intent(action, Uri.parse("tel:"
                + appConfig.getInstance().getCustomerServiceHotline())));
    }
}
