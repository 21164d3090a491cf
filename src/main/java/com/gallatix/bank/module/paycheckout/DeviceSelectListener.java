/*
 * Turns a tap on a device-type row into a value of MposDeviceRegistry.defaultDeviceIndex. It then
 * closes the picker dialog and starts card payment through startMposPay. Row positions index the
 * list given to the constructor, which PaymentTypeCheckListener pairs with the adapter of the tab
 * being shown.
 */
package com.gallatix.bank.module.paycheckout;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.gallatix.bank.utils.mpos.MposDeviceRegistry;
import com.gallatix.bank.utils.mpos.device.MposType;

import java.util.List;

class DeviceSelectListener implements AdapterView.OnItemClickListener
{
    final CheckOutDispalyActivity activity;
    /**
     * Must hold the same types in the same order as the rows the ListView displays, since position
     * is used directly as the index.
     */
    private List<MposType> deviceTypes;
    private AlertDialog dialog;
    
    public DeviceSelectListener(CheckOutDispalyActivity activity, List<MposType> mposTypes, AlertDialog alertDialog)
    {
        this.activity = activity;
        this.deviceTypes = mposTypes;
        this.dialog = alertDialog;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Each known MposType maps to a fixed index from 1 to 14. E.g. a row holding BBpos sets 3,
        // and AnFuBlue sets 14. A type not named in this chain leaves the previous index
        // unchanged, and payment still starts with it.
        if (this.deviceTypes.get(position).equals(MposType.Aishua_5))
        {
            MposDeviceRegistry.defaultDeviceIndex = 1;
        } else if (this.deviceTypes.get(position).equals(MposType.BlueTooth_1))
        {
            MposDeviceRegistry.defaultDeviceIndex = 2;
        } else if (this.deviceTypes.get(position).equals(MposType.BBpos))
        {
            MposDeviceRegistry.defaultDeviceIndex = 3;
        } else if (this.deviceTypes.get(position).equals(MposType.BBposBlue))
        {
            MposDeviceRegistry.defaultDeviceIndex = 4;
        } else if (this.deviceTypes.get(position).equals(MposType.ZFTBlue))
        {
            MposDeviceRegistry.defaultDeviceIndex = 5;
        } else if (this.deviceTypes.get(position).equals(MposType.XDL))
        {
            MposDeviceRegistry.defaultDeviceIndex = 6;
        } else if (this.deviceTypes.get(position).equals(MposType.BBposBlueHead))
        {
            MposDeviceRegistry.defaultDeviceIndex = 7;
        } else if (this.deviceTypes.get(position).equals(MposType.BBposBlue11))
        {
            MposDeviceRegistry.defaultDeviceIndex = 8;
        } else if (this.deviceTypes.get(position).equals(MposType.P27))
        {
            MposDeviceRegistry.defaultDeviceIndex = 9;
        } else if (this.deviceTypes.get(position).equals(MposType.BBposM361))
        {
            MposDeviceRegistry.defaultDeviceIndex = 10;
        } else if (this.deviceTypes.get(position).equals(MposType.Aishua_i21v))
        {
            MposDeviceRegistry.defaultDeviceIndex = 11;
        } else if (this.deviceTypes.get(position).equals(MposType.Aishua_i21bv))
        {
            MposDeviceRegistry.defaultDeviceIndex = 12;
        } else if (this.deviceTypes.get(position).equals(MposType.AnFuBlueHead))
        {
            MposDeviceRegistry.defaultDeviceIndex = 13;
        } else if (this.deviceTypes.get(position).equals(MposType.AnFuBlue))
        {
            MposDeviceRegistry.defaultDeviceIndex = 14;
        }
        // The dialog may be null, in which case only startMposPay runs, after the index has
        // already been written.
        if (dialog != null) {
            dialog.dismiss();
        }
        activity.startMposPay();
    }
}
