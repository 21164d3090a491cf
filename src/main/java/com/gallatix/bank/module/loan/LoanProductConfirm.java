/*
 * Loan confirmation screen for the apply number passed in the intent. On open it queries the
 * confirmation data and at the same time opens the user agreement for a result. Accepting the
 * agreement with data re-queries; cancelling it, or returning without data, closes the screen.
 * showConfirmInfo fills the applied, audited, charge, real and predicted-date fields.
 * submitConfirm encrypts the login ID, apply number and oprFlag with the PIN and sends them
 * together with the static signature. A pay result stores a new signature and then submits with
 * pendingPassword.
 */
package com.gallatix.bank.module.loan;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhapplyconfirm.OutPacketapplyConfirmEntity;
import com.gallatix.bank.entity.transcode.ejyhconfirminit.InPacketconfirmInitBody;
import com.gallatix.bank.entity.transcode.ejyhconfirminit.OutPacketconfirmInitEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.crypto.CryptoResult;
import com.gallatix.bank.utils.crypto.PinEncryptor;
import com.gallatix.bank.utils.money.MoneyUtil;

/**
 * <pre>
 * Loan confirm view
 * </pre>
 *
 */
public class LoanProductConfirm extends AppBaseActivity {
    /**
     * Holds the last confirm-init body, assigned even when that body is incomplete.
     */
    InPacketconfirmInitBody confirmBody;
    /**
     * Static, so a signature from an earlier pay result stays in place across instances; it is
     * null until one arrives.
     */
    static String signature;
    private String applyNo;
    private TextView applyAmountText;
    private TextView auditAmountText;
    private TextView auditRealAmountText;
    private TextView chargeText;
    private TextView predictDateText;
    private TextView realAmountText;
    private Button confirmButton;
    private Button refuseButton;
    /**
     * oprFlag and pendingPassword are package-visible, and this class only reads them, in
     * submitConfirm and in the pay result.
     */
    String oprFlag;
    String pendingPassword;

