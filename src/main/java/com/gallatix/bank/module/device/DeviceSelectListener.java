/*
 * Handles a tap in the reader-type gallery of DeviceAddDeviceActivity. It highlights the tapped
 * position and looks up the MposType at that position. For Aishua_5 it sets the activity's
 * deviceType and posReader, starts the reader, and passes onDeviceSelected a DeviceListEntity
 * built from the type's model, description and kind. BlueTooth_1 shows an in-development tip and
 * reports no device; every other type only changes the highlight.
 */
package com.gallatix.bank.module.device;

import android.view.View;
import android.widget.AdapterView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhgetdevicelist.DeviceListEntity;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.mpos.callback.CSwiperPosDevice;
import com.gallatix.bank.utils.mpos.device.DeviceFactory;
import com.gallatix.bank.utils.mpos.device.MposType;
import com.gallatix.bank.view.mpos.MposDeviceAdapter;

class DeviceSelectListener implements AdapterView.OnItemClickListener {
	final DeviceAddDeviceActivity activity;

	DeviceSelectListener(DeviceAddDeviceActivity activity) {
		this.activity = activity;
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MposDeviceAdapter adapter = (MposDeviceAdapter) activity.deviceGallery
				.getGalleryView().getAdapter();
		// The highlight is updated before the type is checked, so unsupported types still appear
		// selected.
		adapter.setSelectedPosition(position);
		adapter.notifyDataSetChanged();

		// The same position indexes both the gallery's adapter and its device list, so the two
		// must stay in the same order.
		MposType getDeviceType = (MposType) activity.deviceGallery.getDeviceList().get(
				position);
		switch (getDeviceType) {
		case Aishua_5:
			activity.deviceType = MposType.Aishua_5;
			activity.posReader = (CSwiperPosDevice) DeviceFactory
					.createDevice(activity.deviceType, activity.mContext,
							activity.handler);
			activity.posReader.start2();
			DeviceListEntity deviceEntity = new DeviceListEntity();
			deviceEntity.setDeviceModel(MposType.Aishua_5.getModel());
			deviceEntity.setDeviceName(MposType.Aishua_5.getDescription());
			deviceEntity.setDeviceType(MposType.Aishua_5.getKind());
			activity.onDeviceSelected(deviceEntity);
			break;
		case BlueTooth_1:
			activity.showDialogTip(ValueUtil
					.getString(R.string.string_device_developing));
			// Passing null makes the activity show its not-found toast and not-plugged image;
			// deviceType and posReader keep whatever values they had before.
			activity.onDeviceSelected(null);
			break;
		default:
			break;
		}

	}
}
