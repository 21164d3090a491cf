/*
 * Turns driver callbacks into messages on the owning BluetoothTransaction's handler, each with a
 * what code and a text. The waiting prompts use 1, timeouts and most errors use 2, shown device
 * messages use 0, and error code -2 uses 7.
 */
package com.gallatix.bank.utils.mpos.bluetooth;

import com.itron.protol.android.CommunicationListener;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.common.LogFactory;

class CommunicationBridge implements CommunicationListener {

	final  BluetoothTransaction owner;

	CommunicationBridge(BluetoothTransaction owner){
		this.owner = owner;
	}

	@Override
	public void onTimeout() {
		owner.handler.sendMessage(owner.handler.obtainMessage(2, "蓝牙通信超时"));

	}

	@Override
	public void onError(int errorCode, String errorMsg) {

		// Error code -2 is reported with what 7 and a fixed text. Any other code passes the
		// driver's errorMsg through with what 2, the same code as a timeout.
		if (errorCode == -2) {
			owner.handler.sendMessage(owner.handler.obtainMessage(7, "蓝牙设备已断开连接"));

		} else {
			owner.handler.sendMessage(owner.handler.obtainMessage(2, errorMsg));
		}
	}

	@Override
	public void onWaitingcard() {
		owner.handler.sendMessage(owner.handler.obtainMessage(1, "请刷卡"));
	}

	@Override
	public void onWaitingPin() {

		owner.handler.sendMessage(owner.handler.obtainMessage(1,
				owner.context.getString(R.string.string_input_pin)));
	}


	@Override
	public void onWaitingOper() {
		owner.handler.sendMessage(owner.handler.obtainMessage(1,
				"请刷卡或者插入IC卡"));
	}

	@Override
	public void onShowMessage(String inData) {
		LogFactory.e("onShowMessage", "msg=" + inData);
		owner.handler.sendMessage(owner.handler.obtainMessage(0, inData));
	}

	@Override
	public void onICWaitingOper() {
		owner.handler.sendMessage(owner.handler.obtainMessage(1,"IC卡已经插入,请勿拔卡"));
	}
}
