/*
 * Runs a quick-collection screen. On every onResume it posts an init request with the signed-in
 * login ID and the intent's fid, using QuickCollectionInitCallback1058, which is given this
 * activity and the request entity. The package-private fields balance, minAmount, maxAmount,
 * amountText, transType, bankCode, bankName, cardNumber, holderName and withDrawCardSeq are shared
 * state that showBoundCard, validateAmount and submitQuickReceive read, and this class assigns
 * them nothing beyond their initial values. validateAmount tests the typed amount against limits
 * kept at 100 times the entered unit. submitQuickReceive encrypts the request fields and posts
 * them with QuickCollectionSubmitCallback1058.
 */
package com.gallatix.bank.module.quickcollection;

import android.content.Intent;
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

public class QuickCollectionActivity_modulefour_1058 extends AppBaseActivity implements View.OnClickListener {


    /**
     * Both come from the intent's "fid" and "fname" extras and stay null if an extra is missing.
     * fid is sent with the init request, and productName is shown as the title.
     */
    private String productName;
    private String fid;

    /**
     * These are alternative card areas, and showBoundCard swaps from the empty placeholder to the
     * bound-card area.
     */
    LinearLayout addBankCardEmptyLayout;
    LinearLayout addBankCardLayout;
    private LinearLayout checkCardLayout;

    private TextView nameText;
    private TextView tipsText;
    private ImageView remainLimitIcon;
    ImageView bankImage;
    private TextView bankNameText;
    private TextView bankNumberText;
    TextView tipDetailText;
    EditText amountInput;

    Button submitButton;

    String unusedText;
    /**
     * validateAmount parses these with BigDecimal and divides them by 100 before comparing, so
     * they are stored at 100 times the typed unit. A null minAmount or maxAmount ends validation
     * with an unavailable-feature dialog.
     */
    String balance;
    String maxAmount;
    String minAmount;
    /**
     * This is what submitQuickReceive converts and sends. amountInput is never read there, so this
     * must already hold the amount when a submission starts.
     */
    String amountText;
    ScrollView rootScroll;

    BankCardEntity bankCard;

    /**
     * transType and withDrawCardSeq are sent as entity fields and are also part of the encrypted
     * string.
     */
    String transType;
    /**
     * Empty until changed; showBoundCard looks up the bank image with this code.
     */
    String bankCode = "";
    String cardNumber = "";
    String withDrawCardSeq = "";
    String bankName = "";
    String holderName = "";

    @Override
    protected void installViews() {
        setContentView(R.layout.module_quick_get_activity_module_four);
        if (getIntent() != null) {
            fid = getIntent().getStringExtra("fid");
            productName = getIntent().getStringExtra("fname");
        }

        rootScroll = (ScrollView) findViewById(R.id.root_module_four);
        addBankCardEmptyLayout = (LinearLayout) findViewById(R.id.ll_add_bankcard_module_four_no);
        addBankCardLayout = (LinearLayout) findViewById(R.id.ll_add_bankcard_module_four);
        checkCardLayout = (LinearLayout) findViewById(R.id.ll_check_card_module_four);

        nameText = (TextView) findViewById(R.id.tv_name_module_four);
        remainLimitIcon = (ImageView) findViewById(R.id.iv_remain_limit_module_four);

        tipsText = (TextView) findViewById(R.id.tv_quick_get_tips_module_four);

        bankImage = (ImageView) findViewById(R.id.tv_quick_get_bankimage_module_four);
        bankNameText = (TextView) findViewById(R.id.tv_quick_get_bankname_module_four);
        bankNumberText = (TextView) findViewById(R.id.tv_quick_get_banknumber_module_four);
        tipDetailText = (TextView) findViewById(R.id.tv_quick_get_tip_de_module_four);

        amountInput = (EditText) findViewById(R.id.et_amount_module_four);
        // The amount box gets a click listener rather than a text watcher, and it receives this
        // activity.
        amountInput.setOnClickListener(new QuickCollectionAmountClickListener(this));

        submitButton = (Button) findViewById(R.id.btn_quick_get_submit_module_four);

        checkCardLayout.setOnClickListener(this);
        addBankCardEmptyLayout.setOnClickListener(this);

        remainLimitIcon.setOnClickListener(this);

        // Help text is keyed by this activity's class; without an entry, the tips view shows its
        // layout text.
        HelpInfoEntity helpInfo = BusinessHelpInfoManager.getHelpInfo(QuickCollectionActivity_modulefour_1058.class);
        if (helpInfo != null) {
            tipsText.setText(helpInfo.getInfo());
        }
    }

    @Override
    protected void registerEvents() {

    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setTitleText(productName);
        mTitleBar.setButtonVisibility(0, 0, View.GONE);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so returning from any screen opened in onClick fetches the data
        // again.
        requestInitData();//请求初始化数据
    }

    private void requestInitData() {
        OutPacketquickReceiveInitEntity entity = new OutPacketquickReceiveInitEntity();
        entity.setLoginID(ServiceLocator.getAccountState().getUserInfo().getLoginID());
        entity.setFid(fid);
        Requestsecurity request = new Requestsecurity();
        // The init request's Requestsecurity has no crypto result, and the callback also receives
        // the entity.
        String content = PostRequest.getPostString(entity.getFunctionName(), request, entity);
        startDoHttp(1, Contant.MODULE_USER, content, new QuickCollectionInitCallback1058(this, entity));
    }

