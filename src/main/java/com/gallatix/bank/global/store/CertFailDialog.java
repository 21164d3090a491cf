/*
 * Confirm dialog shown when the audit was rejected. Its right action sends the user back to
 * StoreRealNameAttestatonActivity, using the page held by the handler that created it.
 */
package com.gallatix.bank.global.store;

import android.content.Context;
import android.content.Intent;

import com.gallatix.bank.module.store.StoreRealNameAttestatonActivity;
import com.gallatix.bank.widget.dialog.ConfirmDialog;

class CertFailDialog extends ConfirmDialog {
	final AuditResponseHandler handler;

	CertFailDialog(AuditResponseHandler audithandler, Context context, String title, String content, String cancelText, String confirmText)
	{
		super(context, title, content, cancelText, confirmText);
		handler = audithandler;
	}

	@Override
	public void leftBtDo() {

	}

	@Override
	public void rightBtDo() {
		handler.page.startActivity(new Intent(handler.page, StoreRealNameAttestatonActivity.class));
	}
}
