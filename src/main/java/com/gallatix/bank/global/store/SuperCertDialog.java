/*
 * Confirm dialog shown while the audit is still pending; its right action can open
 * StoreRNSuperAttActivity through the handler's page.
 */
package com.gallatix.bank.global.store;

import android.content.Context;
import android.content.Intent;

import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.module.store.StoreRNSuperAttActivity;
import com.gallatix.bank.widget.dialog.ConfirmDialog;

class SuperCertDialog extends ConfirmDialog {
	final AuditResponseHandler handler;

	SuperCertDialog(AuditResponseHandler audithandler, Context context, String title, String content, String cancelText, String confirmText)
	{
		super(context, title, content, cancelText, confirmText);
		handler = audithandler;
	}

	@Override
	public void leftBtDo() {

	}

	@Override
	public void rightBtDo() {
		if(!ServiceLocator.getAccountState().getUserInfo().getSuperCertStatus().equals("1") &&
				!ServiceLocator.getAccountState().getUserInfo().getSuperCertStatus().equals("2"))
			handler.page.startActivity(new Intent(handler.page, StoreRNSuperAttActivity.class));
	}
}
