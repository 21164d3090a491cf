/*
 * Click listener that runs the current OnMenuAction of its owning MenuItemView.
 */
package com.gallatix.bank.module.mainpage_module2;

import android.view.View;

class MenuItemClickListener implements View.OnClickListener {
	
	final MenuItemView owner;
	
	MenuItemClickListener(MenuItemView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// The listener is read at click time, so the action set on the owner when the click
		// happens is the one that runs.
		owner.listener.perform();
	}

}
