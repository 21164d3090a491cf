/*
 * Item-click handler for the Dc device list. It looks up the tapped position in the activity's
 * dcBleDevices and passes the matching entry to connectDcDevice.
 */
package com.gallatix.bank.module.paycheckout;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zaldalia.p27.lib.bluetooth4.DcBleDevice;
import com.gallatix.app.oem0123.R;

class DcDeviceItemClickListener implements AdapterView.OnItemClickListener {
    final MposPayActivity activity;

    DcDeviceItemClickListener(final MposPayActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        // Clicks past the end of the list are ignored. A connect happens only when the row's title
        // text equals that entry's device name, so a row that no longer matches the list does
        // nothing.
        if (activity.dcBleDevices != null && activity.dcBleDevices.size() > position) {
            final TextView textView = (TextView) view.findViewById(R.id.title);
            if (textView != null && activity.dcBleDevices.get(position).getDeviceName().equals(textView.getText())) {
                activity.connectDcDevice((DcBleDevice) activity.dcBleDevices.get(position));
            }
        }
    }
}
