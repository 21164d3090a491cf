/*
 * Creating one shows the given prompt at once. Later clicks show the fixed "no function" prompt
 * instead. The context must be an AppBaseActivity, because it is cast in both places.
 */
package com.gallatix.bank.widget.dialog;

import android.content.Context;
import android.view.View;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;

public class TipClickListener implements View.OnClickListener {

	private Context context;

	/**
	 * 空方法属性的构造方法
	 * 
	 * @param context
	 * @param isShow
	 * @param proPrompr
	 */
	public TipClickListener(Context context, boolean isShow,
			String proPrompr) {
		this.context = context;
		((AppBaseActivity) context).showDialogTip(proPrompr);
	}

	@Override
	public void onClick(View v) {
		if (null != context) {
			((AppBaseActivity) context)
					.showDialogTip(context
							.getString(R.string.comment_no_function_prompt));
		}
	}

}
