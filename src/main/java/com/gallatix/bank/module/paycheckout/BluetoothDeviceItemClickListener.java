/*
 * Item-click handler for the activity's bluetoothDevices list. It forwards the tapped entry to
 * connectBluetoothDevice.
 */
package com.gallatix.bank.module.paycheckout;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;

class BluetoothDeviceItemClickListener implements AdapterView.OnItemClickListener {
    final MposPayActivity activity;

    BluetoothDeviceItemClickListener(final MposPayActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        // Out-of-range positions are ignored. The connect happens only when the row's title text
        // equals the device's name, which guards against a row that no longer matches the list.
        if (activity.bluetoothDevices != null && activity.bluetoothDevices.size() > position) {
            final TextView textView = (TextView) view.findViewById(R.id.title);
            if (textView != null && activity.bluetoothDevices.get(position).getName().equals(textView.getText())) {
                activity.connectBluetoothDevice(activity.bluetoothDevices.get(position));
            }
        }
    }
}
