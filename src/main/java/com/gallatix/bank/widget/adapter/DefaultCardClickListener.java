/*
 * Starts a default-card change when a card row's middle layout is tapped, in mode 0 only. The
 * layout must have exactly three children, the third being the row's radio view, which is the
 * object setDefaultCard looks up in checkViews.
 */
package com.gallatix.bank.widget.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.gallatix.bank.widget.view.RadioCheckTextSmallView;

class DefaultCardClickListener implements android.view.View.OnClickListener{
	final BankCardAdapter adapter;
	final ViewGroup group;
	DefaultCardClickListener(BankCardAdapter adapter, ViewGroup group) {
		this.adapter=adapter;
		this.group=group;
	}

	@Override
	public void onClick(View v) {
		if(adapter.mode==0&&adapter.checkViews!=null&&group.getChildCount()==3){
			RadioCheckTextSmallView check=(RadioCheckTextSmallView)group.getChildAt(2);
			if(!check.isChecked()){
				check.setChecked(false);
				adapter.setDefaultCard(check);
			}
		}					
		}
}
