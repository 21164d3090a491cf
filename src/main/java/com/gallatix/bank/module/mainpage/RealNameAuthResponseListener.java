/*
 * Handles the reply to a super-auth-result request raised from AuditCheckClickListener. The reply
 * string is parsed into a packet by the activity and checked with praseResult; after that the
 * activity's dialog is dismissed. The real-name status given at construction (authType) picks the
 * outer branch, and the super-auth result code from the reply picks the inner one. The outcome is
 * a direct screen launch, a plain tip, or one of seven ConfirmDialog subclasses, each holding this
 * listener so its right button can start a screen from the activity.
 */
package com.gallatix.bank.module.mainpage;

import android.content.Intent;

import com.android.volley.Response;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.entity.transcode.ejyhsuperauthresult.InPacketsuperAuthResultEntity;
import com.gallatix.bank.entity.transcode.ejyhsuperauthresult.OutPacketsuperAuthResultEntity;
import com.gallatix.bank.module.store.StoreRealNameAttestatonActivity;

class RealNameAuthResponseListener implements Response.Listener {

    /**
     * Its context is used only for the plain status tips, where it is cast to AppBaseActivity, so
     * it must be one.
     */
    final AuditCheckClickListener owner;
    final AppBaseActivity activity;
    final OutPacketsuperAuthResultEntity request;
    /**
     * Real-name status code fixed when the listener is made; it is compared with "0011", "0000",
     * "0101" and "9999" to choose the outer branch.
     */
    final String authType;
    /**
     * Real-name refusal text, used only in the branches where authType is "9999"; the super-auth
     * refusal text comes from the reply instead.
     */
    final String refuseReason;

    RealNameAuthResponseListener(AuditCheckClickListener owner, AppBaseActivity app, OutPacketsuperAuthResultEntity requestContent, String authType, String refuseReason) {
        this.owner = owner;
        activity = app;
        request = requestContent;
        this.authType=authType;
        this.refuseReason=refuseReason;
    }

    @Override public void onResponse(Object response) {
        handleResponse((String) response);
    }

    public void handleResponse(String response) {
        InPacketsuperAuthResultEntity inPacketEntity = (InPacketsuperAuthResultEntity) activity
                .getInPacketEntity(request.getFunctionName(), response.toString());
        // When praseResult returns false nothing below runs, so dismissDialog is not called from
        // this method for a rejected reply.
        if(activity.praseResult(inPacketEntity)){
            activity.dismissDialog();
            String result=inPacketEntity.getResponsebody().getResult();
            String refuseMsg=inPacketEntity.getResponsebody().getRefuseMsg();

            // For authType "0011" the reply's result is never examined; the real-name screen opens
            // at once.
            if("0011".equals(authType)){

                activity.startActivity(new Intent(activity,StoreRealNameAttestatonActivity.class));

            }else if("0000".equals(authType)){//实名认证成功
                // Inner codes come from the reply. "0011" offers to apply, "0101" shows a tip
                // without a button action, and "9999" shows refuseMsg. Any other result code, or
                // any other authType, shows nothing, even though the dialog was already dismissed.
                if("0011".equals(result)){//超级未申请
                    RealNameSuccessSuperNotAppliedDialog realNameSuccessSuperNotAppliedDialog=
                            new RealNameSuccessSuperNotAppliedDialog(RealNameAuthResponseListener.this,activity,"认证",
                                    "实名认证成功。\n超级认证还没申请，请点击立即申请。",
                                    "取消","立即申请");
                    realNameSuccessSuperNotAppliedDialog.show();
                }else if("0101".equals(result)){//超级审核中
                    ((AppBaseActivity)owner.context).showDialogTip("认证","实名认证成功\n超级认证审核中");
                }else if("9999".equals(result)){//超级拒绝
                    // Example: with authType "0000", result "9999" and refuseMsg "X", the message
                    // ends with 原因：X。请点击立即申请。 and the right button opens the super-auth screen.
                    RealNameSuccessSuperRefusedDialog realNameSuccessSuperRefusedDialog=
                            new RealNameSuccessSuperRefusedDialog(RealNameAuthResponseListener.this,activity,"认证",
                                    "实名认证成功。\n超级认证未通过。\n原因："+refuseMsg+"。请点击立即申请。",
                                    "取消","立即申请");
                    realNameSuccessSuperRefusedDialog.show();
                }
            }else if("0101".equals(authType)){//实名认证待审核
                if("0011".equals(result)){//超级未申请
                    RealNamePendingSuperNotAppliedDialog realNamePendingSuperNotAppliedDialog=
                            new RealNamePendingSuperNotAppliedDialog(RealNameAuthResponseListener.this,activity,"认证",
                                    "实名认证待审核\n超级认证还没申请，请点击立即申请。",
                                    "取消","立即申请");
                    realNamePendingSuperNotAppliedDialog.show();
                }else if("0101".equals(result)){//超级审核中
                    ((AppBaseActivity)owner.context).showDialogTip("认证","实名认证待审核。\n超级认证待审核。");
                }else if("9999".equals(result)){//超级拒绝
                    RealNamePendingSuperRefusedDialog realNamePendingSuperRefusedDialog=
                            new RealNamePendingSuperRefusedDialog(RealNameAuthResponseListener.this,activity,"认证",
                                    "实名认证待审核。\n超级认证未通过。\n原因："+refuseMsg+"。请点击立即申请。",
                                    "取消","立即申请");
                    realNamePendingSuperRefusedDialog.show();
                }
            }else if("9999".equals(authType)){//实名认证拒绝
                // Once real-name was refused, every dialog's right button leads back to the
                // real-name screen, whatever the super-auth result.
                if("0011".equals(result)){//超级未申请
                    RealNameRefusedDialog realNameRefusedDialog=
                            new RealNameRefusedDialog(RealNameAuthResponseListener.this,activity,"认证",
                                    "实名认证未通过。\n原因："+refuseReason+"。请点击立即申请。",
                                    "取消","立即申请");
                    realNameRefusedDialog.show();
                }else if("0101".equals(result)){//超级审核中
                    RealNameRefusedSuperPendingDialog realNameRefusedSuperPendingDialog=
                            new RealNameRefusedSuperPendingDialog(RealNameAuthResponseListener.this,activity,"认证",
                                    "超级认证待审核。\n实名认证未通过。\n原因："+refuseReason+"。请点击立即申请。",
                                    "取消","立即申请");
                    realNameRefusedSuperPendingDialog.show();
                }else if("9999".equals(result)){
                    // Both reasons appear here: refuseReason from construction and refuseMsg from
                    // the reply.
                    RealNameRefusedSuperRefusedDialog realNameRefusedSuperRefusedDialog=
                            new RealNameRefusedSuperRefusedDialog(RealNameAuthResponseListener.this,activity,"认证",
                                    "实名认证未通过。\n原因："+refuseReason+"。请点击立即申请。\n超级认证未通过，原因："+refuseMsg+"。",
                                    "取消","立即申请");
                    realNameRefusedSuperRefusedDialog.show();
                }
            }
        }
    }
}
