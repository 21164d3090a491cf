/*
 * Works on the session user's info. Store presence is the IfHaveStore flag, and opening a store
 * sets that flag. Certification either stops early on a stored status or sends an audit query,
 * whose reply AuditResponseHandler processes.
 */
package com.gallatix.bank.global.store;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhgetauditresult.OutPacketgetAuditResultEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;

public class StoreCertCheckerImpl implements StoreCertChecker {
	/**
	 * An IfHaveStore value of "0" counts as having a store; null or any other value counts as
	 * none.
	 */
	@Override
	public boolean isStoreRegistered() {
		return "0".equals(ServiceLocator.getAccountState().getUserInfo().getIfHaveStore());
	}

	@Override
	public boolean registerStore() {
		ServiceLocator.getAccountState().getUserInfo().setIfHaveStore("0");
		return true;
	}

	/**
	 * A cert status of "1" means already certified, so no request is sent. Otherwise a progress
	 * indicator is shown and the audit query for this login ID is posted to MODULE_USER.
	 */
	@Override
	public void startCertification(AppBaseActivity activity) {
		if("1".equals(ServiceLocator.getAccountState().getUserInfo().getCertStatus())){
			activity.showDialogTip(activity.getString(R.string.module_store_realnamme_attestation_result_msg_success_title),
					activity.getString(R.string.module_store_realnamme_attestation_result_msg_success_info));
			return;
		}
		activity.showProgress(null);
		OutPacketgetAuditResultEntity outPacket = new OutPacketgetAuditResultEntity();
		outPacket.setLoginID(ServiceLocator.getAccountState().getUserInfo().getLoginID());
		Requestsecurity sendsecurity =new Requestsecurity();
		String postString =PostRequest.getPostString(outPacket.getFunctionName(), sendsecurity, outPacket);
		LogFactory.d("test","body:"+Contant.MODULE_USER);
		activity.startDoHttp(1, Contant.MODULE_USER, postString, new AuditResponseHandler(this, activity, outPacket));
	}

	/**
	 * Checks the requirements in a fixed order and returns the first unmet one as a message
	 * String, or Boolean true when all of them pass, so callers must test the type. For example, a
	 * verified user with a bound card but no shop address gets the select-address message, and
	 * goods, name and type are not checked.
	 */
	@Override
	public Object checkRequirements() {
		if (!ServiceLocator.getAccountState().isRealNameVerified()) {
			return ValueUtil.getString(R.string.string_please_realname_identification);
		} else if (!ServiceLocator.getAccountState().isBankCardBound()) {
			return ValueUtil.getString(R.string.string_please_binding_bankcard);
		} else if (!ServiceLocator.getAccountState().hasShopAddress()) {
			return ValueUtil.getString(R.string.string_please_select_shop_addr);
		} else if (!ServiceLocator.getAccountState().hasGoods()){
			return ValueUtil.getString(R.string.string_please_add_goods);
		}else if (!ServiceLocator.getAccountState().hasShopName()) {
			return ValueUtil.getString(R.string.string_please_select_shop_name);
		} else if (!ServiceLocator.getAccountState().hasShopType()) {
			return ValueUtil.getString(R.string.string_please_select_shop_type);
		}
		return true;
	}
}
