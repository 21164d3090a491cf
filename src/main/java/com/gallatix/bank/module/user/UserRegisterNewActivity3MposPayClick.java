/*
 * Opens MposPayActivity for a result when clicked, passing a CodeOption built with option 1 and a
 * title string.
 */
package com.gallatix.bank.module.user;

import android.content.Intent;
import android.view.View;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.module.paycheckout.MposPayActivity;
import com.gallatix.bank.module.paycheckout.detail.CodeOption;

class UserRegisterNewActivity3MposPayClick implements View.OnClickListener {
    final UserRegisterNewActivity3 activity;

    UserRegisterNewActivity3MposPayClick(UserRegisterNewActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MposPayActivity.class);
        CodeOption bottomOption = new CodeOption(1,
                activity.getString(R.string.module_store_bank_add_card_right_title_1));
        intent.putExtra(MposPayActivity.class.getSimpleName(), bottomOption);
        // The result comes back to the activity's onActivityResult under request code 1909, and
        // the extra is keyed by the simple class name MposPayActivity.
        activity.startActivityForResult(intent, 1909);
    }
}
