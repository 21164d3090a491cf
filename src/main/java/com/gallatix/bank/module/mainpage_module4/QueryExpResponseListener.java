/*
 * Handles the experience query response for the header view. It closes the dialog, parses the
 * string through the owning activity, and on an accepted result writes an experience label and a
 * percentage into the rounded progress bar.
 */
package com.gallatix.bank.module.mainpage_module4;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.gallatix.bank.entity.transcode.ejyhqueryexp.InPacketqueryExpEntity;
import com.gallatix.bank.entity.transcode.ejyhqueryexp.OutPacketqueryExpEntity;
import com.gallatix.bank.module.mainpage_module3.TextRoundCornerProgressBar;
import com.gallatix.bank.utils.common.LogFactory;

class QueryExpResponseListener implements Response.Listener {

	final MeHeaderView owner;
	final OutPacketqueryExpEntity entity;
	final TextRoundCornerProgressBar progressBar;

	QueryExpResponseListener(MeHeaderView owner,
			OutPacketqueryExpEntity outPacket,
			TextRoundCornerProgressBar textView) {
		this.owner = owner;
		this.entity = outPacket;
		this.progressBar = textView;
	}

	@Override
	public void onResponse(Object response) {
		handleResponse((String) response);
	}

	public void handleResponse(String response) {
		// The dialog is closed before parsing, so it goes away whatever the result.
		owner.activity.dismissDialog();
		LogFactory.d("test", "response" + response);
		InPacketqueryExpEntity result = (InPacketqueryExpEntity) owner.activity
				.getInPacketEntity(entity.getFunctionName(), response.toString());
		Gson gson = new Gson();
		if (owner.activity.praseResult(result)) {
			if (result != null) {
				// For example, exp "120" and percentage "45" give "120 45%", while exp "0" shows
				// "0%" instead.
				String expResult = result.getResponsebody().getExp() + " "
						+ result.getResponsebody().getPercentage() + "%";
				String nodata = "0%";
				expResult = result.getResponsebody().getExp().equals("0") ? nodata
						: expResult;
				progressBar.setProgressText(expResult);
				// The percentage string is parsed as a float for the secondary progress; a value
				// that is not numeric throws NumberFormatException.
				progressBar.setSecondaryProgress(Float.parseFloat(result
						.getResponsebody().getPercentage()));
			}
		}
	}
}
