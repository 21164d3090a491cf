/*
 * Asks for an electronic receipt to be sent to a phone number. installViews reads the order number
 * from the intent extras and limits the phone field to 11 characters. validatePhone checks the
 * entered number. sendTicketMessage then posts a receipt request carrying the order number, login
 * ID and phone, together with a value that PinEncryptor computes over those same three.
 * ReceiptCallback handles the response. Both methods are package-private, so listener classes in
 * this package can call them.
 */
package com.gallatix.bank.module.pay;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhmposreceipt.OutPacketmposReceiptEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.AppGlobal;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.EditTextUtil;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.crypto.CryptoResult;
import com.gallatix.bank.utils.crypto.PinEncryptor;
import com.gallatix.bank.utils.regex.RegexUtil;

/**
 *         <p>
 *         功能描述：电子小票保存短信模块
 */

public class PayElcTicketPageByMessage extends AppBaseActivity {
    private String orderNo = "";
    EditText phoneInput;
    private Button sendButton;


    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setTitleText("交易小票");
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.elc_ticket_by_message);
        phoneInput = (EditText) findViewById(R.id.getPhoneNum);
        EditTextUtil.controlEditTextInputLength(phoneInput, 11);


        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            // Read under this class's simple name; getString returns null when that key is absent,
            // which replaces the empty default.
            orderNo = bundle.getString(PayElcTicketPageByMessage.class.getSimpleName());
        }

        sendButton = (Button) findViewById(R.id.send_phone_number);
        sendButton.setOnClickListener(new SignConfirmClickListener(this));
    }


    @Override
    protected void registerEvents() {

    }

    final boolean validatePhone() {
        boolean ret = false;
        // The input is trimmed before both checks, so spaces alone count as empty, and a failure
        // shows exactly one toast naming which check failed.
        if (StringUtil.isEmpty(phoneInput.getText().toString().trim())) {
            CommonUtils.showToast(getString(R.string.alert_register_username_notnull));
        } else if (!RegexUtil.isMobile(phoneInput.getText().toString().trim())) {
            CommonUtils.showToast(getString(R.string.alert_mobile_not_checked));
        } else {
            ret = true;
        }
        return ret;
    }

    @Override
    public void finish() {
        turnToHome(mContext);
    }


    final void sendTicketMessage(String phone) {
        showProgress(null);
        OutPacketmposReceiptEntity outPacketmposReceiptEntity = new OutPacketmposReceiptEntity();
        outPacketmposReceiptEntity.setOrderNo(orderNo);
        outPacketmposReceiptEntity.setLoginID(AppGlobal.getAccountState().getUserInfo().getLoginID());
        outPacketmposReceiptEntity.setSendMoblie(phone);
        // The encryption input is the order number, login ID and phone joined in that order with
        // no separator, the same values set on the entity above.
        CryptoResult ret = PinEncryptor.getInstance().noCardEncrypt(orderNo + AppGlobal.getAccountState().getUserInfo().getLoginID() + phone, PinEncryptor.getDefaultMac());
        //获取加密串
        Requestsecurity security = new Requestsecurity(ret);
        //包装完整的报文
        String jsonMessage = PostRequest.getPostString(outPacketmposReceiptEntity.getFunctionName(), security, outPacketmposReceiptEntity);
        // Sent with request code 1 to the user module; ReceiptCallback receives the entity that
        // was sent.
        startDoHttp(1, Contant.MODULE_USER, jsonMessage, new ReceiptCallback(this, outPacketmposReceiptEntity));

    }


}
