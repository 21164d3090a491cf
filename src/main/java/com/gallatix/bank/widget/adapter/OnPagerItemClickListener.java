/*
 * Callback for a tap on a pager item, given the tapped view and the item's position.
 */
package com.gallatix.bank.widget.adapter;

import android.view.View;

public interface OnPagerItemClickListener {
    public void onItemClick(View view, int position);

}
