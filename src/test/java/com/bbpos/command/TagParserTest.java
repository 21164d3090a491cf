package com.bbpos.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.bbpos.commands.Util2;

import java.util.Hashtable;

import org.junit.Test;

/** The BER-TLV rule the readers' commands and answers share: what Util2 encodes, TagParser reads back. */
public class TagParserTest {

	@Test
	public void encodedItemsParseBackWithTheirTags() {
		String tlv = Util2.encodeTlv(300, "DF60") + Util2.encodeTlv("9F02", "5F2A") + Util2.encodeTlv(Boolean.TRUE, "DF23");
		assertEquals("DF6002012C5F2A029F02DF230101", tlv);

		Hashtable<String, String> table = TagParser.parse(tlv);
		assertEquals("012C", table.get("DF60"));
		assertEquals("9F02", table.get("5F2A"));
		assertEquals("01", table.get("DF23"));
	}

	@Test
	public void longLengthFormAndBrokenTail() {
		StringBuilder value = new StringBuilder();
		for (int i = 0; i < 200; i++) {
			value.append("AB");
		}
		String item = Util2.encodeTlv(value.toString(), "9F10");
		assertEquals("9F1081C8", item.substring(0, 8));

		// the second item claims 5 bytes but carries 1: it is dropped, the first one is kept
		Hashtable<String, String> table = TagParser.parse(item + "9505AA");
		assertEquals(value.toString(), table.get("9F10"));
		assertFalse(table.containsKey("95"));
	}

	@Test
	public void valuesThatAreNotHexAreRefused() {
		assertNull(Util2.encodeTlv("12G4", "DF14"));
		assertNull(Util2.encodeTlv("123", "DF14"));
		assertNull(Util2.encodeTlv(70000, "DF60"));
	}
}
