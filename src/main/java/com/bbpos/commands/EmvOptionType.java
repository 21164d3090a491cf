package com.bbpos.commands;

/** Written for the vendor tree from its callers (members they call only). */
public enum EmvOptionType {
	START, START_WITH_FORCE_ONLINE;
}
