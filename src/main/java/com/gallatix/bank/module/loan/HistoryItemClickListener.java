/*
 * Item-click handler for the loan history list that opens LoanHistoryDetail for the tapped row.
 */
package com.gallatix.bank.module.loan;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.gallatix.bank.entity.transcode.ejyhloainhistory.ApplyHisList;
import com.gallatix.bank.entity.transcode.ejyhloainhistory.InPacketloainHistoryBody;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    final LoanHistory history;
    final InPacketloainHistoryBody inPacketBody;

    HistoryItemClickListener(LoanHistory page, InPacketloainHistoryBody inPacketBody) {
        this.history = page;
        this.inPacketBody = inPacketBody;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(history.mContext, LoanHistoryDetail.class);
        // The adapter position indexes straight into getApplyHisList(), so rows must be shown in
        // that list's order; the application number goes under the key "LoanHistoryDetail".
        intent.putExtra(LoanHistoryDetail.class.getSimpleName(), ((ApplyHisList) this.inPacketBody.getApplyHisList().get(position)).getApplyNo());
        history.startActivity(intent);
    }
}
