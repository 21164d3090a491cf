package com.gallatix.bank.utils.common;

/**
 * Single-method callback. onClickOne takes no arguments and returns nothing.
 */
public interface CommListener {
	void onClickOne();
}
