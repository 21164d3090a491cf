/*
 * Opens the medal application screen when tapped. The intent is built from the personal page's
 * context and started through that page.
 */
package com.gallatix.bank.module.mainpage_module4;

import android.content.Intent;
import android.view.View;

import com.gallatix.bank.module.medalapply.MedalApplayActivity;

class MedalApplyClickListener implements View.OnClickListener {

	final MainpageActivity_Four_Personal activity;

	MedalApplyClickListener(MainpageActivity_Four_Personal activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity.context,
				MedalApplayActivity.class));
	}
}
