/*
 * Handles a tap in a dialog's list of card-reader types. It turns the tapped MposType into a
 * number, stores it in the static MposDeviceRegistry.defaultDeviceIndex, closes the dialog and
 * then starts the card-reader payment through the balance query activity. Positions in deviceList
 * must line up with the positions in the list the dialog shows, because the tapped position is
 * used directly as the index into deviceList.
 */
package com.gallatix.bank.module.incrementservice.balance;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.gallatix.bank.utils.mpos.MposDeviceRegistry;
import com.gallatix.bank.utils.mpos.device.MposType;

import java.util.List;

class DeviceTypeClickListener implements android.widget.AdapterView.OnItemClickListener
{

    /**
     * Activity whose startMposPay is called once a device type has been chosen.
     */
    final BalanceQueryActivity activity;
    /**
     * Device types in the order the dialog shows them; onItemClick reads entry i for tapped
     * position i.
     */
    private List<MposType> deviceList;
    /**
     * Dialog that holds the list; it may be null, and onItemClick checks for that before
     * dismissing.
     */
    private AlertDialog dialog;


    /**
     * The list comes in as a raw List and is stored as List<MposType> without a check, so a
     * non-MposType element only fails when equals is compared against the enum values.
     */
    public DeviceTypeClickListener(BalanceQueryActivity balancequeryactivity, List list, AlertDialog alertdialog)
    {
        activity = balancequeryactivity;
        deviceList = list;
        dialog = alertdialog;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // The first matching type wins and sets a fixed index from 1 to 14; for example, BBposBlue
        // at the tapped position gives 4. A type that is not among these fourteen leaves the index
        // as it was before.
        if(deviceList.get(i).equals(MposType.Aishua_5))
            MposDeviceRegistry.defaultDeviceIndex = 1;
        else
        if(deviceList.get(i).equals(MposType.BlueTooth_1))
            MposDeviceRegistry.defaultDeviceIndex = 2;
        else
        if(deviceList.get(i).equals(MposType.BBpos))
            MposDeviceRegistry.defaultDeviceIndex = 3;
        else
        if(deviceList.get(i).equals(MposType.BBposBlue))
            MposDeviceRegistry.defaultDeviceIndex = 4;
        else
        if(deviceList.get(i).equals(MposType.ZFTBlue))
            MposDeviceRegistry.defaultDeviceIndex = 5;
        else
        if(deviceList.get(i).equals(MposType.XDL))
            MposDeviceRegistry.defaultDeviceIndex = 6;
        else
        if(deviceList.get(i).equals(MposType.BBposBlueHead))
            MposDeviceRegistry.defaultDeviceIndex = 7;
        else
        if(deviceList.get(i).equals(MposType.BBposBlue11))
            MposDeviceRegistry.defaultDeviceIndex = 8;
        else
        if(deviceList.get(i).equals(MposType.P27))
            MposDeviceRegistry.defaultDeviceIndex = 9;
        else
        if(deviceList.get(i).equals(MposType.BBposM361))
            MposDeviceRegistry.defaultDeviceIndex = 10;
        else
        if(deviceList.get(i).equals(MposType.Aishua_i21v))
            MposDeviceRegistry.defaultDeviceIndex = 11;
        else
        if(deviceList.get(i).equals(MposType.Aishua_i21bv))
            MposDeviceRegistry.defaultDeviceIndex = 12;
        else
        if(deviceList.get(i).equals(MposType.AnFuBlueHead))
            MposDeviceRegistry.defaultDeviceIndex = 13;
        else
        if(deviceList.get(i).equals(MposType.AnFuBlue))
            MposDeviceRegistry.defaultDeviceIndex = 14;
        // The dialog is closed before the payment screen starts, and the registry index is written
        // before that.
        if(dialog != null)
            dialog.dismiss();
        activity.startMposPay();
    }
}
