/*
 * Opens the level query screen when tapped, using an intent built from the personal page's
 * context.
 */
package com.gallatix.bank.module.mainpage_module4;

import android.content.Intent;
import android.view.View;

import com.gallatix.bank.module.even.QueryLevelActivity;

class QueryLevelClickListener implements View.OnClickListener {

	final MainpageActivity_Four_Personal activity;

	QueryLevelClickListener(MainpageActivity_Four_Personal activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity.context, QueryLevelActivity.class));
	}
}
