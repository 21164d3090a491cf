/*
 * onCreate builds a black screen with a title and a hint, then tries one decode right away. The
 * path comes from the intent extra first and the system property second. The file is read whole,
 * turned into a Bitmap and passed to ZXing's MultiFormatReader. On success it sets the result and
 * finishes. A missing path, read failure, unreadable image or failed decode yields null and leaves
 * the screen open.
 */
package com.gallatix.bank.app.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 扫一扫: reads a QR code and returns its text to the caller as the extra "result" with RESULT_OK.
 * The camera is a device: the frame it would see is an image file named by the intent extra
 * "frame" or else by the setting (system property) "gallatix.camera.frame". Without a readable
 * code the screen stays open with its hint; back returns RESULT_CANCELED.
 */
public class MipcaActivityCapture extends Activity {

	public static final String FRAME_EXTRA = "frame";
	public static final String FRAME_SETTING = "gallatix.camera.frame";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setGravity(Gravity.CENTER);
		root.setBackgroundColor(0xff000000);
		TextView title = new TextView(this);
		title.setText(R.string.scan_qr_title);
		title.setTextColor(0xffffffff);
		title.setTextSize(20);
		TextView tip = new TextView(this);
		tip.setText(R.string.scan_qr_tip);
		tip.setTextColor(0xffffffff);
		root.addView(title);
		root.addView(tip);
		setContentView(root);

		// Decoding runs on the main thread inside onCreate, so a large file delays the first drawn
		// frame.
		String text = decode(frameOf(getIntent()));
		if (text != null) {
			setResult(RESULT_OK, new Intent().putExtra("result", text));
			finish();
		}
	}

	private static String frameOf(Intent intent) {
		// A null intent or a missing extra falls back to the system property; if both are absent
		// the path is null.
		String path = intent == null ? null : intent.getStringExtra(FRAME_EXTRA);
		return path != null ? path : System.getProperty(FRAME_SETTING);
	}

	/**
	 * The QR text found in the image file at path, or null when there is none.
	 */
	static String decode(String path) {
		if (path == null) {
			return null;
		}
		Bitmap frame;
		try {
			RandomAccessFile file = new RandomAccessFile(path, "r");
			byte[] bytes = new byte[(int) file.length()];
			file.readFully(bytes);
			file.close();
			// decodeByteArray returns null for bytes that are not a supported image, and the check
			// below turns that into a null result.
			frame = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		} catch (IOException e) {
			return null;
		}
		if (frame == null) {
			return null;
		}
		int width = frame.getWidth();
		int height = frame.getHeight();
		// ARGB pixels row by row with stride width, the layout RGBLuminanceSource takes.
		int[] pixels = new int[width * height];
		frame.getPixels(pixels, 0, width, 0, 0, width, height);
		try {
			// HybridBinarizer turns luminance into black and white. MultiFormatReader, given no
			// hints, tries every format it supports, so non-QR barcodes decode too.
			Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
					new RGBLuminanceSource(width, height, pixels))));
			return result.getText();
		} catch (Exception e) {
			return null;
		}
	}
}
