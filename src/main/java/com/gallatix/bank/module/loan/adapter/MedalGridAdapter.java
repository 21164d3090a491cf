/*
 * Shows each medal as a grid cell whose background and tap behaviour depend on the medal's status.
 * The adapter holds the given list by reference rather than copying it.
 */
package com.gallatix.bank.module.loan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhproductappinit.MedalList;

import java.util.ArrayList;
import java.util.List;

/**
 * 勋章列表填充适配器
 */
public class MedalGridAdapter extends BaseAdapter {

    /**
     * Package-private so that MedalApplyClickListener can launch activities from it.
     */
    Context context;
    private List<MedalList> medals;

    /**
     * A null list becomes an empty ArrayList, so getCount returns 0.
     */
    public MedalGridAdapter(Context context, List<MedalList> medals) {
        this.context = context;
        if(medals != null) {
            this.medals = medals;
        } else {
            this.medals = new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        return medals.size();
    }

    @Override
    public Object getItem(int position) {
        return medals.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh cell is inflated on every call; convertView is not reused.
        View contentView = LayoutInflater.from(context).inflate(R.layout.loan_request_grid_item, null);
        TextView contentItem = (TextView) contentView.findViewById(R.id.loan_request_grid_item_text);
        // If the layout has no text view with that id, the cell is returned without text or a
        // listener.
        if(contentItem != null){
            contentItem.setText(medals.get(position).getMedalName());

            // Status 01 gets the pass background and no tap action. Any other status gets the
            // unavailable background and opens the medal application screen when tapped.
            if("01".equals(medals.get(position).getStatus())) {
                contentItem.setBackgroundResource(R.drawable.btn_pass_bg);
                contentItem.setOnClickListener(null);
            } else {
                contentItem.setBackgroundResource(R.drawable.btn_unavail_bg);
                contentItem.setOnClickListener(new MedalApplyClickListener(this));
            }
        }

        return contentView;
    }

}
