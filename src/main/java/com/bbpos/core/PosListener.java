/*
 * Keeps the controller given at construction. parseTable hands its text to TagParser.parse and
 * returns that table directly.
 */
package com.bbpos.core;

import com.bbpos.command.TagParser;

import java.util.Hashtable;

/** Receives the serial POS library's events for controller; parseTable reads its BER-TLV text. */
public class PosListener {
	final DeviceController controller;

	public PosListener(DeviceController controller) {
		this.controller = controller;
	}

	public static Hashtable<String, String> parseTable(String tlv) {
		return TagParser.parse(tlv);
	}
}
