/*
 * Receives a loaded goods bitmap for a row's icon, crops it to a circle with CircleBitmapUtil
 * using the adapter's context, and shows it. A null result or any exception from the conversion
 * shows the head_no_url_ placeholder instead.
 */
package com.gallatix.bank.widget.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.module.redpacket.CircleBitmapUtil;
import com.gallatix.bank.module.redpacket.RedPacketImageCallback;

class GoodsImageCallback implements RedPacketImageCallback {

	final GoodsAdapter adapter;

	GoodsImageCallback(GoodsAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * 适配器：设置图片方法
	 * 
	 */
	@Override
	public void setImage(ImageView iconView, Bitmap bitmap) {
		Bitmap bitmap2 = null;
		try {
			bitmap2 = CircleBitmapUtil.toCircleBitmap(adapter.context,
					bitmap);
			if (bitmap2 != null) {
				iconView.setImageBitmap(bitmap2);
			} else {

				iconView.setImageResource(R.drawable.head_no_url_);
			}
		} catch (Exception e) {

			iconView.setImageResource(R.drawable.head_no_url_);
		}

	}
}