    /**
     * 绑卡后界面展示
     */
    protected void showBoundCard() {

        // The drawable is resolved through BankCodeEnum from the current bankCode.
        bankImage.setImageDrawable(getResources().getDrawable(BankCodeEnum.getBankInfoByCode(bankCode).getImgId()));

        // Swaps the placeholder for the card area; no code in this class reverses the swap.
        addBankCardEmptyLayout.setVisibility(View.GONE);
        addBankCardLayout.setVisibility(View.VISIBLE);

        bankNameText.setText(bankName);
        bankNumberText.setText(cardNumber);
        nameText.setText(holderName);
    }

    //校验输入金额
    final boolean validateAmount() {
        if (StringUtil.isEmpty(amountInput
                .getText().toString())) {
            CommonUtils.showToast("金额不能为空");
            return false;
        }
        if (minAmount == null || maxAmount == null) {
            showDialogTip("秒刷功能暂不可用");
            return false;
        }
        // Text that does not parse as a decimal is rejected with a message.
        BigDecimal input;
        try {
            input = new BigDecimal(amountInput.getText().toString());
        } catch (NumberFormatException e) {
            CommonUtils.showToast("金额格式不正确");
            return false;
        }
        BigDecimal min = new BigDecimal(minAmount);
        BigDecimal max = new BigDecimal(maxAmount);
        BigDecimal can = new BigDecimal(balance);

        // compareTo ignores scale, so "0.00" and "-0" are caught here just like "0".
        if (input.compareTo(new BigDecimal(0)) == 0) {
            CommonUtils.showToast("金额不能为0");
            return false;
        }
        // Limits are divided by 100 before comparing. With minAmount "500" and maxAmount "1000000"
        // the accepted range is 5 to 10000 inclusive, so "4.99" fails and the dialog shows that
        // range.
        if (input.compareTo(min.divide(new BigDecimal("100"))) < 0 || input.compareTo(max.divide(new BigDecimal("100"))) > 0) {
            showDialogTip("请输入" + min.divide(new BigDecimal("100")) + "~" + max.divide(new BigDecimal("100")) + "之间的金额");
            return false;
        }

        // This runs only after the range test. With balance "50000" the cap is 500, so "800" fails
        // here even though the range allows it.
        if (input.compareTo(can.divide(new BigDecimal("100"))) > 0) {
            CommonUtils.showToast("剩余额度不足");
            return false;
        }
        return true;
    }

    /**
     * Shows progress before building the submission. amountText is converted by
     * MoneyUtil.toRequest for both the encrypted string and transAmount, so the two match.
     */
    final void submitQuickReceive() {
        showProgress(null);
        // The encryption input joins loginID, withDrawCardSeq, the request amount and transType
        // without separators, the same values set on the entity below, and pairs them with the
        // default MAC.
        CryptoResult cr = PinEncryptor.getInstance().noCardEncrypt(ServiceLocator.getAccountState().getUserInfo().getLoginID() + withDrawCardSeq + MoneyUtil.toRequest(amountText).toString() + transType, PinEncryptor.getDefaultMac());

        OutPacketquickReceiveSubEntity entity = new OutPacketquickReceiveSubEntity();
        entity.setLoginID(ServiceLocator.getAccountState().getUserInfo().getLoginID());
        entity.setWithDrawCardSeq(withDrawCardSeq);
        entity.setTransAmount(MoneyUtil.toRequest(amountText).toString());
        entity.setTransType(transType);
        // The submission's Requestsecurity carries the crypto result, unlike the init request.
        Requestsecurity request = new Requestsecurity(cr);
        String content = PostRequest.getPostString(entity.getFunctionName(), request, entity);
        startDoHttp(1, Contant.MODULE_USER, content, new QuickCollectionSubmitCallback1058(this, entity));
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the tapped view's id. Every case only starts another activity and reads no
        // shared fields.
        switch (view.getId()) {
            case R.id.rl_quick_get_banklist:
                boolean flag = false;
                // The cast through raw List is unchecked, so elements are checked only when the
                // loop reads them.
                List<FunctionList> list = (List<FunctionList>) (List) IconList.getMap().get(IconType.IconME.getId());
                // flag is set when any entry's fid equals IconNum1038's id. The loop runs to the
                // end without breaking, and the flag chooses which card-list screen opens.
                for (FunctionList iconList : list) {
                    if (iconList.getFid().equals(IconNum.IconNum1038.getId())) {
                        flag = true;
                    }
                }
                if (flag) {
                    startActivity(new Intent(mContext, StoreBankCardNewActivitySecond.class));
                } else {
                    startActivity(new Intent(mContext, StoreBankCardNewActivity.class));
                }
                break;
            // Opens the quota screen, and onResume refreshes the data on return.
            case R.id.iv_remain_limit_module_four:
                startActivity(new Intent(mContext, QuickCollectionAddQuotaActivity.class));
                break;
            case R.id.ll_add_bankcard_module_four_no:
                // 跳转到绑定卡界面
                startActivity(new Intent(mContext, StoreAddBankCardActivity.class));
                break;
            // The check-card area opens StoreBankCardNoWuKaActivity.
            case R.id.ll_check_card_module_four:
                startActivity(new Intent(mContext, StoreBankCardNoWuKaActivity.class));
                break;
        }
    }

}
