/*
 * Holds the three views of a withdrawal-type row, so WithdrawTypeAdapter looks them up only once.
 */
package com.gallatix.bank.widget.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class WithdrawViewHolder {
	ImageView checkIcon;
	TextView subtitleView;
	TextView titleView;
}
