/*
 * createQrCode asks ZXing's QRCodeWriter for a size-by-size module matrix, using UTF-8 text and a
 * one-module quiet zone. It then paints each set cell black and every other cell the background
 * colour into an ARGB_8888 bitmap. createQrBitmap makes the same call under another name.
 */
package com.gallatix.bank.app.zxing.encoding;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成: draws text as a square QR code bitmap, black modules on the given background colour.
 */
public class QrCodeEncoder {

	private static final int BLACK = 0xff000000;

	public static Bitmap createQrCode(String content, int size, int background) throws WriterException {
		Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
		hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
		hints.put(EncodeHintType.MARGIN, 1);
		// The writer may return a matrix larger than size when the code needs more modules, so
		// width and height are read back from the matrix.
		BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// Row-major index: for example, x 3, y 2 in a 100-wide matrix is index 2 * 100 + 3
				// = 203.
				pixels[y * width + x] = matrix.get(x, y) ? BLACK : background;
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}

	public static Bitmap createQrBitmap(String content, int size, int background) throws WriterException {
		return createQrCode(content, size, background);
	}
}
