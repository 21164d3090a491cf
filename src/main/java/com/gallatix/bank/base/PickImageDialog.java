/*
 * Two-button dialog that starts image selection for the activity. The left button opens the
 * gallery with request code 3. The right button opens the camera with request code 4 and a
 * timestamp-named output file under AppStorage.getPicPath(). Both buttons clear
 * BaseActivity.isNeedLock before starting the other activity.
 */
package com.gallatix.bank.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.gallatix.bank.utils.file.AppStorage;
import com.gallatix.bank.widget.dialog.ConfirmDialog;

import java.io.File;
import java.util.Date;

class PickImageDialog extends ConfirmDialog {
    final AppBaseActivity activity;

    PickImageDialog(AppBaseActivity activity, Context context, String title, String okbt, String cancelbt, String message) {
        super(context, title, okbt, cancelbt, message);
        this.activity = activity;
    }

    @Override
    public void leftBtDo() {
        Intent i = new Intent(
				Intent.ACTION_GET_CONTENT, null);
		i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				"image/*");
		BaseActivity.isNeedLock = false;
		activity.startActivityForResult(i, 3);
    }

	@Override
    public void rightBtDo() {
        // With a non-empty images list, the file name is recorded per view in the static paths map
        // under activity.index; otherwise it goes into the single static path field.
        if (activity.images != null && activity.images.size() > 0) {
			// The name is the current epoch milliseconds plus .jpg, so a time of 1234567 ms gives
			// 1234567.jpg.
			String path = new Date().getTime() + ".jpg";
			AppBaseActivity.paths.put(activity.index, path);
			Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(
					AppStorage.getPicPath(),
					path)));
			BaseActivity.isNeedLock = false;
			activity.startActivityForResult(intent, 4);
		} else {
			String path = AppBaseActivity.path = new Date().getTime() + ".jpg";
			Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(
					AppStorage.getPicPath(),
					path)));
			BaseActivity.isNeedLock = false;
			activity.startActivityForResult(intent, 4);

		}
    }
}
