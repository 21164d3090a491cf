/*
 * Shows a goods detail popup with an image, name, price and description, all fixed at construction
 * and bound in onCreate. The price string is formatted by MoneyUtil and wrapped in a label. The
 * image is fetched through the supplied ImageLoader only when both a url and a loader are given.
 * Both buttons share one onClick that always dismisses the dialog. Only the confirm button then
 * reports BUTTON_POSITIVE to the optional listener.
 */
package com.gallatix.bank.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.module.redpacket.ImageLoader;
import com.gallatix.bank.module.redpacket.RedPacketImageCallback;
import com.gallatix.bank.utils.money.MoneyUtil;

/**
 * 说明：商品详情对话框：图片（按 url 加载）、名称、价格、说明；确定回调 listener（可为空），两个按钮都关闭对话框
 */
public class ConfirmDialog2 extends Dialog implements View.OnClickListener {

    private final ImageLoader imageLoader;

    private final String url;

    private final String name;

    private final String price;

    private final String message;

    private final DialogInterface.OnClickListener listener;

    public ConfirmDialog2(ImageLoader imageLoader, Context context, String url, String name, String price,
                          String message, DialogInterface.OnClickListener listener) {
        super(context, R.style.ConfirmDialogStyle);
        this.imageLoader = imageLoader;
        this.url = url;
        this.name = name;
        this.price = price;
        this.message = message;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_goods_detail);
        ImageView image = (ImageView) findViewById(R.id.dialog_goods_image);
        ((TextView) findViewById(R.id.dialog_goods_name)).setText(name);
        ((TextView) findViewById(R.id.dialog_goods_price)).setText("价格：" + MoneyUtil.showMoneyWithPoint(price) + "元");
        ((TextView) findViewById(R.id.dialog_goods_message)).setText(message);
        findViewById(R.id.dialog_goods_cancel).setOnClickListener(this);
        findViewById(R.id.dialog_goods_confirm).setOnClickListener(this);
        // With an empty url or no loader, the layout's default image stays.
        if (!TextUtils.isEmpty(url) && imageLoader != null) {
            imageLoader.load(image, url, new RedPacketImageCallback() {
                @Override
                public void setImage(ImageView headIV, Bitmap bitmap) {
                    // A null bitmap leaves the current image untouched rather than clearing it.
                    if (bitmap != null) {
                        headIV.setImageBitmap(bitmap);
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.dialog_goods_confirm && listener != null) {
            // The dialog itself is passed as the DialogInterface, after dismiss has already run.
            listener.onClick(this, DialogInterface.BUTTON_POSITIVE);
        }
    }
}
