package com.bbpos.command;

/** Written for the vendor tree from its callers (members they call only). */
public class HeadsetReceiver extends android.content.BroadcastReceiver {
	public boolean ready;
	public boolean supported;
	public HeadsetReceiver(com.bbpos.command.EmvSwipeController2 arg0, com.bbpos.command.EmvSwipeController2 arg1) {
	}
	public HeadsetReceiver() {
	}
	public void onReceive(android.content.Context arg0, android.content.Intent arg1) {}
}
