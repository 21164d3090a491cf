/*
 * Caches the three TextViews of one ActiveCodeDredgeAdapter row, kept as that row's view tag.
 */
package com.gallatix.bank.widget.adapter;

import android.widget.TextView;

class ActiveCodeDredgeViewHolder{
    TextView providerNameView;
    TextView countView;
    TextView activeCountView;
}
