/*
 * Runs a collection screen. Each time the screen resumes, it posts an init request for the
 * function id from the launching intent. showBankCard swaps the empty-card layout for the card
 * layout using the bank fields on this activity. validateAmount checks the typed amount against
 * minAmount, maxAmount and remainLimit, which are stored at a hundred times the typed scale.
 * submitTransfer encrypts a string built from the login id, card sequence, amount and transaction
 * type, and posts it with the submit packet. onClick opens the card, add-card and quota screens.
 */
package com.gallatix.bank.module.quickcollection;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.BankCodeEnum;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.IconList;
import com.gallatix.bank.constant.IconNum;
import com.gallatix.bank.constant.IconType;
import com.gallatix.bank.constant.ebmenu.BusinessHelpInfoManager;
import com.gallatix.bank.constant.ebmenu.HelpInfoEntity;
import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionList;
import com.gallatix.bank.entity.transcode.ejyhquickreceiveinit.BankCardEntity;
import com.gallatix.bank.entity.transcode.ejyhquickreceiveinit.OutPacketquickReceiveInitEntity;
import com.gallatix.bank.entity.transcode.ejyhquickreceivesub.OutPacketquickReceiveSubEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.module.store.StoreAddBankCardActivity;
import com.gallatix.bank.module.store.StoreBankCardNewActivity;
import com.gallatix.bank.module.store.StoreBankCardNewActivitySecond;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.crypto.CryptoResult;
import com.gallatix.bank.utils.crypto.PinEncryptor;
import com.gallatix.bank.utils.money.MoneyUtil;

import java.math.BigDecimal;
import java.util.List;

/**
 * Implements OnClickListener itself, so the three views registered in installViews share one
 * switch on view id in onClick.
 */
public class QuickCollectionActivity extends AppBaseActivity implements View.OnClickListener {
    EditText amountInput;
    Button submitButton;
    private LinearLayout checkCardLayout;
    private TextView nameText;
    private ImageView remainLimitIcon;
    String bankCode = "";
    private TextView bankName;
    private TextView bankNumber;
    ImageView bankImage;
    String cardNumber = "";
    LinearLayout noCardLayout;
    LinearLayout cardLayout;
    String cardSeq = "";
    String bankNameText = "";
    String cardHolderName = "";
    ScrollView rootScrollView;
    private TextView tipsText;
    TextView tipDetail;
    /**
     * Holds the "fid" intent extra, which every init request sends as its fid; it stays null when
     * the extra is absent.
     */
    private String functionId;
    private String functionTitle;
    BankCardEntity cardEntity;
    /**
     * minAmount, maxAmount and remainLimit are decimal strings at a hundred times the scale of the
     * typed amount, and validateAmount divides each by 100 before comparing. A null min or max
     * makes validation report the feature as unavailable.
     */
    String minAmount;
    String maxAmount;
    String transType;
    String remainLimit;
    /**
     * submitTransfer reads this field through MoneyUtil.toRequest for both the encrypted string
     * and the packet amount. validateAmount parses into its own local variable and does not write
     * this field.
     */
    String amount;
    String extraValue;

    /**
     * Builds the init packet from the logged-in user's id and functionId, wraps it with an empty
     * Requestsecurity and posts it. The response goes to a QuickCollectionInitCallback that
     * receives this activity and the packet.
     */
    private void requestInit() {
        // 接口请求
        OutPacketquickReceiveInitEntity outentity = new OutPacketquickReceiveInitEntity();
        outentity.setLoginID(ServiceLocator.getAccountState().getLoginUser().getLoginID());
        outentity.setFid(functionId);
        Requestsecurity rcy = new Requestsecurity();
        String jsonString = PostRequest.getPostString(outentity.getFunctionName(), rcy, outentity);

        startDoHttp(1, Contant.MODULE_USER, jsonString,
                new QuickCollectionInitCallback(this, outentity));
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setTitleText(functionTitle);
        mTitleBar.setButtonsVisibility(0, 0, View.GONE);
        // The right-hand title button gets an OpenRecordClickListener bound to this activity.
        mTitleBar.setRightButton("查询", new OpenRecordClickListener(QuickCollectionActivity.this));
    }

