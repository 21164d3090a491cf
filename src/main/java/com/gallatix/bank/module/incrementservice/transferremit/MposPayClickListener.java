/*
 * On tap, starts MposPayActivity for a result. It passes a CodeOption built from option code 1 and
 * a string-resource label, stored under MposPayActivity's simple class name as the extra key.
 */
package com.gallatix.bank.module.incrementservice.transferremit;

import android.content.Intent;
import android.view.View;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.module.paycheckout.MposPayActivity;
import com.gallatix.bank.module.paycheckout.detail.CodeOption;

class MposPayClickListener implements View.OnClickListener {
    final TransferRemitActivity activity;

    MposPayClickListener(TransferRemitActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.activity, MposPayActivity.class);
        intent.putExtra(MposPayActivity.class.getSimpleName(), new CodeOption(1, this.activity.getString(R.string.module_store_bank_add_card_right_title_1)));
        // The result comes back to TransferRemitActivity tagged with request code 1909.
        this.activity.startActivityForResult(intent, 1909);
    }
}
