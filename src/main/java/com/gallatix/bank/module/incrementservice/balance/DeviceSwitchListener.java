package com.gallatix.bank.module.incrementservice.balance;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.gallatix.bank.utils.mpos.MposDeviceRegistry;
import com.gallatix.bank.widget.adapter.DeviceSelectAdapter;

 /**
  * Switches the device picker between the Bluetooth and serial lists when the radio choice
  * changes.
  */
 class DeviceSwitchListener
        implements RadioGroup.OnCheckedChangeListener
{
     BalanceQueryActivity activity;
     RadioButton bluetoothSwitch;
     RadioButton voiceSwitch;
     ListView listView;
     DeviceSelectAdapter firstAdapter;
     AlertDialog dialog;
     DeviceSelectAdapter secondAdapter;

     DeviceSwitchListener(BalanceQueryActivity paramBalanceQueryActivity, RadioButton paramRadioButton1, RadioButton paramRadioButton2, ListView paramListView, DeviceSelectAdapter paramDeviceSelectAdapter1, AlertDialog paramAlertDialog, DeviceSelectAdapter paramDeviceSelectAdapter2)
    {
        this.activity = paramBalanceQueryActivity;
        this.bluetoothSwitch = paramRadioButton1;
        this.voiceSwitch = paramRadioButton2;
        this.listView = paramListView;
        this.firstAdapter = paramDeviceSelectAdapter1;
        this.dialog = paramAlertDialog;
        this.secondAdapter = paramDeviceSelectAdapter2;
    }

    public void onCheckedChanged(RadioGroup paramRadioGroup, int paramInt)
    {
        // -1 and -16777216 are opaque white and black as ARGB ints, so the chosen tab's text turns
        // white. If the id matches neither button, the adapter stays but the height is still
        // recomputed.
        if (paramInt == this.bluetoothSwitch.getId())
        {
            this.bluetoothSwitch.setTextColor(-1);
            this.voiceSwitch.setTextColor(-16777216);
            this.listView.setAdapter(this.firstAdapter);
            // The click handler is rebuilt over the same registry list as the new adapter, so a
            // tapped position names the row shown.
            this.listView.setOnItemClickListener(new DeviceTypeClickListener(this.activity, MposDeviceRegistry.bluetoothDevices, this.dialog));
            this.firstAdapter.notifyDataSetChanged();
        }
        else if (paramInt == this.voiceSwitch.getId())
        {
            this.bluetoothSwitch.setTextColor(-16777216);
            this.voiceSwitch.setTextColor(-1);
            this.listView.setAdapter(this.secondAdapter);
            this.listView.setOnItemClickListener(new DeviceTypeClickListener(this.activity, MposDeviceRegistry.serialDevices, this.dialog));
            this.secondAdapter.notifyDataSetChanged();
        }

        // Limit the list height to three rows, otherwise wrap its content.
        if (this.listView.getAdapter().getCount() >= 3)
        {
            View localView = this.listView.getAdapter().getView(0, null, this.listView);
            // Unspecified measuring gives the first row's natural height. A 60 px row caps the
            // list at 180 px.
            localView.measure(0, 0);
            int measuredHeight = localView.getMeasuredHeight();
            ViewGroup.LayoutParams localLayoutParams = this.listView.getLayoutParams();
            localLayoutParams.height = (measuredHeight * 3);
            this.listView.setLayoutParams(localLayoutParams);
        }
        else
        {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. Resetting clears a height cap left over
            // from the other tab.
            LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-1, -2);
            this.listView.setLayoutParams(localLayoutParams);
        }
    }
}
