/*
 * Click listener that keeps the MyPayActivity2 passed to its constructor in a final field for its
 * click handler.
 */
package com.gallatix.bank.module.mypay;

import android.view.View;

class MyPayActivity2ClickListener implements android.view.View.OnClickListener
{
	final MyPayActivity2 activity;

	MyPayActivity2ClickListener(MyPayActivity2 myPayActivity2)
	{
		activity = myPayActivity2;
	}

	@Override
	public void onClick(View view)
	{
	}
}