    @Override
    protected void installViews() {
        // The layout must be set before the findViewById calls below, because each lookup returns
        // null without it.
        setContentView(R.layout.module_quick_get_activity_module_four);
        // functionTitle feeds the title bar and functionId feeds requestInit.
        if (getIntent() != null) {
            functionId = getIntent().getStringExtra("fid");
            functionTitle = getIntent().getStringExtra("fname");
        }
        rootScrollView = (ScrollView) findViewById(R.id.root_module_four);
        noCardLayout = (LinearLayout) findViewById(R.id.ll_add_bankcard_module_four_no);
        cardLayout = (LinearLayout) findViewById(R.id.ll_add_bankcard_module_four);
        checkCardLayout = (LinearLayout) findViewById(R.id.ll_check_card_module_four);
        nameText = (TextView) findViewById(R.id.tv_name_module_four);
        remainLimitIcon = (ImageView) findViewById(R.id.iv_remain_limit_module_four);
        tipsText = (TextView) findViewById(R.id.tv_quick_get_tips_module_four);
        bankImage = (ImageView) findViewById(R.id.tv_quick_get_bankimage_module_four);
        bankName = (TextView) findViewById(R.id.tv_quick_get_bankname_module_four);
        bankNumber = (TextView) findViewById(R.id.tv_quick_get_banknumber_module_four);
        tipDetail = (TextView) findViewById(R.id.tv_quick_get_tip_de_module_four);
        amountInput = (EditText) findViewById(R.id.et_amount_module_four);
        submitButton = (Button) findViewById(R.id.btn_quick_get_submit_module_four);

        // Clicks on the amount field go to their own listener instead of onClick.
        amountInput.setOnClickListener(new PayeeSelectClickListener(this));

        // These three views route to onClick, which switches on their ids.
        checkCardLayout.setOnClickListener(this);
        noCardLayout.setOnClickListener(this);
        remainLimitIcon.setOnClickListener(this);

        // 帮助信息
        HelpInfoEntity helpInfo = BusinessHelpInfoManager.getHelpInfo(QuickCollectionActivity.class);
        // Without help info registered for this class, the tips text keeps its layout default.
        if (helpInfo != null) {
            tipsText.setText(helpInfo.getInfo());
        }
    }

