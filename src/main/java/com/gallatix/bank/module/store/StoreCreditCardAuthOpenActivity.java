/*
 * Shows that a credit card's authentication data has been submitted, then completes the
 * authorization with an SMS code and an encrypted value. installViews reads the card and hint
 * details from intent extras and builds the summary line from the bank name, the last four card
 * digits and a masked holder name. The verify-code button and the submit button hand their clicks
 * to helper listeners that hold this activity. requestVerifyCode and submitAuth each send a
 * request to the user module, with their own response listeners. submitAuth encrypts the login id
 * joined with the card sequence using encryptKey, which starts empty and is not assigned in this
 * class body.
 */
package com.gallatix.bank.module.store;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.BankCodeEnum;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhauthcreditpay.OutPacketauthCreditPayEntity;
import com.gallatix.bank.entity.transcode.ejyhgetverifycode.OutPacketgetVerifyCodeEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.utils.common.EditTextUtil;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.crypto.CryptoResult;
import com.gallatix.bank.utils.crypto.PinEncryptor;

public class StoreCreditCardAuthOpenActivity extends AppBaseActivity {

    Button submitButton;
    /**
     * Empty-string defaults mean that a field missing from the extras block keeps a non-null
     * value. A key that is present but absent in the bundle is cast to null instead.
     */
    String orgNo = "";
    String cardSeq = "";
    String cardNumber = "";
    String cardName = "";
    private String phone ="";
    private String tips1 = "";
    private String tips2 = "";
    private String cardType = "";
    private String authType = "";

    Button registerNodeButton;
    private EditText verifyCodeEdit;
    private TextView tips1View,tips2View,tips3View;
    String encryptKey = "";
    boolean enabled = true;
    /**
     * The CountdownHandler, the enabled flag and encryptKey are package-private, so the listener
     * classes in this package can read and change them.
     */
    Handler mHandler = new CountdownHandler(this);

    @Override
    protected void installViews() {
        setContentView(R.layout.module_credit_card_auth_open);
        // Any exception while reading the extras is swallowed. Fields assigned before the failure
        // keep their new values, and the rest keep their defaults.
        try {
            cardSeq = (String) this.getIntent().getExtras().get("cardSeq");
            cardNumber = (String) this.getIntent().getExtras().get("cardNumber");
            cardName = (String) this.getIntent().getExtras().get("cardName");
            orgNo = (String) this.getIntent().getExtras().get("orgNo");
            phone = (String) this.getIntent().getExtras().get("phone");
            tips1 = (String) this.getIntent().getExtras().get("tips1");
            tips2 = (String) this.getIntent().getExtras().get("tips2");
            cardType = (String) this.getIntent().getExtras().get("card_Type");
            authType = (String) this.getIntent().getExtras().get("authType");
        } catch (Exception ex) {
        }
        tips1View = (TextView) findViewById(R.id.tips1);
        tips2View = (TextView) findViewById(R.id.tips2);
        tips3View = (TextView) findViewById(R.id.tips3);
        verifyCodeEdit = (EditText) findViewById(R.id.et_module_user_register_notecode);
        // The code field accepts at most six characters.
        EditTextUtil.controlEditTextInputLength(verifyCodeEdit, 6);
        // last four digits of the card number and the masked holder name
        String cardTail = cardNumber.substring(cardNumber.length()-4, cardNumber.length());
        // Only the first character of the name is replaced, for example "ABC" becomes "*BC". A
        // name that already contains "*" is shown unchanged. A card number of "6225881234567890"
        // gives "7890" on the line above.
        String maskedName = cardName.contains("*") ? cardName : "*"+cardName.substring(1,cardName.length());
        // The bank name is looked up from orgNo, and the result fills the first hint line.
        String s = "您已完成"+ BankCodeEnum.getBankInfoByCode(orgNo).getBankName()+"信用卡"+cardTail+"("+ maskedName+")"+"的认证资料提交";
        tips1View.setText(s);
        // The passed-in tips are shifted down one view, because tips1View already holds the built
        // summary.
        tips2View.setText(tips1);
        tips3View.setText(tips2);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setButtonsVisibility(0, 0, View.GONE);
        mTitleBar.setTitleText("银行卡认证");
    }

