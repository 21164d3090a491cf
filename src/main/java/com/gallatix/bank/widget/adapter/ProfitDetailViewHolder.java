/*
 * Caches a profit row's five text views so recycled rows skip findViewById.
 */
package com.gallatix.bank.widget.adapter;

import android.widget.TextView;

class ProfitDetailViewHolder {

	TextView titleView;
	TextView labelView;
	TextView valueView;
	TextView label2View;
	TextView value2View;
	
}
