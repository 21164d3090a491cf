/*
 * Shows one loan application's detail and its operation history. Once the views are set up, it
 * reads an application number from the launching intent and requests that application's history
 * with the current login id. HistoryDetailResponseListener hands the reply to showDetail, which
 * passes the content to two helper classes and lists system and user operations as text.
 */
package com.gallatix.bank.module.loan;

import android.content.Intent;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhapplyprohistory.InPacketapplyProHistoryBody;
import com.gallatix.bank.entity.transcode.ejyhapplyprohistory.OutPacketapplyProHistoryEntity;
import com.gallatix.bank.entity.transcode.ejyhapplyprohistory.SysOperHis;
import com.gallatix.bank.entity.transcode.ejyhapplyprohistory.TFoot;
import com.gallatix.bank.entity.transcode.ejyhapplyprohistory.UserOperHis;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.AppGlobal;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.StringUtil;

public class LoanHistoryDetail extends AppBaseActivity {
    private TextView personDateText;
    private TextView systemDateText;

    protected void initTitleBar() {
        super.initTitleBar();
        this.mTitleBar.setTitleText("历史详情");
    }

    protected void installViews() {
        setContentView(R.layout.loan_hisdetail);
        this.personDateText = (TextView) findViewById(R.id.loan_hisdetail_person_date_text);
        this.systemDateText = (TextView) findViewById(R.id.loan_hisdetail_system_date_text);
        // Runs after both text views are found, so a later reply has views to fill.
        loadFromIntent();
    }

    private void loadFromIntent() {
        Intent intent = getIntent();
        // With no intent or no extras, a data-error toast is shown and no request is made.
        if (intent == null || intent.getExtras() == null) {
            CommonUtils.showToast(getString(R.string.string_account_pay_data_error));
            return;
        }
        // The extra key is this class's simple name, so the launcher must put the number under
        // "LoanHistoryDetail".
        String applyNo = intent.getExtras().getString(LoanHistoryDetail.class.getSimpleName());
        // An empty or missing number skips the request without any toast.
        if (StringUtil.isNotEmpty(applyNo)) {
            requestDetail(applyNo);
        }
    }

    protected void registerEvents() {
    }

    private void requestDetail(String applyNo) {
        showProgress(null);
        OutPacketapplyProHistoryEntity history = new OutPacketapplyProHistoryEntity();
        history.setLoginID(AppGlobal.getInstance().getUser().getLoginID());
        history.setApplyNo(applyNo);
        Requestsecurity security = new Requestsecurity();
        String postString = PostRequest.getPostString(history.getFunctionName(), security, history);
        startDoHttp(1, Contant.MODULE_USER, postString, new HistoryDetailResponseListener(this, history));
    }

    void showDetail(InPacketapplyProHistoryBody response) {
        // Both helpers receive the reply content, and no reference to them is kept here.
        new ProListItemBinder(this, response.getContent());
        new LoanProDetailHelper(this, response.getContent().getApplyLimit());
        TFoot tFoot = response.gettFoot();
        String sysList;
        // Without a footer, both history texts stay as they were. Each list is also null-checked
        // on its own.
        if (tFoot != null) {
            if (tFoot.getSysOperHis() != null) {
                sysList = "";
                for (SysOperHis item : tFoot.getSysOperHis()) {
                    // Each entry adds a line of the form "content (date)". For example, entries A
                    // with date d1 and B with date d2 give "A (d1)\nB (d2)\n".
                    sysList = sysList + item.getOprContent() + " (" + item.getOprDate() + ")\n";
                }
                this.systemDateText.setText(sysList);
            }
            if (tFoot.getUserOperHis() != null) {
                // The same string variable is reset and reused for the user operation list.
                sysList = "";
                for (UserOperHis item2 : tFoot.getUserOperHis()) {
                    sysList = sysList + item2.getOprContent() + " (" + item2.getOprDate() + ")\n";
                }
                this.personDateText.setText(sysList);
            }
        }
    }
}
