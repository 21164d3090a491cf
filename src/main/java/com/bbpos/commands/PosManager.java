package com.bbpos.commands;

/** Written for the vendor tree from its callers (members they call only). */
public class PosManager {
	public static com.bbpos.commands.DeviceController controller;
	public static boolean delayVolumeAdjust;
	public static int volumeOffset;
	public static int drawCards;
	public PosManager() {
	}
	public static void setResumed(boolean arg0) {}
}
