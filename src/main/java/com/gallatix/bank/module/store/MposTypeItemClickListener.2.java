package com.gallatix.bank.module.store;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.gallatix.bank.utils.mpos.MposDeviceRegistry;
import com.gallatix.bank.utils.mpos.device.MposType;

import java.util.List;

/**
 * Handles a tap in the reader-type dialog: stores the chosen type as a device index, closes the
 * dialog and starts payment on the activity.
 */
class MposTypeItemClickListener implements AdapterView.OnItemClickListener
{
    final StoreAddCreditCardActivity activity;
    private List<MposType> deviceTypes;
    private AlertDialog dialog;

    public MposTypeItemClickListener(StoreAddCreditCardActivity addCreditCardActivity, List types, AlertDialog alertdialog)
    {
        super();
        activity = addCreditCardActivity;
        deviceTypes = types;
        dialog = alertdialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // Maps the tapped type to MposDeviceRegistry.defaultDeviceIndex, numbered 1 to 14 in the
        // order tested here. A type not listed keeps the previous index. Position i must index
        // deviceTypes in the same order the dialog shows them.
        if (deviceTypes.get(i).equals(MposType.Aishua_5))
        {
            MposDeviceRegistry.defaultDeviceIndex = 1;
        } else
        if (deviceTypes.get(i).equals(MposType.BlueTooth_1))
        {
            MposDeviceRegistry.defaultDeviceIndex = 2;
        } else
        if (deviceTypes.get(i).equals(MposType.BBpos))
        {
            MposDeviceRegistry.defaultDeviceIndex = 3;
        } else
        if (deviceTypes.get(i).equals(MposType.BBposBlue))
        {
            MposDeviceRegistry.defaultDeviceIndex = 4;
        } else
        if (deviceTypes.get(i).equals(MposType.ZFTBlue))
        {
            MposDeviceRegistry.defaultDeviceIndex = 5;
        } else
        if (deviceTypes.get(i).equals(MposType.XDL))
        {
            MposDeviceRegistry.defaultDeviceIndex = 6;
        } else
        if (deviceTypes.get(i).equals(MposType.BBposBlueHead))
        {
            MposDeviceRegistry.defaultDeviceIndex = 7;
        } else
        if (deviceTypes.get(i).equals(MposType.BBposBlue11))
        {
            MposDeviceRegistry.defaultDeviceIndex = 8;
        } else
        if (deviceTypes.get(i).equals(MposType.P27))
        {
            MposDeviceRegistry.defaultDeviceIndex = 9;
        } else
        if (deviceTypes.get(i).equals(MposType.BBposM361))
        {
            MposDeviceRegistry.defaultDeviceIndex = 10;
        } else
        if (deviceTypes.get(i).equals(MposType.Aishua_i21v))
        {
            MposDeviceRegistry.defaultDeviceIndex = 11;
        } else
        if (deviceTypes.get(i).equals(MposType.Aishua_i21bv))
        {
            MposDeviceRegistry.defaultDeviceIndex = 12;
        } else
        if (deviceTypes.get(i).equals(MposType.AnFuBlueHead))
        {
            MposDeviceRegistry.defaultDeviceIndex = 13;
        } else
        if (deviceTypes.get(i).equals(MposType.AnFuBlue))
        {
            MposDeviceRegistry.defaultDeviceIndex = 14;
        }
        // The dialog may be null. Payment still starts without it.
        if (dialog != null)
        {
            dialog.dismiss();
        }
        // Runs after defaultDeviceIndex is written, so anything read from the registry already
        // holds the new choice.
        activity.startMposPay();
    }
}
