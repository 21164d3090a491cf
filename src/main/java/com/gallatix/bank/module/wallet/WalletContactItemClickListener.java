/*
 * Handles a tap on a contact row by returning that row's phone text to the caller as the
 * "phoneNumber" extra. It then finishes the screen.
 */
package com.gallatix.bank.module.wallet;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;

class WalletContactItemClickListener implements AdapterView.OnItemClickListener {
    final WalletContactPersonActivity activity;

    WalletContactItemClickListener(WalletContactPersonActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View clickedSubView, int position, long id) {
        // Rows that are not RelativeLayouts, or that lack the phone text view, are ignored and the
        // screen stays open.
        if (clickedSubView instanceof RelativeLayout) {
            RelativeLayout row = (RelativeLayout) clickedSubView;
            TextView phoneNumberText = (TextView) row.findViewById(R.id.sys_imagetext_text2);
            if (phoneNumberText != null) {
                Intent result = new Intent();
                result.putExtra("phoneNumber", phoneNumberText.getText().toString());
                // The result code is 1000, and the result is set before finish so it is delivered
                // when the screen closes.
                activity.setResult(1000, result);
                ((Activity) activity.mContext).finish();
            }
        }
    }
}
