package com.bbpos.commands;

import java.util.Hashtable;

/**
 * Per connection type, the swipe timeout (DF39) sent with a swipe request, as hex: 60 seconds on
 * every link.
 */
public class Tables {
	public static Hashtable<ConnectionType, String> deviceTags = new Hashtable<ConnectionType, String>();

	static {
		for (ConnectionType type : ConnectionType.values()) {
			deviceTags.put(type, "3C");
		}
	}

	public Tables() {
	}
}
