/*
 * Turns a tap in a device-type list into the static MposDeviceRegistry.defaultDeviceIndex. The
 * tapped MposType is matched against known types, and its number is written to that shared field.
 * Then the dialog is closed and the activity is told through onDeviceSelected. The field is
 * static, so any later reader sees the last pick made from any screen.
 */
package com.gallatix.bank.module.incrementservice;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.gallatix.bank.utils.mpos.MposDeviceRegistry;
import com.gallatix.bank.utils.mpos.device.MposType;

import java.util.List;

class DeviceTypeItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * The constructor takes a raw List, so the element type is not checked when it is stored here.
     */
    private List<MposType> devices;
    /**
     * May be null, in which case onItemClick skips the dismiss.
     */
    private AlertDialog dialog;

    final DeviceCollectionActivity activity;

    public DeviceTypeItemClickListener(DeviceCollectionActivity activity, List devices, AlertDialog dialog)
    {
        this.activity = activity;
        this.devices = devices;
        this.dialog = dialog;
    }

    /**
     * For example, tapping row 2 of a list whose third entry is MposType.BBpos sets the index to
     * 3.
     */
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // position indexes into devices, so that list must hold the adapter's rows in the same
        // order. Known types map to 1 through 14. Any other type leaves the earlier default index
        // in place.
        if (this.devices.get(position).equals(MposType.Aishua_5))
            MposDeviceRegistry.defaultDeviceIndex = 1;
        else if (this.devices.get(position).equals(MposType.BlueTooth_1))
            MposDeviceRegistry.defaultDeviceIndex = 2;
        else if (this.devices.get(position).equals(MposType.BBpos))
            MposDeviceRegistry.defaultDeviceIndex = 3;
        else if (this.devices.get(position).equals(MposType.BBposBlue))
            MposDeviceRegistry.defaultDeviceIndex = 4;
        else if (this.devices.get(position).equals(MposType.ZFTBlue))
            MposDeviceRegistry.defaultDeviceIndex = 5;
        else if (this.devices.get(position).equals(MposType.XDL))
            MposDeviceRegistry.defaultDeviceIndex = 6;
        else if (this.devices.get(position).equals(MposType.BBposBlueHead))
            MposDeviceRegistry.defaultDeviceIndex = 7;
        else if (this.devices.get(position).equals(MposType.BBposBlue11))
            MposDeviceRegistry.defaultDeviceIndex = 8;
        else if (this.devices.get(position).equals(MposType.P27))
            MposDeviceRegistry.defaultDeviceIndex = 9;
        else if (this.devices.get(position).equals(MposType.BBposM361))
            MposDeviceRegistry.defaultDeviceIndex = 10;
        else if (this.devices.get(position).equals(MposType.Aishua_i21v))
            MposDeviceRegistry.defaultDeviceIndex = 11;
        else if (this.devices.get(position).equals(MposType.Aishua_i21bv))
            MposDeviceRegistry.defaultDeviceIndex = 12;
        else if (this.devices.get(position).equals(MposType.AnFuBlueHead))
            MposDeviceRegistry.defaultDeviceIndex = 13;
        else if (this.devices.get(position).equals(MposType.AnFuBlue))
            MposDeviceRegistry.defaultDeviceIndex = 14;

        // The dismiss and the onDeviceSelected call run whether or not any type matched.
        if (this.dialog != null)
            this.dialog.dismiss();
        this.activity.onDeviceSelected();
    }
}
