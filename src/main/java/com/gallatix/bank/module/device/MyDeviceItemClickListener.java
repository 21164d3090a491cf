/*
 * Handles row taps in DeviceMyDeviceActivity. The trailing add-device row opens
 * DeviceAddDeviceActivity. In select mode, any other row is sent back to the caller as an OK
 * result and the screen closes.
 */
package com.gallatix.bank.module.device;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.widget.entity.MyDeviceEntity;

class MyDeviceItemClickListener implements AdapterView.OnItemClickListener {
	final DeviceMyDeviceActivity activity;

	MyDeviceItemClickListener(DeviceMyDeviceActivity activity) {
		this.activity = activity;
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The add row must be both the last row and carry the default device name. Outside select
		// mode, a tap on any other row does nothing.
		if (activity.devices.size() - 1 == position
				&& ValueUtil.getString(R.string.string_device_default).equals(
						activity.devices.get(position).getmDeviceList()
								.getDeviceName())) {
			Intent intent = new Intent(activity.mContext,
					DeviceAddDeviceActivity.class);
			activity.startActivity(intent);
		} else {
			if (activity.selectMode) {
				MyDeviceEntity item = (MyDeviceEntity) activity.adapter.getDevices().get(
						position);
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				// The whole MyDeviceEntity is returned under the same key whose presence turned
				// select mode on.
				bundle.putSerializable(
						"other page what select device action", item);
				intent.putExtras(bundle);
				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();
			}
		}
	}
}
