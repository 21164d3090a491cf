/*
 * Works like EditTextHintFocusListener: while the EditText has focus its hint is kept in the view
 * tag and blanked, and it is put back on blur.
 */
package com.gallatix.bank.module.redpacket;

import android.view.View;
import android.widget.EditText;

class EditTextHintFocusListenerAlt implements View.OnFocusChangeListener{
	final GroupSendRedPacketActivity activity;
	
	
	EditTextHintFocusListenerAlt(GroupSendRedPacketActivity activity){
		this.activity = activity;
	}
	
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		EditText Edi = (EditText)v;
		if(!hasFocus){
			Edi.setHint(Edi.getTag().toString());
		} else {
			Edi.setTag(Edi.getHint().toString());
			Edi.setHint("");
		}
	}
}
