/*
 * Sets up foreground NFC dispatch for one activity. The constructor builds a pending intent back
 * to that activity, a text/plain NDEF filter and an NfcF tech list. The enable and disable methods
 * pass these to the default adapter, and both are skipped when the device has no adapter. Incoming
 * intents are read by readNdefText, and getContentAfterPrefix strips a leading string from the
 * result.
 */
package com.gallatix.bank.utils.nfc;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.nfc.tech.NfcF;
import android.util.Log;

public class NfcForegroundHelper {
	private static final String TAG = NfcForegroundHelper.class.getSimpleName();
	private Activity activity;

	private NfcAdapter adapter = null;
	private PendingIntent pendingIntent = null;
	private IntentFilter[] intentFilters = null;
	private String[][] techLists = null;

	public NfcForegroundHelper(Activity activity) {
		this.activity = activity;
		initNfc();
	}

	private void initNfc() {
		adapter = NfcAdapter.getDefaultAdapter(activity);

		// Create a PendingIntent object so the Android system can
		// populate it with the details of the tag when it is scanned.
		pendingIntent = PendingIntent.getActivity(activity, 0, new Intent(
						activity, activity.getClass()).addFlags(
						Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);

		// Declare intent filters to handle the intents that the application
		// wants to intercept.

		IntentFilter discovery = new IntentFilter(
				NfcAdapter.ACTION_NDEF_DISCOVERED);

		// Just one filter.
		try {
			// The type string is constant, so the catch is not expected to fire; it rethrows
			// unchecked so the constructor needs no throws clause.
			discovery.addDataType("text/plain");
		} catch (IntentFilter.MalformedMimeTypeException e) {
			throw new RuntimeException("fail", e);
		}

		intentFilters = new IntentFilter[] { discovery };

		// Because a tech list is given, foreground dispatch also delivers tech-discovered intents
		// for NfcF tags, not only text/plain NDEF ones.
		techLists = new String[][] { new String[] { NfcF.class.getName() } };
	}

	public boolean isNfcAvailable() {
		return adapter != null;
	}

	public void enableForegroundDispatch() {
		if (isNfcAvailable()) {
			adapter.enableForegroundDispatch(activity, pendingIntent,
					intentFilters, techLists);
			Log.d(TAG, "------enableForegroundDispatch-------taskid=="+activity.getTaskId());
		}
	}

	public void disableForegroundDispatch() {
		if (isNfcAvailable()) {
			adapter.disableForegroundDispatch(activity);
			Log.d(TAG, "------disableForegroundDispatch-------taskid=="+activity.getTaskId());
		}
	}

	/**
	 * Returns null unless the intent's action is NDEF_DISCOVERED. Otherwise it expects the
	 * messages extra to hold a message with a record, and it decodes the payload bytes with the
	 * platform default charset.
	 */
	public String readNdefText(Intent intent) {
		String ret = null;
		if (isNdefDiscovered(intent)) {
			// 只取第一条消息的第一条记录
			NdefMessage msg = (NdefMessage) intent
					.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES)[0];

			byte[] payload = msg.getRecords()[0].getPayload();

			ret = new String(payload);
		}

		return ret;
	}

	public boolean startsWithPrefix(String string, String mimeType) {
		return string != null && mimeType != null
				&& string.startsWith(mimeType);
	}

	/**
	 * Example: with prefix "AB" and text "AB42" the result is "42". A non-NDEF intent, a null text
	 * or a text that does not start with the prefix all give null.
	 */
	public String getContentAfterPrefix(Intent intent, String prefix) {
		String string = readNdefText(intent);

		if (startsWithPrefix(string, prefix)) {
			return string.substring(prefix.length());
		}

		return null;
	}

	public boolean isNdefDiscovered(Intent intent) {
		return NfcAdapter.ACTION_NDEF_DISCOVERED.equals(intent.getAction());
	}

	public String getPayloadAfterTag(Intent intent) {
		return getContentAfterPrefix(intent, "JordanLee");
	}
}
