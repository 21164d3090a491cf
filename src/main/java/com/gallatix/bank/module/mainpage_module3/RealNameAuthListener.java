/*
 * Handles the combined real-name and super authentication query reply. It chooses what to show
 * from two status codes: the real-name code given at construction and the super code read from the
 * reply. Each pairing does one of three things: opens the real-name attestation screen directly,
 * shows a plain tip through the wallet's context, or shows a confirm dialog whose right button
 * opens an attestation screen. The dialogs read this object's activity field, so the fields are
 * package-visible.
 */
package com.gallatix.bank.module.mainpage_module3;

import android.content.Intent;

import com.android.volley.Response;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.entity.transcode.ejyhsuperauthresult.InPacketsuperAuthResultEntity;
import com.gallatix.bank.entity.transcode.ejyhsuperauthresult.OutPacketsuperAuthResultEntity;
import com.gallatix.bank.module.store.StoreRealNameAttestatonActivity;
import com.gallatix.bank.widget.dialog.ConfirmDialog;

/**
 * 实名和超级认证结果查询返回数据处理类
 *实名认证结果	
0011：未申请（未点击开通 或者售后未处理）
0000：已认证
0101：审核中
9999：被拒绝
超级认证结果	
0011：未申请（未点击开通 或者售后未处理）
0000：已认证
0101：审核中
9999：被拒绝
 */
class RealNameAuthListener implements Response.Listener {

	final OutPacketsuperAuthResultEntity request;
	final AppBaseActivity activity;
	/**
	 * The real-name status code is fixed when the listener is built; the reply does not change it.
	 */
	final String result;
	/**
	 * Reason text for a real-name rejection. The super-rejection reason comes from the reply's
	 * refuse message instead.
	 */
	final String errorInfo;
	/**
	 * The tip branches cast wallet.mContext to AppBaseActivity, so it must be one.
	 */
	final MainPageWallet_Three wallet;
	RealNameAuthListener(MainPageWallet_Three wallet, AppBaseActivity activity,
			OutPacketsuperAuthResultEntity request, String result, String errorInfo)
	{
		this.wallet = wallet;
		this.activity = activity;
		this.request = request;
		this.result = result;
		this.errorInfo = errorInfo;
	}
	
	@Override
	public void onResponse(Object response) {
		String responseString = (String) response;
		handleResponse(responseString);
	}

	public void handleResponse(String response) {
		String tempresult = null;
		String refuseMsg = null;
		InPacketsuperAuthResultEntity inPacket = (InPacketsuperAuthResultEntity) activity
				.getInPacketEntity(request.getFunctionName(),
						response.toString());
		// An accepted reply closes the dialog before any branching; a rejected reply leaves it
		// open and shows nothing.
		if (activity.praseResult(inPacket)) {
			activity.dismissDialog();
			tempresult = inPacket.getResponsebody().getResult();
			refuseMsg = inPacket.getResponsebody().getRefuseMsg();
			// Putting the constant first in equals means a null code falls through without
			// throwing. A real-name code outside the four checked values shows nothing. Real-name
			// 0011 goes straight to attestation without reading the super code.
			if ("0011".equals(result)) {// 未申请
				//跳转到 商户 实名认证
				Intent intent = new Intent(activity,StoreRealNameAttestatonActivity.class);
				activity.startActivity(intent);
			} else if ("0000".equals(result)) { // 0000：已认证
			
					// Example: real-name "0000", reply code "9999" and refuse message R show the
					// super-rejected dialog quoting R. A super code outside 0011, 0101 and 9999
					// shows nothing.
					if ("0011".equals(tempresult)) {
					    ConfirmDialog dialog = new SuperAuthNotAppliedDialog(this, activity, "认证",
					    		"实名认证成功。\n超级认证还没申请，请点击立即申请。",
                                "取消", "立即申请");
					    dialog.show();
					} else if ("0101".equals(tempresult)) {
						((AppBaseActivity)wallet.mContext).showDialogTip("认证",
								"实名认证成功\n超级认证审核中");
						
					} else if ("9999".equals(tempresult)) {
						ConfirmDialog dialog = new SuperAuthRejectedDialog(this, activity, "认证",
								"实名认证成功。\n超级认证未通过，原因："+refuseMsg+"。请点击立即申请。",
                                "取消", "立即申请");
					    dialog.show();
					}
				
			} else if ("0101".equals(result)) {// 0101：审核中
				if ("0011".equals(tempresult)) {
					ConfirmDialog dialog = new RealNamePendingDialog(this, activity, "认证",
				    		"实名认证待审核\n超级认证还没申请，请点击立即申请。",
                            "取消", "立即申请");
			        dialog.show();
				} else if ("0101".equals(tempresult)) {
					((AppBaseActivity)wallet.mContext).showDialogTip("认证",
							"实名认证待审核。\n超级认证待审核。");
				} else if ("9999".equals(tempresult)) {
					ConfirmDialog dialog = new RealNamePendingRejectedDialog(this, activity, "认证",
							"实名认证待审核。\n超级认证未通过，原因："+refuseMsg+"。请点击立即申请。",
                            "取消", "立即申请");
				    dialog.show();
				}
				
			} else if ("9999".equals(result)) {// 9999：被拒绝
				// With real-name 9999, every dialog quotes errorInfo, and only the both-rejected
				// case also quotes the reply's refuse message.
				if ("0011".equals(tempresult)) {
					ConfirmDialog dialog = new RealNameRejectedDialog(this, activity, "认证",
				    		"实名认证未通过，原因："+errorInfo+"。请点击立即申请。",
                            "取消", "立即申请");
			        dialog.show();
				} else if ("0101".equals(tempresult)) {
					ConfirmDialog dialog = new SuperAuthPendingRealNameRejectedDialog(this, activity, "认证",
							"超级认证待审核。\n实名认证未通过，原因："+errorInfo+"。请点击立即申请。",
                            "取消", "立即申请");
				    dialog.show();
				} else if ("9999".equals(tempresult)) {
					ConfirmDialog dialog = new BothRejectedDialog(this, activity, "认证",
							"实名认证未通过，原因："+errorInfo+"。请点击立即申请。\n超级认证未通过，原因："+refuseMsg+"。",
                            "取消", "立即申请");
				    dialog.show();
				}
			}
		}
	}
	
	
}
