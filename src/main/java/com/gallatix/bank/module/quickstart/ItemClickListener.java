/*
 * Adapts Android's OnClickListener to ViewClickListener, forwarding each row click to the listener
 * the item holds when the click happens.
 */
package com.gallatix.bank.module.quickstart;

import android.view.View;

class ItemClickListener implements android.view.View.OnClickListener {

        final QuickStartItem item;

        ItemClickListener(QuickStartItem quickstartitem) {
                item = quickstartitem;
        }

        @Override
        public void onClick(View v) {
                item.clickListener.onItemClick(v);
        }
}
