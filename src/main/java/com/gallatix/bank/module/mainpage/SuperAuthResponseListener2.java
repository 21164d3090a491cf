/*
 * Turns the reply to a super-authentication query into a prompt chosen from two codes: authCode,
 * the real-name status fixed at construction, and the result code in the reply. Once the activity
 * accepts the parsed entity its dialog is dismissed, and each code pair shows one of this
 * package's ConfirmDialog subclasses, a plain tip through the callback's context, or, for authCode
 * 0011 without showTip, opens the real-name screen directly. The dialogs hold this listener and
 * use its activity to start the next screen.
 */
package com.gallatix.bank.module.mainpage;

import android.content.Intent;

import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.entity.transcode.ejyhsuperauthresult.InPacketsuperAuthResultEntity;
import com.gallatix.bank.entity.transcode.ejyhsuperauthresult.OutPacketsuperAuthResultEntity;
import com.gallatix.bank.module.store.StoreRealNameAttestatonActivity;

/**
 * 功能说明： 查询超级认证审核结果
 */
class SuperAuthResponseListener2 implements com.android.volley.Response.Listener {

    final MainPageItemClickListener callback;
    /**
     * Read by the dialogs through their owner field to start the next screen.
     */
    final AppBaseActivity activity;
    final OutPacketsuperAuthResultEntity packet;
    final boolean showTip;
    final String authCode; //实名认证状态
    /**
     * Only used in the prompts for authCode 9999.
     */
    final String refuseReason;//实名认证拒绝原因

    SuperAuthResponseListener2(MainPageItemClickListener callback, AppBaseActivity activity, OutPacketsuperAuthResultEntity packet, String authCode, boolean showTip, String refuseReason) {
        this.callback = callback;
        this.activity = activity;
        this.packet = packet;
        this.authCode = authCode;
        this.showTip = showTip;
        this.refuseReason = refuseReason;
    }

    @Override
    public void onResponse(Object response) {
        // The reply is cast to String; any other type throws ClassCastException here.
        parseResponse((String) response);
    }

    public void parseResponse(String response) {
        InPacketsuperAuthResultEntity resultEntity = (InPacketsuperAuthResultEntity) activity.getInPacketEntity(packet.getFunctionName(),
                response.toString());
        if (activity.praseResult(resultEntity)) {
            // Dismissed before any branch runs, so it closes even when no prompt follows.
            activity.dismissDialog();
            String result = resultEntity.getResponsebody().getResult();
            String refuseMsg = resultEntity.getResponsebody().getRefuseMsg();
            // For 0011 the reply's result and refuseMsg are ignored; the user is sent to real-name
            // authentication, through a dialog only when showTip is true.
            if ("0011".equals(authCode)) {
                if (showTip) {
                    new RealNameRequiredDialog(this, activity, "提示", "请先完成实名认证。", "取消", "去认证").show();
                } else {
                    activity.startActivity(new Intent(activity, StoreRealNameAttestatonActivity.class));
                }
            } else if ("0000".equals(authCode)) {
                // Result codes other than 0011, 0101 and 9999 show nothing, as do authCode values
                // not matched in this chain.
                if ("0011".equals(result)) {
                    new SuperAuthApplyDialog(this, activity, "认证", "实名认证成功。\n超级认证还没申请，请点击立即申请。", "取消", "立即申请").show();
                } else if ("0101".equals(result)) {
                    ((AppBaseActivity) callback.context).showDialogTip("认证", "实名认证成功\n超级认证审核中");
                } else if ("9999".equals(result)) {
                    // refuseMsg is joined as returned, so a null reason appears as the text null.
                    new SuperAuthRejectedDialog(this, activity, "认证", "实名认证成功。\n超级认证未通过，原因：" + refuseMsg + "。请点击立即申请。", "取消", "立即申请").show();
                }
            } else if ("0101".equals(authCode)) {
                if ("0011".equals(result)) {
                    new SuperAuthPendingDialog(this, activity, "认证", "实名认证待审核\n超级认证还没申请，请点击立即申请。", "取消", "立即申请").show();
                } else if ("0101".equals(result)) {
                    ((AppBaseActivity) callback.context).showDialogTip("认证", "实名认证待审核。\n超级认证待审核。");
                } else if ("9999".equals(result)) {
                    // Same message shape as the 0000 rejection, but the first line reports
                    // real-name as pending.
                    new SuperAuthRetryDialog(this, activity, "认证", "实名认证待审核。\n超级认证未通过，原因：" + refuseMsg + "。请点击立即申请。", "取消", "立即申请").show();
                }
            } else if ("9999".equals(authCode)) {
                if ("0011".equals(result)) {
                    // Here only the real-name reason is shown, since super authentication was
                    // never applied for.
                    new RealNameRejectedDialog(this, activity, "认证", "实名认证未通过，原因：" + refuseReason + "。请点击立即申请。", "取消", "立即申请").show();
                } else if ("0101".equals(result)) {
                    new RealNameRejectedSuperPendingDialog(this, activity, "认证", "超级认证待审核。\n实名认证未通过，原因：" + refuseReason + "。请点击立即申请。", "取消", "立即申请").show();
                } else if ("9999".equals(result)) {
                    // Both reasons appear: refuseReason from the constructor and refuseMsg from
                    // the reply.
                    new RealNameAndSuperRejectedDialog(this, activity, "认证", "实名认证未通过，原因：" + refuseReason + "。请点击立即申请。\n超级认证未通过，原因：" + refuseMsg + "。", "取消", "立即申请").show();
                }
            }
        }
    }
}
