/*
 * Adapter that turns each MedalListBean into a catalogue row. The row shows an icon looked up by
 * resource name, the medal name, its description and a labelled validity period. It reads the
 * caller's list directly, and every row is inflated fresh.
 */
package com.gallatix.bank.module.medalapply;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhmedalinit.MedalListBean;
import com.gallatix.bank.utils.common.CommonUtils;

import java.util.List;

public class MedalListAdapter extends BaseAdapter {

    private List<MedalListBean> beans;
    private Context context;

    public MedalListAdapter(List<MedalListBean> beans, Context context) {
        super();
        // The caller's list is kept by reference, so its later changes are seen after
        // notifyDataSetChanged.
        this.beans = beans;
        this.context = context;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // Inflating on every call ignores the view passed in, so each row starts from the layout's
        // defaults.
        view = LayoutInflater.from(context).inflate(R.layout.adapter_medalinit01_list, null);

        // The icon is found by name at run time: a medalImg of "7" looks up the drawable named
        // medal_7, so the server value must match an existing drawable name.
        int drawable = CommonUtils.getId(context, "drawable", "medal_" + beans.get(position).getMedalImg());

        ImageView medalImg = (ImageView) view.findViewById(R.id.medalImg);// 勋章图标
        TextView medalName = (TextView) view.findViewById(R.id.medalName);// 勋章名称
        TextView desc = (TextView) view.findViewById(R.id.desc);// 描述
        TextView validity = (TextView) view.findViewById(R.id.validity);// 勋章有效期

        medalImg.setBackgroundResource(drawable);
        medalName.setText(beans.get(position).getMedalName());
        desc.setText(beans.get(position).getDesc());
        // The validity value is appended to the label as is; a null value would print the text
        // "null".
        validity.setText("勋章有效期：" + beans.get(position).getValidity());
        return view;
    }
}
