package com.bbpos.bbdevice.ota;

/** Stand-in for the reader SDK class of this name (a device; members the vendor trees call only). */
public class BBDeviceOTAController {
	public BBDeviceOTAController() {
	}
	public static com.bbpos.bbdevice.ota.BBDeviceOTAController getInstance(java.lang.Object arg0, java.lang.Object arg1) { return null; }
	public java.lang.Object internalFunction1(boolean arg0, java.lang.String arg1) { return null; }
}
