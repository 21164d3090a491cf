package com.bbpos.command;

import java.util.Hashtable;
import java.util.Locale;

/**
 * Parses a BER-TLV hex string into tag to value, both as upper-case hex. A tag whose first byte has
 * the low five bits set takes further bytes while bit 8 is set; a length byte of 0x81 or 0x82 is
 * followed by one or two length bytes. Parsing stops at the first malformed item, keeping what came
 * before it.
 */
public class TagParser extends ResultItem {
	public TagParser() {
	}

	public static Hashtable<String, String> parse(String tlv) {
		Hashtable<String, String> out = new Hashtable<String, String>();
		if (tlv == null) {
			return out;
		}
		String s = tlv.trim().toUpperCase(Locale.US);
		int i = 0;
		while (i + 4 <= s.length()) {
			int tagEnd = i + 2;
			if ((Integer.parseInt(s.substring(i, i + 2), 16) & 0x1f) == 0x1f) {
				while (tagEnd + 2 <= s.length() && (Integer.parseInt(s.substring(tagEnd, tagEnd + 2), 16) & 0x80) != 0) {
					tagEnd += 2;
				}
				tagEnd += 2;
			}
			if (tagEnd + 2 > s.length()) {
				break;
			}
			String tag = s.substring(i, tagEnd);
			int len = Integer.parseInt(s.substring(tagEnd, tagEnd + 2), 16);
			int valueStart = tagEnd + 2;
			if (len == 0x81 || len == 0x82) {
				int n = (len & 0x7f) * 2;
				if (valueStart + n > s.length()) {
					break;
				}
				len = Integer.parseInt(s.substring(valueStart, valueStart + n), 16);
				valueStart += n;
			}
			if (valueStart + len * 2 > s.length()) {
				break;
			}
			out.put(tag, s.substring(valueStart, valueStart + len * 2));
			i = valueStart + len * 2;
		}
		return out;
	}
}
