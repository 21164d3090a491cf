/*
 * Starts image loads off the calling thread. load wraps the callback and target view in an
 * ImageLoadHandler, gives it and the URL to a new ImageFetchThread, starts the thread and returns
 * null at once, never a bitmap. Both helpers receive this loader, which owns the soft-reference
 * cache map.
 */
package com.gallatix.bank.module.redpacket;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**************************************************************************************************
 * 图片加载工具类
 *************************************************************************************************/
public class ImageLoader {

    HashMap<String, SoftReference<Bitmap>> cache = null;

    public ImageLoader() {
        // 构造函数
        cache = new HashMap<String, SoftReference<Bitmap>>();
    }

    public Bitmap load(ImageView v, String url, RedPacketImageCallback cb) {
        ImageLoadHandler uh = new ImageLoadHandler(this, cb, v);
        ImageFetchThread fetchthread = new ImageFetchThread(this, url, uh);
        fetchthread.start();
        return null;
    }
}
