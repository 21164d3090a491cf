/*
 * Filters the SMS share list by the search box: an empty query restores every contact from
 * sourceList; otherwise it keeps contacts whose name or number contains the query. It then
 * re-marks those checked in friendList and installs a new adapter.
 */
package com.gallatix.bank.module.redpacket;

import android.view.View;

import com.gallatix.bank.utils.common.ValueUtil;

class SmsShareSearchListener implements View.OnClickListener {
	final SmsShareRedPacketActivity activity;

	SmsShareSearchListener(SmsShareRedPacketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.keywords = activity.keywordsEdit.getText().toString().trim();
		if (ValueUtil.isStrEmpty(activity.keywords)) {
			
			// With no source list nothing changes, not even the shown list.
			if (activity.sourceList == null) {
				return;
			}
			if (activity.contactList != null && activity.contactList.size() > 0) {
				// removeAll of the list itself empties it.
				activity.contactList.removeAll(activity.contactList);
			}

			for (int i = 0; i < activity.sourceList.size(); i++) {
				activity.contactList.add(activity.sourceList.get(i));
			}
			// Checks are only ever set here, never cleared; entries are the sourceList objects, so
			// earlier flags carry over.
			for (int i = 0; i < activity.contactList.size(); i++) {
				for (int j = 0; j < activity.friendList.size(); j++) {
					if (activity.friendList.get(j).getChecked() == true&& activity.friendList.get(j).getNumber()
									.equals(activity.contactList.get(i).getNumber())) {
						activity.contactList.get(i).setChecked(true);
					}
				}
			}

			// A new adapter is built each time, so the list view shows the rebuilt contactList.
			activity.adapter = new SelectableContactAdapter(activity.mContext, activity.contactList);
			activity.listView.setAdapter(activity.adapter);
			activity.friendsNumText.setText(activity.selectedCountText(activity.adapter));
		} else {
			if (activity.contactList != null && activity.contactList.size() > 0) {
				activity.contactList.removeAll(activity.contactList);
			}
			// Here the shown list is already cleared before this check.
			if (activity.sourceList == null) {
				return;
			}
			for (int i = 0; i < activity.sourceList.size(); i++) {
				// Entries with a null name or number are skipped; matching is a plain,
				// case-sensitive substring test, so the query 138 keeps a number containing 138.
				if (activity.sourceList.get(i) != null &&  activity.sourceList.get(i).getName() != null&& activity.sourceList.get(i).getNumber() != null) {
					if (activity.sourceList.get(i).getName()
							.contains(activity.keywords)
							|| activity.sourceList.get(i).getNumber()
									.contains(activity.keywords)) {
						activity.contactList.add(activity.sourceList.get(i));
					}

				}
			}
			for (int i = 0; i < activity.contactList.size(); i++) {
				for (int j = 0; j < activity.friendList.size(); j++) {
					if (activity.friendList.get(j).getChecked() == true
							&& activity.friendList.get(j).getNumber()
									.equals(activity.contactList.get(i).getNumber())) {
						activity.contactList.get(i).setChecked(true);
					}
				}
			}

			activity.adapter = new SelectableContactAdapter(activity.mContext, activity.contactList);
			activity.listView.setAdapter(activity.adapter);
			activity.friendsNumText.setText(activity.selectedCountText(activity.adapter));
		}

	}
}
