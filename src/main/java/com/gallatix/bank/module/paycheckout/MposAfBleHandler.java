/*
 * Drives MposPayActivity through a card-reader session from messages posted to it, on the Looper
 * of the thread that built it. msg.what picks the step: 1 and 7 show a message with the
 * not-plugged image, 2 shows progress, 3 starts a connection check, 4 stores the device code, 5
 * takes the card, 6 takes the payment data and 10 lists scanned AfBleDevice entries. payType on
 * the activity decides where the flow ends: 0 returns after step 4, 1 after step 5, and 2 or 3 act
 * after step 6.
 */
package com.gallatix.bank.module.paycheckout;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.zenrebex.anf01.lib.bluetooth4.AfBleDevice;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.module.pay.PaySignActivity;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.mpos.bluetooth.BluetoothRequest;
import com.gallatix.bank.utils.mpos.device2.BluePosLastDevice;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class MposAfBleHandler extends Handler {
	final MposPayActivity activity;

	MposAfBleHandler(MposPayActivity mposPayActivity) {
		this.activity = mposPayActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				activity.dismissDialog();
				activity.showDialogTip((String) msg.obj);
				if (activity.bleDevice != null)
					activity.bleDevice.getSerial();
				activity.mposDeviceView.showNotPluggedImage();
				break;
			case 2:
				activity.dismissDialog();
				activity.showProgress((String) msg.obj);
				break;
			case 3:
				activity.dismissDialog();
				activity.mposDeviceView.showSwiperImage();
				activity.showProgress("正在获取设备号...");
				// isConnected runs on a new thread so this handler's thread does not wait on it;
				// its return value is not used.
				new Thread(new MposAfBleHandlerTask(this)).start();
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
				} else if (msg.obj != null && msg.obj instanceof BluetoothRequest) {
					MposPayActivity.cardNo = ((BluetoothRequest) msg.obj).getCardNumber();
					activity.bleDevice.setXmlBuilder(((BluetoothRequest) msg.obj));
					activity.requestMposKey();

				}
				break;

			case 6:
				activity.payXml = (String) msg.obj;
				if (activity.bleDevice != null)
					activity.bleDevice.getSerial();
				// An empty payXml shows the invalid-device toast; otherwise payType 2 opens
				// PaySignActivity with request code 1299, 3 queries the balance, and other types
				// stop here.
				if (StringUtil.isNotEmpty(activity.payXml)) {
					if (activity.payType == 2) {
						Intent intent = new Intent(activity, PaySignActivity.class);
						activity.startActivityForResult(intent, 1299);

					} else if (activity.payType == 3)
						activity.queryCardBalance(activity.payXml);
				} else {
					CommonUtils.showToast(activity.getString(R.string.string_unlegal_device));
				}
				break;
			case 10:
				if (msg.obj != null){
					// If clear or the cast throws, the trace is printed and the field keeps the
					// old list, emptied if clear had run.
					try {
						activity.afBleDevices.clear();
						activity.afBleDevices = (List<AfBleDevice>) msg.obj;
					} catch (Exception e) {
						e.printStackTrace();
					}
					List<String> strings = new ArrayList<>();
					// Example: with saved name B and a scan of A, B, C, A is listed, B is
					// connected and the loop stops, so the picker is left as is; with no match
					// every device is shown as name, newline, address.
					boolean isDone = false;
					if (activity.afBleDevices != null && activity.afBleDevices.size() > 0){
						Iterator<AfBleDevice> iterator = activity.afBleDevices.iterator();
						while(iterator.hasNext()){
							AfBleDevice device = iterator.next();
							if (BluePosLastDevice.getLastDeviceName().equals(device.getDeviceName())){
								activity.connectAfDevice(device);
								isDone = true;
								break;
							}else
							strings.add(device.getDeviceName() + "" + "\n" + device.getAddress());
						}
					}
					if (!isDone){
						activity.afAdapter.updateItems(strings);
					}
				}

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
