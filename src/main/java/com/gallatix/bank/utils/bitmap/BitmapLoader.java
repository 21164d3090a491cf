/*
 * Bitmap helpers: find a file in the app's picture folder, decode it scaled down by a power of two
 * toward a target size, and clip bitmaps to rounded or circular shapes by drawing through a SRC_IN
 * mask.
 */
package com.gallatix.bank.utils.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.gallatix.bank.utils.file.AppStorage;

import java.io.File;

public class BitmapLoader {

    /**
     * 说明：图片目录下的文件路径，文件不存在时返回null
     */
    public static String getImagePath(String fileName) {
        File file = new File(AppStorage.getPicPath(), fileName);
        // An absent file gives null rather than a path that cannot be read.
        return file.exists() ? file.getAbsolutePath() : null;
    }

    /**
     * 说明：按目标宽高取样解码，失败返回null
     */
    public static Bitmap decodeBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The first pass decodes only the bounds into outWidth and outHeight and allocates no
        // pixels.
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample while both halved sides still reach the target. For example, 1000x800
        // with a 200x200 target goes to 2, then 4, and stops because 1000/8 = 125 is below 200;
        // sample 4 gives 250x200. An unreadable file leaves outWidth at -1, so the sample stays 1.
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 说明：圆角图，radius 为宽的一半时得到圆形（对正方形图）
     */
    public static Bitmap toRoundBitmap(Bitmap bitmap, int radius) {
        if (bitmap == null) {
            return null;
        }
        // ARGB_8888 gives the output an alpha channel, so the corners outside the rounded rect
        // stay transparent.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
        // SRC_IN keeps the bitmap's pixels only where the rounded rect was already drawn, which
        // clips the image to that shape.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * Another name for toRoundBitmap, with the same arguments and result.
     */
    public static Bitmap toRoundedBitmap(Bitmap bitmap, int radius) {
        return toRoundBitmap(bitmap, radius);
    }

    /**
     * 说明：从中心裁出正方形再做成圆形
     */
    public static Bitmap cropCircle(Bitmap bitmap, int radius) {
        if (bitmap == null) {
            return null;
        }
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // Takes the centered square. For example, 300x200 gives size 200 with an x offset of 50
        // and a y offset of 0.
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2,
                (bitmap.getHeight() - size) / 2, size, size);
        // The radius is capped at half the square's side, the largest value that still yields a
        // circle.
        return toRoundBitmap(square, Math.min(radius, size / 2));
    }
}
