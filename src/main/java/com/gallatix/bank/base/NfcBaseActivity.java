/*
 * Base activity that adds optional foreground NFC handling. A subclass turns it on through
 * mOpenForegroundPushTag. When that flag is true during onCreate, an NfcForegroundHelper is
 * created and parseIntent() runs. Later, onNewIntent reads NDEF payloads through the helper, and
 * onPause and onResume switch foreground dispatch off and on.
 */
package com.gallatix.bank.base;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.gallatix.bank.log.AppLogger;
import com.gallatix.bank.utils.nfc.NfcForegroundHelper;

public abstract class NfcBaseActivity extends BaseActivity {
	private String NFC_TAG = "NFC_TAG";
	protected NfcForegroundHelper mNFCUtil;
	/**
	 * Must be true before onCreate runs, because mNFCUtil is created only then and
	 * needSupportForegroundNFC dereferences it.
	 */
	protected boolean mOpenForegroundPushTag = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(NFC_TAG, "onCreate---->" + this.getClass().getSimpleName());
		if (mOpenForegroundPushTag) {
			mNFCUtil = new NfcForegroundHelper(this);
			parseIntent();
		}
	}

	/**
	 * Default hook returns a new Object; a subclass can override it to read its intent.
	 */
	protected Object parseIntent(){
		return new Object();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		Log.d(NFC_TAG, "onNewIntent---->" + this.getClass().getSimpleName());
		// Stores the new intent first, so parseIntent() and the getIntent() calls below see the
		// tag that just arrived.
		setIntent(intent);
		if (mOpenForegroundPushTag) {
			parseIntent();
			if (needSupportForegroundNFC()) { // Foreground mode
				if (mNFCUtil.isNdefDiscovered(getIntent())) {
					mNFCUtil.getPayloadAfterTag(getIntent());
				}
			}
		}
	}


	@Override
	protected void onPause() {
		Log.d(NFC_TAG, "onPause---->" + this.getClass().getSimpleName());
		super.onPause();
		AppLogger.init(this);
		if (mOpenForegroundPushTag && needSupportForegroundNFC()) {
			mNFCUtil.disableForegroundDispatch();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppLogger.release(this);
		if (mOpenForegroundPushTag && needSupportForegroundNFC()) {
			mNFCUtil.enableForegroundDispatch();
		}
	}

	protected boolean needSupportForegroundNFC() {
		return mNFCUtil.isNfcAvailable() && mOpenForegroundPushTag;
	}

	protected String getValidateNfcMSG() {
		return (mNFCUtil != null) ? mNFCUtil.getContentAfterPrefix(getIntent(),
				"JordanLee") : null;
	}
}
