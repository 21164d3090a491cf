/*
 * Handles the server reply to a request for the reader's PIN key. After the dialog is closed and
 * the reply is parsed by the request's function name, an accepted reply with non-empty key XML has
 * its F062 field pulled out as the PIN key. The password keyboard is then shown with a
 * PassKeyConfirmListener holding that key. A rejected reply shows the swipe error instead.
 */
package com.gallatix.bank.module.pay;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhgetmposkey.InPacketgetMposKeyEntity;
import com.gallatix.bank.entity.transcode.ejyhgetmposkey.OutPacketgetMposKeyEntity;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.StringUtil;

class MposKeyCallback implements Response.Listener {
    final PayByCardActivity activity;
    final OutPacketgetMposKeyEntity inparty;

    MposKeyCallback(PayByCardActivity activity, OutPacketgetMposKeyEntity inparty) {
        this.activity = activity;
        this.inparty = inparty;
    }

    @Override
    public void onResponse(Object object) {
        handleResponse((String) object);
    }

    public void handleResponse(String response) {
        activity.dismissDialog();
        LogFactory.d("test", "response" + response);
        InPacketgetMposKeyEntity entity = (InPacketgetMposKeyEntity) activity.getInPacketEntity(
                inparty.getFunctionName(), response.toString());
        if (activity.praseResult(entity)) {
            String keyXml = entity.getResponsebody().getOutKeyXml();
            // An accepted reply with empty key XML ends here, with no keyboard and no error shown.
            if (StringUtil.isNotEmpty(keyXml)) {
                String pinKey;
                pinKey = activity.extractF062(keyXml);
                activity.showPassKeyBorad(new PassKeyConfirmListener(
                        activity, pinKey));
            }
        } else {
            activity.showSwipeError();
        }

    }
}
