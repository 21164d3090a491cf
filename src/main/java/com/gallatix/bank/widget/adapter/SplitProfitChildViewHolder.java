/*
 * Caches the four TextViews of one child row in SplitProfitExpandableAdapter.
 */
package com.gallatix.bank.widget.adapter;

import android.widget.TextView;

class SplitProfitChildViewHolder{
    TextView nameView;
    TextView amountView;
    TextView countView;
    TextView splitView;
}
