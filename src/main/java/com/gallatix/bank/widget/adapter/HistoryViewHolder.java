/*
 * Caches the looked-up views of a history row so a recycled row skips findViewById.
 */
package com.gallatix.bank.widget.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class HistoryViewHolder {
	ImageView bankImage;
	TextView amount;
	TextView cardNum;
	TextView time;
	TextView status;
	TextView lastCardNum;
}
