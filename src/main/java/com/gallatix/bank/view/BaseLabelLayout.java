/*
 * LinearLayout base that holds a label string for subclasses to set.
 */
package com.gallatix.bank.view;

import android.content.Context;
import android.widget.LinearLayout;

public class BaseLabelLayout extends LinearLayout{

	protected String text;
	
	protected BaseLabelLayout(Context context) {
		super(context);
	}

}
