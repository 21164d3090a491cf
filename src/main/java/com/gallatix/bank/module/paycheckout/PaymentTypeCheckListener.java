/*
 * Switches the device picker between two tabs. The first radio shows firstAdapter and reacts to
 * taps over MposDeviceRegistry.bluetoothDevices; the second shows secondAdapter over
 * serialDevices. Each tab gets a new DeviceSelectListener built on the matching list and the
 * shared dialog. The ListView is then resized so that long lists show about three rows and scroll.
 */
package com.gallatix.bank.module.paycheckout;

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

class PaymentTypeCheckListener implements RadioGroup.OnCheckedChangeListener
{
    final CheckOutDispalyActivity activity;
    final RadioButton firstRadio;
    final RadioButton secondRadio;
    final ListView deviceList;
    final DeviceSelectAdapter firstAdapter;
    final AlertDialog dialog;
    final DeviceSelectAdapter secondAdapter;
    
    /**
     * Each adapter must list the same types in the same order as the registry list paired with it
     * below, because row positions index that list.
     */
    PaymentTypeCheckListener(CheckOutDispalyActivity activity, RadioButton radioButton, RadioButton secondRadio, ListView deviceList, DeviceSelectAdapter deviceSelectAdapter1, AlertDialog dialog, DeviceSelectAdapter deviceSelectAdapter2)
    {
        this.activity = activity;
        this.firstRadio = radioButton;
        this.secondRadio = secondRadio;
        this.deviceList = deviceList;
        this.firstAdapter = deviceSelectAdapter1;
        this.dialog = dialog;
        this.secondAdapter = deviceSelectAdapter2;
    }
    
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        if (checkedId == this.firstRadio.getId())//如果已选择的按钮的id和radiobutton的id相等
        {
            this.firstRadio.setTextColor(Color.WHITE);
            this.secondRadio.setTextColor(Color.BLACK);
            // Changing the adapter and item listener together keeps row positions and the list
            // used to resolve them in step.
            this.deviceList.setAdapter(this.firstAdapter);
            this.deviceList.setOnItemClickListener(new DeviceSelectListener(this.activity, MposDeviceRegistry.bluetoothDevices, this.dialog));
            firstAdapter.notifyDataSetChanged();
        }
        else if (checkedId == this.secondRadio.getId())
        {
            this.firstRadio.setTextColor(Color.BLACK);
            this.secondRadio.setTextColor(Color.WHITE);
            this.deviceList.setAdapter(this.secondAdapter);
            this.deviceList.setOnItemClickListener(new DeviceSelectListener(this.activity, MposDeviceRegistry.serialDevices, this.dialog));
            secondAdapter.notifyDataSetChanged();
        }
        
        // With three or more items, the height is fixed at three times the first row's measured
        // height, e.g. a 120 px row gives 360 px. measure(0, 0) measures the row with no size
        // limits.
        if (this.deviceList.getAdapter().getCount() >= 3) {
            // Passing a null convertView asks the adapter for a new row, which is used only for
            // measuring and is never attached.
            View item = this.deviceList.getAdapter().getView(0, null, this.deviceList);
            item.measure(0, 0);
            int itemHeight = item.getMeasuredHeight();
            ViewGroup.LayoutParams listParams = this.deviceList.getLayoutParams();
            listParams.height = itemHeight * 3;
            this.deviceList.setLayoutParams(listParams);
        }
        else {
            // This params type assumes a LinearLayout parent.
            LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            this.deviceList.setLayoutParams(listParams);
        }
    }
}
