/*
 * Swaps the device picker's list when the radio tab changes. The bluetooth tab shows firstAdapter
 * over MposDeviceRegistry.bluetoothDevices, and the voice tab shows secondAdapter over
 * serialDevices. Each swap installs a new item listener on the matching list, so tapped positions
 * index the right devices. The list is then capped at three rows or left to wrap its content.
 */
package com.gallatix.bank.module.incrementservice.balance;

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

 class DeviceSwitchListener
        implements RadioGroup.OnCheckedChangeListener
{
     BalanceQueryActivity activity;
     RadioButton bluetoothSwitch;
     RadioButton voiceSwitch;
     ListView listView;
     /**
      * Shown for the bluetooth tab, and BalanceQueryActivity passes its bluetooth adapter here.
      */
     DeviceSelectAdapter firstAdapter;
     /**
      * Handed to each new DeviceTypeClickListener built on a tab change.
      */
     AlertDialog dialog;
     /**
      * Shown for the voice tab, and the activity passes its serial adapter here, the same one the
      * dialog opens with.
      */
     DeviceSelectAdapter secondAdapter;

     DeviceSwitchListener(BalanceQueryActivity activity, RadioButton bluetoothSwitch, RadioButton voiceSwitch, ListView listView, DeviceSelectAdapter firstAdapter, AlertDialog dialog, DeviceSelectAdapter secondAdapter)
    {
        this.activity = activity;
        this.bluetoothSwitch = bluetoothSwitch;
        this.voiceSwitch = voiceSwitch;
        this.listView = listView;
        this.firstAdapter = firstAdapter;
        this.dialog = dialog;
        this.secondAdapter = secondAdapter;
    }

    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        // The chosen tab's text turns white. If the id matches neither button, the adapter stays
        // but the height is still recomputed.
        if (checkedId == this.bluetoothSwitch.getId())
        {
            this.bluetoothSwitch.setTextColor(Color.WHITE);
            this.voiceSwitch.setTextColor(Color.BLACK);
            this.listView.setAdapter(this.firstAdapter);
            this.listView.setOnItemClickListener(new DeviceTypeClickListener(this.activity, MposDeviceRegistry.bluetoothDevices, this.dialog));
            this.firstAdapter.notifyDataSetChanged();
        }
        else if (checkedId == this.voiceSwitch.getId())
        {
            this.bluetoothSwitch.setTextColor(Color.BLACK);
            this.voiceSwitch.setTextColor(Color.WHITE);
            this.listView.setAdapter(this.secondAdapter);
            this.listView.setOnItemClickListener(new DeviceTypeClickListener(this.activity, MposDeviceRegistry.serialDevices, this.dialog));
            this.secondAdapter.notifyDataSetChanged();
        }

        // Limit the list height to three rows, otherwise wrap its content.
        if (this.listView.getAdapter().getCount() >= 3)
        {
            // For example, four devices with a 50 px first row give a 150 px list, while a tab
            // with two devices takes the else branch.
            View firstRow = this.listView.getAdapter().getView(0, null, this.listView);
            firstRow.measure(0, 0);
            int measuredHeight = firstRow.getMeasuredHeight();
            ViewGroup.LayoutParams layoutParams = this.listView.getLayoutParams();
            layoutParams.height = (measuredHeight * 3);
            this.listView.setLayoutParams(layoutParams);
        }
        else
        {
            // Resetting clears a height cap left over from the other tab.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            this.listView.setLayoutParams(layoutParams);
        }
    }
}
