/*
 * Repayment screen for the loan product that LoanMyProduct stored in its static field. It shows
 * the repayment date with the remaining days, an overdue badge, the interest and the repayment
 * amount, and binds the product item and help note. requestRepayment posts a repayment request for
 * the apply number taken from LoanMainActivity's loan init. startCheckout opens the checkout
 * screen for the returned bill and order numbers, or shows a toast when no bill number came back.
 */
package com.gallatix.bank.module.loan;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhrepayment.InPacketrepaymentBody;
import com.gallatix.bank.entity.transcode.ejyhrepayment.OutPacketrepaymentEntity;
import com.gallatix.bank.entity.transcode.ejyhuseproductinit.InPacketuseProductInitBody;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.module.paycheckout.CheckOutDispalyActivity;
import com.gallatix.bank.module.paycheckout.detail.CheckoutItem;
import com.gallatix.bank.module.paycheckout.detail.PayType;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.money.MoneyUtil;

/**
 * 还款
 */
public class LoanPay extends AppBaseActivity {
    TextView titleText;
    TextView statusText;
    TextView interestText;
    TextView repaymentAmountText;
    Button payButton;

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setTitleText("还款");
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.loan_pay);
        // bindViews fills in the data as its last step, so every view must be found before
        // showRepaymentInfo runs.
        bindViews();
    }

    private void bindViews() {
        titleText = (TextView) findViewById(R.id.loan_pay_title_tv);
        statusText = (TextView) findViewById(R.id.loan_pay_title_status_tv);
        interestText = (TextView) findViewById(R.id.loan_pay_amount1_tv);
        repaymentAmountText = (TextView) findViewById(R.id.loan_pay_amount2_tv);
        payButton = (Button) findViewById(R.id.loan_pay_btn);
        showRepaymentInfo();
    }

    private void showRepaymentInfo() {
        // The body is read without a null check, so this screen expects LoanMyProduct to have
        // applied a body before it opens.
        InPacketuseProductInitBody productBody = LoanMyProduct.getCurrentProductBody();
        titleText.setText("还款日：" + productBody.getContent().getRepaymentDate() + " " + productBody.getContent().getSurplusDay());
        // "12" shows a green "not overdue" badge and "13" a red "overdue" badge; any other status,
        // including null, hides the badge.
        if ("12".equals(productBody.gettFoot().getStatus())) {
            statusText.setText("未逾期");
            statusText.setBackgroundResource(R.drawable.btn_green_gallatix);
        } else if ("13".equals(productBody.gettFoot().getStatus())) {
            statusText.setText("已逾期");
            statusText.setBackgroundResource(R.drawable.btn_red_gallatix);
        } else {
            statusText.setVisibility(View.GONE);
        }
        // Amounts come as server strings and pass through MoneyUtil.toShow before display.
        interestText.setText(MoneyUtil.toShow(productBody.gettFoot().getDebitInsterest()).toString());
        repaymentAmountText.setText(MoneyUtil.toShow(productBody.gettFoot().getRepaymentAmount()).toString());
        new ProListItemBinder(LoanPay.this, productBody.getContent());
        new HelpNoteBinder(LoanPay.this, productBody.getRespHead().getTips1());
    }

    @Override
    protected void registerEvents() {
        // payButton is assigned in installViews, so this relies on installViews running before
        // registerEvents.
        payButton.setOnClickListener(new PayClickListener(this));
    }

    final void requestRepayment() {
        showProgress(null);
        OutPacketrepaymentEntity request = new OutPacketrepaymentEntity();
        request.setLoginID(ServiceLocator.getAccountState().getUserInfo().getLoginID());
        // The apply number comes from LoanMainActivity's loan init, not from the product body
        // shown on this screen.
        request.setApplyNo(LoanMainActivity.getLoanInit().getApplyNo());
        Requestsecurity datasecurity = new Requestsecurity();
        String message = PostRequest.getPostString(request.getFunctionName(), datasecurity, request);
        startDoHttp(1, Contant.MODULE_USER, message, new RepaymentResponseListener(this, request));
    }

    final void startCheckout(InPacketrepaymentBody pushBody) {
        // A null body and a null or empty bill number both lead to the same error toast, and no
        // checkout opens.
        if (pushBody == null || !StringUtil.isNotEmpty(pushBody.getBillNo())) {
            CommonUtils.showToast(getString(R.string.string_data_error_please_reoperate));
        } else {
            // The checkout screen receives a pay-type CheckoutItem with the bill and order
            // numbers, keyed by CheckoutItem's simple name.
            startActivity(new Intent(mContext, CheckOutDispalyActivity.class)
                    .putExtra(CheckoutItem.class.getSimpleName(),
                            new CheckoutItem(PayType.CheckoutTypePay, pushBody.getBillNo(), pushBody.getOrderNo())));
        }
    }
}
