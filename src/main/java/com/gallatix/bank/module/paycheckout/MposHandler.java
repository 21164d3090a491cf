/*
 * Handler that turns Bluetooth reader events, keyed by msg.what, into screen and flow changes on
 * MposPayActivity. Codes 1 and 7 report failures, 2 and 3 show progress, 4 carries the device
 * number, 5 a card read, 6 the transaction data and 10 the paired devices. payType decides where a
 * flow ends: 0 returns the device number and 1 the card number to the caller with result -1, 2
 * goes to signing and 3 to a balance query. Each message's obj must have the type its case casts
 * to.
 */
package com.gallatix.bank.module.paycheckout;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import com.gallatix.bank.utils.mpos.bluetooth.BluetoothRequest;
import android.os.Handler;
import android.os.Message;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.module.pay.PaySignActivity;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.mpos.device2.BluePosLastDevice;

import java.util.ArrayList;
import java.util.List;

class MposHandler extends Handler {
    final MposPayActivity activity;

    MposHandler(MposPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch(msg.what) {
            case 1:
                this.activity.dismissDialog();
                // Case 1 carries an error text in obj. After it is shown, bleDevice gets
                // getSerial() and the view falls back to the not-plugged image.
                this.activity.showDialogTip((String)msg.obj);
                if(this.activity.bleDevice != null) {
                    this.activity.bleDevice.getSerial();
                }
                this.activity.mposDeviceView.showNotPluggedImage();
                break;
            case 2:
                this.activity.dismissDialog();
                this.activity.showProgress((String)msg.obj);
                break;
            case 3:
                this.activity.dismissDialog();
                this.activity.mposDeviceView.showSwiperImage();
                this.activity.showProgress("正在获取设备号...");
                (new Thread(new ReleaseDeviceRunnable(this))).start();
                break;
            case 4:
                this.activity.dismissDialog();
                // Case 4 carries the device number in obj. It is stored as psamCode and given to
                // bleDevice as its name, and the connected device name is saved by
                // BluePosLastDevice for the reconnect check in case 10.
                this.activity.psamCode = (String)msg.obj;
                this.activity.bleDevice.setDeviceName(this.activity.psamCode);
                BluePosLastDevice.saveLastDeviceName(this.activity.connectedDeviceName);
                // payType 0 ends here. The result intent carries the device number under the
                // activity's simple class name, and also model, kind and psamCode when bleDevice
                // is set, then the activity finishes. Other pay types go on to
                // checkDeviceConnected.
                if(this.activity.payType == 0) {
                    this.activity.dismissDialog();
                    Intent intent = new Intent();
                    intent.putExtra(MposPayActivity.class.getSimpleName(), this.activity.psamCode);
                    if(this.activity.bleDevice != null) {
                        this.activity.signData = this.activity.bleDevice.cancelCheckCard().getModel();
                        this.activity.keyData = this.activity.bleDevice.cancelCheckCard().getKind();
                        intent.putExtra("deviceModel", this.activity.signData);
                        intent.putExtra("deviceType", this.activity.keyData);
                        intent.putExtra("devicePasam", this.activity.psamCode);
                    }

                    this.activity.setResult(-1, intent);
                    this.activity.finish();
                } else {
                    this.activity.checkDeviceConnected();
                }
                break;
            case 5:
                this.activity.dismissDialog();
                // In payType 1, obj is the card number string, which is returned the same way as
                // in case 4. The break inside this branch keeps the request path below from
                // running.
                if(this.activity.payType == 1) {
                    MposPayActivity.cardNo = (String)msg.obj;
                    Intent intent = new Intent();
                    intent.putExtra(MposPayActivity.class.getSimpleName(), MposPayActivity.cardNo);
                    if(this.activity.bleDevice != null) {
                        this.activity.signData = this.activity.bleDevice.cancelCheckCard().getModel();
                        this.activity.keyData = this.activity.bleDevice.cancelCheckCard().getKind();
                        intent.putExtra("deviceModel", this.activity.signData);
                        intent.putExtra("deviceType", this.activity.keyData);
                        intent.putExtra("devicePasam", this.activity.psamCode);
                    }

                    this.activity.setResult(-1, intent);
                    this.activity.finish();
                    break;
                }

                // For other pay types obj must be a BluetoothRequest. Its card number becomes the
                // shared static cardNo and the request is handed to bleDevice before
                // requestMposKey, while any other obj is ignored.
                if(msg.obj != null && msg.obj instanceof BluetoothRequest) {
                    MposPayActivity.cardNo = ((BluetoothRequest)msg.obj).getCardNumber();
                    this.activity.bleDevice.setXmlBuilder((BluetoothRequest)msg.obj);
                    this.activity.requestMposKey();
                }
                break;
            case 6:
                // Case 6 carries the transaction data text in obj. bleDevice gets getSerial()
                // before the text is checked, whether the text is empty or not.
                this.activity.payXml = (String)msg.obj;
                if(this.activity.bleDevice != null) {
                    this.activity.bleDevice.getSerial();
                }

                if(StringUtil.isNotEmpty(this.activity.payXml)) {
                    if(this.activity.payType == 2) {
                        // Request code 1299 marks the signing screen's result when it comes back
                        // to this activity.
                        this.activity.startActivityForResult(new Intent(this.activity, PaySignActivity.class), 1299);
                    } else if(this.activity.payType == 3) {
                        this.activity.queryCardBalance(this.activity.payXml);
                    }
                } else {
                    CommonUtils.showToast(this.activity.getString(R.string.string_unlegal_device));
                }
                break;
            case 7:
                // Case 7 closes both the progress dialog and the tip dialog, then shows obj as a
                // toast.
                this.activity.dismissDialog();
                this.activity.dismissTipDialog();
                CommonUtils.showToast((String)msg.obj);
                this.activity.mposDeviceView.showNotPluggedImage();
                break;
            case 10:
                if(msg.obj != null) {
                    try {
                        // obj is taken as the list of paired BluetoothDevice objects and its size
                        // is logged.
                        this.activity.extraBluetoothDevices = (List)msg.obj;
                        LogFactory.d("zft blue handler", "zftList size:" + this.activity.extraBluetoothDevices.size());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    ArrayList deviceNames = new ArrayList();
                    boolean isFindLastBlue = false;
                    if(this.activity.extraBluetoothDevices != null && this.activity.extraBluetoothDevices.size() > 0) {
                        // Example: paired [A, B, C] with last device B adds only A to deviceNames,
                        // connects to B and leaves the adapter unchanged. With no match, every
                        // device is listed as "name\naddress" and passed to updateItems.
                        for(BluetoothDevice device : this.activity.extraBluetoothDevices) {
                            // Reconnect directly to the last used device if it is among the paired ones
                            if(BluePosLastDevice.getLastDeviceName().equals(device.getName())) {
                                this.activity.connectBluetoothDevice(device);
                                isFindLastBlue = true;
                                break;
                            }

                            deviceNames.add(device.getName() + "\n" + device.getAddress());
                        }
                    }

                    LogFactory.d("zft blue handler", "isFindLastBlue=" + isFindLastBlue);
                    if(!isFindLastBlue) {
                        this.activity.bluetoothAdapter.updateItems(deviceNames);
                    }
                }
                break;
            default:
                break;
        }

    }
}
