/*
 * Holds one withdrawal record. On a tap it asks the adapter to fetch that record's details by its
 * withdrawal number.
 */
package com.gallatix.bank.widget.adapter;

import android.view.View;

import com.gallatix.bank.entity.transcode.ejyhwithdrawlist.WithDrawList;

class WithDrawItemClickListener implements View.OnClickListener {

    final WithDrawList withDraw;

    final WithDrawHistoryAdapter adapter;

    WithDrawItemClickListener(WithDrawHistoryAdapter adapter, WithDrawList withDraw) {
        this.adapter = adapter;
        this.withDraw = withDraw;
    }

    @Override
    public void onClick(View v) {
        adapter.requestWithDrawDetail(withDraw.getWithDrawNo());
    }
}
