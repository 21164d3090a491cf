/*
 * Dismisses the address popup when a touch is released above the picker panel's top edge, and
 * consumes every touch on the content view.
 */
package com.gallatix.bank.widget.view;

import android.view.MotionEvent;
import android.view.View;

import com.gallatix.app.oem0123.R;

class AddressPickerTouchListener implements View.OnTouchListener {

	final AddressPickerPopup addressPop;
	
	AddressPickerTouchListener(AddressPickerPopup addressPop) {
		this.addressPop = addressPop;
	}
	
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// dismiss when the touch is released above the picker panel
		int height = addressPop.contentView.findViewById(R.id.ly_module_addr_pops).getTop();
		int y = (int) event.getY();
		// Only the release counts, so a drag that ends over the panel keeps it open.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (y < height) {
				addressPop.dismiss();
			}
		}
		return true;
	}

}
