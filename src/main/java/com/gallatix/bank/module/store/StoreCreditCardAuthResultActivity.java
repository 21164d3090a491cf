/*
 * Shows the outcome of a credit card authentication as a bank-card entry, using the card details
 * passed in the intent extras. The bank icon and bank name come from BankCodeEnum by orgNo, and
 * the card-type code picks the type label. The default-card check view starts unchecked, and
 * ResultCheckListener receives its changes. setDefaultCard sends the set-card-use request, whose
 * success and error callbacks both get the check view. The submit button hands its clicks to
 * ResultFinishClickListener.
 */
package com.gallatix.bank.module.store;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.BankCodeEnum;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhsetbankcarduse.OutPacketsetBankCardUseEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.widget.view.RadioCheckTextSmallView;

public class StoreCreditCardAuthResultActivity extends AppBaseActivity {

    TextView cardTypeView;
    TextView bankNameView;
    TextView cardUserNameView;
    TextView cardNumberView;
    private Button submitButton;
    private RadioCheckTextSmallView defaultCheckView;
    /**
     * These fields default to empty strings and are replaced by the extras when present. They are
     * package-private for the helper listeners in this package.
     */
    String cardType = "";
    String cardNumber = "";
    String cardName = "";
    String cardSeq = "";
    String orgNo = "";
    private ImageView bankIconView;

    @Override
    protected void installViews() {
        setContentView(R.layout.module_credit_card_auth_result);
        // A failure while reading the extras is swallowed, so any field not yet read keeps its
        // empty default.
        try {
            cardType = (String) this.getIntent().getExtras().get("cardType");
            cardNumber = (String) this.getIntent().getExtras().get("cardNumber");
            cardName = (String) this.getIntent().getExtras().get("cardName");
            orgNo = (String) this.getIntent().getExtras().get("orgNo");
            cardSeq = (String) this.getIntent().getExtras().get("cardSeq");
        } catch (Exception e) {
        }
        defaultCheckView = (RadioCheckTextSmallView) this.findViewById(R.id.bank_card_adapter_item_bank_card_ifdefault);
        bankIconView = (ImageView) this.findViewById(R.id.bank_card_adapter_item_image);
        bankNameView = (TextView) this.findViewById(R.id.bank_card_adapter_item_bank_name);
        cardTypeView = (TextView) this.findViewById(R.id.bank_card_adapter_item_bank_card_type);
        cardUserNameView = (TextView) this.findViewById(R.id.bank_card_adapter_item_bank_card_user_name);
        cardNumberView = (TextView) this.findViewById(R.id.bank_card_adapter_item_bank_card_number);

        // The bank info is looked up twice by the same orgNo, once for the icon resource id and
        // once for the display name.
        bankIconView.setBackgroundDrawable(getResources().getDrawable(BankCodeEnum.getBankInfoByCode(orgNo).getImgId()));
        bankNameView.setText(BankCodeEnum.getBankInfoByCode(orgNo).getBankName());
        // "02" shows the credit card label and "01" the debit card label. Any other code leaves
        // the type view as the layout defines it.
        if ("02".equals(cardType)) {
            cardTypeView.setText("信用卡");
        } else if ("01".equals(cardType)) {
            cardTypeView.setText("借记卡");
        }
        cardUserNameView.setText(cardName);
        cardNumberView.setText(cardNumber);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setButtonsVisibility(0, 0, View.GONE);
        mTitleBar.setTitleText("认证结果");
    }

    @Override
    protected void registerEvents() {
        submitButton = (Button) findViewById(R.id.submit);
        submitButton.setOnClickListener(new ResultFinishClickListener(this));
        // The check view is looked up again here and cleared before its change listener is
        // attached, so the screen always starts with the card not marked as default.
        defaultCheckView = (RadioCheckTextSmallView) this.findViewById(R.id.bank_card_adapter_item_bank_card_ifdefault);
        defaultCheckView.setChecked(false);
        defaultCheckView.setOnchange(new ResultCheckListener(this));
    }

    /**
     * Sends a set-card-use request for cardSeq with use type "02" and shows a progress message
     * while it runs.
     */
    final void setDefaultCard(RadioCheckTextSmallView checkView) {
        showProgress(ValueUtil.getString(R.string.string_StoreBankCardAdapter_tip02));
        OutPacketsetBankCardUseEntity out = new OutPacketsetBankCardUseEntity();
        out.setLoginID(ServiceLocator.getAccountState().getLoginUser().getLoginID());
        out.setCardSeq(cardSeq);
        out.setUseType("02");
        Requestsecurity security = new Requestsecurity();
        String postString = PostRequest.getPostString(out.getFunctionName(), security, out);
        // Success and failure each get their own callback, and both receive the check view that
        // triggered the request.
        startDoHttp(1, Contant.MODULE_USER, postString, new ResultBankCardCallback(this, out, checkView), new ResultErrorCallback(this, checkView));
    }
}
