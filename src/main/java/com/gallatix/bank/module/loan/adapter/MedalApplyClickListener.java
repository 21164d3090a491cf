/*
 * Starts the medal application activity when a medal cell whose status is not 01 is tapped, using
 * the owning adapter's context to launch it.
 */
package com.gallatix.bank.module.loan.adapter;

import android.content.Intent;
import android.view.View;

import com.gallatix.bank.module.medalapply.MedalApplayActivity;

class MedalApplyClickListener implements View.OnClickListener {

	final MedalGridAdapter adapter;

	MedalApplyClickListener(MedalGridAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// 切换到勋章申请界面
        Intent intent = new Intent(adapter.context, MedalApplayActivity.class);
        adapter.context.startActivity(intent);
	}
}
