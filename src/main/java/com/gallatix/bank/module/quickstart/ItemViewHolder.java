/*
 * Caches the six child views of one inflated quick start row, so createView can rebind a recycled
 * row without repeating findViewById.
 */
package com.gallatix.bank.module.quickstart;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallatix.bank.widget.view.CircleImageView;

class ItemViewHolder {
	public LinearLayout background;
	public ImageView arrow;
	public CircleImageView icon;
	public TextView title;
	public TextView content;
	public ImageView rightButton;
}
