/*
 * Caches the child views of one withdrawal row; WithDrawHistoryAdapter stores it in the row's tag.
 */
package com.gallatix.bank.widget.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class WithDrawViewHolder {
    ImageView bankImage;
    TextView money;
    TextView cardNum;
    TextView time;
    TextView status;
    TextView cardNumLast;
}
