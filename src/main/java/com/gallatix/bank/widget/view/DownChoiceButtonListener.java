/*
 * Default click handler for a choice button: it writes the button's title into the result view,
 * closes the popup, and passes the button's tag to the popup's choice view as the last index.
 */
package com.gallatix.bank.widget.view;

import android.view.View;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.widget.entity.PartButton;

class DownChoiceButtonListener implements View.OnClickListener {

	final DownChoicePopup popup;
	final TextView resultView;
	final PartButton pb;
	
	DownChoiceButtonListener(DownChoicePopup downChoicePopup,TextView resultView,PartButton pb ) {
		this.popup = downChoicePopup;
		this.resultView = resultView;
		this.pb = pb;
	}
	
	
	@Override
	public void onClick(View v) {
		if (null != resultView) {
			resultView.setText(pb.getBtTitle());
		}
		popup.setAnimationStyle(R.anim.popup_down_out);
		popup.dismiss();
		// When the cast or the call throws, for example for a tag that is not an Integer, -1 is
		// recorded instead.
		try {
			popup.choiceView.setLastIndex((Integer) v.getTag());
		} catch (Exception e) {
			popup.choiceView.setLastIndex(-1);
		}
		
	}

}
