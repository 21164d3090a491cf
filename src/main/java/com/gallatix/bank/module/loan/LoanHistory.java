/*
 * Shows the user's loan history list. Each time the screen resumes, it shows a progress indicator
 * and sends a history request carrying the current user's login id. LoanHistoryResponseListener
 * passes the reply to showHistory, which replaces the list adapter and sets the row click handler.
 */
package com.gallatix.bank.module.loan;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ListView;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhloainhistory.InPacketloainHistoryBody;
import com.gallatix.bank.entity.transcode.ejyhloainhistory.OutPacketloainHistoryEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.AppGlobal;
import com.gallatix.bank.module.loan.adapter.LoanHistoryAdapter;

public class LoanHistory extends AppBaseActivity {

    /**
     * A new adapter is built on each successful reply; the old one is not updated.
     */
    private LoanHistoryAdapter adapter;
    private ListView historyList;
    private TextView noteText;

    protected void initTitleBar() {
        super.initTitleBar();
        this.mTitleBar.setTitleText("借款历史");
    }

    protected void installViews() {
        setContentView(R.layout.loan_history);
        this.noteText = (TextView) findViewById(R.id.loan_history_note_text);
        this.historyList = (ListView) findViewById(R.id.loan_history_list);
        // A cache color hint of 0 and an empty BitmapDrawable background let the window background
        // show through the list.
        this.historyList.setCacheColorHint(0);
        this.historyList.setBackgroundDrawable(new BitmapDrawable());
    }

    protected void registerEvents() {
    }

    protected void onResume() {
        super.onResume();
        // Loading here rather than at creation refreshes the list whenever the user returns to
        // this screen.
        loadHistory();
    }

    private void loadHistory() {
        showProgress(null);
        OutPacketloainHistoryEntity loanHistory = new OutPacketloainHistoryEntity();
        loanHistory.setLoginID(AppGlobal.getInstance().getUser().getLoginID());
        Requestsecurity security = new Requestsecurity();
        String postString = PostRequest.getPostString(loanHistory.getFunctionName(), security, loanHistory);
        // The listener is given this activity and the sent packet.
        startDoHttp(1, Contant.MODULE_USER, postString, new LoanHistoryResponseListener(this, loanHistory));
    }

    protected void showHistory(InPacketloainHistoryBody response) {
        // A null body leaves the previous list and click handler in place.
        if (response != null) {
            this.adapter = new LoanHistoryAdapter(this, response);
            this.historyList.setAdapter(this.adapter);
            this.historyList.setOnItemClickListener(new HistoryItemClickListener(this, response));
        }
    }
}
