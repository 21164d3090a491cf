/*
 * Adds nothing to LockPatternView: both constructors pass straight through, so it behaves exactly
 * like the base grid.
 */
package com.gallatix.bank.module.lockpattern.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pattern view used on API 14 and later; the same grid, placed in layouts under this name.
 */
public class LockPatternView_v14 extends LockPatternView {

	public LockPatternView_v14(Context context) {
		super(context);
	}

	public LockPatternView_v14(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
