package com.gallatix.bank.module.redpacket;

import android.view.View;

import com.gallatix.bank.utils.common.ValueUtil;

/**
 * Filters contacts by the search box text and rebuilds the adapter, carrying checked state over
 * from selectableContacts.
 */
class SmsShareSearchListener implements View.OnClickListener {
	final SmsShareRedPacketActivity activity;

	SmsShareSearchListener(SmsShareRedPacketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.keywords = activity. keywordsInput.getText().toString().trim();
		// An empty keyword restores every contact from shareContacts.
		if (ValueUtil.isStrEmpty(activity.keywords)) {
			
			// With no source list this branch returns before clearing, so allContacts is left as
			// it was.
			if (activity.shareContacts == null) {
				return;
			}
			if (activity.allContacts != null && activity.allContacts.size() > 0) {
				// removeAll of itself empties the list but keeps the same instance.
				activity.allContacts.removeAll(activity.allContacts);
			}

			for (int i = 0; i < activity.shareContacts.size(); i++) {
				activity.allContacts.add(activity.shareContacts.get(i));
			}
			// Checked state is matched by number, and a contact is only ever set checked here,
			// never cleared.
			for (int i = 0; i < activity.allContacts.size(); i++) {
				for (int j2 = 0; j2 < activity.selectableContacts.size(); j2++) {
					if (activity.selectableContacts.get(j2).getChecked() == true&& activity.selectableContacts.get(j2).getNumber()
									.equals(activity.allContacts.get(i).getNumber())) {
						activity.allContacts.get(i).setChecked(true);
					}
				}
			}

			// A fresh adapter is installed on the rebuilt list, then the selected-count label is
			// refreshed.
			activity.contactAdapter = new SelectableContactAdapter(activity.mContext, activity.allContacts);
			activity.contactListView.setAdapter(activity.contactAdapter);
			activity.friendsNumText.setText(activity.selectedCountText(activity.contactAdapter));
		} else {
			// Here the list is cleared before the null check, so a missing shareContacts leaves it
			// empty.
			if (activity.allContacts != null && activity.allContacts.size() > 0) {
				activity.allContacts.removeAll(activity.allContacts);
			}
			if (activity.shareContacts == null) {
				return;
			}
			for (int i = 0; i < activity.shareContacts.size(); i++) {
				// Entries with a null name or number are skipped; the match is a case-sensitive
				// substring test on either field.
				if (activity.shareContacts.get(i) != null &&  activity.shareContacts.get(i).getName() != null&& activity.shareContacts.get(i).getNumber() != null) {
					if (activity.shareContacts.get(i).getName()
							.contains(activity.keywords)
							|| activity.shareContacts.get(i).getNumber()
									.contains(activity.keywords)) {
						activity.allContacts.add(activity.shareContacts.get(i));
					}

				}
			}
			for (int i = 0; i < activity.allContacts.size(); i++) {
				for (int j2 = 0; j2 < activity.selectableContacts.size(); j2++) {
					if (activity.selectableContacts.get(j2).getChecked() == true
							&& activity.selectableContacts.get(j2).getNumber()
									.equals(activity.allContacts.get(i).getNumber())) {
						activity.allContacts.get(i).setChecked(true);
					}
				}
			}

			activity.contactAdapter = new SelectableContactAdapter(activity.mContext, activity.allContacts);
			activity.contactListView.setAdapter(activity.contactAdapter);
			activity.friendsNumText.setText(activity.selectedCountText(activity.contactAdapter));
		}

	}
}
