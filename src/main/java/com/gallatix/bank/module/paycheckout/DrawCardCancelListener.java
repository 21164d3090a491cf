/*
 * Cancel handler for the draw-card picker opened by DrawCardClickListener; its click takes no
 * action of its own.
 */
package com.gallatix.bank.module.paycheckout;

import android.view.View;

class DrawCardCancelListener implements View.OnClickListener {
    final DrawCardClickListener owner;

    DrawCardCancelListener(DrawCardClickListener drawcardclicklistener) {
        owner = drawcardclicklistener;
    }

    @Override
    public void onClick(View view) {
    }
}
