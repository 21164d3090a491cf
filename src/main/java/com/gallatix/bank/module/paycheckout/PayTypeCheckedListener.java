package com.gallatix.bank.module.paycheckout;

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
 * Switches the device-picker dialog's list between two adapters when a radio button is chosen. The
 * first button shows the Bluetooth list and the second the serial list, each with a
 * DeviceItemClickListener bound to the matching MposDeviceRegistry array and the dialog. After the
 * switch the list height is recomputed from the current adapter's count, even for a checkedId that
 * matches neither button.
 */
class PayTypeCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final MposPayActivity activity;
    final RadioButton firstButton;
    final RadioButton secondButton;
    final ListView listView;
    final DeviceSelectAdapter firstAdapter;
    final AlertDialog dialog;
    final DeviceSelectAdapter secondAdapter;

    PayTypeCheckedListener(MposPayActivity activity, RadioButton firstButton, RadioButton secondButton, ListView listView, DeviceSelectAdapter firstAdapter, AlertDialog dialog, DeviceSelectAdapter secondAdapter) {
        this.activity = activity;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.listView = listView;
        this.firstAdapter = firstAdapter;
        this.dialog = dialog;
        this.secondAdapter = secondAdapter;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if(checkedId == this.firstButton.getId()) {
            // As ARGB ints, -1 is opaque white and -16777216 is opaque black, so the checked
            // button's text turns white and the other's turns black.
            this.firstButton.setTextColor(-1);
            this.secondButton.setTextColor(-16777216);
            this.listView.setAdapter(this.firstAdapter);
            // A new item listener is set on every switch, so clicked positions index into the
            // array that matches the adapter being shown.
            this.listView.setOnItemClickListener(new DeviceItemClickListener(this.activity, MposDeviceRegistry.bluetoothDevices, this.dialog));
            this.firstAdapter.notifyDataSetChanged();
        } else if(checkedId == this.secondButton.getId()) {
            this.secondButton.setTextColor(-1);
            this.firstButton.setTextColor(-16777216);
            this.listView.setAdapter(this.secondAdapter);
            this.listView.setOnItemClickListener(new DeviceItemClickListener(this.activity, MposDeviceRegistry.serialDevices, this.dialog));
            this.secondAdapter.notifyDataSetChanged();
        }

        // Limit the list to three visible rows
        int rowHeight;
        // The height is the first row's measured height times three, for example 180 px for a 60
        // px row. This assumes all rows share one height.
        if(this.listView.getAdapter().getCount() >= 3) {
            View firstRow = this.listView.getAdapter().getView(0, (View)null, this.listView);
            // measure(0, 0) passes UNSPECIFIED specs, so the row reports its natural height
            // without any parent limit.
            firstRow.measure(0, 0);
            rowHeight = firstRow.getMeasuredHeight();
            ViewGroup.LayoutParams listParams = this.listView.getLayoutParams();
            listParams.height = rowHeight * 3;
            this.listView.setLayoutParams(listParams);
        } else {
            // Fewer than three rows: width is MATCH_PARENT and height is WRAP_CONTENT.
            LinearLayout.LayoutParams wrapParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            this.listView.setLayoutParams(wrapParams);
        }

    }
}
