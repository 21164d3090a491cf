/*
 * Applies the card reader chosen in a device picker dialog to MposPayActivity. The clicked
 * position is looked up in the device list and compared against each known MposType in turn. The
 * matching branch shows that type's model name, swaps the device image, and passes a fixed index
 * from 1 to 14 to selectDevice. Afterwards the image is redrawn and the picker dialog, if one was
 * given, is dismissed.
 */
package com.gallatix.bank.module.paycheckout;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.mpos.device.MposType;

import java.util.List;

class DeviceItemClickListener implements AdapterView.OnItemClickListener {
	/**
	 * Activity whose device text, image and selected index are changed on each click.
	 */
	final MposPayActivity activity;

	/**
	 * Held by reference and indexed directly by row position, so its order must match the rows the
	 * picker shows.
	 */
	private List<MposType> devices;
    /**
     * Picker dialog to close after a choice; it may be null, in which case nothing is dismissed.
     */
    private AlertDialog dialog;

    /**
     * The list arrives untyped and is stored as a list of MposType without any conversion.
     */
    public DeviceItemClickListener(MposPayActivity activity,List devices,AlertDialog dialog) {
		this.activity = activity;

		this.devices = devices;
        this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Branches are tried in order and the first match wins. For example, a click on position 2
		// of a list whose third entry is MposType.XDL shows XDL's model name, sets icon_xdl and
		// calls selectDevice(6). An entry that matches no branch leaves the text, image and index
		// unchanged, but the dialog still closes below.
		if (devices.get(position).equals(MposType.Aishua_5)) {
			activity.currentDeviceText.setText(MposType.Aishua_5.getModel());
			activity.deviceImage
					.setBackgroundResource(R.drawable.icon_aishua_5);
			activity.deviceImage.invalidate();
			activity.selectDevice(1);

		} else if (devices.get(position).equals(MposType.BlueTooth_1)) {
			activity.currentDeviceText
					.setText(MposType.BlueTooth_1.getModel());
			activity.deviceImage
					.setBackgroundResource(R.drawable.icon_bluetooth_1);
			activity.selectDevice(2);

		} else if (devices.get(position).equals(MposType.BBpos)) {
			activity.currentDeviceText.setText(MposType.BBpos.getModel());
			activity.deviceImage.setBackgroundResource(R.drawable.icon_bbpos);
			activity.selectDevice(3);


		} else if (devices.get(position).equals(MposType.BBposBlue)) {
			activity.currentDeviceText.setText(MposType.BBposBlue.getModel());
			activity.deviceImage.setBackgroundResource(R.drawable.icon_bbposblue);
			activity.selectDevice(4);

		} else if (devices.get(position).equals(MposType.ZFTBlue)) {
			activity.currentDeviceText.setText(MposType.ZFTBlue.getModel());
			activity.deviceImage.setBackgroundResource(R.drawable.icon_zftblue);
			activity.selectDevice(5);


		} else if (devices.get(position).equals(MposType.XDL)) {
			activity.currentDeviceText.setText(MposType.XDL.getModel());
			activity.deviceImage.setBackgroundResource(R.drawable.icon_xdl);
			activity.selectDevice(6);

		}else if (devices.get(position).equals(MposType.BBposBlueHead)) {
			activity.currentDeviceText.setText(MposType.BBposBlueHead.getModel());
			activity.deviceImage.setBackgroundResource(R.drawable.icon_bbposbluehead);
			activity.selectDevice(7);

		}else if (devices.get(position).equals(MposType.BBposBlue11)) {
			activity.currentDeviceText.setText(MposType.BBposBlue11.getModel());
			activity.deviceImage.setBackgroundResource(R.drawable.icon_bbposblue11);
			activity.selectDevice(8);

		}else if(devices.get(position).equals(MposType.P27)){
			activity.currentDeviceText.setText(MposType.P27.getModel());
			activity.deviceImage.setBackgroundResource(R.drawable.icon_p27blue);
			activity.selectDevice(9);

		}else if(devices.get(position).equals(MposType.BBposM361)){
			activity.currentDeviceText.setText(MposType.BBposM361.getModel());
			activity.deviceImage.setBackgroundResource(R.drawable.icon_m361blue);
			activity.selectDevice(10);

		}else if(devices.get(position).equals(MposType.Aishua_i21v)){
			activity.currentDeviceText.setText(MposType.Aishua_i21v.getModel());
			activity.deviceImage.setBackgroundResource(R.drawable.icon_aishua_5);
			activity.selectDevice(11);
			
		}else if(devices.get(position).equals(MposType.Aishua_i21bv)){
			activity.currentDeviceText.setText(MposType.Aishua_i21bv.getModel());
			activity.deviceImage.setBackgroundResource(R.drawable.icon_aishua_5_blue);
			activity.selectDevice(12);
		}else if(devices.get(position).equals(MposType.AnFuBlueHead)){
			activity.currentDeviceText.setText(MposType.AnFuBlueHead.getModel());
			activity.deviceImage.setBackgroundResource(R.drawable.icon_anfu_head);
			activity.selectDevice(13);
		}else if(devices.get(position).equals(MposType.AnFuBlue)){
			activity.currentDeviceText.setText(MposType.AnFuBlue.getModel());
			activity.deviceImage.setBackgroundResource(R.drawable.icon_anfu_blue);
			activity.selectDevice(14);
		}

		// Redraws the image so a new background appears; this runs after every click, including
		// one that matched no branch.
		activity.deviceImage.invalidate();
		if(dialog!=null){
            dialog.dismiss();
        }
	}

}
