/*
 * Drives MposPayActivity through a card-reader session from posted messages, on the Looper of the
 * thread that built it. Code 1 shows progress, and 2 shows the message dialog with the not-plugged
 * image. 3 starts a connection check, 4 stores the device code, 5 takes the card as a
 * BluetoothRequest, 6 takes the payment data and 7 shows a toast. There is no device-list step.
 * payType 0 returns after 4, 1 after 5, and 2 or 3 act after 6.
 */
package com.gallatix.bank.module.paycheckout;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.gallatix.bank.module.pay.PaySignActivity;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.mpos.bluetooth.BluetoothRequest;
import com.gallatix.bank.utils.mpos.device2.BluePosLastDevice;

class MposPayHandler extends Handler {
	final MposPayActivity activity;

	MposPayHandler(MposPayActivity mposPayActivity) {
		this.activity = mposPayActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				activity.dismissDialog();
				activity.showProgress((String) msg.obj);
				break;
			case 2:
				activity.dismissDialog();
				activity.showDialogTip((String) msg.obj);
				if (activity.bleDevice != null)
					activity.bleDevice.getSerial();
				activity.mposDeviceView.showNotPluggedImage();
				break;
			case 3:
				activity.dismissDialog();
				activity.mposDeviceView.showSwiperImage();
				activity.showProgress("正在获取设备号...");
				// isConnected runs on a new thread so this handler's thread does not wait on it;
				// its return value is not used.
				new Thread(new MposPayHandlerTask(this)).start();
				break;
			case 4:
				activity.dismissDialog();

				// The reconnection name saved below is connectedDeviceName, not this code.
				activity.psamCode = (String) msg.obj;
				activity.bleDevice.setDeviceName(activity.psamCode);
				BluePosLastDevice.saveLastDeviceName(activity.connectedDeviceName);

				// Any payType other than 0 goes on to checkDeviceConnected instead of returning.
				if (activity.payType == 0) {
					activity.dismissDialog();
					Intent intent = new Intent();
					intent.putExtra(MposPayActivity.class.getSimpleName(), activity.psamCode);
					if (activity.bleDevice != null) {
						activity.signData = activity.bleDevice.cancelCheckCard().getModel();
						activity.keyData = activity.bleDevice.cancelCheckCard().getKind();
						intent.putExtra("deviceModel", activity.signData);
						intent.putExtra("deviceType", activity.keyData);
						intent.putExtra("devicePasam", activity.psamCode);
					}
					activity.setResult(Activity.RESULT_OK, intent);
					activity.finish();
				} else
					activity.checkDeviceConnected();

				break;

			case 5:
				activity.dismissDialog();
				if (activity.payType == 1) {

					MposPayActivity.cardNo = (String) msg.obj;
					Intent intent = new Intent();
					intent.putExtra(MposPayActivity.class.getSimpleName(), MposPayActivity.cardNo);
					if (activity.bleDevice != null) {
						activity.signData = activity.bleDevice.cancelCheckCard().getModel();
						activity.keyData = activity.bleDevice.cancelCheckCard().getKind();
						intent.putExtra("deviceModel", activity.signData);
						intent.putExtra("deviceType", activity.keyData);
						intent.putExtra("devicePasam", activity.psamCode);
					}
					activity.setResult(Activity.RESULT_OK, intent);
					activity.finish();
				} else if (msg.obj != null
						&& msg.obj instanceof BluetoothRequest) {
					// For a payType other than 1, only a BluetoothRequest is acted on; its card
					// number becomes the static cardNo before the request is handed to the device.
					MposPayActivity.cardNo = ((BluetoothRequest) msg.obj)
							.getCardNumber();
					activity.bleDevice
							.setXmlBuilder(((BluetoothRequest) msg.obj));
					activity.requestMposKey();

				}
				break;

			case 6:
				activity.payXml = (String) msg.obj;
				if (activity.bleDevice != null)
					activity.bleDevice.getSerial();
				// payXml is not checked for emptiness here, so payType 2 opens PaySignActivity
				// with request code 1299 and 3 queries the balance whatever the data holds.
				if (activity.payType == 2) {
					Intent intent = new Intent(activity, PaySignActivity.class);
					activity.startActivityForResult(intent, 1299);

				} else if (activity.payType == 3)
					activity.queryCardBalance(activity.payXml);

				break;

			case 7:
				activity.dismissDialog();
				activity.dismissTipDialog();
				CommonUtils.showToast((String) msg.obj);
				activity.mposDeviceView.showNotPluggedImage();
				break;
			default:
				break;
		}
	}
}
