/*
 * Loan application form for the product whose detail body LoanProductDetail holds statically. It
 * shows the product's minimum and maximum amounts, with a seek bar that starts at the minimum.
 * Each receiving option in the body's foot becomes a button in a drop-down choice. submitApply
 * first requires that the choice view's tag holds the selected ArriveList. It then builds a
 * message from the user, product, amount and receiving account and encrypts it with the entered
 * PIN. The encrypted PIN, MAC and random value go into the application request sent to the user
 * module.
 */
package com.gallatix.bank.module.loan;

import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhapplyprosub.OutPacketapplyProSubEntity;
import com.gallatix.bank.entity.transcode.ejyhproductappinit.ArriveList;
import com.gallatix.bank.entity.transcode.ejyhproductappinit.InPacketproductAppInitBody;
import com.gallatix.bank.entity.transcode.ejyhproductappinit.TFoot;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.crypto.CryptoResult;
import com.gallatix.bank.utils.crypto.PinEncryptor;
import com.gallatix.bank.utils.money.MoneyUtil;
import com.gallatix.bank.widget.entity.PartButton;
import com.gallatix.bank.widget.view.DownChoceViewNew;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请借款产品
 */
public class LoanProductApply extends AppBaseActivity {
    TextView minMoneyText;
    TextView maxMoneyText;
    TextView amountText;
    //the seekbar control money
    private SeekBar amountSeekBar;
    DownChoceViewNew arriveChoice;
    private Button submitButton;

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setTitleText("申请借款产品");
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.loan_proapply);
        initViews();
    }

    private void initViews() {
        // The detail body is used without a null check, so LoanProductDetail must have stored it
        // before this activity opens.
        final InPacketproductAppInitBody productApplyInitBody = LoanProductDetail.getDetailBody();
        new ProListItemBinder(LoanProductApply.this, productApplyInitBody.getContent());
        new LoanProDetailHelper(LoanProductApply.this, productApplyInitBody.getContent().getApplyLimit());
        minMoneyText = (TextView) findViewById(R.id.loan_apply_minmoney);
        // Drops the last two characters of the amount string, so "100000" is shown as "1000"; a
        // string shorter than two characters would throw here.
        minMoneyText.setText(productApplyInitBody.getContent().getProMinAmount().substring(0, productApplyInitBody.getContent().getProMinAmount().length() - 2));
        maxMoneyText = (TextView) findViewById(R.id.loan_apply_maxmoney);
        maxMoneyText.setText(productApplyInitBody.getContent().getProMaxAmount().substring(0, productApplyInitBody.getContent().getProMaxAmount().length() - 2));
        amountText = (TextView) findViewById(R.id.loan_apply_amount);
        amountSeekBar = (SeekBar) findViewById(R.id.loan_apply_progresss);
        // Progress 0 matches the amount text, which starts at the product minimum;
        // AmountSeekBarListener gets the body so it can map progress to an amount.
        amountSeekBar.setProgress(0);
        amountText.setText(MoneyUtil.showMoneyWithPoint(productApplyInitBody.getContent().getProMinAmount()));
        amountSeekBar.setOnSeekBarChangeListener(new AmountSeekBarListener(LoanProductApply.this, productApplyInitBody));

        arriveChoice = (DownChoceViewNew) findViewById(R.id.loan_proapply_downchoce);
        arriveChoice.setTextColor(getResources().getColor(R.color.black));
        arriveChoice.hideLeftImage();
        arriveChoice.setTextBg(R.drawable.common_btn_gray_bg);
        new HelpNoteBinder(LoanProductApply.this, productApplyInitBody.getRespHead().getTips1());

        TFoot tFoot = productApplyInitBody.gettFoot();
        // With a null foot, a null list or an empty list, no option buttons are added, and
        // validateArriveSelected fails unless the tag is set some other way.
        if (tFoot != null && tFoot.getArriveList() != null) {
            List<ArriveList> listItem = tFoot.getArriveList();
            if (listItem.size() > 0) {
                List<PartButton> buttons = new ArrayList<PartButton>();
                for (int i = 0; i < listItem.size(); i++) {
                    final ArriveList arriveItem = listItem.get(i);
                    // One button per option, labelled with its description; each listener holds
                    // its own ArriveList item.
                    buttons.add(new PartButton(arriveItem.getArriveDesc(), new ArriveListClickListener(LoanProductApply.this, arriveItem)));
                }
                arriveChoice.setPartBts(buttons);
            }
        }
        submitButton = (Button) findViewById(R.id.loan_proapply_btn);
    }

    @Override
    protected void registerEvents() {
        submitButton.setOnClickListener(new ApplyClickListener(LoanProductApply.this));
    }

    final void submitApply(String pin) {
        // If no option is selected, only a toast appears and nothing is encrypted or sent.
        if (validateArriveSelected()) {
            String loginId = ServiceLocator.getAccountState().getUserInfo().getLoginID();
            String productNo = LoanProductDetail.getDetailBody().getContent().getProductNo();
            // The amount is read back from the displayed text and converted by
            // MoneyUtil.toRequest, so the text view is the source of the submitted amount.
            String applyAmount = MoneyUtil.toRequest(amountText.getText().toString()).toString();
            String arriveType = ((ArriveList) arriveChoice.getTag()).getArriveType();
            String arriveAcctNo = ((ArriveList) arriveChoice.getTag()).getArriveSeq();
            // Fields are joined with no separator in this order: login ID, product number, amount,
            // receiving type, receiving account. Changing the order or the fields changes the MAC
            // computed over them.
            String originMsg = loginId + productNo + applyAmount + arriveType + arriveAcctNo;
            CryptoResult crypto = PinEncryptor.getInstance().noCardEncrypt(originMsg, pin);
            // A null crypto result gives an error toast; no progress dialog is shown and no
            // request is sent.
            if (crypto == null) {
                CommonUtils.showToast(getString(R.string.string_data_error_please_reoperate));
            } else {
                showProgress(null);
                OutPacketapplyProSubEntity request = new OutPacketapplyProSubEntity();
                request.setAcctPwd(crypto.getPin());
                request.setApplyAmount(applyAmount);
                request.setArriveAcct(arriveAcctNo);
                request.setArriveType(arriveType);
                request.setLoginID(loginId);
                request.setProductNo(productNo);
                Requestsecurity datasecurity = new Requestsecurity();
                // The MAC and random value from the same encryption travel in the security block,
                // while the encrypted PIN goes in the request body.
                datasecurity.setData(crypto.getMac());
                datasecurity.setRandom(crypto.getRandom());
                String message = PostRequest.getPostString(request.getFunctionName(), datasecurity, request);
                startDoHttp(1, Contant.MODULE_USER, message, new ApplySubmitCallback(this, request));
            }
        }
    }

    final boolean validateArriveSelected() {
        boolean isValid;
        // 找出选中的项
        Object tag = arriveChoice.getTag();
        // Any tag that is not an ArriveList, null included, counts as no selection.
        if (tag == null || !(tag instanceof ArriveList)) {
            CommonUtils.showToast("请先选择一个收款方式");
            isValid = false;
        } else {
            isValid = true;
        }
        return isValid;
    }
}