    /**
     * Request codes for startActivityForResult; onActivityResult handles only the pay and
     * agreement codes.
     */
    private final int requestCodeSign = 1298;
    private final int requestCodePay = 1299;
    private final int requestCodeAgreement = 1300;

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setTitleText("确认借款");
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.loan_proconfirm);
        bindViews();
        handleIntent();
    }

    private void handleIntent() {
        Intent intent = getIntent();
        // With no extras, the activity shows a toast and stays open with empty fields; it sends no
        // query and opens no agreement.
        if (intent == null || intent.getExtras() == null) {
            CommonUtils.showToast(getString(R.string.string_account_pay_data_error));
            return;
        }
        String temApplyNo = intent.getExtras().getString(LoanProductConfirm.class.getSimpleName());
        if (StringUtil.isNotEmpty(temApplyNo)) {
            applyNo = temApplyNo;
            Intent itt = new Intent(LoanProductConfirm.this, LoanUserAgreementActivity.class);
            itt.putExtra("apply_no", applyNo);
            // The query is sent before the agreement opens, and a successful agreement result
            // sends the same query again.
            queryConfirmInit(applyNo);
            startActivityForResult(itt, requestCodeAgreement);
        }
    }

    private void bindViews() {
        applyAmountText = (TextView) findViewById(R.id.loan_proconfirm_amount1_tv);
        auditAmountText = (TextView) findViewById(R.id.loan_proconfirm_amount2_tv);
        auditRealAmountText = (TextView) findViewById(R.id.loan_proconfirm_amount3_tv);
        chargeText = (TextView) findViewById(R.id.loan_proconfirm_amount4_tv);
        predictDateText = (TextView) findViewById(R.id.loan_proconfirm_amount5_tv);
        realAmountText = (TextView) findViewById(R.id.loan_proconfirm_amount6_tv);
        confirmButton = (Button) findViewById(R.id.loan_proconfirm_ok_btn);
        refuseButton = (Button) findViewById(R.id.loan_proconfirm_refuse_btn);
    }

    private void queryConfirmInit(String applyNo) {
        showProgress(null);
        final OutPacketconfirmInitEntity request = new OutPacketconfirmInitEntity();
        request.setLoginID(ServiceLocator.getAccountState().getUserInfo().getLoginID());
        request.setApplyNo(applyNo);
        Requestsecurity datasecurity = new Requestsecurity();
        String message = PostRequest.getPostString(request.getFunctionName(), datasecurity, request);
        startDoHttp(1, Contant.MODULE_USER, message, new ConfirmInitCallback(this, request));
    }

    void showConfirmInfo(InPacketconfirmInitBody responseBody) {
        confirmBody = responseBody;
        // If the content or the foot is missing, the views keep their previous values.
        if (responseBody == null || responseBody.getContent() == null || responseBody.gettFoot() == null) {
            return;
        }
        new ProListItemBinder(LoanProductConfirm.this, responseBody.getContent());
        new LoanProDetailHelper(LoanProductConfirm.this, responseBody.getContent().getApplyLimit());
        new HelpNoteBinder(LoanProductConfirm.this, responseBody.getRespHead().getTips1());

        applyAmountText.setText(MoneyUtil.showMoneyWithPoint(responseBody.gettFoot().getApplyAmount()));
        auditAmountText.setText(MoneyUtil.showMoneyWithPoint(responseBody.gettFoot().getAuditAmount()));
        auditRealAmountText.setText(MoneyUtil.showMoneyWithPoint(responseBody.gettFoot().getAuditRealAmount()));
        chargeText.setText(MoneyUtil.showMoneyWithPoint(responseBody.gettFoot().getCharge()));
        predictDateText.setText(responseBody.gettFoot().getPredictDate());
        realAmountText.setText(MoneyUtil.showMoneyWithPoint(responseBody.gettFoot().getRealAmount()));
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case requestCodePay:
                    // The signature is replaced only when the result carries extras; otherwise the
                    // earlier static value is sent.
                    if (data != null && data.getExtras() != null) {
                        signature = data.getExtras().getString("get pay sign intent key");
                    }
                    // This submit runs after any successful pay result, with or without a new
                    // signature.
                    submitConfirm(pendingPassword);
                    break;

                case requestCodeAgreement:
                    // No data or no "return_data" extra closes the screen; otherwise the
                    // confirmation data is loaded again.
                    if (data == null || data.getExtras().getString("return_data") == null) {
                        finish();
                    } else {
                        queryConfirmInit(applyNo);
                    }
                    break;
                default:
                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {
            switch (requestCode) {
                // Only a cancelled agreement closes the screen; a cancelled pay result leaves it
                // open.
                case requestCodeAgreement:
                    // 协议点击取消
                    finish();
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void registerEvents() {
        confirmButton.setOnClickListener(new ConfirmPassKeyClickListener(this));
        refuseButton.setOnClickListener(new ConfirmRejectClickListener(this));
    }

    final void submitConfirm(String userInputPin) {
        String loginId = ServiceLocator.getAccountState().getUserInfo().getLoginID();
        // Java string concatenation turns a null oprFlag into "null", and that text then becomes
        // part of the MAC input.
        String originMsg = loginId + applyNo + oprFlag;
        CryptoResult crypto = PinEncryptor.getInstance().noCardEncrypt(originMsg, userInputPin);
        if (crypto == null) {
            CommonUtils.showToast(getString(R.string.string_data_error_please_reoperate));
        } else {
            showProgress(null);
            OutPacketapplyConfirmEntity request = new OutPacketapplyConfirmEntity();
            // The login ID is read again here rather than reusing loginId; both reads go through
            // the same account state.
            request.setLoginID(ServiceLocator.getAccountState().getUserInfo().getLoginID());
            request.setApplyNo(applyNo);
            request.setOprFlag(oprFlag);
            // The static signature may still be null when no pay result supplied one.
            request.setSignature(signature);
            request.setAcctPwd(crypto.getPin());
            Requestsecurity datasecurity = new Requestsecurity();
            datasecurity.setData(crypto.getMac());
            datasecurity.setRandom(crypto.getRandom());
            String message = PostRequest.getPostString(request.getFunctionName(), datasecurity, request);
            startDoHttp(1, Contant.MODULE_USER, message, new ConfirmSubmitCallback(this, request));
        }
    }
}
