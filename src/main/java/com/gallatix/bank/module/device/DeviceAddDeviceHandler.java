/*
 * Runs reader and serial-read messages for DeviceAddDeviceActivity on its handler's thread and
 * turns them into screen changes. Message 1 shows the error text in msg.obj and the not-plugged
 * image. Message 5 only closes the progress dialog, and message 6 carries the serial read by
 * PsamReadTask.
 */
package com.gallatix.bank.module.device;

import android.os.Handler;
import android.os.Message;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ValueUtil;

class DeviceAddDeviceHandler extends Handler {
	final DeviceAddDeviceActivity activity;

	DeviceAddDeviceHandler(DeviceAddDeviceActivity activity) {
		this.activity = activity;
    }

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:// 设备出错
			activity.dismissDialog();
			activity.showDialogTip((String) msg.obj);
			activity.tipView.showNotPluggedImage();
			break;
		case 5:// dismiss progress bar
			activity.dismissDialog();
			break;
		case 6:// get device serial
			activity.dismissDialog();
			LogFactory.e("", "psam=" + (String) msg.obj);
			// An empty serial shows a data-error tip. Otherwise it shows the swiper image and a
			// success toast, and appends the serial to the current-device label.
			if (StringUtil.isEmpty((String) msg.obj)) {
				activity.showDialogTip(ValueUtil
						.getString(R.string.string_device_data_error));
			} else {
				activity.tipView.showSwiperImage();
				CommonUtils.showToast(ValueUtil
						.getString(R.string.string_device_info_get_success));
				activity.tipText.setText(ValueUtil
						.getString(R.string.string_curr_device_id)
						+ (String) msg.obj);
			}
			break;

		default:
			break;
		}
	}
}
