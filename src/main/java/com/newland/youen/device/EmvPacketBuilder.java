/*
 * Hands a fixed tag list to EmvTransInfo.setExternalInfoPackage and returns the TLVPackage it
 * builds, so the tags packed are those in FIELD55_TAGS.
 */
package com.newland.youen.device;

import com.newland.mtype.module.common.emv.EmvTransInfo;
import com.newland.mtype.tlv.TLVPackage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Packs the IC data of an online request: the card's values of the field 55 tags, as TLV. */
public class EmvPacketBuilder {
	/**
	 * One list is built once and passed to every call, so editing it changes every later packet.
	 */
	private static final List<Integer> FIELD55_TAGS = new ArrayList<Integer>(Arrays.asList(
			0x9f26, 0x9f27, 0x9f10, 0x9f37, 0x9f36, 0x95, 0x9a, 0x9c, 0x9f02, 0x5f2a,
			0x82, 0x9f1a, 0x9f03, 0x9f33, 0x9f34, 0x9f35, 0x9f1e, 0x84, 0x9f09, 0x9f41));

	public EmvPacketBuilder() {
	}

	public static TLVPackage build(EmvTransInfo info) {
		return info.setExternalInfoPackage(FIELD55_TAGS);
	}
}
