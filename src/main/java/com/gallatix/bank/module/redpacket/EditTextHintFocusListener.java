/*
 * Hides an EditText's hint while it has focus: on gain the hint is saved in the view's tag and
 * cleared; on loss it is restored from the tag.
 */
package com.gallatix.bank.module.redpacket;

import android.view.View;
import android.widget.EditText;

class EditTextHintFocusListener implements View.OnFocusChangeListener{
	final GroupSendRedPacketActivity activity;
	
	
	EditTextHintFocusListener(GroupSendRedPacketActivity activity){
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
