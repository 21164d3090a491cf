/*
 * Handles the server reply to the real-name audit query sent by
 * StoreCertCheckerImpl.startCertification. It closes the page's dialog and parses the reply by the
 * request's function name. When the page accepts the result, it acts on the audit code: success
 * marks the user certified, failure and pending show follow-up dialogs, and not-uploaded opens the
 * attestation screen.
 */
package com.gallatix.bank.global.store;

import android.content.Intent;

import com.android.volley.Response;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.entity.transcode.ejyhgetauditresult.InPacketgetAuditResultEntity;
import com.gallatix.bank.entity.transcode.ejyhgetauditresult.OutPacketgetAuditResultEntity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.module.store.StoreRealNameAttestatonActivity;
import com.gallatix.bank.module.store.model.CertificationState;
import com.gallatix.bank.utils.common.LogFactory;

class AuditResponseHandler implements Response.Listener {
	/**
	 * The created dialogs reach the page through this field of the handler.
	 */
	final AppBaseActivity page;
	final OutPacketgetAuditResultEntity entity;
	final StoreCertCheckerImpl checker;

	AuditResponseHandler(StoreCertCheckerImpl checker, AppBaseActivity page, OutPacketgetAuditResultEntity entity)
	{
		this.checker = checker;
		this.page = page;
		this.entity = entity;
	}

	public void handleResponse(String response)
	{
		page.dismissDialog();
		LogFactory.d("test", "response" + response);
		InPacketgetAuditResultEntity result =
				(InPacketgetAuditResultEntity)page.getInPacketEntity(
						entity.getFunctionName(), response.toString());
		// The else-if chain below belongs to this if, so nothing happens when praseResult rejects
		// the reply. A code matching none of the four states is ignored as well.
		if(page.praseResult(result))
			if(CertificationState.CertificationSucess.getCode().equals(
					result.getResponsebody().getResult()))
			{
				// Setting cert status to "1" makes the next startCertification show the success
				// tip at once, without sending another request.
				ServiceLocator.getAccountState().getUserInfo().setCertStatus("1");
				page.showDialogTip(page.getString(R.string.module_store_realnamme_attestation_result_msg_success_title), page.getString(R.string.module_store_realnamme_attestation_result_msg_success_info));
			} else
			if(CertificationState.CertificationFail.getCode().equals(
					result.getResponsebody().getResult()))
			{
				// The refusal message from the reply is formatted into the failure text; the
				// dialog's right button leads back to the attestation screen.
				CertFailDialog dialog = new CertFailDialog(
						this,
						page,
						page.getString(R.string.module_store_realnamme_attestation_result_msg_failure_title),
							String.format(page.getString(R.string.module_store_realnamme_attestation_result_msg_failure_info),result.getResponsebody().getRefuseMsg()),
						page.getString(R.string.confirm),
						page.getString(R.string.relunch));
				dialog.show();
			} else
			if(CertificationState.CertificationDisposing.getCode().equals(
					result.getResponsebody().getResult()))
			{
				SuperCertDialog dialog = new SuperCertDialog(this, page,
						page.getString(R.string.module_store_realnamme_attestation_result_msg_audit_title),
						page.getString(R.string.module_store_realnamme_attestation_result_msg_audit_info),
						page.getString(R.string.confirm),
						page.getString(R.string.string_bussnessId_SuperCertif));
				dialog.show();
			} else
			if(CertificationState.CertificationNoUploa.getCode().equals(
					result.getResponsebody().getResult()))
				page.startActivity(new Intent(page, StoreRealNameAttestatonActivity.class));
	}

	@Override
	public void onResponse(Object o) {
		handleResponse((String)o);
	}
}
