package com.bbpos.bluetooth;

/** Written for the vendor tree from its callers (members they call only). */
public enum EmvOption {
	START, START_WITH_FORCE_ONLINE;
}
