/*
 * Caches the three TextViews of one QueryTermDredgeAdapter row, kept in that row's view tag.
 */
package com.gallatix.bank.widget.adapter;

import android.widget.TextView;

class QueryTermDredgeViewHolder{
    TextView providerNameView;
    TextView termCountView;
    TextView termDredgeCountView;
}
