package com.gallatix.bank.utils.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ThumbnailUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Helpers for bitmaps sent or shown by the app. They compress a bitmap to an in-memory JPEG stream
 * at a quality taken from a 0 to 1 factor, compute a size ratio that keeps the byte count near 300
 * KB, and decode a file into a thumbnail of exactly the requested size.
 */
public class BitmapUtils {
    public static final Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

    /**
     * 将Bitmap转化成输入流
     *
     * @param compressionFactor : 0 - 1
     */
    public static InputStream compressToStream(Bitmap bitmap, float compressionFactor) {
        ByteArrayOutputStream bs = new ByteArrayOutputStream();
        // Quality is the factor times 100 truncated to an int, so 0.5 gives 50.
        bitmap.compress(compressFormat, (int) (100 * compressionFactor), bs);

        ByteArrayInputStream bais = null;
        try {
            bais = new ByteArrayInputStream(bs.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bais;
    }

    /**
     * Bitmap的字节流最大不能超过300K
     */
    public static float computeScaleRatio(long byteCount) {
        if (byteCount > 307200) {
            // Uses a square root because the ratio is applied to both width and height. 1228800
            // bytes is 4 times the 307200 (300 × 1024) limit, so the ratio is 1 / sqrt(4) = 0.5,
            // which quarters the area. Counts at or under the limit give 1.0.
            return (float) (1.0 / Math.sqrt((1.0f * byteCount) / 307200f));
        }
        return 1.0f;
    }

    /**
     * 读取缩略图
     */
    public static Bitmap decodeThumbnail(String imagePath, int targetW, int targetH) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image dimensions into outWidth and outHeight.
        options.inJustDecodeBounds = true;

        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        if (bitmap != null && bitmap.getHeight() > bitmap.getWidth()) {
            Matrix matrix = new Matrix();
            matrix.reset();
            matrix.setRotate(90);

            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        }

        options.inJustDecodeBounds = false;
        int photoW = options.outWidth;
        int photoH = options.outHeight;

        // 计算缩放比
        int scaleFactor = Math.min(photoW / targetW, photoH / targetH);
        // Each axis uses integer division and the smaller factor is kept: a 4000x3000 photo with a
        // 400x400 target gives min(10, 7) = 7. A target larger than the photo gives 0, which is
        // raised to 1. targetW and targetH must be non-zero, or the division throws.
        options.inSampleSize = (scaleFactor > 0) ? scaleFactor : 1;

        Bitmap resultBitmap = BitmapFactory.decodeFile(imagePath, options);
        // extractThumbnail centre-crops and scales to exactly targetW by targetH and recycles the
        // sampled bitmap.
        resultBitmap = ThumbnailUtils.extractThumbnail(resultBitmap, targetW, targetH, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);

        return resultBitmap;
    }

}
