package com.gallatix.bank.module.lockpattern.widget;

import java.util.List;

/**
 * Receives the events of drawing a pattern.
 */
public interface OnPatternListener {
	
	/** 
	 * Records a started pattern. 
	 */
	void onPatternStart();
	
	/**
	 * Add a new cell to the pattern
	 * 
	 * @param pattern
	 *            the pattern.
	 */
	void onPatternCellAdded(List<LockPatternView.Cell> pattern);
	
	/**
	 * 
	 * Resets/Clears the pattern the user has drawn.
	 */
	void onPatternCleared(); 
	
	/**
	 * Called when a pattern has been drawn.
	 */
	void onPatternDetected(final List<LockPatternView.Cell> pattern);
}
