/*
 * Feeds a list of StoreType values to an Android list view. Each row shows the type's size icon
 * and label and carries the StoreType itself as its tag, so a click handler can read the chosen
 * type back from the row view.
 */
package com.gallatix.bank.module.store.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;

import java.util.List;

/**
 * 商家类型adapter
 */
public class StoreTypeAdapter extends BaseAdapter {

    private List<StoreType> types;
    private Context context;

    /**
     * The list is kept by reference, so changes made to it are seen on the next getCount or
     * getView call. It must not be null, since getCount calls size on it.
     */
    public StoreTypeAdapter(List<StoreType> types, Context context) {
        this.types = types;
        this.context = context;
    }

    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public Object getItem(int position) {
        return types.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, not a value taken from the type.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //渲染布局
        View convertView2 = LayoutInflater.from(context).inflate(R.layout.adapter_bank_list_view, null);
        TextView typetextview = (TextView) convertView2.findViewById(R.id.adapter_bank_list_text);
        ImageView typeImageView = (ImageView) convertView2.findViewById(R.id.adapter_bank_list_icon);
        typeImageView.setBackgroundResource(types.get(position).getSizeIcon());
        typetextview.setText(types.get(position).getLabel());
        // Stores the StoreType on the row so click code can get it back through getTag.
        convertView2.setTag(types.get(position));
        return convertView2;
    }
}
