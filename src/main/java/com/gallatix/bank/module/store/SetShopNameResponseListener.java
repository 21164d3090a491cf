/*
 * Applies a successful shop-name change. After the dialog is dismissed and the reply is parsed, an
 * accepted result copies the text now in the name input into the session's user info, shows a
 * confirmation toast and closes the screen. A rejected result leaves the session and the screen as
 * they are.
 */
package com.gallatix.bank.module.store;

import android.app.Activity;

import com.android.volley.Response;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhsetshopname.InPacketsetShopNameEntity;
import com.gallatix.bank.entity.transcode.ejyhsetshopname.OutPacketsetShopNameEntity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.utils.common.ValueUtil;

class SetShopNameResponseListener implements Response.Listener
{
    final StoreNameActivity             activity;
    final OutPacketsetShopNameEntity request;

    SetShopNameResponseListener(StoreNameActivity activity, OutPacketsetShopNameEntity request)
    {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onResponse(Object response)
    {
        this.handleResponse((String) response);

    }

    public void handleResponse(String response)
    {
        activity.dismissDialog();
        InPacketsetShopNameEntity entity = (InPacketsetShopNameEntity) activity
                .getInPacketEntity(request.getFunctionName(),
                        response.toString());
        if (activity.praseResult(entity))
        {
            // The stored name is read from the input field at the moment the reply arrives.
            ServiceLocator.getAccountState().getUserInfo().setStoreName(activity.storeNameInput.getText().toString());
            activity.showToast(ValueUtil.getString(R.string.string_store_name_tip01));
            ((Activity) activity.mContext).finish();
        }
    }
}
