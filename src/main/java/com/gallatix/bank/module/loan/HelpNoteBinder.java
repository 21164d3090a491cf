/*
 * Sets the help note text on the given activity when its layout contains help_note_text; otherwise
 * the constructor does nothing.
 */
package com.gallatix.bank.module.loan;

import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;

public class HelpNoteBinder {
	public HelpNoteBinder(AppBaseActivity context, String text){
		
		TextView noteTv = (TextView) context.findViewById(R.id.help_note_text);
		if(noteTv != null){
			noteTv.setText(text);
		}
	}
}
