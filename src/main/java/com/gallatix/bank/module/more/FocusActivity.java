/*
 * Shows a square image on a page and, through a right-hand title-bar button, captures the page as
 * a bitmap and saves it. captureAndSave draws rootView into a bitmap with renderLayoutToBitmap and
 * hands a copy to FocusBitmapSaveTask. saveBitmapToFile writes the PNG to the picture folder,
 * registers it with MediaStore and the media scanner, then posts a toast to the UI thread and
 * finishes. rootView is looked up in registerEvents, so a capture depends on that having run.
 */
package com.gallatix.bank.module.more;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.storage.AppStorage;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 微信公众号关注保存界面
 */
public class FocusActivity extends AppBaseActivity {

	private View rootView;

	private ImageView cardImage;

	@Override
	protected void installViews() {
		setContentView(R.layout.focus_view);
	}

	@Override
	protected void registerEvents() {
		// The views are looked up here rather than in installViews; rootView must be set before
		// captureAndSave can use it.
		rootView = findViewById(R.id.elc_root_view);
		cardImage = (ImageView) findViewById(R.id.mCard);

        DisplayMetrics display = BankApp.getInstance().getDisplayMetrics();
        int displayW = (int) (display.widthPixels );
        // 计算图片显示大小
        ViewGroup.LayoutParams lp = cardImage
                .getLayoutParams();
        // The image is sized as a square half the screen width, so a 1080-pixel-wide display gives
        // 540 by 540.
        int w = displayW / 2;
        lp.width = lp.height = w;

        cardImage.setLayoutParams(lp);

	}

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		// All three values are 0 (View.VISIBLE), so the right-hand text button used below is
		// shown.
		mTitleBar.setViewsVisibility(0, 0, 0);
		mTitleBar.setTitleText(R.string.module_page_more_guanzhu_title);
		mTitleBar.setRightTextButton("保存", new DebouncedClickListener(this));
	}

	@Override
	protected void onResume() {
		 super.onResume();
	}

	final void saveBitmapToFile(Bitmap bitmap) {

		// A fixed file name in the picture folder, so every save targets the same path.
		File image = new File(AppStorage.getPicPath() + File.separator + "focuse_ddf.png");
		// The file is written only when it does not yet exist. Otherwise FocusQrToastRunnable runs, so a
		// second save never overwrites the first.
		if(!image.exists()){
			try {

				BufferedOutputStream bos = new BufferedOutputStream(
						new FileOutputStream(image));

				// PNG is lossless, so the quality argument 60 does not change the output.
				bitmap.compress(Bitmap.CompressFormat.PNG, 60, bos);
				bos.flush();
				bos.close();

				// Save the screenshot to the MediaStore 把图片插入到系统图库

                try {
                    // insertImage copies the file into the system image store, using the file name
                    // as the title and a string resource as the description. The broadcast then
                    // asks the media scanner to index the file at its own path.
                    MediaStore.Images.Media.insertImage(mContext.getContentResolver(),
                            image.getAbsolutePath(), image.getName(),  getString(R.string.module_pay_payelcticketpage_img_desc));
                    mContext.sendBroadcast(new Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"+ image.getAbsolutePath())));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }



				// The toast and finish() are reached only after the write succeeds; on an
				// exception the stack trace is printed and the activity stays open.
				runOnUiThread(new FocusToastRunnable(this));

				finish();

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			runOnUiThread(new FocusQrToastRunnable(this));
		}
	}

	final void captureAndSave() {

		// The cast requires rootView to be a LinearLayout.
		Bitmap pageBitmap = renderLayoutToBitmap((LinearLayout) rootView);

		if (pageBitmap != null) {
			// Bitmap.createBitmap(Bitmap) produces an immutable bitmap with the same pixels, and
			// that copy is what the save task receives.
			Bitmap bm = Bitmap.createBitmap(pageBitmap);

			rootView.buildDrawingCache();

			// 保存图片
			FocusBitmapSaveTask task = new FocusBitmapSaveTask(this, this, bm);
			task.execute();

		} else {
			CommonUtils.showToast(getString(R.string.alert_err_pagedata_save));
		}

	}

	public Bitmap renderLayoutToBitmap(LinearLayout linearLayout) {
		int totalHeight =0;
		// The height is the layout's current height and the width its measured width. Both must be
		// above zero or createBitmap throws, so this only works once layout has happened.
		totalHeight = totalHeight + linearLayout.getHeight();
		Bitmap bm = Bitmap
				.createBitmap(linearLayout.getMeasuredWidth(),
						totalHeight, Bitmap.Config.RGB_565);

		Canvas bigCanvas = new Canvas(bm);
		linearLayout.draw(bigCanvas);
		return bm;
	}

}
