package com.bbpos.commands;

/** Written for the vendor tree from its callers (members they call only). */
public class Tables {
	public static java.util.Hashtable<com.bbpos.commands.ConnectionType,java.lang.String> deviceTags;
	public Tables() {
	}
}
