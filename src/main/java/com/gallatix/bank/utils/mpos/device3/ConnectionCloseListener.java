/*
 * Receives the connection-close events registered in CardSwipeController.openDevice and only logs
 * them, separating a successful close from a failed one.
 */
package com.gallatix.bank.utils.mpos.device3;

import android.os.Handler;

import com.newland.mtype.ConnectionCloseEvent;
import com.newland.mtype.event.DeviceEvent;
import com.newland.mtype.event.DeviceEventListener;
import com.gallatix.bank.utils.common.LogFactory;

class ConnectionCloseListener implements DeviceEventListener {
	final CardSwipeController owner;
	ConnectionCloseListener(CardSwipeController owner) {this.owner=owner;}
	@Override
	public void onEvent(DeviceEvent arg0, Handler arg1) {
		// Every event is cast to ConnectionCloseEvent, the type PosDevice.init declares for this
		// listener.
		handleClose((ConnectionCloseEvent) arg0, arg1);
	}

	@Override
	public Handler getUIHandler() {
		return null;
	}

	public void handleClose(ConnectionCloseEvent event, Handler arg1) {
		if (event.isSuccess()) {
			LogFactory.e("", "用户主动断开连接");
		}
		// The two checks are independent ifs, so an event reporting both flags logs both lines.
		if (event.isFailed()) {
			LogFactory.e("", "设备异常断开");
		}
	}
}
