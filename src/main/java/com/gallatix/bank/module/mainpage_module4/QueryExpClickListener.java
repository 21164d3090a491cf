/*
 * Opens the experience query screen when tapped, using an intent built from the personal page's
 * context.
 */
package com.gallatix.bank.module.mainpage_module4;

import android.content.Intent;
import android.view.View;

import com.gallatix.bank.module.even.QueryExpActivity;

class QueryExpClickListener implements View.OnClickListener {

	final MainpageActivity_Four_Personal activity;

	QueryExpClickListener(MainpageActivity_Four_Personal activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity.context, QueryExpActivity.class));
	}
}
