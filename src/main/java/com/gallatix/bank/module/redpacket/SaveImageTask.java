/*
 * Saves and shares a bitmap off the main thread, with a progress dialog shown before and dismissed
 * after.
 */
package com.gallatix.bank.module.redpacket;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

class SaveImageTask extends AsyncTask<Void, Integer, Integer> {
	private Context context;
	private Bitmap bitmap;
	
	final GroupSendRedPacketResultActivity activity;
	
	
	SaveImageTask(GroupSendRedPacketResultActivity activity, Context context, Bitmap bitmap){
		this.activity  = activity;
		this.context = context;
		this.bitmap = bitmap;
	}

	@Override
	protected void onPreExecute() {
		activity.showProgress(null);
	}

	@Override
	protected Integer doInBackground(Void... arg0) {
		
		activity.saveAndShareBitmap(bitmap);
		// No result is produced; onPostExecute receives null.
		return null;
	}

	@Override
	protected void onPostExecute(Integer result) {

		activity.dismissDialog();
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		// Runs only if publishProgress is called during the task; it makes the title bar's right
		// button clickable again.
		activity.mTitleBar.getRightBtn().setClickable(true);
	}
}
