/*
 * Shows the "no function" prompt dialog on every click. The context must be an AppBaseActivity,
 * because it is cast when the prompt is shown. The two-argument constructor also shows the prompt
 * once, straight away.
 */
package com.gallatix.bank.widget.dialog;

import android.content.Context;
import android.view.View;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;

public class NoFunctionClickListener implements View.OnClickListener {

	private Context context;

	/**
	 * 空方法属性的构造方法
	 * @param context
	 */
	public NoFunctionClickListener(Context context){
		this.context = context;
	}
	
	/**
	 * 空方法属性的构造方法
	 * @param context
	 * @param isShow
	 */
	public NoFunctionClickListener(Context context,boolean isShow){
		this.context = context;
		((AppBaseActivity)context).showDialogTip(context.getString(R.string.comment_no_function_prompt));
	}
	@Override
	public void onClick(View v) {
		if(null != context){
			((AppBaseActivity)context).showDialogTip(context.getString(R.string.comment_no_function_prompt));
		}
	}

}
