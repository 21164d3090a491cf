package com.bbpos.bluetooth;

/** Written for the vendor tree from its callers (members they call only). */
public class ParamType {
	public ParamType() {
	}
}
