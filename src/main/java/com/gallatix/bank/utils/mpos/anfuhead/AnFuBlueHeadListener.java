/*
 * Turns callbacks from the controller into Handler messages for the owning AnFuBlueHeadSwiper,
 * sharing its package-private fields. Scan and connection events, timeouts and listed error codes
 * become messages, mostly through owner.postMessage so nothing is sent while inactive. A card read
 * here finishes in one step: it builds a SwipeResult, stores it in owner.tradeRequest and sends it
 * as message 5 without asking for a PIN. The PIN block, cancel-key, card-detected and
 * cancel-swiper callbacks do nothing.
 */
package com.gallatix.bank.utils.mpos.anfuhead;

import android.util.Log;

import com.zenrebex.anf01.lib.bluetooth4.AfBleDevice;
import com.zenrebex.anf01.lib.inter.AFSwiperControllerListener;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.crypto.HexUtil;
import com.gallatix.bank.utils.mpos.callback.SwipeResult;
import com.gallatix.bank.utils.mpos.device.MposType;

import java.util.List;
import java.util.Map;

class AnFuBlueHeadListener implements AFSwiperControllerListener {
    final AnFuBlueHeadSwiper owner;

    AnFuBlueHeadListener(AnFuBlueHeadSwiper swiper) {
        this.owner = swiper;
    }

    @Override
    public void onDeviceScanning() {
        // Scanning
        Log.d(owner.logTag, "onDeviceScanning....");
    }

    @Override
    public void onDeviceScanStopped() {
        Log.d(owner.logTag, "onDeviceScanStopped....");

    }

    @Override
    public void onReturnMoney(String s) {

    }

    @Override
    public void onDeviceListRefresh(List<AfBleDevice> deviceList) {
        Log.d(owner.logTag, "onDeviceListRefresh....");
        // Device lists go out as message 10 only while the swiper is active.
        if (owner.active)
            owner.handler.sendMessage(owner.handler.obtainMessage(10, deviceList));
    }

    @Override
    public void onDeviceConnected() {
        // connect completed
        Log.d(owner.logTag, "onDeviceConnected....");
        // Only a null handler stops this; the active flag is not checked.
        if (owner.handler != null)
            owner.handler.sendMessage(owner.handler.obtainMessage(3, "设备连接成功"));
    }

    @Override
    public void onDeviceConnectedFailed() {
        Log.d(owner.logTag, "onDeviceConnectedFailed....");
        owner.postMessage(1, ValueUtil.getString(R.string.device_bluetooth_connect_fail));
    }

    @Override
    public void onDeviceDisconnected() {
        Log.d(owner.logTag, "onDeviceDisconnected....");
        owner.postMessage(7, ValueUtil.getString(R.string.device_bluetooth_disconnected));
    }

    @Override
    public void onWaitingForDevice() {
        Log.d(owner.logTag, "onWaitingForDevice....");
    }

    @Override
    public void onReturnDeviceInfo(Map<String, String> decodeData) {
        Log.d(owner.logTag, "onReturnDeviceInfo....");
        // Answers isConnected's getDeviceInfo with the KSN entry as message 4, sent even while
        // inactive.
        owner.handler.sendMessage(owner.handler.obtainMessage(4, decodeData.get("KSN")));
    }

    @Override
    public void onWaitingForCardSwipe() {
        owner.postMessage(2, owner.context.getResources().getString(R.string.module_store_realnamme_pay_by_card_alert2));
    }

