/*
 * Default click handler for a DownChoicePopupNew button: it shows the button's title in the result
 * view, closes the popup, and passes the button's tag to choiceViewNew as the last chosen index.
 */
package com.gallatix.bank.widget.view;

import android.view.View;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.widget.entity.PartButton;

class DownChoiceNewButtonListener implements View.OnClickListener {

	final DownChoicePopupNew popup;
	final TextView resultView;
	final PartButton pb;
	
	DownChoiceNewButtonListener(DownChoicePopupNew downChoicePopup,TextView resultView,PartButton pb ) {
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
		// If the cast or the call throws, such as for a tag that is not an Integer, -1 is recorded
		// instead.
		try {			
			popup.choiceViewNew.setLastIndex((Integer)v.getTag());
		} catch (Exception e) {
			popup.choiceViewNew.setLastIndex(-1);
		}		
	}


}
