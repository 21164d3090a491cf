/*
 * Reports whether the content can currently be pulled down or pulled up.
 */
package com.gallatix.bank.widget.pull;

public interface PullStateChecker {
	boolean canPullDown();

	boolean canPullUp();
}
