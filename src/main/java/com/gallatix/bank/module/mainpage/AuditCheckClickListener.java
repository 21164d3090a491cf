/*
 * Drives the identity-audit check from a main-page button. A user with no login ID is sent to the
 * login screen, and a user whose cert and super-cert statuses both equal "1" gets a tip dialog.
 * Anyone else starts a chain of two requests: requestAuditResult posts the audit query, and
 * AuditResultCallback parses its reply and calls requestSuperAuthResult. The Context given to the
 * constructor must be an AppBaseActivity, because the last two branches cast it.
 */
package com.gallatix.bank.module.mainpage;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhgetauditresult.OutPacketgetAuditResultEntity;
import com.gallatix.bank.entity.transcode.ejyhsuperauthresult.OutPacketsuperAuthResultEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.module.quickstart.ViewClickListener;
import com.gallatix.bank.module.user.UserLoginActivity;
import com.gallatix.bank.utils.common.LogFactory;

public class AuditCheckClickListener implements View.OnClickListener, ViewClickListener {
    Context context;

    public AuditCheckClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // The user-info object is checked before its login ID, so both a missing session and a
        // session without an ID lead to login.
        if (ServiceLocator.getAccountState().getUserInfo() == null || ServiceLocator.getAccountState().getUserInfo().getLoginID() == null) {
            this.context.startActivity(new Intent(this.context, UserLoginActivity.class));
            Contant.mainPageActivityDestory();
        } else if (ServiceLocator.getAccountState().getUserInfo().getCertStatus().equals("1") && ServiceLocator.getAccountState().getUserInfo().getSuperCertStatus().equals("1")) {
            ((AppBaseActivity) this.context).showDialogTip("认证", "实名认证成功。\n超级认证成功。");
        } else {
            requestAuditResult((AppBaseActivity) this.context);
        }
    }

    public void requestAuditResult(AppBaseActivity baseActivity) {
        baseActivity.showProgress(null);
        OutPacketgetAuditResultEntity entity = new OutPacketgetAuditResultEntity();
        entity.setLoginID(ServiceLocator.getAccountState().getUserInfo().getLoginID());
        Requestsecurity requestsecurity = new Requestsecurity();
        // The post body is built from the function name, a fresh Requestsecurity and the entity;
        // the callback keeps the entity so the reply can be parsed by the same function name.
        String md5body = PostRequest.getPostString(entity.getFunctionName(), requestsecurity, entity);
        LogFactory.d("test", "body:" + Contant.MODULE_USER);
        baseActivity.startDoHttp(1, Contant.MODULE_USER, md5body, new AuditResultCallback(this, baseActivity, entity));
    }

    /**
     * Called from AuditResultCallback; authType and refuseMsg are not put into the request but are
     * handed, with the entity, to the response listener.
     */
    public void requestSuperAuthResult(AppBaseActivity baseActivity, String authType, String refuseMsg) {
        OutPacketsuperAuthResultEntity entity = new OutPacketsuperAuthResultEntity();
        entity.setLoginID(ServiceLocator.getAccountState().getUserInfo().getLoginID());
        Requestsecurity requestsecurity = new Requestsecurity();
        baseActivity.startDoHttp(1, Contant.MODULE_USER, PostRequest.getPostString(entity.getFunctionName(), requestsecurity, entity), new RealNameAuthResponseListener(this, baseActivity, entity, authType, refuseMsg));
    }

    @Override
    public void onItemClick(View view) {
        onClick(view);
    }
}
