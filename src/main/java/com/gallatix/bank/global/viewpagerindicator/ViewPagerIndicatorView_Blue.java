/*
 * The same tab pager, overriding only selectedColor so the current title turns blue; layout and
 * paging come unchanged from ViewPagerIndicatorView.
 */
package com.gallatix.bank.global.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The tab pager with blue selected titles.
 */
public class ViewPagerIndicatorView_Blue extends ViewPagerIndicatorView {

	public ViewPagerIndicatorView_Blue(Context context) {
		super(context);
	}

	public ViewPagerIndicatorView_Blue(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int selectedColor() {
		return 0xff2f7fd8;
	}
}
