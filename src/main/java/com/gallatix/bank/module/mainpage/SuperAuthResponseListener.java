/*
 * Handles the reply to a super-auth-result request raised from ActiveItemClickListener. The reply
 * string is parsed into a packet by the activity and checked with praseResult, and the activity's
 * dialog is then dismissed. The real-name status code given at construction picks the outer
 * branch, and the super-auth result code in the reply picks the inner one. The outcome is the
 * real-name screen, a plain tip, or one of seven ConfirmDialog subclasses that keep this listener
 * so their right button can start a screen from its activity.
 */
package com.gallatix.bank.module.mainpage;

import android.content.Intent;

import com.android.volley.Response;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.entity.transcode.ejyhsuperauthresult.InPacketsuperAuthResultEntity;
import com.gallatix.bank.entity.transcode.ejyhsuperauthresult.OutPacketsuperAuthResultEntity;
import com.gallatix.bank.module.store.StoreRealNameAttestatonActivity;

class SuperAuthResponseListener implements Response.Listener {

    /**
     * Its context is used only for the plain status tips, where it is cast to AppBaseActivity, so
     * it must be one.
     */
    final ActiveItemClickListener owner;
    final AppBaseActivity activity;
    final OutPacketsuperAuthResultEntity request;
    /**
     * Real-name status code fixed when the listener is made; it is compared with "0011", "0000",
     * "0101" and "9999".
     */
    final String authType;
    /**
     * Real-name refusal text captured before the request, used only when authType is "9999".
     */
    final String refuseReason;

    SuperAuthResponseListener(ActiveItemClickListener owner, AppBaseActivity app, OutPacketsuperAuthResultEntity requestContent, String authType, String refuseReason) {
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
        // When praseResult returns false the method ends without dismissing the dialog or showing
        // anything.
        if(activity.praseResult(inPacketEntity)){
            activity.dismissDialog();
            String result=inPacketEntity.getResponsebody().getResult();
            String refuseMsg=inPacketEntity.getResponsebody().getRefuseMsg();


            // For authType "0011" the reply's result is ignored and the real-name screen opens
            // directly.
            if("0011".equals(authType)){

                activity.startActivity(new Intent(activity,StoreRealNameAttestatonActivity.class));

            }else if("0000".equals(authType)){//实名认证成功
                // Inner codes come from the reply. "0011" offers to apply for super
                // authentication, "0101" shows a tip with no button action, and "9999" shows
                // refuseMsg. Any other result code or authType shows nothing after the dismissal.
                if("0011".equals(result)){//超级未申请
                    SuperAuthSuccessSuperNotAppliedDialog superAuthSuccessSuperNotAppliedDialog=
                    new SuperAuthSuccessSuperNotAppliedDialog(SuperAuthResponseListener.this,activity,"认证",
                            "实名认证成功。\n超级认证还没申请，请点击立即申请。",
                            "取消","立即申请");
                    superAuthSuccessSuperNotAppliedDialog.show();
                }else if("0101".equals(result)){//超级审核中
                    ((AppBaseActivity)owner.context).showDialogTip("认证","实名认证成功\n超级认证审核中");
                }else if("9999".equals(result)){//超级拒绝
                    // Example: with authType "0000", result "9999" and refuseMsg "X", the text
                    // reads 实名认证成功。 then 超级认证未通过，原因：X。请点击立即申请。 and the right button opens the
                    // super-auth screen.
                    SuperAuthSuccessSuperRefusedDialog superAuthSuccessSuperRefusedDialog=
                    new SuperAuthSuccessSuperRefusedDialog(SuperAuthResponseListener.this,activity,"认证",
                            "实名认证成功。\n超级认证未通过，原因："+refuseMsg+"。请点击立即申请。",
                            "取消","立即申请");
                    superAuthSuccessSuperRefusedDialog.show();
                }
            }else if("0101".equals(authType)){//实名认证待审核
                // While real-name review is pending, the dialogs still send the user to the
                // super-auth screen.
                if("0011".equals(result)){//超级未申请
                    SuperAuthPendingSuperNotAppliedDialog superAuthPendingSuperNotAppliedDialog=
                    new SuperAuthPendingSuperNotAppliedDialog(SuperAuthResponseListener.this,activity,"认证",
                            "实名认证待审核\n超级认证还没申请，请点击立即申请。",
                            "取消","立即申请");
                    superAuthPendingSuperNotAppliedDialog.show();
                }else if("0101".equals(result)){//超级审核中
                    ((AppBaseActivity)owner.context).showDialogTip("认证","实名认证待审核。\n超级认证待审核。");
                }else if("9999".equals(result)){//超级拒绝
                    SuperAuthPendingSuperRefusedDialog superAuthPendingSuperRefusedDialog=
                    new SuperAuthPendingSuperRefusedDialog(SuperAuthResponseListener.this,activity,"认证",
                            "实名认证待审核。\n超级认证未通过，原因："+refuseMsg+"。请点击立即申请。",
                            "取消","立即申请");
                    superAuthPendingSuperRefusedDialog.show();
                }
            }else if("9999".equals(authType)){//实名认证拒绝
                // Once real-name was refused, each dialog's right button goes back to the
                // real-name screen, whatever the super-auth result.
                if("0011".equals(result)){//超级未申请
                    SuperAuthRefusedRealNameDialog superAuthRefusedRealNameDialog=
                    new SuperAuthRefusedRealNameDialog(SuperAuthResponseListener.this,activity,"认证",
                            "实名认证未通过，原因："+refuseReason+"。请点击立即申请。",
                            "取消","立即申请");
                    superAuthRefusedRealNameDialog.show();
                }else if("0101".equals(result)){//超级审核中
                    SuperAuthRefusedSuperPendingDialog superAuthRefusedSuperPendingDialog=
                    new SuperAuthRefusedSuperPendingDialog(SuperAuthResponseListener.this,activity,"认证",
                            "超级认证待审核。\n实名认证未通过，原因："+refuseReason+"。请点击立即申请。",
                            "取消","立即申请");
                    superAuthRefusedSuperPendingDialog.show();
                }else if("9999".equals(result)){
                    // Both reasons are shown: refuseReason from construction and refuseMsg from
                    // the reply.
                    SuperAuthRefusedSuperRefusedDialog superAuthRefusedSuperRefusedDialog=
                    new SuperAuthRefusedSuperRefusedDialog(SuperAuthResponseListener.this,activity,"认证",
                            "实名认证未通过，原因："+refuseReason+"。请点击立即申请。\n超级认证未通过，原因："+refuseMsg+"。",
                            "取消","立即申请");
                    superAuthRefusedSuperRefusedDialog.show();
                }
            }
        }
    }

}
