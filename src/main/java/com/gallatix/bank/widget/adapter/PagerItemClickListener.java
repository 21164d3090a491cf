/*
 * Passes a tap on a pager image to the adapter's OnPagerItemClickListener when one is set, with
 * the position reduced modulo count.
 */
package com.gallatix.bank.widget.adapter;

import android.view.View;
import android.widget.ImageView;

class PagerItemClickListener implements View.OnClickListener {

    final int position;

    final ImageView imageView;

    final AdvantViewPaggerAdapter adapter;
    final int count;

    PagerItemClickListener(AdvantViewPaggerAdapter adapter, ImageView imageView, int position, int count) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.position = position;
        this.count = count;
    }

    @Override
    public void onClick(View v) {
        // Example: position 7 with count 3 reports item 1. count must be non-zero, or the modulo
        // throws ArithmeticException.
        if (adapter.listener != null)
            adapter.listener.onItemClick(imageView, position % count);
    }
}
