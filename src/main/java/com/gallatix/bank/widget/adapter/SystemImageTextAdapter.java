/*
 * Fills an adapter view with items that each show an icon and a title, inflating a fresh row for
 * every position.
 */
package com.gallatix.bank.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.widget.entity.SystemImageTextEntity;

import java.util.List;

public class SystemImageTextAdapter extends BaseAdapter {
    private Context context;
    private List<SystemImageTextEntity> items;

    public SystemImageTextAdapter(Context context, List<SystemImageTextEntity> items) {
        super();
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so each call builds a new row.
        View view = LayoutInflater.from(context).inflate(R.layout.sys_image_text_new, null);
        ImageView imagetext_image = (ImageView) view.findViewById(R.id.sys_imagetext_image);
        TextView imagetext_text = (TextView) view.findViewById(R.id.sys_imagetext_text);

        // The icon resource is set as the ImageView's background, not its src, so the view's
        // scaleType does not apply to it.
        imagetext_image.setBackgroundResource(items.get(position).getIconId());
        imagetext_text.setText(items.get(position).getTitle());

        return view;
    }

}
