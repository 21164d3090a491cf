/*
 * Switches the device selection dialog between two tabs: the first tab lists bluetoothDevices and
 * the second lists serialDevices. The checked tab's text turns white and the other's turns black.
 * The shared ListView then gets that tab's adapter and a DeviceTypeItemClickListener bound to the
 * matching MposDeviceRegistry list and the dialog. Finally the list height is recalculated: three
 * or more rows show exactly three rows' height, and shorter lists wrap their content.
 */
package com.gallatix.bank.module.incrementservice;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.gallatix.bank.utils.mpos.MposDeviceRegistry;
import com.gallatix.bank.widget.adapter.DeviceSelectAdapter;

class DeviceCollectionTabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final DeviceCollectionActivity activity;
    final RadioButton firstButton;
    final RadioButton secondButton;
    final ListView listView;
    final DeviceSelectAdapter firstAdapter;
    final AlertDialog dialog;
    final DeviceSelectAdapter secondAdapter;

    DeviceCollectionTabCheckedListener(DeviceCollectionActivity deviceCollectionActivity, RadioButton bluetoothDeviceRadioButton, RadioButton
            bluetoothDeviceRadioButton1, ListView deviceListView, DeviceSelectAdapter deviceSelectAdapter, AlertDialog alertDialog,
                                       DeviceSelectAdapter deviceSelectAdapter1) {
        this.activity=deviceCollectionActivity;
        this.firstButton=bluetoothDeviceRadioButton;
        this.secondButton=bluetoothDeviceRadioButton1;
        this.listView=deviceListView;
        this.firstAdapter=deviceSelectAdapter;
        this.dialog=alertDialog;
        this.secondAdapter=deviceSelectAdapter1;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A checkedId that matches neither button leaves the adapter and click listener unchanged,
        // but the height is still recalculated below.
        if (checkedId == firstButton.getId()) {
            firstButton.setTextColor(Color.WHITE);
            secondButton.setTextColor(Color.BLACK);
            listView.setAdapter(firstAdapter);
            listView.setOnItemClickListener(new DeviceTypeItemClickListener(activity, MposDeviceRegistry.bluetoothDevices, dialog));
            firstAdapter.notifyDataSetChanged();

        } else if (checkedId == secondButton.getId()) {
            firstButton.setTextColor(Color.BLACK);
            secondButton.setTextColor(Color.WHITE);
            listView.setAdapter(secondAdapter);
            listView.setOnItemClickListener(new DeviceTypeItemClickListener(activity, MposDeviceRegistry.serialDevices, dialog));
            secondAdapter.notifyDataSetChanged();
        }
        // Limit the list to the height of three rows
        if (listView.getAdapter().getCount() >= 3) {
            // Only row 0 is measured, so every row is taken to share its height; for example, a 60
            // px row gives a 180 px list that scrolls for the rest.
            View view = listView.getAdapter().getView(0, null, listView);
            // Both specs of 0 equal MeasureSpec.UNSPECIFIED, so the row reports its natural
            // height.
            view.measure(0, 0);
            int pixel = view.getMeasuredHeight();
            // The existing layout params are kept and only their height is changed.
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = pixel * 3;
            listView.setLayoutParams(params);
        } else {
            // New WRAP_CONTENT params replace any fixed height left over from an earlier tab that
            // had more rows.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                    .MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            listView.setLayoutParams(params);
        }
    }
}
