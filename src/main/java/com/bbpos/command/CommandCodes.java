package com.bbpos.command;

/** Written for the vendor tree from its callers (members they call only). */
public class CommandCodes {
	public static com.bbpos.command.EmvSwipeController2 controller;
	public static com.bbpos.command.CommandQueue commandQueue;
	public static com.bbpos.command.AudioController audioController;
	public static android.content.Context context;
	public static byte prefix;
	public static int audioState;
	public static boolean queueState;
	public static boolean delayVolume;
	public static int volumeOffset;
	public static byte sequence;
	public static java.lang.String lastMessage;
	public static int volumeStep;
	public static byte commandPrefix;
	public static java.lang.String defaultLanguage = "";
	public CommandCodes() {
	}
	public static void refresh(boolean arg0) {}
	public static void applyOption(java.lang.String arg0) {}
}
