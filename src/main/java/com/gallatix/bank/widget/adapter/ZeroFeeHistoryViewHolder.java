/*
 * Caches the logo ImageView and five TextViews of one history row, kept as the row's view tag.
 */
package com.gallatix.bank.widget.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ZeroFeeHistoryViewHolder {
    ImageView bankImageView;
    TextView amountView;
    TextView cardNumView;
    TextView timeView;
    TextView statusView;
    TextView lastCardNumView;
}
