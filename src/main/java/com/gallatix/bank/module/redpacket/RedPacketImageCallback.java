/*
 * Callback that hands a loaded bitmap to the ImageView it belongs to.
 */
package com.gallatix.bank.module.redpacket;

import android.graphics.Bitmap;
import android.widget.ImageView;

//
//封装的方法，用于回调图片
//
public interface RedPacketImageCallback {
	public void setImage(ImageView headIV, Bitmap bitmap);
}
