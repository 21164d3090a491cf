/*
 * The view is made unclickable first, so further taps are ignored until other code makes it
 * clickable again.
 */
package com.gallatix.bank.module.pay;

import android.view.View;

/**
 *
 * @Description: 点击后禁用按钮并保存签购单
 */
class RetryClickListener implements View.OnClickListener {

    final PayElcTicketPage page;

    RetryClickListener(PayElcTicketPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        v.setClickable(false);
        page.saveTicket();
    }

}
