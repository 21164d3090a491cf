/*
 * List item that shows one line of text in the qr_code_item layout. getLayoutId returns the
 * ordinal of ItemType.QR_CODE_ITEM, not a layout resource id.
 */
package com.gallatix.bank.module.loan;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.view.base.ViewCreator;
import com.gallatix.bank.widget.adapter.ItemType;

/**
 * 支持扫码 item
 */
public class QrCodeAdapterItem implements ViewCreator {

    private String content;
    private TextView contentView;

    @Override
    public int getLayoutId() {
        return ItemType.QR_CODE_ITEM.ordinal();
    }

    public QrCodeAdapterItem(String content){
        this.content = content;
    }

    @Override
    public View createView(LayoutInflater inflater, View contentView, int position) {

        // A new view is inflated on every call, so the field holds only the most recently created
        // TextView.
        View view = inflater.inflate(R.layout.qr_code_item,null);
        this.contentView = (TextView)view.findViewById(R.id.content);
        this.contentView.setText(content);
        return view;
    }
}
