package com.gallatix.bank.module.lockpattern.widget;

/**
 * The display mode of the pattern
 * 
 */
public enum DisplayMode {
	
	/**
	 * Declaration order fixes the ordinal value of each constant.
	 */
	Correct, 

	Animate,

	Wrong
}
