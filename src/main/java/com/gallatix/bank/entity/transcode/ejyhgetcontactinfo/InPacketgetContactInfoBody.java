/*
 * Wraps the contact list of a contact-info reply. The getter hands back the stored list itself,
 * not a copy.
 */
package com.gallatix.bank.entity.transcode.ejyhgetcontactinfo;

import java.util.List;

public class InPacketgetContactInfoBody {

	private List<ContactListBean> contactList;

	public List<ContactListBean> getContactList() {
		return contactList;
	}

	public void setContactList(List<ContactListBean> contactList) {
		this.contactList = contactList;
	}
}
