/*
 * Caches the four child views of one activity row so a recycled row skips repeated lookups.
 */
package com.gallatix.bank.module.popularctive;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

class ActiveItemViewHolder {
    public TextView titleText;
    public TextView dateText;
    public SimpleDraweeView imageView;
    public RelativeLayout detailLayout;
}
