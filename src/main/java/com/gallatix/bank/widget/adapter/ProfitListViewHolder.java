/*
 * Caches the four TextViews of one ProfitListAdapter row, stored as its view tag.
 */
package com.gallatix.bank.widget.adapter;

import android.widget.TextView;

class ProfitListViewHolder{

    TextView providerNameView;
    TextView amountView;
    TextView countView;
    TextView splitView;
}
