package com.bbpos.bluetooth;

import com.bbpos.command.TagParser;

import java.util.Hashtable;

/** Track data from the reader comes as BER-TLV hex; toTable gives tag to value. */
public class DrawCards {
	public DrawCards() {
	}

	public static Hashtable<String, String> toTable(String tlv) {
		return TagParser.parse(tlv);
	}
}
