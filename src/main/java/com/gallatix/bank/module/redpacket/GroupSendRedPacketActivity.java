/*
 * Sends a batch of equal red packets from the user's balance. Each resume sends an init request,
 * and validateInput checks the form against the bonusInitBody values from that reply: remaining
 * times, per-packet limit, count limit, balance and minimum. showPayPasswordDialog collects the
 * pay password, and sendWithPassword encrypts it and submits the send request. The amount and
 * count inputs share one text watcher, and onActivityResult handles a contact pick and a
 * pay-screen result.
 */
package com.gallatix.bank.module.redpacket;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhgetbonusinit.InPacketgetBonusInitBody;
import com.gallatix.bank.entity.transcode.ejyhgetbonusinit.OutPacketgetBonusInitEntity;
import com.gallatix.bank.entity.transcode.ejyhgetbonussub.InPacketgetBonusSubBody;
import com.gallatix.bank.entity.transcode.ejyhgetbonussub.OutPacketgetBonusSubEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.module.paycheckout.MposPayActivity;
import com.gallatix.bank.module.paycheckout.detail.PayType;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.EditTextUtil;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.crypto.CryptoResult;
import com.gallatix.bank.utils.crypto.PinEncryptor;
import com.gallatix.bank.utils.money.MoneyUtil;

import java.math.BigDecimal;

public class GroupSendRedPacketActivity extends AppBaseActivity {

    /**
     * This matches the literal 1909 case in onActivityResult, which reads the MposPayActivity
     * result.
     */
    private final int requestCode = 1909;

    private String bonusType = PayType.DDF17.getTypeCode();
    private TextView acctAmountView;


    EditText remarkInput; //祝福语
    TextView totalAmountView;//红包总额

    EditText amountInput, bonusCountInput;
    /** The bonus password of the last packet sent, handed on to the result screen. */
    String lastAmount = "";


    private String accountText = "", passwordText = "", qrText = "", tipText = "", amountText = "",
            contactPhone = "";
    private EditText phoneInput, contactInput;
    private String payResult;
    private TextView tipsView;
    private Button submitButton;

    private ScrollView rootScroll;
    private TextView balanceTipView;

    private String defaultText2 = "";
    private String inputText = "";
    String hintText = "";

    InPacketgetBonusSubBody bonusSubBody;

    ImageView avatarView;
    /**
     * 图片处理工具
     */
    com.android.volley.toolbox.ImageLoader imageLoader;
    /**
     * 请求队列
     */
    com.android.volley.RequestQueue requestQueue;

    @Override
    protected void installViews() {

        setContentView(R.layout.group_send_red_packet_new_view);
        avatarView = (ImageView) findViewById(R.id.image_head_portrait_profitback);

        // The loader is created once per installViews call, on the base queue and the shared image
        // cache, before it is first used below.
        requestQueue = mRequestQueue;
        imageLoader = new com.android.volley.toolbox.ImageLoader(requestQueue, BankApp.getInstance().getImageCache());
        String userHeadUrl = ServiceLocator.getAccountState().getUser().getUserHeadUrl();
        // Only the current user's avatar is requested. When its URL is null, the view keeps the
        // image from its layout.
        if (userHeadUrl != null) {
            com.android.volley.toolbox.ImageLoader.ImageListener listener = com.android.volley.toolbox.ImageLoader.getImageListener(avatarView, R.drawable.maletwo, R.drawable.maletwo);
            imageLoader.get(userHeadUrl, listener);
        }
    }

    @Override
    protected void registerEvents() {
        tipsView = (TextView) findViewById(R.id.tips);
        tipsView.setText("");

        acctAmountView = (TextView) findViewById(R.id.acctAmount);//可用余额
        totalAmountView = (TextView) findViewById(R.id.totalAmount);//红包总额
        remarkInput = (EditText) findViewById(R.id.remark);
        amountInput = (EditText) findViewById(R.id.amount);
        rootScroll = (ScrollView) findViewById(R.id.root);

        EditTextUtil.setMoneyInputType(amountInput);
        EditTextUtil.setMoneyWidget(amountInput, null, 8);
        // Both inputs are registered with the same watcher instance, so a change in either one
        // goes to a single shared handler.
        amountInput.addTextChangedListener(amountWatcher);

        bonusCountInput = (EditText) findViewById(R.id.bonusCount);
        EditTextUtil.controlEditTextInputLength(bonusCountInput, 3);
        bonusCountInput.addTextChangedListener(amountWatcher);

        balanceTipView = (TextView) findViewById(R.id.tv_redpacket);//可用于发红包
        balanceTipView.setText("您" + mContext.getResources().getString(R.string.module_page_wallet_balance_title2).toString() + "为：");

// 点击发送按钮
        submitButton = (Button) findViewById(R.id.submit);
        submitButton.setOnClickListener(new SendClickListener(this));

        // Each input gets its own focus listener class for its hint text.
        amountInput.setOnFocusChangeListener(new EditTextHintFocusListener(this));

        bonusCountInput.setOnFocusChangeListener(new EditTextHintFocusListenerAlt(this));
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setTitleText("群发红包");
        mTitleBar.setButtonsVisibility(0, 0, View.GONE);
        mTitleBar.getmActionBar().setBackgroundColor(getResources().getColor(R.color.lightred));
    }


