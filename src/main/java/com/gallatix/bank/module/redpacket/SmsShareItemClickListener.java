/*
 * Toggles a tapped contact in the SMS share list and mirrors the new state onto the matching entry
 * of friendList, then refreshes the list and the selected-count label.
 */
package com.gallatix.bank.module.redpacket;

import android.view.View;
import android.widget.AdapterView;

final class SmsShareItemClickListener implements AdapterView.OnItemClickListener{
	final SmsShareRedPacketActivity activity;
	SmsShareItemClickListener(SmsShareRedPacketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// contactList is the shown, possibly filtered list; friendList keeps the selection that
		// searches read back.
		if ( activity.contactList.get(position).getChecked() == true) {
			 activity.contactList.get(position).setChecked(false);
			for (int k = 0; k <  activity.friendList.size(); k++) {
				// Matching is by number, and only the first friendList entry with that number is
				// changed.
				if ( activity.contactList.get(position).getNumber()
						.equals( activity.friendList
								.get(k).getNumber())) {
					 activity.friendList.get(k)
							.setChecked(false);
					break;
				}
			}

		} else {
			 activity.contactList.get(position).setChecked(true);
			for (int k = 0; k <  activity.friendList.size(); k++) {
				if ( activity.contactList.get(position).getNumber()
						.equals( activity.friendList
								.get(k).getNumber())) {
					 activity.friendList.get(k)
							.setChecked(true);
					break;
				}
			}
		}
		
		 activity.adapter.notifyDataSetChanged();
		 activity.friendsNumText.setText(activity.selectedCountText(activity.adapter));
	}
}
