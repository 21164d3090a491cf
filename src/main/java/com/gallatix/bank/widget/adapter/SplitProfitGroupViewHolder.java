/*
 * Caches the four TextViews and the expand arrow of one group row.
 */
package com.gallatix.bank.widget.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class SplitProfitGroupViewHolder {
    TextView nameView;
    TextView amountView;
    TextView countView;
    TextView splitView;
    ImageView arrowView;
}
