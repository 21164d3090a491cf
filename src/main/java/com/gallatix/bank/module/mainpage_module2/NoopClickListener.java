/*
 * Click listener whose onClick does nothing, so a click on a view that uses it triggers no action.
 */
package com.gallatix.bank.module.mainpage_module2;

import android.view.View;

class NoopClickListener implements View.OnClickListener {
	
	final EmptyMenuItemViewProvider owner;
	
	NoopClickListener(EmptyMenuItemViewProvider owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
	}

}
