package com.bbpos.bluetooth;

/** Written for the vendor tree from its callers (members they call only). */
public class DeviceItemClickListener {
	public DeviceItemClickListener(com.bbpos.bluetooth.WisePadController2 arg0) {
	}
	public DeviceItemClickListener() {
	}
	public void clear() {}
	public int getTag() { return 0; }
	public void add(com.bbpos.bluetooth.Packet arg0) {}
}