    /**
     * 读取联系人信息
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled. super.onActivityResult is still called for every
        // result.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // This case handles a contact pick. contactPhone first gets the display name, then
                // each phone number of that contact in turn, so the last number wins, with dashes
                // and spaces removed (for example "12-34 56" becomes "123456").
                case 0:
                    if (resultCode == RESULT_OK) {
                        ContentResolver reContentResolverol = getContentResolver();
                        Uri contactData = data.getData();
                        @SuppressWarnings("deprecation")
                        Cursor cursor = managedQuery(contactData, null, null, null, null);
                        cursor.moveToFirst();
                        contactPhone = cursor.getString(cursor
                                .getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                        String contactId = cursor.getString(cursor
                                .getColumnIndex(ContactsContract.Contacts._ID));

                        // Phone rows are selected by contact ID, with the ID concatenated into the
                        // selection string.
                        Cursor phone = reContentResolverol
                                .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = "
                                                + contactId, null, null);
                        while (phone.moveToNext()) {
                            contactPhone = phone
                                    .getString(phone
                                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            contactPhone = contactPhone.replaceAll("-", "");
                            contactPhone = contactPhone.replaceAll(" ", "");
                        }
                    }
                    break;
                case 1909:
                    if (data != null) {
                        // The result text is keyed by MposPayActivity's simple class name. It is
                        // copied into whichever of the two inputs is non-null.
                        payResult = data
                                .getStringExtra(MposPayActivity.class.getSimpleName());
                        if (phoneInput != null) {
                            phoneInput.setText(payResult);
                        }
                        if (contactInput != null) {
                            contactInput.setText(payResult);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * This is a field initializer, so the watcher already exists when registerEvents attaches it
     * to both inputs.
     */
    private TextWatcher amountWatcher = new AmountTextWatcher(this);


    /**
     * 验证红包金额
     *
     * @return
     */
    final boolean validateInput() {
        // The checks run in order and stop at the first failure, each with its own toast:
        // remaining times, the three empty-field checks, per-packet limit, packet count, balance,
        // then minimum total. bonusInitBody must be set before this runs. A non-numeric server or
        // input value throws NumberFormatException out of this method.
        if (Integer.parseInt(bonusInitBody.getRestLimitTimes())==0) {
            CommonUtils.showToast("红包剩余次数为0");
            return false;
        } else if (ValueUtil.isStrEmpty(amountInput.getText().toString().trim())) {
            CommonUtils.showToast("请输入单个红包金额");
            return false;
        } else if (ValueUtil.isStrEmpty(bonusCountInput.getText().toString().trim())) {
            CommonUtils.showToast("请输入红包数量");
            return false;
        } else if (ValueUtil.isStrEmpty(remarkInput.getText().toString().trim())) {
            CommonUtils.showToast("请输入红包祝福语");
            return false;
        }

        String inputAmount = MoneyUtil.toRequest(amountInput.getText().toString().trim()).toString();
        BigDecimal input = new BigDecimal(Double.parseDouble(amountInput.getText().toString().trim()));

        // isLessThan(limit, input) is true only when the input is above the limit, so an amount
        // equal to the limit passes. For example, a limit of 200 with an input of 250 is rejected.
        // Server money strings go through showMoneyWithPoint before they are parsed.
        if (isLessThan(new BigDecimal(Double.parseDouble(MoneyUtil.showMoneyWithPoint(bonusInitBody.getBonusLimit()))), input)) {
            CommonUtils.showToast("红包金额不能大于" + MoneyUtil.showMoneyWithPoint(bonusInitBody.getBonusLimit()));
            return false;
        }

        Integer inputCount = Integer.parseInt(bonusCountInput.getText().toString().trim());
        Integer maxCount = Integer.parseInt(bonusInitBody.getBonusCount());
        // For example, a count of 120 against a maximum of 100 is rejected, while an equal count
        // passes.
        if (inputCount > maxCount) {
            CommonUtils.showToast("红包个数不能大于" + bonusInitBody.getBonusCount());
            return false;
        }
        Double bonusCount = Double.parseDouble(bonusCountInput.getText().toString());
        Double accont = Double.parseDouble(amountInput.getText().toString().trim());
        // The total comes from MoneyUtil.mul of the count and the per-packet amount. It is passed
        // through showMoneyWithPoint and parsed back to a double for the balance and minimum
        // checks.
        Double totalAmount = Double.parseDouble(MoneyUtil.showMoneyWithPoint(MoneyUtil.mul(bonusCount, accont).toString()));

        BigDecimal input2 = new BigDecimal(totalAmount);
        // This fails only when the balance is strictly below the total.
        if (isLessThan(new BigDecimal(Double.parseDouble(MoneyUtil.showMoneyWithPoint(bonusInitBody.getAcctAmount()))), input2)) {

            CommonUtils.showToast("账户余额不足");
            return false;
        }

        Double minAmount = Double.parseDouble(MoneyUtil.showMoneyWithPoint(bonusInitBody.getMinAmount()));//最小金额
        // The arguments are swapped compared with the checks above, so here it fails when the
        // total is strictly below the server minimum.
        if (isLessThan(input2, new BigDecimal(minAmount))) {
            CommonUtils.showToast("交易金额不能低于" + MoneyUtil.showMoneyWithPoint(bonusInitBody.getMinAmount()) + "元");
            return false;
        }

        return true;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The init request is sent again on every resume, so the balance, limits and tips refresh
        // whenever this screen returns to the front.
        requestBonusInit();

    }


