/*
 * Main-thread receiver for fetch results: it forwards to the callback only the messages whose
 * object is a Bitmap.
 */
package com.gallatix.bank.module.redpacket;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;

/**
 * Hands a fetched bitmap to the callback on the main thread.
 */
class ImageLoadHandler extends Handler {

	final ImageLoader loader;
	final RedPacketImageCallback callback;
	final ImageView view;

	ImageLoadHandler(ImageLoader loader, RedPacketImageCallback callback, ImageView view) {
		// The main looper makes handleMessage run on the UI thread whichever thread builds this
		// handler.
		super(Looper.getMainLooper());
		this.loader = loader;
		this.callback = callback;
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		// A null object from a failed fetch fails instanceof, so the callback is skipped.
		if (msg.obj instanceof Bitmap) {
			callback.setImage(view, (Bitmap) msg.obj);
		}
	}
}
