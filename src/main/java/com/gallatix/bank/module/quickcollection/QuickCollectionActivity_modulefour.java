/*
 * Runs a collection screen. Each time the screen resumes, it posts an init request for the
 * intent's function id. showBankCard replaces the empty-card layout with the bank fields held on
 * this activity. validateAmount checks the typed amount against minAmount, maxAmount and
 * remainLimit, each divided by 100. submitTransfer encrypts the login id, card sequence, amount
 * and transaction type, and posts them with the submit packet. onClick sends card, add-card and
 * limit taps to other screens.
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
import com.gallatix.bank.module.store.StoreBankCardNoWuKaActivity;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.crypto.CryptoResult;
import com.gallatix.bank.utils.crypto.PinEncryptor;
import com.gallatix.bank.utils.money.MoneyUtil;

import java.math.BigDecimal;
import java.util.List;

/**
 * Acts as its own click listener, so installViews registers three views that onClick tells apart
 * by id.
 */
public class QuickCollectionActivity_modulefour extends AppBaseActivity implements View.OnClickListener {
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
     * Set from the "fid" extra and sent as the fid of each init request; it is null if the extra
     * is missing.
     */
    private String functionId;
    private String functionTitle;
    BankCardEntity cardEntity;
    /**
     * minAmount, maxAmount and remainLimit hold decimal strings a hundred times the typed scale.
     * validateAmount treats a null min or max as the feature being unavailable.
     */
    String minAmount;
    String maxAmount;
    String transType;
    String remainLimit;
    /**
     * submitTransfer passes this field to MoneyUtil.toRequest twice, once for the encrypted string
     * and once for the packet. validateAmount parses into a local of the same name and leaves the
     * field unchanged.
     */
    String amount;
    String extraValue;

    /**
     * Posts the init packet, made of the login id and functionId under an empty Requestsecurity.
     * The response goes to a ReceiveInitListener that holds this activity and the packet.
     */
    private void requestInit() {
        // 接口请求
        OutPacketquickReceiveInitEntity outentity = new OutPacketquickReceiveInitEntity();
        outentity.setLoginID(ServiceLocator.getAccountState().getLoginUser().getLoginID());
        outentity.setFid(functionId);
        Requestsecurity rcy = new Requestsecurity();
        String jsonString = PostRequest.getPostString(outentity.getFunctionName(), rcy, outentity);

        startDoHttp(1, Contant.MODULE_USER, jsonString,
                new ReceiveInitListener(this, outentity));
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // The title comes from the "fname" extra and stays null when that extra is absent.
        mTitleBar.setTitleText(functionTitle);
        mTitleBar.setButtonsVisibility(0, 0, View.GONE);
    }

    @Override
    protected void installViews() {
        // setContentView must come first, since findViewById returns null before a layout is set.
        setContentView(R.layout.module_quick_get_activity_module_four);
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

        // Taps on the amount field go to an AmountClickListener bound to this activity, not to
        // onClick.
        amountInput.setOnClickListener(new AmountClickListener(QuickCollectionActivity_modulefour.this));

        // These views share onClick, which switches on their ids.
        checkCardLayout.setOnClickListener(this);
        noCardLayout.setOnClickListener(this);
        remainLimitIcon.setOnClickListener(this);

        // 帮助信息
        HelpInfoEntity helpInfo = BusinessHelpInfoManager.getHelpInfo(QuickCollectionActivity_modulefour.class);
        // When no help info is registered for this class, the tips view keeps its layout default.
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
        // Called on every resume, so coming back from any screen opened in onClick sends a fresh
        // init request.
        requestInit();
    }

    /**
     * Shows the card layout and hides the no-card one, filling the name and number views and
     * loading the logo from BankCodeEnum by bankCode.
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

    final boolean validateAmount() {
        // Each failed check shows a toast or dialog and returns false at once, in this order:
        // empty, limits missing, unparsable, zero, out of range, over the remaining limit.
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
            // Unparsable text such as "abc" or " 5" throws NumberFormatException and is reported
            // as a bad format.
            amount = new BigDecimal(amountInput.getText().toString());
        } catch (NumberFormatException e) {
            CommonUtils.showToast("金额格式不正确");
            return false;
        }
        // No try guards these, so a malformed limit string throws out of the method.
        BigDecimal min = new BigDecimal(minAmount);
        BigDecimal max = new BigDecimal(maxAmount);
        BigDecimal remain = new BigDecimal(remainLimit);
        // Because compareTo ignores scale, "0.00" is rejected the same as "0".
        if (amount.compareTo(new BigDecimal(0)) == 0) {
            CommonUtils.showToast("金额不能为0");
            return false;
        }
        // Division by 100 always terminates, so it needs no rounding mode. Example: minAmount
        // "1000" and maxAmount "500000" mean a 10~5000 range, so 5000.01 fails and 5000 passes.
        if (amount.compareTo(min.divide(new BigDecimal("100"))) < 0
                || amount.compareTo(max.divide(new BigDecimal("100"))) > 0) {
            showDialogTip("请输入" + min.divide(new BigDecimal("100")) + "~" + max.divide(new BigDecimal("100"))
                    + "之间的金额");
            return false;
        }
        // Example: remainLimit "150000" caps the amount at 1500, so 1600 fails here even inside
        // the range.
        if(amount.compareTo(remain.divide(new BigDecimal("100"))) > 0){
            CommonUtils.showToast("剩余额度不足");
            return false;
        }
        return true;
    }

    /**
     * Builds the encrypted string from login id, cardSeq, the request amount and transType in that
     * order, with the default MAC. The packet repeats those four values, so both places must
     * change together.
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
        // The wrapper carries the encryption result, unlike the empty one used for init.
        Requestsecurity rcy = new Requestsecurity(cryptResult);
        String jsonString = PostRequest.getPostString(outEntity.getFunctionName(), rcy, outEntity);
        // The response goes to a ModuleFourSubResponseListener holding this activity and the
        // packet.
        startDoHttp(1, Contant.MODULE_USER, jsonString, new ModuleFourSubResponseListener(this, outEntity));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Looks through the IconME function list for the IconNum1038 fid. If it is present,
            // the second card list opens; if not, StoreBankCardNewActivity opens.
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
            case R.id.ll_add_bankcard_module_four_no:
                Intent intent = new Intent(mContext, StoreAddBankCardActivity.class);
                startActivity(intent);
                break;
            // Opens the quota screen, and the resume afterwards reloads the limits.
            case R.id.iv_remain_limit_module_four:
                Intent addLimit = new Intent(mContext, QuickCollectionAddQuotaActivity.class);
                startActivity(addLimit);
                break;
            // The card check layout opens StoreBankCardNoWuKaActivity.
            case R.id.ll_check_card_module_four:
                Intent checkCard = new Intent(mContext, StoreBankCardNoWuKaActivity.class);
                startActivity(checkCard);
                break;
        }
    }
}
