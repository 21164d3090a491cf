package com.gallatix.bank.module.profit;

import com.android.volley.ac;
import com.android.volley.w;

class ProfitDetailSearchOneErrorListener implements w {
	final ProfitDetailSearchOneActivity activity;
	ProfitDetailSearchOneErrorListener( ProfitDetailSearchOneActivity activity){
		this.activity = activity;
	}
	@Override
	public void a(ac error) {
	}

}
