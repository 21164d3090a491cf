/*
 * Row click handler for ZeroFeeHistoryAdapter: it keeps the body bound when the row was drawn and
 * asks the adapter to query details for that body's bill number.
 */
package com.gallatix.bank.widget.adapter;

import android.view.View;

import com.gallatix.bank.entity.transcode.ejyhqueryzerofeegathering.ZefoFeeHistoryBody;

class HistoryItemClickListener implements View.OnClickListener {
    final ZeroFeeHistoryAdapter adapter;
    final ZefoFeeHistoryBody body;

    HistoryItemClickListener(ZeroFeeHistoryAdapter adapter, ZefoFeeHistoryBody body) {
        this.adapter = adapter;
        this.body = body;
    }

    @Override
    public void onClick(View v) {
        adapter.queryDetail(body.getBillNo());
    }
}
