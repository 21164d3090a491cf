/*
 * Handles the reply to the account query that WalletTransferDetailsActivity.queryAccount sends on
 * every resume. On an accepted reply it stores the response body on the activity, fills the
 * balance, limit and remaining-count fields, loads the payee avatar and shows the payee name above
 * the phone. It then sets accountLoaded, which checkTransfer requires before any transfer is sent.
 * A rejected reply clears that flag, so submitting stays blocked until a later query succeeds.
 */
package com.gallatix.bank.module.wallettransfer;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhwalletaccount.InPacketwalletAccountBody;
import com.gallatix.bank.entity.transcode.ejyhwalletaccount.InPacketwalletAccountEntity;
import com.gallatix.bank.entity.transcode.ejyhwalletaccount.OutPacketwalletAccountEntity;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.money.MoneyUtil;

class DetailsResponseListener implements Response.Listener {

    private final WalletTransferDetailsActivity activity;
    private final OutPacketwalletAccountEntity entity;

    DetailsResponseListener(WalletTransferDetailsActivity activity, OutPacketwalletAccountEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onResponse(Object o) {
        handleResponse((String) o);
    }

    public void handleResponse(String response) {
        activity.dismissDialog();

        LogFactory.d("test1", "response:" + response);
        InPacketwalletAccountEntity inPacket = (InPacketwalletAccountEntity)
                activity.getInPacketEntity(entity.getFunctionName(),
                        response.toString());

        if (activity.praseResult(inPacket)) {
            InPacketwalletAccountBody body = inPacket.getResponsebody();
            activity.accountBody = body;
            // Balance and limit are formatted by MoneyUtil.showMoneyWithPoint; checkTransfer
            // parses the same formatted values when it compares amounts.
            activity.balanceEdit.setText(MoneyUtil.showMoneyWithPoint(body.getAcctBalance()) + "元");
            activity.transferLimitEdit.setText(MoneyUtil.showMoneyWithPoint(body.getLimitAmount()) + "元");
            activity.transferNumsEdit.setText(body.getLimitCnt() + "次");


            activity.loadHeadPic(activity.toHeadPicView, activity.accountBody.getPayeeAvatar());

            // Only a target status of "1" shows the payee's real name; any other status shows a
            // fixed placeholder text.
            activity.payeeName = activity.accountBody.getTargetStauts()
                    .equals("1") ? "" + activity.accountBody.getPayeeName() : "未实名认证";
            activity.payPhoneText.setText(activity.payeeName + "\n" + activity.phone);

            activity.accountLoaded = true;
        }else {
            activity.accountLoaded = false;
        }
    }
}
