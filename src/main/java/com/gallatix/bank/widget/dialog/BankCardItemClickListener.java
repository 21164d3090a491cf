/*
 * Routes taps in BankCardDialog's list. A card row selects that card and closes the dialog. A tap
 * on the last row, or any tap when there is one row or none, calls handleNoSelection.
 */
package com.gallatix.bank.widget.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.gallatix.bank.widget.entity.BankCardinfo;

class BankCardItemClickListener implements AdapterView.OnItemClickListener {
	final BankCardDialog dialog;
	
	BankCardItemClickListener(BankCardDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		if (this.dialog.adapter == null || this.dialog.adapter.getCount() <= 1)
		{
			dialog.handleNoSelection();
		}
		else if (position < 0 || position > this.dialog.adapter.getCount() - 2)
		{
			// e.g. with 4 rows, positions 0 to 2 select cards and position 3 does not.
			dialog.handleNoSelection();
		}
		else
		{
			dialog.selectCard((BankCardinfo)this.dialog.adapter.getItemAtPosition(position));
			dialog.cancel();
		}
	}
	
}