    @Override
    protected void registerEvents() {
        submitButton = (Button) findViewById(R.id.submit);
        submitButton.setOnClickListener(new PassKeyClickListener(this));
        registerNodeButton = (Button) findViewById(R.id.bt_module_register_node);
        registerNodeButton.setOnClickListener(new ActionClickListener(this));
    }

    /**
     * Input that is blank after trimming counts as empty. The user sees a toast and the check
     * returns false.
     */
    final boolean isVerifyCodeValid() {
        if (ValueUtil.isStrEmpty(verifyCodeEdit.getText().toString().trim())) {
            showToast("验证码不能为空");
            return false;
        } else

            return true;
    }

    /**
     * The login id fills both the login id and mobile fields. The card sequence travels in the
     * extra field together with the fixed scene code.
     */
    final void requestVerifyCode() {
        showProgress(getResources().getString(R.string.requesting));
        OutPacketgetVerifyCodeEntity out = new OutPacketgetVerifyCodeEntity();
        out.setLoginID(ServiceLocator.getAccountState().getLoginUser().getLoginID());
        out.setMobile(ServiceLocator.getAccountState().getLoginUser().getLoginID());
        out.setScene("3001");
        out.setExtain(cardSeq);
        Requestsecurity security = new Requestsecurity();
        String postString = PostRequest.getPostString(out.getFunctionName(), security, out);
        LogFactory.d("test", "body:" + Contant.MODULE_USER);
        startDoHttp(1, Contant.MODULE_USER, postString, new VerifyCodeResponseListener(this, out));
    }

    /**
     * The open dialog is closed before the progress indicator appears, so only one of them is on
     * screen at a time.
     */
    final void submitAuth() {
        dismissDialog();
        showProgress("正在支付");
        verifyCodeEdit.getText().toString().trim();

        // The plaintext is the login id followed directly by cardSeq, for example "13800000000"
        // plus "7" gives "138000000007". It is encrypted with encryptKey, and the resulting PIN
        // becomes the request password.
        CryptoResult cryptoResult = PinEncryptor.getInstance()
                .noCardEncrypt(ServiceLocator.getAccountState().getLoginUser().getLoginID()+cardSeq
                        , encryptKey);
        OutPacketauthCreditPayEntity out = new OutPacketauthCreditPayEntity();
        out.setLoginID(ServiceLocator.getAccountState().getLoginUser().getLoginID());
        out.setCradSeq(cardSeq);
        out.setPassword(cryptoResult.getPin());
        out.setType(cardType);
        out.setAuthType(authType);
        out.setAuthCode(verifyCodeEdit.getText().toString().trim());
        // Location fields are filled only when the app has a current address. Otherwise they stay
        // unset in the packet.
        if (BankApp.getInstance().getCurrentAddress() !=null) {
            // The coordinate is sent as longitude then latitude, joined by a colon, for example
            // "116.4:39.9".
            out.setCoord(BankApp.getInstance().getCurrentAddress().getLongitude() + ":" + BankApp.getInstance().getCurrentAddress().getLatitude());
            out.setCity(BankApp.getInstance().getCurrentAddress().getCity());
            out.setZone(BankApp.getInstance().getCurrentAddress().getDistrict());
            out.setProvince(BankApp.getInstance().getCurrentAddress().getProvince());
            out.setLocateSource(BankApp.getInstance().getCurrentAddress().getSDKName());
            out.setAddress(BankApp.getInstance().getCurrentAddress().getAddress());
        }
        // Unlike the verify-code request, this one passes the encryption result into
        // Requestsecurity, so the request security data comes from the same encryption.
        Requestsecurity security = new Requestsecurity(cryptoResult);
        String postString = PostRequest.getPostString(out.getFunctionName(), security, out);
        LogFactory.d("test", "body:" + Contant.MODULE_USER);
        startDoHttp(1, Contant.MODULE_USER, postString, new CreditPayResponseListener(this, out));
    }
}
