/*
 * Parses the contact-info reply, keeps its body on the activity and refills the activity's contact
 * list from it, then tells the contact adapter to redraw.
 */
package com.gallatix.bank.module.redpacket;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhgetcontactinfo.OutPacketgetContactInfoEntity;
import com.gallatix.bank.entity.transcode.ejyhgetcontactinfo.InPacketgetContactInfoEntity;
import com.gallatix.bank.utils.common.LogFactory;

/**
 * Reply of getContactInfo: which of the chosen numbers are members (name, avatar).
 */
class ContactInfoResponseListener implements Response.Listener {

	final RedPacketSmsSendResultActivity activity;
	final OutPacketgetContactInfoEntity entity;

	ContactInfoResponseListener(RedPacketSmsSendResultActivity activity, OutPacketgetContactInfoEntity entity) {
		this.activity = activity;
		this.entity = entity;
	}

	@Override
	public void onResponse(Object response) {
		handleResponse((String) response);
	}

	public void handleResponse(String response) {
		activity.dismissDialog();
		LogFactory.d("test", "response" + response);
		InPacketgetContactInfoEntity in = (InPacketgetContactInfoEntity) activity.getInPacketEntity(entity.getFunctionName(), response);
		if (activity.praseResult(in)) {
			// Stored even when null, replacing any earlier body.
			activity.contactBody = in.getResponsebody();
			// Cleared before refilling, so old and new replies never mix; a null body or contact
			// list leaves the list empty.
			activity.contacts.clear();
			if (activity.contactBody != null && activity.contactBody.getContactList() != null) {
				activity.contacts.addAll(activity.contactBody.getContactList());
			}
			// Notified only after the list is refilled, so the adapter reads the new contents.
			activity.contactAdapter.notifyDataSetChanged();
		}
	}
}
