/*
 * Shows notices in a list, one row per notice with title, description and time. Rows are reused
 * through convertView, and a layout is inflated only when the list view offers none.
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
import com.gallatix.bank.entity.transcode.ejyhgetnoticelist.NoticeIntroduction;

import java.util.List;

public class MessageCenterAdapter extends BaseAdapter {
    private List<NoticeIntroduction> notices;
    private Context context;

    public MessageCenterAdapter(List<NoticeIntroduction> notices, Context context) {
        super();
        this.notices = notices;
        this.context = context;
    }

    @Override
    public int getCount() {
        return notices.size();
    }

    @Override
    public Object getItem(int position) {
        return notices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view still shows its previous notice, so every text field below is set on
        // each call to overwrite it.
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.module_user_message_center_new_item_sys, null);
        }

        // Child views are looked up again on every call rather than kept in a holder.
        ImageView iv_sys_icon = (ImageView) view.findViewById(R.id.iv_sys_icon);
        TextView tv_sys_title = (TextView) view
                .findViewById(R.id.tv_sys_title);

        TextView tv_sys_content = (TextView) view.findViewById(R.id.tv_sys_content);

        TextView tv_sys_time = (TextView) view
                .findViewById(R.id.tv_sys_time);


        tv_sys_title.setText(notices.get(position)
                .getTitle());

        tv_sys_content.setText(notices.get(position).getDesc());

        tv_sys_time.setText(notices.get(position).getTime());

        return view;
    }

}