    @Override
    public void onReturnCardInfo(Map<String, String> decodeData) {
        Log.d(owner.logTag, "刷卡成功，信息如下：");
        {

            String ICC = decodeData.get("ICCARDFLAG");
            if (ICC != null && ICC.equals("01")) {
                //IC Card
            }

            String strCardNO = decodeData.get("CARDNUMBER");
            // Here the KSN is read from the card data itself rather than from the swiper's
            // deviceKsn.
            String ksn = decodeData.get("KSN");
            String encData = decodeData.get("ENCTRACK");
            String track2Data = decodeData.get("TRACK2");
            String track2Length = decodeData.get("TRACK2LENGTH");
            String track3Length = decodeData.get("TRACK3LENGTH");
            int track2LengthInt = 24, track3LengthInt = 0;
            // A 60-character ENCTRACK gives 24 for track 2 and 6 for track 3; a 30-character one
            // gives 15 and 0; with none the defaults 24 and 0 remain.
            if (StringUtil.isNotEmpty(encData)) {
                if (encData.length() > 48) {
                    track2LengthInt = 24;
                    track3LengthInt = (encData.length() - 48) / 2;
                } else {
                    track2LengthInt = encData.length() / 2;
                }
            }
            // Only null falls back to TRACK2; an empty ENCTRACK is kept, and the lengths stay as
            // computed from ENCTRACK.
            if (encData == null) {
                encData = track2Data;
            }
            String nonce = decodeData.get("RANDOM");
            String expireDate = decodeData.get("EXPIRED");
            String ICCData = decodeData.get("ICDATA");
            String ICCRandomData = decodeData.get("CRDSQN"); // 读卡序列号

            int issmart = 0;
            if (StringUtil.isNotEmpty(ICCData)) {
                issmart = 1;
            }

            // Needs transType from startCheckCard; type "0" reports only the card number as
            // message 5.
            if (owner.transType.equals("0")) {
                owner.postMessage(5, strCardNO);
            } else {
                // CRDSQN and ICDATA are hex-decoded only when non-empty, and the card number fills
                // two positions.
                owner.tradeRequest = new SwipeResult("", ksn, encData,
                        0, track2LengthInt, track3LengthInt,
                        nonce, strCardNO,
                        strCardNO, expireDate, null, null, issmart, owner.isNonEmpty(ICCRandomData) ? HexUtil.decodeHex(ICCRandomData) : null, owner.isNonEmpty(ICCData) ? HexUtil.decodeHex(ICCData) : null);
                owner.tradeRequest.setPosType(MposType.AnFuBlueHead);

                // With no PIN step the finished request leaves at once as message 5, and only
                // while active.
                if (owner.active) {
                    owner.handler.sendMessage(owner.handler.obtainMessage(5, owner.tradeRequest));
                }
            }
        }
    }

    @Override
    public void onPressCancleKey() {

    }

    @Override
    public void onTimeout() {
        Log.d(owner.logTag, "onTimeout....");
        // A timeout posts message 1 through postMessage, so it is dropped when inactive.
        owner.postMessage(1, "刷卡时间超时，请重新连接设备");
    }

    @Override
    public void onError(int errorCode) {
        Log.d(owner.logTag, "onError...." + String.valueOf(errorCode));

        // Listed codes post a fixed text as message 1; other codes are only logged.
        switch (errorCode) {
            case 1001:
                owner.postMessage(1, "刷卡不成功,请重试");
                break;
            case 1002:
                owner.postMessage(1, "刷卡失败,请重试");
                break;
            case 1003:
                owner.postMessage(1, "蓝牙没有打开");
                break;
            case 1004:
                owner.postMessage(1, "交易拒绝");
                break;
            case 1005:
                owner.postMessage(1, "服务不允许");
                break;
            case 1006:
                owner.postMessage(1, "交易异常");
                break;
            case 1008:
                owner.postMessage(1, "设备正在通信中");
                break;
            case 2001:
                owner.postMessage(1, "读卡错误[1],请重试");
                break;
            case 2002:
                owner.postMessage(1, "读卡错误[2],请重试");
                break;
            case 2003:
                owner.postMessage(1, "读卡错误[3],请重试");
                break;
            case 2005:
                owner.postMessage(1, "刷卡不成功,请重试");
                break;
            default:
                break;
        }

    }

    @Override
    public void onNeedInsertICCard() {
        // 需要插入/刷卡
        Log.d(owner.logTag, "onNeedInsertICCard....");
    }

    @Override
    public void onDetectedCard() {

    }

    /**
     * Empty, since this swiper never calls getPinBlock.
     */
    @Override
    public void onReturnPinBlock(Map<String, String> decodeData) {

    }

    @Override
    public void onCancleSwiper() {

    }
}
