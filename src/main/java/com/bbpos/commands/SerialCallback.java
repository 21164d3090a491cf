package com.bbpos.commands;

import com.bbpos.command.TagParser;

import java.util.Hashtable;

/** Receives the serial POS library's events for controller; parse reads its BER-TLV text. */
public class SerialCallback {
	final DeviceController controller;

	SerialCallback(DeviceController controller) {
		this.controller = controller;
	}

	public static Hashtable<String, String> parse(String tlv) {
		return TagParser.parse(tlv);
	}
}
