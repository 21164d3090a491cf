/*
 * Sits between the worker-thread tasks and the app listener. Each callback wraps its arguments in
 * a matching notifier Runnable and posts it to a Handler on the main looper, so the app's listener
 * runs on the main thread in the order events were posted. The notifiers read the listener field
 * only when they run, so events that run before setListener, or while the field is null, are
 * dropped.
 */
package com.newland.youen.device;

import android.os.Handler;
import android.os.Looper;

import com.newland.mtype.module.common.swiper.SwipResult;
import com.newland.youen.mpos.MposControllerListener;
import com.newland.youen.mpos.MposControllerListener.CheckCardResultType;
import com.newland.youen.mpos.MposControllerListener.ErrorCode;

/**
 * 可能会有多个线程传递数据，利用Handler切换到主线程上执行
 */
public class MainThreadDispatcher implements MposControllerListener {
    /**
     * Bound explicitly to the main looper, so a dispatcher created on any thread still delivers on
     * the main thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Package-private so that the notifier classes can read it directly at run time.
     */
    MposControllerListener listener;

    public void setListener(MposControllerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAudioConnected() {
        mainHandler.post(new AudioConnectedNotifier(this));
    }

    @Override
    public void onAudioDisconnected() {
        mainHandler.post(new AudioDisconnectedNotifier(this));
    }

    @Override
    public void onCalMac(byte[] mac) {
        // The array is posted by reference, so a change the caller makes before the post runs
        // changes what the app sees.
        mainHandler.post(new MacNotifier(this, mac));
    }

    @Override
    public void onCheckCardResult(CheckCardResultType type, SwipResult result) {
        mainHandler.post(new CheckCardNotifier(this, type, result));
    }


    @Override
    public void onError(ErrorCode code, String errorInfo) {
        mainHandler.post(new ErrorNotifier(this, code, errorInfo));
    }

    @Override
    public void onGetBatteryInfo(String batteryInfo) {
        mainHandler.post(new BatteryNotifier(this, batteryInfo));
    }

    @Override
    public void onGetKSN(String ksn) {
        mainHandler.post(new KsnNotifier(this, ksn));
    }

    @Override
    public void onLoadMainKeySucess() {
        mainHandler.post(new MainKeyNotifier(this));
    }

    @Override
    public void onLoadWorkKeySuccess() {
        mainHandler.post(new WorkKeyNotifier(this));
    }

    @Override
    public void onOnlineRequst(String pan, String trackData,
                               String panSerialNumber, String expirationdata,
                               byte[] tlv) {
        mainHandler.post(new OnlineRequestNotifier(this, pan, trackData,
                panSerialNumber, expirationdata, tlv));
    }

    @Override
    public void onPinInput(byte[] pinBlock) {
        mainHandler.post(new PinInputNotifier(this, pinBlock));
    }

}
