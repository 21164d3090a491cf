/*
 * Shows the credit card repayment screen for a card whose details come from Intent extras. It
 * shows the card header and two radio options that switch between detail panel 1 and detail panel
 * 2. Each panel has an amount input, fee, total, tips and a submit button. Each resume posts a
 * repayment-init request and passes the response to CreditRepayInitListener. updateDetail1 and
 * updateDetail2 turn a panel's input and its RepayTypeListBean into a fee, clamped between that
 * bean's minimum and maximum, and a total. submitRepay then sends payment type "00" or "10" with
 * that panel's total, encrypted together with the login ID, card sequence and amount.
 */
package com.gallatix.bank.module.creditcardrepayment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.BankCodeEnum;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhcreditrepayinit.InPacketcreditRepayInitBody;
import com.gallatix.bank.entity.transcode.ejyhcreditrepayinit.OutPacketcreditRepayInitEntity;
import com.gallatix.bank.entity.transcode.ejyhcreditrepayinit.RepayTypeListBean;
import com.gallatix.bank.entity.transcode.ejyhcreditrepaysub.OutPacketcreditRepaySubEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.crypto.CryptoResult;
import com.gallatix.bank.utils.crypto.PinEncryptor;
import com.gallatix.bank.utils.money.MoneyUtil;
import com.gallatix.bank.widget.view.RadioCheckTextSmallView;
import com.gallatix.bank.widget.view.RadioCheckTextValueListener;
import com.gallatix.bank.widget.view.RadioCheckTextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CreditCardRepayActivity extends AppBaseActivity implements
        RadioCheckTextValueListener {
    LinearLayout detailLayout1;
    private TextView amountText1;
    private TextView feeText1;
    private Button submitButton1;
    private TextView totalText1;
    TextView tipsText1;
    TextView repayAmountText1;
    LinearLayout detailLayout2;
    private TextView amountText2;
    private TextView feeText2;
    private Button submitButton2;
    private TextView totalText2;
    TextView tipsText2;
    TextView repayAmountText2;

    /**
     * Bundle.get returns null for a missing key, so these empty defaults survive only when reading
     * the extras throws, for example when there is no extras bundle.
     */
    String cardType = "";
    String cardNumber = "";
    String cardName = "";
    String cardLabel;
    String pendingType;

    String cardSeq = "";
    String orgNo = "";
    private RadioCheckTextSmallView defaultCardCheck;
    private ImageView bankImage;
    TextView bankNameText;
    TextView cardTypeText;
    TextView cardUserNameText;
    TextView cardNumberText;

    RadioCheckTextView noPayCheck;
    RadioCheckTextView havePayCheck;

    TextView repayAmountView;

    ScrollView rootScroll;
    private Button submitButton;
    LinearLayout actionBarLayout;

    /**
     * Fee rules for panel 1 and panel 2, null here. While either is null, its updateDetail method
     * hits an exception in its try block and shows a zero fee.
     */
    RepayTypeListBean noPayRepayType = null;
    RepayTypeListBean havePayRepayType = null;

    InPacketcreditRepayInitBody repayInitBody;
    private LinearLayout bodyLayout;
    /**
     * 0 means no option has been chosen yet. showDetailPanel stores 1 or 2 here.
     */
    private int selectedType = 0;
    private boolean isInitialSelection = true;

    @Override
    protected void installViews() {
        setContentView(R.layout.module_credit_card_repay);

        // The exception is swallowed, so the screen still opens with whatever fields were read
        // before the failure.
        try {
            cardType = (String) this.getIntent().getExtras().get("cardType");
            cardNumber = (String) this.getIntent().getExtras()
                    .get("cardNumber");
            cardName = (String) this.getIntent().getExtras().get("cardName");
            orgNo = (String) this.getIntent().getExtras().get("orgNo");
            cardSeq = (String) this.getIntent().getExtras().get("cardSeq");
        } catch (Exception e) {
        }

        actionBarLayout = (LinearLayout) this.findViewById(R.id.actionbar);

        bodyLayout = (LinearLayout) this.findViewById(R.id.body_02);
        bodyLayout.setVisibility(View.GONE);
        actionBarLayout.setVisibility(View.GONE);

        defaultCardCheck = (RadioCheckTextSmallView) this
                .findViewById(R.id.bank_card_adapter_item_bank_card_ifdefault);

        bankImage = (ImageView) this
                .findViewById(R.id.bank_card_adapter_item_image);
        bankNameText = (TextView) this
                .findViewById(R.id.bank_card_adapter_item_bank_name);
        cardTypeText = (TextView) this
                .findViewById(R.id.bank_card_adapter_item_bank_card_type);
        cardUserNameText = (TextView) this
                .findViewById(R.id.bank_card_adapter_item_bank_card_user_name);
        cardNumberText = (TextView) this
                .findViewById(R.id.bank_card_adapter_item_bank_card_number);

        // Bank logo and name are both looked up from orgNo in BankCodeEnum.
        bankImage.setBackgroundDrawable(this.getResources().getDrawable(
                BankCodeEnum.getBankInfoByCode(orgNo).getImgId()));
        bankNameText.setText(BankCodeEnum.getBankInfoByCode(orgNo)
                .getBankName());
        // Card type "02" is labelled credit card and "01" debit card. Any other code leaves the
        // label as the layout set it.
        if ("02".equals(cardType))
            cardTypeText.setText("信用卡");
        else if ("01".equals(cardType))
            cardTypeText.setText("借记卡");
        cardUserNameText.setText(cardName);
        cardNumberText.setText(cardNumber);

        noPayCheck = (RadioCheckTextView) this
                .findViewById(R.id.rct_wallet_bill_no_pay);
        havePayCheck = (RadioCheckTextView) this
                .findViewById(R.id.rct_wallet_bill_have_pay);
        try {
            noPayCheck.setTextView("");
            havePayCheck.setTextView("");
        } catch (Exception e) {
        }
        // Both options are placed in one group, registered through noPayCheck. Each option reports
        // changes to valueChange.
        List<RadioCheckTextView> list = new ArrayList<RadioCheckTextView>();
        list.add(noPayCheck);
        list.add(havePayCheck);
        noPayCheck.setGroup(list);
        noPayCheck.setOnchange(this);
        havePayCheck.setOnchange(this);

        repayAmountView = (TextView) this.findViewById(R.id.repayamount);
        rootScroll = (ScrollView) this.findViewById(R.id.root);
        // The three amount inputs each get their own listener object that holds this activity.
        repayAmountView.setOnClickListener(new FirstWalletInputClickListener(
                this));

        detailLayout1 = (LinearLayout) this.findViewById(R.id.detail01);
        detailLayout1.setVisibility(View.GONE);

        amountText1 = (TextView) this.findViewById(R.id.amount01);
        amountText1.setText("0.00");
        feeText1 = (TextView) this.findViewById(R.id.amountfee01);
        feeText1.setText("手续费：0.00元");
        totalText1 = (TextView) this.findViewById(R.id.mountTotal01);
        totalText1.setText("0.00");

        repayAmountText1 = (TextView) this.findViewById(R.id.repayamount01);
        repayAmountText1
                .setOnClickListener(new SecondWalletInputClickListener(this));
        tipsText1 = (TextView) this.findViewById(R.id.tips01);
        tipsText1.setText("");
        submitButton1 = (Button) this.findViewById(R.id.submit01);

        // Each panel's submit button gets its own listener bound to this activity.
        submitButton1.setOnClickListener(new RepayTypeZeroClickListener(this));

        detailLayout2 = (LinearLayout) this.findViewById(R.id.detail02);
        detailLayout2.setVisibility(View.GONE);

        amountText2 = (TextView) this.findViewById(R.id.amount02);
        amountText2.setText("0.00");
        feeText2 = (TextView) this.findViewById(R.id.amountfee02);
        feeText2.setText("手续费：0.00元");
        totalText2 = (TextView) this.findViewById(R.id.mountTotal02);
        totalText2.setText("0.00");
        tipsText2 = (TextView) this.findViewById(R.id.tips02);
        tipsText2.setText("");

        repayAmountText2 = (TextView) this.findViewById(R.id.repayamount02);
        repayAmountText2
                .setOnClickListener(new ThirdWalletInputClickListener(this));

        submitButton2 = (Button) this.findViewById(R.id.submit02);
        submitButton2.setOnClickListener(new RepayTypeTenClickListener(this));

        detailLayout2.setVisibility(View.GONE);
        // Preselects the first option after the group and change listeners are attached.
        noPayCheck.setChecked(true);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setViewsVisibility(0, 0, View.GONE);
        mTitleBar.setTitleText("信用卡还款");
    }

    @Override
    protected void registerEvents() {
        submitButton = (Button) this.findViewById(R.id.submit);
        // The bottom submit button has its own listener, separate from the two panel submit
        // buttons.
        submitButton.setOnClickListener(new DevelopingToastClickListener(this));
    }

    @Override
    public void valueChange(RadioCheckTextView checkView) {

        // Maps the first option to panel 1 and the second to panel 2. Other view IDs are ignored.
        switch (checkView.getId()) {
            case R.id.rct_wallet_bill_no_pay:
                showDetailPanel(1);
                break;
            case R.id.rct_wallet_bill_have_pay:
                showDetailPanel(2);
                break;
        }
    }

    /**
     * Any type other than 1 shows panel 2. Because selectedType starts at 0, the first call with 1
     * or 2 already clears isInitialSelection.
     */
    private void showDetailPanel(int type) {

        if (selectedType != type) {
            isInitialSelection = false;
            selectedType = type;
        }
        if (isInitialSelection) {
        }

        if (type == 1) {
            detailLayout1.setVisibility(View.VISIBLE);
            detailLayout2.setVisibility(View.GONE);

        } else {
            detailLayout1.setVisibility(View.GONE);
            detailLayout2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeating the init request on each resume refreshes the repayment data after returning
        // to this screen.
        loadRepayInit();
    }

    /**
     * Package-private so the panel button listeners in this package can call it. Type "00" reads
     * panel 1's input and "10" reads panel 2's. Any other type leaves the amount empty, so the
     * method stops with the enter-amount toast before any request is sent.
     */
    void submitRepay(String type) {
        String amount = "";
        if ("00".equals(type))
            amount = repayAmountText1.getText().toString().trim();
        else if ("10".equals(type))
            amount = repayAmountText2.getText().toString().trim();
        if (ValueUtil.isStrEmpty(amount)) {
            CommonUtils.showToast("请输入还款金额");
            return;
        }
        dismissDialog();

        showProgress(null);

        // Both totals are read up front. macString starts as panel 1's total and is switched to
        // panel 2's total only for type "10".
        String fixFee = totalText1.getText().toString();
        String allPayValue = totalText2.getText().toString();

        OutPacketcreditRepaySubEntity oSubEntity = new OutPacketcreditRepaySubEntity();
        oSubEntity.setLoginID(ServiceLocator.getAccountState().getLoginUser()
                .getLoginID());
        oSubEntity.setCardSeq(cardSeq);
        // The amount and app amount pass through MoneyUtil.toRequest, the same conversion used in
        // the encrypted string, so the fields and the encrypted text carry identical values.
        oSubEntity.setAmount(MoneyUtil.toRequest(amount).toString());
        oSubEntity.setPayType(type);
        String macString = MoneyUtil.toRequest(fixFee).toString();
        if ("00".equals(type)) {

            oSubEntity.setAppAmount(MoneyUtil.toRequest(fixFee).toString());
            macString = MoneyUtil.toRequest(fixFee).toString();

        } else if ("10".equals(type)) {

            oSubEntity
                    .setAppAmount(MoneyUtil.toRequest(allPayValue).toString());
            macString = MoneyUtil.toRequest(allPayValue).toString();
        }

        // Encrypts login ID + card sequence + amount + chosen total, concatenated in that order,
        // using the default MAC instead of a user-entered password.
        CryptoResult cryptoResult = PinEncryptor.getInstance()
                .encrypt(ServiceLocator.getAccountState().getLoginUser().getLoginID()
                                + cardSeq + MoneyUtil.toRequest(amount).toString()
                                + macString,
                        PinEncryptor.getDefaultMac());

        Requestsecurity sec = new Requestsecurity(cryptoResult);
        String post = PostRequest.getPostString(oSubEntity.getFunctionName(),
                sec, oSubEntity);
        showProgress(null);
        // The request entity is handed to the listener together with the activity.
        startDoHttp(1, Contant.MODULE_USER, post,
                new CreditRepaySubmitListener(this, oSubEntity));
    }

    private void loadRepayInit() {

        OutPacketcreditRepayInitEntity oRepayInitEntity = new OutPacketcreditRepayInitEntity();
        oRepayInitEntity.setLoginID(ServiceLocator.getAccountState().getLoginUser()
                .getLoginID());
        oRepayInitEntity.setCardSeq(cardSeq);
        Requestsecurity sec = new Requestsecurity();
        String post = PostRequest.getPostString(
                oRepayInitEntity.getFunctionName(), sec, oRepayInitEntity);
        showProgress(null);
        startDoHttp(1, Contant.MODULE_USER, post,
                new CreditRepayInitListener(this, oRepayInitEntity));
    }

    /**
     * The fee is the value MoneyUtil.toGetAftTaxMoney returns for the panel 1 amount and the fee
     * ratio, clamped to the bounds. With a computed 1.5, min 2.00 and max 50.00 the fee becomes
     * 2.0. The total for input 100 is then addAmounts("100", "2.0") = "102.0". A non-numeric input
     * or a null fee rule throws, is caught, and resets only the fee text to zero.
     */
    final void updateDetail1() {
        try {

            tipsText1.setText(noPayRepayType.getTips());

            BigDecimal rate = new BigDecimal(noPayRepayType.getFeeRatioVal());
            Double resultDouble = Double.parseDouble(MoneyUtil
                    .toGetAftTaxMoney(
                            new BigDecimal(repayAmountText1.getText()
                                    .toString()), rate).toString());
            Double minFee = Double.parseDouble(MoneyUtil
                    .showMoneyWithPoint(noPayRepayType.getMinFee()));
            Double maxFee = Double.parseDouble(MoneyUtil
                    .showMoneyWithPoint(noPayRepayType.getMaxFee()));
            if (resultDouble < minFee) {
                resultDouble = minFee;
            } else {
                if (resultDouble > maxFee) {
                    resultDouble = maxFee;
                }
            }

            // The fee is printed with Double's own formatting, e.g. 2.0 rather than 2.00.
            feeText1.setText("手续费"
                    + resultDouble
                    + this.getResources().getString(
                    R.string.module_wallet_get_money_company));
            amountText1.setText(repayAmountText1.getText().toString());
            totalText1.setText(addAmounts(repayAmountText1.getText().toString(),
                    String.valueOf(resultDouble)));
        } catch (Exception e) {
            e.printStackTrace();
            feeText1.setText("手续费: 0.00元");
        }
    }

    /**
     * Same steps as updateDetail1, but using havePayRepayType and panel 2's views.
     */
    final void updateDetail2() {
        try {
            tipsText2.setText(havePayRepayType.getTips());

            BigDecimal rate = new BigDecimal(havePayRepayType.getFeeRatioVal());
            Double resultDouble = Double.parseDouble(MoneyUtil
                    .toGetAftTaxMoney(
                            new BigDecimal(repayAmountText2.getText()
                                    .toString()), rate).toString());
            Double minFee = Double.parseDouble(MoneyUtil
                    .showMoneyWithPoint(havePayRepayType.getMinFee()));
            Double maxFee = Double.parseDouble(MoneyUtil
                    .showMoneyWithPoint(havePayRepayType.getMaxFee()));
            if (resultDouble < minFee) {
                resultDouble = minFee;
            } else {
                if (resultDouble > maxFee) {
                    resultDouble = maxFee;
                }
            }
            feeText2.setText("手续费"
                    + resultDouble
                    + this.getResources().getString(
                    R.string.module_wallet_get_money_company));
            amountText2.setText(repayAmountText2.getText().toString());
            totalText2.setText(addAmounts(repayAmountText2.getText().toString(),
                    String.valueOf(resultDouble)));
        } catch (Exception e) {
            e.printStackTrace();
            feeText2.setText("手续费: 0.00元");
        }
    }

    /**
     * Adds exactly with BigDecimal and then converts to double, so trailing zeros are lost:
     * "100.10" + "2.5" gives "102.6". Non-numeric input throws NumberFormatException.
     */
    public String addAmounts(String amount1, String amount2) {
        BigDecimal a = new BigDecimal(amount1);
        BigDecimal b = new BigDecimal(amount2);
        return String.valueOf(a.add(b).doubleValue());
    }

}