    /**
     * Returns true only when a is strictly less than b. compareTo ignores scale, so 5.0 and 5.00
     * count as equal.
     */
    public Boolean isLessThan(BigDecimal a, BigDecimal b) {
        if (a.compareTo(b) < 0) {
            return true;
        } else if (a.compareTo(b) == 0) {
            return false;
        } else if (a.compareTo(b) > 0) {
            return false;
        }
        return false;
    }

    /**
     * This stays null until it is assigned. validateInput dereferences it, so it must hold the
     * init reply before validation runs.
     */
    InPacketgetBonusInitBody bonusInitBody = null;

    /**
     * @Title: requestBonusInit
     * @Description: 查询群发红包初始信息
     */
    private void requestBonusInit() {
        // A progress dialog is shown before the call. The request carries the login ID and type
        // "10" with an empty Requestsecurity, and the response listener also receives the entity
        // that was sent.
        showProgress(null);
        OutPacketgetBonusInitEntity outEntity = new OutPacketgetBonusInitEntity();
        outEntity.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
        outEntity.setBonusType("10");
        Requestsecurity security = new Requestsecurity();
        final String functionName = outEntity.getFunctionName();
        String date = PostRequest.getPostString(functionName, security, outEntity);

        startDoHttp(1, Contant.MODULE_USER, date, new BonusInitResponseListener(this,
                outEntity));
    }

    /**
     * @param body
     * @Title: showBonusInitInfo
     * @Description: 显示基本信息
     */
    void showBonusInitInfo(InPacketgetBonusInitBody body) {
        // The server's balance string is formatted by showMoneyWithPoint and given a yuan suffix.
        acctAmountView.setText(MoneyUtil.showMoneyWithPoint(body.getAcctAmount()) + "元");//可用余额
        tipsView.setText(body.getTips());
    }

    final void showPayPasswordDialog() {

        // The password entered on the key board goes to PasswordOkListener.
        showPassKeyBorad(new PasswordOkListener(this));
    }

    /**
     * @param payPwd
     * @Title: sendWithPassword
     * @Description: 提交群发红包
     */
    void sendWithPassword(String payPwd) {
        showProgress(null);

        String inputAmount = MoneyUtil.toRequest(amountInput.getText().toString().trim()).toString();

        Double bonusCount = Double.parseDouble(bonusCountInput.getText().toString());
        Double accont = Double.parseDouble(amountInput.getText().toString().trim());

        // The string encrypted with the password joins, in this order, the login ID, request-form
        // amount, trimmed count, total and "10". These are the same values set on the request
        // below, so changing any of those request fields means changing this string in the same
        // way.
        String unionString = ServiceLocator.getAccountState().getUser().getLoginID()
                + inputAmount
                + bonusCountInput.getText().toString().trim()
                + MoneyUtil.mul(bonusCount, accont)
                + "10";


        CryptoResult cryptoResult = PinEncryptor.getInstance().noCardEncrypt(unionString, payPwd);
        // If encryption fails, the progress dialog is dismissed, a toast is shown and no request
        // is sent.
        if (cryptoResult == null) {
            dismissDialog();
            CommonUtils.showToast(ValueUtil
                    .getString(R.string.string_account_pay_data_error));
            return;
        }

        OutPacketgetBonusSubEntity outEntity = new OutPacketgetBonusSubEntity();
        outEntity.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());// 登录帐号
        outEntity.setAmount(MoneyUtil.toRequest(amountInput.getText().toString().trim()).toString());//红包金额
        outEntity.setBonusCount(bonusCountInput.getText().toString().trim());//红包个数
        outEntity.setTotalAmount(MoneyUtil.mul(bonusCount, accont));//红包总额
        outEntity.setRemark(remarkInput.getText().toString().trim());//备注
        outEntity.setBonusType("10");
        // Only the encrypted password goes into the body. The encrypted data and random value
        // returned with it go into Requestsecurity.
        outEntity.setPayPwd(cryptoResult.getPayPwd());// 密码
        Requestsecurity security = new Requestsecurity();
        security.setData(cryptoResult.getData());
        security.setRandom(cryptoResult.getRandom());

        String date = PostRequest.getPostString(
                outEntity.getFunctionName(), security, outEntity);

        startDoHttp(1, Contant.MODULE_USER, date, new BonusSubResponseListener(this,
                outEntity));
    }

}
