package com.bbpos.bbdevice.ota;

/**
 * Stand-in for the BBPOS over-the-air firmware update controller (com.bbpos.bbdevice.ota), a
 * library that can't be had and that updates a reader's firmware (a device). The vendor trees only
 * tell it when a link ends or a command fails; with no update running there is nothing to stop, so
 * the stand-in keeps the last notice and does nothing else.
 */
public class BBDeviceOTAController {
	private static BBDeviceOTAController instance;
	private String lastNotice;

	private BBDeviceOTAController() {
	}

	/**
	 * context and listener are dropped here; the library reports to its listener, but this stub
	 * never calls one.
	 */
	public static synchronized BBDeviceOTAController getInstance(Object context, Object listener) {
		if (instance == null) {
			instance = new BBDeviceOTAController();
		}
		return instance;
	}

	/** An interrupted link or failed command; message says why ("" when not given). */
	public void internalFunction1(boolean stopped, String message) {
		lastNotice = message;
	}
}
