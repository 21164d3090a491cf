/*
 * The nested encoder forwards encodeAsBitmap, with the same arguments, to the encoding package's
 * createQrCode, so both give identical bitmaps.
 */
package com.gallatix.bank.app.zxing;

import android.graphics.Bitmap;

import com.google.zxing.WriterException;

/**
 * QR code helpers.
 */
public class QrCodeUtil {

	public static class QrCodeEncoder {

		public static Bitmap encodeAsBitmap(String content, int size, int background) throws WriterException {
			return com.gallatix.bank.app.zxing.encoding.QrCodeEncoder.createQrCode(content, size, background);
		}
	}
}
