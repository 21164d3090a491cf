/*
 * Volley listener for the super-auth result query of QuickCollectionAddQuotaActivity. It parses
 * the response through the activity's mContext cast to AppBaseActivity. It then maps the returned
 * result code onto the global guide state in ServiceLocator, onto the text and colour of
 * superStatusText, and onto a follow-up: a failure dialog, an audit tip, or a jump to
 * StoreRNSuperAttActivity. The loaded flag, raised by AddQuotaClickListener, decides whether that
 * jump happens.
 */
package com.gallatix.bank.module.quickcollection;

import android.content.Intent;

import com.android.volley.Response;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.entity.transcode.ejyhsuperauthresult.InPacketsuperAuthResultEntity;
import com.gallatix.bank.entity.transcode.ejyhsuperauthresult.OutPacketsuperAuthResultEntity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.module.store.StoreRNSuperAttActivity;
import com.gallatix.bank.utils.common.LogFactory;

class SuperAuthResultCallback implements Response.Listener {
    final QuickCollectionAddQuotaActivity activity;
    final OutPacketsuperAuthResultEntity entity;

    SuperAuthResultCallback(final QuickCollectionAddQuotaActivity quickCollectionAddQuotaActivity, final OutPacketsuperAuthResultEntity outPacketsuperAuthResultEntity) {

        this.activity = quickCollectionAddQuotaActivity;
        this.entity = outPacketsuperAuthResultEntity;
    }

    @Override
    public void onResponse(Object o) {
        handleSuperAuthResponse((String) o);
    }

    public void handleSuperAuthResponse(String obj) {
        ((AppBaseActivity) this.activity.mContext).dismissDialog();
        LogFactory.d("test", "response" + obj);
        // The helpers are reached through mContext cast to AppBaseActivity, so mContext has to be
        // an AppBaseActivity or the cast throws ClassCastException.
        InPacketsuperAuthResultEntity entity = (InPacketsuperAuthResultEntity) ((AppBaseActivity) this.activity.mContext).getInPacketEntity(this.entity.getFunctionName(), obj.toString());
        if (((AppBaseActivity) this.activity.mContext).praseResult(entity)) {
            String result = entity.getResponsebody().getResult();
            // Each code is compared with the constant first, so a null result falls through to the
            // last branch instead of throwing.
            if ("0000".equals(result)) {
                // Only this branch sets the cert status; the branches set the IfSuperAuth flag to
                // "1", "3" or "2" in turn, and the last branch leaves it unchanged.
                ServiceLocator.getAccountState().getGuideState().setSuperCertStatus("1");
                ServiceLocator.getAccountState().getGuideState().setIfSuperAuth("1");
                this.activity.superStatusText.setText("\u5df2\u8ba4\u8bc1");
                this.activity.superStatusText.setTextColor(this.activity.getResources().getColor(R.color.black));
            } else if ("9999".equals(result)) {
                ServiceLocator.getAccountState().getGuideState().setIfSuperAuth("3");
                this.activity.superStatusText.setText("\u8ba4\u8bc1\u5931\u8d25");
                this.activity.superStatusText.setTextColor(this.activity.getResources().getColor(R.color.black));
                // The refusal message from the response body is inserted into the localized
                // failure text through String.format, and the dialog's right button reopens the
                // attestation screen.
                new AuthFailedDialog(this, this.activity, this.activity.getString(R.string.module_store_realnamme_super_attestation_result_failure_title),
                        String.format(this.activity.getString(R.string.module_store_realnamme_super_attestation_result_failure_info), entity.getResponsebody().getRefuseMsg()), this.activity.getString(R.string.confirm), this.activity.getString(R.string.relunch)).show();
            } else if ("0101".equals(result)) {
                ServiceLocator.getAccountState().getGuideState().setIfSuperAuth("2");
                this.activity.superStatusText.setText("\u8ba4\u8bc1\u4e2d");
                this.activity.superStatusText.setTextColor(this.activity.getResources().getColor(R.color.black));
                this.activity.showDialogTip(this.activity.getString(R.string.module_store_realnamme_super_attestation_result_audit_title),
                        this.activity.getString(R.string.module_store_realnamme_super_attestation_result_audit_info));
            } else {
                // Any other code, including null, leaves the guide state untouched and shows the
                // status in the title-bar colour instead of black.
                this.activity.superStatusText.setText("\u672a\u8ba4\u8bc1");
                this.activity.superStatusText.setTextColor(this.activity.getResources().getColor(R.color.titlebar_global));
                // The jump happens only while loaded is true, and the flag is cleared right after,
                // so each click leads to at most one jump: the click sets it true, the first such
                // response opens the screen, and later responses do not until the next click.
                if (this.activity.loaded) {
                    this.activity.startActivity(new Intent(this.activity.mContext, StoreRNSuperAttActivity.class));
                    this.activity.loaded = false;
                }
            }
        }
    }
}
