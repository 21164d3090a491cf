/*
 * Turns a bitmap into a circular avatar: crops a square, masks it to a circle, and draws a 4-pixel
 * white ring around it; any exception yields null.
 */
package com.gallatix.bank.module.redpacket;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

public class CircleBitmapUtil {

  
	public static Bitmap toCircleBitmap(Context context, Bitmap scaleBitmap) {
		Bitmap bitmap = null;
		try {
			int width = scaleBitmap.getWidth();
			int height = scaleBitmap.getHeight();

			float roundPX;
			float left, top, right, bottom, dst_left, dst_top, dst_right, dst_bottom;
			// A tall or square image keeps its top square; a wide one keeps its centred square.
			if (width <= height) {
				// Integer division: a side of 101 gives a radius of 50.
				roundPX = width / 2;
				top = 0;
				bottom = width;
				left = 0;
				right = width;

				height = width;

				dst_left = 0;
				dst_top = 0;
				dst_right = width;
				dst_bottom = width;
			} else {
				roundPX = height / 2;

				// For 300 by 200, clip is 50, so source columns 50 to 250 form the square.
				float clip = (width - height) / 2;

				left = clip;
				right = width - clip;
				top = 0;
				bottom = height;
				width = height;

				dst_left = 0;
				dst_top = 0;
				dst_right = height;
				dst_bottom = height;
			}

			bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			Paint paint = new Paint();
			Rect src = new Rect((int) left, (int) top, (int) right, (int) bottom);
			Rect dst = new Rect((int) dst_left, (int) dst_top, (int) dst_right, (int) dst_bottom);
			RectF rectF = new RectF(dst);

			paint.setAntiAlias(true);// 设置抗锯齿

			canvas.drawARGB(0, 0, 0, 0);

			paint.setColor(Color.WHITE);
			paint.setStrokeWidth(4);
			// A rounded rectangle whose radius is half the side is a circle; it serves as the
			// mask.
			canvas.drawRoundRect(rectF, roundPX, roundPX, paint);

			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));// 只在已画好的圆形区域内绘制原图
			canvas.drawBitmap(scaleBitmap, src, dst, paint);

			paint.reset();
			paint.setColor(Color.WHITE);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(4);
			paint.setAntiAlias(true);
			int y = width / 2;
			// Radius y - 2 keeps the centred 4-pixel stroke inside the bitmap; a side of 200 gives
			// centre 100 and radius 98.
			canvas.drawCircle(y, y, y - 2, paint);
		} catch (Exception e) {
			bitmap = null;
		}

		return bitmap;
	}


}
