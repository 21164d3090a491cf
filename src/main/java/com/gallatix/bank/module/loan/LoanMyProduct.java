/*
 * Shows one of the user's loan products and the state of its pay button. The intent carries a
 * status, an apply number and a button label, keyed by the class's simple name plus "", "1" and
 * "2". The button starts disabled. Statuses "12" and "13" make it active with
 * OpenPayClickListener, and any other status only changes its label. A non-empty apply number
 * triggers a product query, and applyProductBody keeps the answer in a static field that LoanPay
 * reads through getCurrentProductBody.
 */
package com.gallatix.bank.module.loan;

import android.content.Intent;
import android.widget.Button;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhuseproductinit.InPacketuseProductInitBody;
import com.gallatix.bank.entity.transcode.ejyhuseproductinit.OutPacketuseProductInitEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.utils.common.StringUtil;

/**
 * 我的借款产品
 */
public class LoanMyProduct extends AppBaseActivity {
    Button goPayButton;
    /**
     * Static, so it outlives this activity; it is null until a body is applied and is cleared at
     * the start of each query.
     */
    static InPacketuseProductInitBody currentProductBody;

    public static InPacketuseProductInitBody getCurrentProductBody() {
        return currentProductBody;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setTitleText("我的借款产品");
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // With no extras the button keeps its disabled look and no query is sent.
        if (intent == null || intent.getExtras() == null) {
            return;
        }
        String status = intent.getExtras().getString(LoanMyProduct.class.getSimpleName());
        String applyNo = intent.getExtras().getString(LoanMyProduct.class.getSimpleName() + "1");
        String statusButtonMsg = intent.getExtras().getString(LoanMyProduct.class.getSimpleName() + "2");
        if (StringUtil.isNotEmpty(status)) {
            // Only these two statuses get an active button; compare LoanPay, where "12" is shown
            // as not overdue and "13" as overdue.
            if (status.equals("12") || status.equals("13")) {
                goPayButton.setBackgroundResource(R.drawable.btn_blue_gallatix);
                goPayButton.setOnClickListener(new OpenPayClickListener(this));
            } else {
                goPayButton.setText(statusButtonMsg);
            }
        }
        if (StringUtil.isNotEmpty(applyNo)) {
            queryProductInit(applyNo);
        }
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.loan_mypro);
        goPayButton = (Button) findViewById(R.id.loan_mypro_gopay_btn);
        // Sets the disabled state before readIntentExtras so that a status of "12" or "13" can
        // override it.
        goPayButton.setBackgroundResource(R.drawable.btn_unavail_bg);
        goPayButton.setOnClickListener(null);
        readIntentExtras();
    }

    @Override
    protected void registerEvents() {
    }

    private void queryProductInit(String applyNo) {
        // An earlier product's body must not stand for this one while the query runs.
        currentProductBody = null;
        showProgress(null);
        final OutPacketuseProductInitEntity request = new OutPacketuseProductInitEntity();
        request.setLoginID(ServiceLocator.getAccountState().getUserInfo().getLoginID());
        request.setApplyNo(applyNo);
        Requestsecurity datasecurity = new Requestsecurity();
        String message = PostRequest.getPostString(request.getFunctionName(), datasecurity, request);
        startDoHttp(1, Contant.MODULE_USER, message, new ProductInitResponseListener(this, request));
    }

    /**
     * A non-null body binds the detail views and the apply-limit helper; a null body puts the
     * button back to disabled, even if the status had made it active.
     */
    void applyProductBody(final InPacketuseProductInitBody productBody) {
        currentProductBody = productBody;
        if (currentProductBody != null) {
            new LoanProductDetailBinder(this, currentProductBody);
            new LoanProDetailHelper(this, currentProductBody.getContent().getApplyLimit());
        } else {
            goPayButton.setBackgroundResource(R.drawable.btn_unavail_bg);
            goPayButton.setOnClickListener(null);
        }
    }

}
