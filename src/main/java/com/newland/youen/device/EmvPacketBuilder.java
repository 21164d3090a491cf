package com.newland.youen.device;

/** Written for the vendor tree from its callers (members they call only). */
public class EmvPacketBuilder {
	public EmvPacketBuilder() {
	}
	public static com.newland.mtype.tlv.TLVPackage build(com.newland.mtype.module.common.emv.EmvTransInfo arg0) { return null; }
}
