/*
 * Handles the owner-info network response: it parses the reply, and on success stores the entered
 * username as a recent purchase for the logged-in account, then opens the store payment screen
 * with the owner details. The request entity supplies the function name the parser needs, so the
 * listener must be built with the entity that was sent.
 */
package com.gallatix.bank.module.wallet;

import android.content.Intent;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhgetownerinfo.InPacketgetOwnerInfoBody;
import com.gallatix.bank.entity.transcode.ejyhgetownerinfo.InPacketgetOwnerInfoEntity;
import com.gallatix.bank.entity.transcode.ejyhgetownerinfo.OutPacketgetOwnerInfoEntity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.module.wallet.store.RecentRecordStore;

// 获取店主信息后记录并进入商店支付页

class OwnerInfoListener501 implements Response.Listener
{
    final WalletPaymentActivity activity;
    final OutPacketgetOwnerInfoEntity requestEntity;

    OwnerInfoListener501(WalletPaymentActivity activity, OutPacketgetOwnerInfoEntity requestEntity)
    {
        this.activity = activity;
        this.requestEntity = requestEntity;
    }

    @Override
    public void onResponse(Object result)
    {
        // Volley delivers the body as Object; it must be a String or the cast throws.
        handleOwnerInfoResponse((String)result);
    }

    public void handleOwnerInfoResponse(String result)
    {
        // The progress dialog closes before parsing, so it is gone on failure too.
        activity.dismissDialog();
        InPacketgetOwnerInfoEntity entity = (InPacketgetOwnerInfoEntity) activity.
                getInPacketEntity(requestEntity.getFunctionName(), result.toString());
        // Everything below, including the screen change, happens only when praseResult accepts the
        // entity.
        if(activity.praseResult(entity))
        {
            RecentRecordStore.getInstance().addBuyRecord(ServiceLocator
                    .getAccountState().getLoginInfo().getLoginID(),activity.usernameInput.getText().toString());
        InPacketgetOwnerInfoBody entityBody = entity.getResponsebody();
        Intent intent = new Intent(activity.mContext, WalletPayForStoreActivity.class);
        // The body travels under the key "InPacketgetOwnerInfoBody", which the receiving screen
        // must read by the same name.
        intent.putExtra(InPacketgetOwnerInfoBody.class.getSimpleName(), entityBody);
        activity.startActivity(intent);
    }
}
}
