/*
 * Receives the P27 controller's callbacks and turns them into Handler messages for the
 * P27BluetoothDevice it was built with, reading and writing that device's package-visible fields.
 * Status messages go through device.sendStatus(), so they are dropped while device.connected is
 * false. Scan results and card data are stored on the device before any message is sent. Device
 * info yields the PSAM value, and a read card yields either just its number or a full SwipeResult,
 * depending on device.deviceType.
 */
package com.gallatix.bank.utils.mpos.p27;

import android.util.Log;

import com.zaldalia.p27.lib.bluetooth4.DcBleDevice;
import com.zaldalia.p27.lib.inter.DCSwiperControllerListener;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.crypto.HexUtil;
import com.gallatix.bank.utils.mpos.callback.SwipeResult;
import com.gallatix.bank.utils.mpos.device.MposType;

import java.util.List;
import java.util.Map;

class P27Listener implements DCSwiperControllerListener {

    final P27BluetoothDevice device;

    P27Listener(P27BluetoothDevice device) {
        this.device = device;
    }

    @Override
    public void onDeviceScanning() {
        Log.d(device.TAG, "onDeviceScanning....");
    }

    @Override
    public void onDeviceScanStopped() {
        Log.d(device.TAG, "onDeviceScanStopped....");
    }

    @Override
    public void onDeviceListRefresh(List<DcBleDevice> list) {
        Log.d(device.TAG, "onDeviceListRefresh....");
        // The list is stored even when not connected; it is posted directly as message 10 because
        // sendStatus() only carries a String.
        device.scannedDevices = list;
        if (device.connected) {

            device.handler.sendMessage(device.handler.obtainMessage(10, list));
        }
    }

    @Override
    public void onDeviceConnected() {
        Log.d(device.TAG, "onDeviceConnected....");
        device.sendStatus(3, "设备连接成功");
    }

    @Override
    public void onDeviceConnectedFailed() {
        Log.d(device.TAG, "onDeviceConnectedFailed....");
        device.sendStatus(1, ValueUtil.getString(R.string.device_bluetooth_connect_fail));
    }

    @Override
    public void onDeviceDisconnected() {
        Log.d(device.TAG, "onDeviceDisconnected....");

        device.sendStatus(7, ValueUtil.getString(R.string.device_bluetooth_disconnected));
    }

    @Override
    public void onWaitingForDevice() {
        Log.d(device.TAG, "onWaitingForDevice....");
    }

    @Override
    public void onReturnDeviceInfo(Map<String, String> map) {
        Log.d(device.TAG, "onReturnDeviceInfo....");

        // A non-empty PSAM entry is posted as status 4 with its value; a missing or empty one
        // gives status 1 with a failure text.
        if (StringUtil.isNotEmpty(map.get("PSAM"))) {
            device.sendStatus(4, map.get("PSAM"));
        } else device.sendStatus(1, "硬件设备号获取失败");
    }

    @Override
    public void onWaitingForCardSwipe() {
        Log.d(device.TAG, "onWaitingForCardSwipe....");


        device.sendStatus(2, device.context.getResources().getString(R.string.module_store_realnamme_pay_by_card_alert2));


    }

    @Override
    public void onTimeout() {
        Log.d(device.TAG, "onTimeout....");
        device.sendStatus(1, "刷卡时间超时，请重新连接设备");
    }

    @Override
    public void onError(int code) {
        Log.d(device.TAG, "onError...." + String.valueOf(code));
        // Each listed code maps to status 1 with its own text, with 4104 and 65537 sharing one
        // text; any other code posts nothing.
        switch (code) {
            case 4098:
                device.sendStatus(1, "刷卡失败,请重试");
                break;
            case 4099:
                device.sendStatus(1, "读卡错误[1],请重试");
                break;
            case 4100:
                device.sendStatus(1, "读卡错误[2],请重试");
                break;
            case 4101:
                device.sendStatus(1, "读卡错误[3],请重试");
                break;
            case 4103:
                device.sendStatus(1, "设备正在通信中");
                break;
            case 4104:
                device.sendStatus(1, "刷卡不成功,请重试");
                break;
            case 8192:
                device.sendStatus(1, "交易拒绝");
                break;
            case 8193:
                device.sendStatus(1, "服务不允许");
                break;
            case 8194:
                device.sendStatus(1, "交易异常");
                break;
            case 8195:
                device.sendStatus(1, "蓝牙没有打开");
                break;
            case 65537:
                device.sendStatus(1, "刷卡不成功,请重试");
                break;
            default:
                break;
        }
    }

    @Override
    public void onReturnCardInfo(Map<String, String> map) {
        Log.d(device.TAG, "onReturnCardInfo....");

        String chip = map.get("ICCARDFLAG");
        if (chip != null && chip.equals("01")) {//chip card
        }


        String psam = map.get("PSAM");//硬件编号
        String track = map.get("ENCTRACK");
        String track2 = map.get("TRACK2"); //2磁道数据
        int trackLen = 0;
        int track3Len = 0;
        // Both lengths are halves of the ENCTRACK length, with the first capped at 24: a
        // 112-character value gives trackLen 24 and track3Len (112 - 48) / 2 = 32, while a
        // 40-character value gives trackLen 20 and track3Len 0.
        if (StringUtil.isNotEmpty(track)) {
            if (track.length() > 48) {
                trackLen = 24;
                track3Len = (track.length() - 48) / 2;
            } else {
                trackLen = track.length() / 2;
            }

        }

        // The fallback to TRACK2 comes after the lengths are computed, so when ENCTRACK is missing
        // both lengths stay 0; an empty ENCTRACK is kept as it is.
        if (track == null) {
            track = track2;
        }

        String serial = map.get("RANDOM");
        String cardno = map.get("CARDNUMBER");
        String endate = map.get("EXPIRED");
        String cardsn = map.get("CRDSQN");//卡片序列号
        String ic55data = map.get("ICDATA");

        // With deviceType 2 only the card number is posted, as status 5, and cardInfo is left
        // unchanged.
        if (device.deviceType == 2) {
            device.sendStatus(5, cardno);

        } else {
            // cardInfo is set even when not connected, so checkCard() can still use it; the card
            // sequence number and IC data go through HexUtil.hexToBytes only when non-empty,
            // otherwise null is passed.
            device.cardInfo = new SwipeResult("", psam, track, 0, trackLen, track3Len, serial, cardno, cardno, endate, null, null, 1, nonEmpty(cardsn) ? HexUtil.hexToBytes(cardsn) : null, nonEmpty(ic55data) ? HexUtil.hexToBytes(ic55data) : null);
            device.cardInfo.setPosType(MposType.P27);
            if (device.connected) {

                // Posted directly as message 5 with the SwipeResult, since sendStatus() only
                // carries text.
                device.handler.sendMessage(device.handler.obtainMessage(5, device.cardInfo));
            }
        }
    }

    /**
     * True only for a non-null, non-empty string.
     */
    private boolean nonEmpty(String value) {
        return value != null && !value.equals("");
    }

    @Override
    public void onNeedInsertICCard() {
        Log.d(device.TAG, "onNeedInsertICCard....");
    }
}
