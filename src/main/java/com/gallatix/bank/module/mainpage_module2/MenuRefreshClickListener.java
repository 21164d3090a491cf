/*
 * Click listener that opens or closes the activity's sliding menu on each click.
 */
package com.gallatix.bank.module.mainpage_module2;

import android.view.View;

class MenuRefreshClickListener implements View.OnClickListener {
	
	final AbsContentActivityModuleTwo activity;
	
	MenuRefreshClickListener(AbsContentActivityModuleTwo activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// toggle() switches the sliding menu to the opposite of its current open or closed state.
		activity.slidingMenu.toggle();
	}

}
