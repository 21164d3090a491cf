/*
 * Wraps View.announceForAccessibility so callers can have a view speak text aloud, an API that
 * first appeared in Jelly Bean.
 */
package com.gallatix.bank.module.lockpattern.widget;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

public class AccessibilityUtils {
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public static void announce(View view, CharSequence text) {
		view.announceForAccessibility(text);
	}
}
