/*
 * Item-click handler for a device list whose rows show an address in the value view and a name in
 * the title view. It passes both texts to connectWithAddress.
 */
package com.gallatix.bank.module.paycheckout;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;

class PayItemClickListener implements AdapterView.OnItemClickListener {
    final MposPayActivity activity;

    PayItemClickListener(final MposPayActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        final TextView textView = (TextView) view.findViewById(R.id.value);
        final TextView textView2 = (TextView) view.findViewById(R.id.title);
        // A row missing either view is ignored. No list index is consulted, so the row's shown
        // text alone picks the device.
        if (textView != null && textView2 != null) {
            final String address = textView.getText().toString();
            final String name = textView2.getText().toString();
            activity.connectWithAddress(address, name);
        }
    }
}
