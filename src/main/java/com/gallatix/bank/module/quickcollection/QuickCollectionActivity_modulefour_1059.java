/*
 * Drives a quick collection screen. It reads a function id and title from the launching intent,
 * binds the card, limit and amount views, and on every resume posts an init request whose callback
 * receives this activity. Limits, remaining balance and the chosen card are held in
 * package-visible fields. Within this file those fields keep only their defaults, so helpers in
 * this package that receive the activity can fill them before showBankCard or validateAmount run.
 * validateAmount checks the typed amount against those limits, and submitQuickReceive encrypts and
 * posts the collection request with a second callback. Clicks on the card, add-card and limit
 * views open other screens.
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

public class QuickCollectionActivity_modulefour_1059 extends AppBaseActivity implements View.OnClickListener {

    /**
     * Both come from intent extras: fid goes into the init request and fname becomes the title, so
     * a launch without these extras leaves them null.
     */
    private String fid, fname;
    LinearLayout addBankcardNoLayout;
    LinearLayout addBankcardLayout;
    private LinearLayout checkCardLayout;
    private TextView nameText;
    private ImageView remainLimitIcon;
    private TextView tipsText;
    ImageView bankImage;
    private TextView bankNumber;
    private TextView bankName;
    TextView tipDetailText;

    EditText amountEdit;
    Button submitButton;
    ScrollView rootScroll;

    /**
     * validateAmount divides the limits and the balance by 100 before comparing, so they are held
     * in units a hundred times smaller than the amount the user types. It refuses to continue
     * while either limit is null.
     */
    String maxLimit;
    String minLimit;

    String bankCode = "";
    String bankCardNo = "";
    String holderName = "";
    String withDrawCardSeq = "";
    BankCardEntity bankCard;

    /**
     * submitQuickReceive reads this field for both the request and its encrypted string.
     * validateAmount declares a local of the same name and does not assign this field.
     */
    String amount;
    String balance;

    String transType;

    String bankNameText="";

    String maxAmount;

    @Override
    protected void installViews() {
        setContentView(R.layout.module_quick_get_activity_module_four);

        if(getIntent() !=null){
            fid = getIntent().getStringExtra("fid");
            fname = getIntent().getStringExtra("fname");
        }


        rootScroll = (ScrollView) findViewById(R.id.root_module_four);

        addBankcardNoLayout = (LinearLayout) findViewById(R.id.ll_add_bankcard_module_four_no);
        addBankcardLayout = (LinearLayout) findViewById(R.id.ll_add_bankcard_module_four);
        checkCardLayout = (LinearLayout) findViewById(R.id.ll_check_card_module_four);
        nameText = (TextView) findViewById(R.id.tv_name_module_four);

        remainLimitIcon = (ImageView) findViewById(R.id.iv_remain_limit_module_four);
        tipsText = (TextView) findViewById(R.id.tv_quick_get_tips_module_four);
        bankImage = (ImageView) findViewById(R.id.tv_quick_get_bankimage_module_four);
        bankName = (TextView) findViewById(R.id.tv_quick_get_bankname_module_four);
        bankNumber = (TextView) findViewById(R.id.tv_quick_get_banknumber_module_four);
        tipDetailText = (TextView) findViewById(R.id.tv_quick_get_tip_de_module_four);
        amountEdit = (EditText) findViewById(R.id.et_amount_module_four);
        submitButton = (Button) findViewById(R.id.btn_quick_get_submit_module_four);
        amountEdit.setOnClickListener(new QuickCollectionAmountClickListener1059(this));

        checkCardLayout.setOnClickListener(this);
        addBankcardNoLayout.setOnClickListener(this);
        remainLimitIcon.setOnClickListener(this);

        // Help text is looked up by this class, so the tips view keeps its layout text when no
        // entry exists.
        HelpInfoEntity entity = BusinessHelpInfoManager.getHelpInfo(QuickCollectionActivity_modulefour_1059.class);
        if (entity != null){
            tipsText.setText( entity.getInfo());
        }
    }

    /**
     * 查询秒刷初始化信息
     */
    private void requestQuickReceiveInit() {
        OutPacketquickReceiveInitEntity requestquickReceiveInit = new OutPacketquickReceiveInitEntity();
        requestquickReceiveInit.setLoginID(ServiceLocator.getAccountState().getLoginBody().getLoginID());
        requestquickReceiveInit.setFid(fid);
        Requestsecurity requestsecurity = new Requestsecurity();
        String postString = PostRequest.getPostString(requestquickReceiveInit.getFunctionName(), requestsecurity, requestquickReceiveInit);
        // Request code 1 and the user module are passed with the callback, which receives both
        // this activity and the request entity it answers.
        startDoHttp(1, Contant.MODULE_USER, postString, new QuickCollectionInitCallback1059(this,requestquickReceiveInit));
    }

    protected void showBankCard() {
        // The card icon comes from the bank code mapping, then the empty-card prompt is hidden and
        // the card row is shown. Call this only once bankCode, bankNameText, bankCardNo and
        // holderName are set.
        bankImage.setImageDrawable(getResources().getDrawable(BankCodeEnum.getBankInfoByCode(bankCode).getImgId()));
        addBankcardNoLayout.setVisibility(View.GONE);
        addBankcardLayout.setVisibility(View.VISIBLE);
        bankName.setText(bankNameText);
        bankNumber.setText(bankCardNo);
        nameText.setText(holderName);
    }

    @Override
    protected void registerEvents() {

    }


    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setTitleText(fname);
        mTitleBar.setButtonVisibility(0,0,View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The init request is sent on every resume, not just on creation, so returning from the
        // add-card or add-quota screens fetches limits and card data again.
        requestQuickReceiveInit();
    }

    final boolean validateAmount(){
        if(StringUtil.isEmpty(amountEdit.getText().toString())){
            CommonUtils.showToast("金额不能为空");
            return false;
        }
        // Null limits stop validation with an unavailable notice before any BigDecimal is built
        // from them.
        if(minLimit == null || maxLimit == null){
            showDialogTip("秒刷功能暂不可用");
            return false;
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(amountEdit.getText().toString());
        } catch (NumberFormatException e) {
            CommonUtils.showToast("金额格式不正确");
            return false;
        }
        BigDecimal minAmount = new BigDecimal(minLimit);
        BigDecimal maxAmount = new BigDecimal(maxLimit);
        BigDecimal balance = new BigDecimal(QuickCollectionActivity_modulefour_1059.this.balance);
        // compareTo ignores scale, so input such as 0.00 is rejected here as well as 0.
        if(amount.compareTo(new BigDecimal(0)) == 0){
            CommonUtils.showToast("金额不能为0");
            return false;
        }
        // Both limits are divided by 100 before comparing. For example, minLimit 100 and maxLimit
        // 500000 allow 1 through 5000, and the dialog shows that same range. Division by 100
        // always terminates, so divide without a rounding mode does not throw.
        if (amount.compareTo(minAmount.divide(new BigDecimal("100")))< 0
                || amount.compareTo(maxAmount.divide(new BigDecimal("100"))) > 0 ){
            showDialogTip("请输入"+minAmount.divide(new BigDecimal("100"))+"~"+maxAmount.divide(new BigDecimal("100"))+"之间的金额");
            return false;
        }
        // The remaining balance gets the same scaling: with balance 300000, an amount of 3000
        // passes and 3000.01 is refused.
        if (amount.compareTo(balance.divide(new BigDecimal("100"))) > 0){
            CommonUtils.showToast("剩余额度不足");
            return false;
        }
        return true;
    }


    final void submitQuickReceive(){
        showProgress(null);

        // The string to encrypt joins login id, card sequence, converted amount and transaction
        // type in that order. These are the same values set on the request entity below, so a
        // change to one side must be matched on the other.
        CryptoResult cryptoResult = PinEncryptor.getInstance().noCardEncrypt(
                ServiceLocator.getAccountState().getLoginBody().getLoginID()
                        +withDrawCardSeq
                        +MoneyUtil.toRequest(amount).toString()
                        +transType,
                PinEncryptor.getDefaultMac());
        OutPacketquickReceiveSubEntity entity = new OutPacketquickReceiveSubEntity();
        entity.setLoginID(ServiceLocator.getAccountState().getLoginBody().getLoginID());
        entity.setWithDrawCardSeq(withDrawCardSeq);
        entity.setTransAmount(MoneyUtil.toRequest(amount).toString());
        entity.setTransType(transType);

        Requestsecurity requestsecurity = new Requestsecurity(cryptoResult);
        String postString = PostRequest.getPostString(entity.getFunctionName(), requestsecurity, entity);
        startDoHttp(1, Contant.MODULE_USER, postString, new QuickCollectionSubmitCallback1059(this,entity));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_add_bankcard_module_four_no:
                startActivity(new Intent(mContext, StoreAddBankCardActivity.class));
                break;
            case R.id.iv_remain_limit_module_four:
                startActivity(new Intent(mContext, QuickCollectionAddQuotaActivity.class));
                break;
            case R.id.ll_check_card_module_four:
                startActivity(new Intent(mContext, StoreBankCardNoWuKaActivity.class));

                break;

            // Opens one of two bank card list screens, depending on whether the IconME function
            // list contains an entry with the IconNum1038 id. The loop keeps scanning after a
            // match, which does not change the outcome.
            case R.id.rl_quick_get_banklist:
                boolean ifCard = false;
                List<FunctionList> list = (List<FunctionList>) (List) IconList.getMap().get(IconType.IconME.getId());
                for (FunctionList entity : list) {
                    if (entity.getFid().equals(IconNum.IconNum1038.getId())) {
                        ifCard = true;
                    }
                }
                if (ifCard) {
                    startActivity(new Intent(mContext, StoreBankCardNewActivitySecond.class));
                } else {
                    startActivity(new Intent(mContext, StoreBankCardNewActivity.class));
                }
                break;

            default:
                break;
        }
    }
}
