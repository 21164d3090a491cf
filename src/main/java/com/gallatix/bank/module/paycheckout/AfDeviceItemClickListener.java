/*
 * Item-click handler for the Af device list. It looks up the tapped position in the activity's
 * afBleDevices and passes the matching entry to connectAfDevice.
 */
package com.gallatix.bank.module.paycheckout;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zenrebex.anf01.lib.bluetooth4.AfBleDevice;
import com.gallatix.app.oem0123.R;

class AfDeviceItemClickListener implements AdapterView.OnItemClickListener {
    final MposPayActivity activity;

    AfDeviceItemClickListener(final MposPayActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        // Clicks past the end of the list are ignored. A connect happens only when the row's title
        // text equals that entry's device name, so a row that no longer matches the list does
        // nothing.
        if (activity.afBleDevices != null && activity.afBleDevices.size() > position) {
            final TextView textView = (TextView) view.findViewById(R.id.title);
            if (textView != null && activity.afBleDevices.get(position).getDeviceName().equals(textView.getText())) {
                activity.connectAfDevice((AfBleDevice) activity.afBleDevices.get(position));
            }
        }
    }
}
