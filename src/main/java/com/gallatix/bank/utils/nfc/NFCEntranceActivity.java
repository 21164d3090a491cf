/*
 * On creation asks the base activity for an NFC message through getValidateNfcMSG; if it is null
 * it shows a tip toast and finishes, otherwise it stays open with no views, events or refresh
 * logic of its own.
 */
package com.gallatix.bank.utils.nfc;

import android.content.Context;
import android.os.Bundle;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.NfcBaseActivity;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.ValueUtil;

public class NFCEntranceActivity extends NfcBaseActivity {

	private static final String TAG = NFCEntranceActivity.class.getSimpleName();
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate so the base class already sees it while its own onCreate
		// runs.
		mOpenForegroundPushTag = true;
		super.onCreate(savedInstanceState);
		this.context = this;

		String validateMsg = getValidateNfcMSG();
		if (validateMsg == null) {
			CommonUtils.showToast(ValueUtil
					.getString(R.string.string_NFC_Entrance_tip01));
			finish();
			return;
		}
	}

	
	@Override
	public void refresh(Object... param) {

	}

	@Override
	protected void installViews() {

	}

	@Override
	protected void registerEvents() {

	}
}