    @Override
    protected void registerEvents() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not only the first. Returning from a card or quota screen
        // opened by onClick therefore sends a fresh init request.
        requestInit();
    }

    /**
     * Fills the card view from bankCode, bankNameText, cardNumber and cardHolderName, taking the
     * logo from the BankCodeEnum entry for bankCode. It then hides the no-card layout.
     */
    protected void showBankCard() {
        Drawable logo = getResources().getDrawable(BankCodeEnum.getBankInfoByCode(bankCode).getImgId());
        bankImage.setImageDrawable(logo);
        noCardLayout.setVisibility(View.GONE);
        cardLayout.setVisibility(View.VISIBLE);
        bankName.setText(bankNameText);
        bankNumber.setText(cardNumber);
        nameText.setText(cardHolderName);
    }

    /**
     * 验证信息
     */
    final boolean validateAmount() {
        // Checks stop at the first failure, each with its own toast or dialog, in this order:
        // empty text, missing limits, unparsable text, zero, outside the min–max range, then above
        // the remaining limit.
        if (StringUtil.isEmpty(amountInput.getText().toString())) {
            CommonUtils.showToast("金额不能为空");
            return false;
        }
        if (minAmount == null || maxAmount == null) {
            showDialogTip("秒刷功能暂不可用");
            return false;
        }
        BigDecimal amount;
        try {
            // Text such as "abc" or " 5" makes the BigDecimal constructor throw
            // NumberFormatException, which is reported as a format error.
            amount = new BigDecimal(amountInput.getText().toString());
        } catch (NumberFormatException e) {
            CommonUtils.showToast("金额格式不正确");
            return false;
        }
        // These parse without a try, so a malformed limit string throws out of this method.
        BigDecimal min = new BigDecimal(minAmount);
        BigDecimal max = new BigDecimal(maxAmount);
        BigDecimal remain = new BigDecimal(remainLimit);
        // compareTo ignores scale, so "0", "0.0" and "0.00" are all rejected here.
        if (amount.compareTo(new BigDecimal(0)) == 0) {
            CommonUtils.showToast("金额不能为0");
            return false;
        }
        // Dividing by 100 always gives an exact decimal, so divide without a scale never throws.
        // Example: minAmount "1000" and maxAmount "500000" give a 10~5000 range, so 9.99 fails
        // while 10 and 5000 pass.
        if (amount.compareTo(min.divide(new BigDecimal("100"))) < 0
                || amount.compareTo(max.divide(new BigDecimal("100"))) > 0) {
            showDialogTip("请输入" + min.divide(new BigDecimal("100")) + "~" + max.divide(new BigDecimal("100"))
                    + "之间的金额");
            return false;
        }
        // Example: remainLimit "200000" allows up to 2000, so 2000.01 fails here even though it
        // lies inside a 10~5000 range.
        if(amount.compareTo(remain.divide(new BigDecimal("100"))) > 0){
            CommonUtils.showToast("剩余额度不足");
            return false;
        }

        return true;
    }

    /**
     * Concatenates login id, cardSeq, the request amount and transType in that order, and encrypts
     * the result with the default MAC. The packet carries the same four values, so a change to one
     * must be made in both places.
     */
    final void submitTransfer() {
        showProgress(null);
        // 安全控件加密
        CryptoResult cryptResult = PinEncryptor.getInstance().noCardEncrypt(
                ServiceLocator.getAccountState().getLoginUser().getLoginID() + cardSeq
                        + MoneyUtil.toRequest(amount).toString() + transType, PinEncryptor.getDefaultMac());
        OutPacketquickReceiveSubEntity outEntity = new OutPacketquickReceiveSubEntity();
        outEntity.setLoginID(ServiceLocator.getAccountState().getLoginUser().getLoginID());
        outEntity.setWithDrawCardSeq(cardSeq);
        outEntity.setTransAmount(MoneyUtil.toRequest(amount).toString());
        outEntity.setTransType(transType);
        // Unlike the init request, this security wrapper carries the encryption result.
        Requestsecurity rcy = new Requestsecurity(cryptResult);
        String jsonString = PostRequest.getPostString(outEntity.getFunctionName(), rcy, outEntity);
        // The submit response goes to a ReceiveSubmitListener built with this activity and the
        // packet.
        startDoHttp(1, Contant.MODULE_USER, jsonString, new ReceiveSubmitListener(this, outEntity));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Scans the functions listed under the IconME key for a fid equal to IconNum1038's id.
            // A match opens StoreBankCardNewActivitySecond; otherwise StoreBankCardNewActivity
            // opens.
            case R.id.rl_quick_get_banklist:
                List<FunctionList> list = IconList.getMap().get(IconType.IconME.getId());
                boolean hasAddBankcard = false;
                for (FunctionList fun : list) {
                    if (fun.getFid().equals(IconNum.IconNum1038.getId())) {
                        hasAddBankcard = true;
                        break;
                    }
                }
                if (hasAddBankcard) {
                    Intent intent = new Intent(mContext, StoreBankCardNewActivitySecond.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, StoreBankCardNewActivity.class);
                    startActivity(intent);
                }
                break;
            // The no-card layout opens the add-card screen.
            case R.id.ll_add_bankcard_module_four_no:
                Intent intent = new Intent(mContext, StoreAddBankCardActivity.class);
                startActivity(intent);
                break;
            // The remaining-limit icon opens the quota screen, and onResume requests fresh limits
            // on return.
            case R.id.iv_remain_limit_module_four:
                Intent addLimit = new Intent(mContext, QuickCollectionAddQuotaActivity.class);
                startActivity(addLimit);
                break;
            case R.id.ll_check_card_module_four:
                Intent checkCard = new Intent(mContext, StoreBankCardNewActivitySecond.class);
                startActivity(checkCard);
                break;
        }
    }
}
