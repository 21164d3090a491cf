/*
 * Title-bar right button handler on WalletBillHisteryActivity that flips the button between two
 * labels, sets showIncome to match and reloads the selected tab through loadByPeriod.
 */
package com.gallatix.bank.module.wallet;

import android.view.View;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;

class EditToggleClickListener implements View.OnClickListener {
    final WalletBillHisteryActivity activity;

    EditToggleClickListener(WalletBillHisteryActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onClick(View view) {
        TextView textView = this.activity.mTitleBar.getRightBtn();
        // The current label picks the branch: the first title turns showIncome on, the second
        // turns it off, and a label matching neither leaves everything unchanged.
        if (this.activity.getResources().getString(R.string.module_wallet_bill_histery_right_title).equals(textView.getText())) {
            textView.setText(R.string.module_wallet_bill_histery_right_title1);
            this.activity.showIncome = true;
            this.activity.loadByPeriod(this.activity.selectedTab);
        } else if (this.activity.getResources().getString(R.string.module_wallet_bill_histery_right_title1).equals(textView.getText())) {
            textView.setText(R.string.module_wallet_bill_histery_right_title);
            this.activity.showIncome = false;
            this.activity.loadByPeriod(this.activity.selectedTab);
        }
    }
}
