/*
 * When the pay-password dialog is confirmed, sends the red packet with the text typed in pdView,
 * ignoring the string the callback passes.
 */
package com.gallatix.bank.module.redpacket;

import com.gallatix.bank.base.PasswordCallback;

class PasswordOkListener implements PasswordCallback {
	final GroupSendRedPacketActivity activity;
   
	PasswordOkListener(GroupSendRedPacketActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void okClick(String s) {
		activity.sendWithPassword( activity.pdView.getEditText().getText().toString() );
	}
}
