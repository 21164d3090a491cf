/*
 * Operations CardSwipeController needs from a card-reader device: setup, connection and its check,
 * device info, cancel and teardown, plus a read whose outcome is kept as a SwipeResult that
 * getRecord returns.
 */
package com.gallatix.bank.utils.mpos.device3;

import android.content.Context;

import com.newland.mtype.ConnectionCloseEvent;
import com.newland.mtype.DeviceInfo;
import com.newland.mtype.conn.DeviceConnParams;
import com.newland.mtype.event.DeviceEventListener;
import com.gallatix.bank.utils.mpos.callback.SwipeResult;

public interface PosDevice {
	SwipeResult getRecord();
	void init(final Context context, final String driverName, final DeviceConnParams connParams,final DeviceEventListener<ConnectionCloseEvent> connCloseEvent);
	void startCardRead(String amount,String fee);
	void destroy();
	void connect();
	boolean isConnected();
	DeviceInfo getDeviceInfo2();
	void cancel();
}
