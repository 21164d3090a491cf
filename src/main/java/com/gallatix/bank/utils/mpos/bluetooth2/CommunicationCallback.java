/*
 * Relays the reader library's progress and error callbacks to the owning PosBluetoothAdapter's
 * handler. Prompts to the cardholder go out as what 1, timeouts and errors as what 2, a disconnect
 * as what 7, and free-text messages as what 0.
 */
package com.gallatix.bank.utils.mpos.bluetooth2;

import com.itron.protol.android.CommunicationListener;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.common.LogFactory;

class CommunicationCallback implements CommunicationListener {
    final PosBluetoothAdapter owner;

    /**
     * owner.handler and owner.context are read each time a callback fires, so the callback uses
     * whatever the adapter holds at that moment.
     */
    CommunicationCallback(PosBluetoothAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public void onTimeout() {
        owner.handler.sendMessage(owner.handler.obtainMessage(
                2, "蓝牙通信超时"));
    }

    @Override
    public void onError(int errorCode, String message) {
        // Only error code -2 counts as a disconnect and gets a fixed text under what 7; every
        // other code forwards the library's own message under what 2.
        if (errorCode == -2) {
            owner.handler.sendMessage(owner.handler.obtainMessage(
                    7,
                    "蓝牙设备已断开连接"));
        } else {
            owner.handler.sendMessage(owner.handler.obtainMessage(
                    2, message));
        }
    }

    @Override
    public void onWaitingcard() {
        owner.handler.sendMessage(owner.handler.obtainMessage(
                1,
                "请刷卡"));
    }

    @Override
    public void onWaitingPin() {
        // The PIN prompt is the only text taken from the app resources, so owner.context must be
        // set before this callback fires.
        owner.handler
                .sendMessage(owner.handler.obtainMessage(
                                1,
                                owner.context
                                        .getString(R.string.string_input_pin)
                        )
                );
    }

    @Override
    public void onWaitingOper() {
        owner.handler.sendMessage(owner.handler.obtainMessage(
                1,
                "请刷卡或者插入IC卡"));
    }

    @Override
    public void onShowMessage(String message) {
        LogFactory.e("onShowMessage", "msg=" + message);
        owner.handler.sendMessage(owner.handler.obtainMessage(
                0, message));
    }

    @Override
    public void onICWaitingOper() {
        owner.handler.sendMessage(owner.handler.obtainMessage(
                1,
                "IC卡已经插入,请勿拔卡"));
    }
}
