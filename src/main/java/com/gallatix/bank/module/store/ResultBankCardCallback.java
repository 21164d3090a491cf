/*
 * Handles the response to a set-bank-card-use request from the auth result screen and drives the
 * default-card checkbox. ResultCheckListener unchecks the box before sending the request. This
 * callback checks it again, with a toast, only when praseResult accepts the parsed response. A
 * rejected response leaves it unchecked, and transport errors go to ResultErrorCallback.
 */
package com.gallatix.bank.module.store;

import com.android.volley.Response;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhsetbankcarduse.InPacketsetBankCardUseEntity;
import com.gallatix.bank.entity.transcode.ejyhsetbankcarduse.OutPacketsetBankCardUseEntity;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.widget.view.RadioCheckTextSmallView;

/**
 * Callback for setBankCardUse response; marks card as default
 */
class ResultBankCardCallback implements Response.Listener {
    final StoreCreditCardAuthResultActivity activity;
    final OutPacketsetBankCardUseEntity entity;
    /**
     * The checkbox that triggered the request; its final checked state is set from the outcome.
     */
    final RadioCheckTextSmallView view;

    ResultBankCardCallback(StoreCreditCardAuthResultActivity activity,
                          OutPacketsetBankCardUseEntity entity,
                          RadioCheckTextSmallView view) {
        this.activity = activity;
        this.entity = entity;
        this.view = view;
    }

    @Override
    public void onResponse(Object t) {
        String s = (String) t;
        handleResponse(s);
    }

    public void handleResponse(String s) {
        // The progress dialog is dismissed before parsing, so it closes on both outcomes.
        activity.dismissDialog();
        LogFactory.d("test", "response" + s);
        InPacketsetBankCardUseEntity inPacketsetBankCardUseEntity = (InPacketsetBankCardUseEntity) activity
                .getInPacketEntity(entity.getFunctionName(), s.toString());
        if (activity.praseResult(inPacketsetBankCardUseEntity)) {
            activity.showToast(ValueUtil
                    .getString(R.string.string_StoreBankCardAdapter_tip04));
            view.setChecked(true);
        } else {
            // Keeps the box unchecked so it never shows a card as default unless the server
            // accepted it.
            view.setChecked(false);
        }
    }
}
