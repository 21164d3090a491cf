package com.gallatix.bank.module.redpacket;

import android.view.View;
import android.widget.AdapterView;

/**
 * Toggles a row's checked state and mirrors it onto the selectableContacts entry with the same
 * number.
 */
final class SmsShareItemClickListener implements AdapterView.OnItemClickListener{
	final SmsShareRedPacketActivity activity;
	SmsShareItemClickListener(SmsShareRedPacketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes allContacts, which must be the list behind the current adapter.
		if ( activity.allContacts.get(position).getChecked() == true) {
			 activity.allContacts.get(position).setChecked(false);
			for (int k = 0; k <  activity.selectableContacts.size(); k++) {
				if ( activity.allContacts.get(position).getNumber()
						.equals( activity.selectableContacts
								.get(k).getNumber())) {
					 activity.selectableContacts.get(k)
							.setChecked(false);
					// Only the first entry with a matching number is updated.
					break;
				}
			}

		} else {
			 activity.allContacts.get(position).setChecked(true);
			for (int k = 0; k <  activity.selectableContacts.size(); k++) {
				if ( activity.allContacts.get(position).getNumber()
						.equals( activity.selectableContacts
								.get(k).getNumber())) {
					 activity.selectableContacts.get(k)
							.setChecked(true);
					break;
				}
			}
		}
		
		 // Refreshes the rows and the selected-count label.
		 activity.contactAdapter.notifyDataSetChanged();
		 activity.friendsNumText.setText(activity.selectedCountText(activity.contactAdapter));
	}
}
