/*
 * Process-wide static settings. release clears isActive only and leaves controller and the other
 * fields as they were.
 */
package com.bbpos.core;

/** Written for the vendor tree from its callers (members they call only). */
public class PosManager {
	/**
	 * DeviceManager.startPinEntryAlt reads this field and skips its report while it is null.
	 */
	public static com.bbpos.core.DeviceController controller;
	public static java.lang.String autoConfig = "";
	public static boolean delayedVolume;
	public static int volumeOffset;
	public static boolean isActive;
	public static int drawCards;
	public static boolean signature;
	public PosManager() {
	}
	public static void release() {
		isActive = false;
	}
}
