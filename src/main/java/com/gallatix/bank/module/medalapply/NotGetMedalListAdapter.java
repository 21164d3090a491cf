/*
 * Turns a list of NotGetMedalListBean items into list rows, each showing a medal image, name,
 * description and validity period. The constructor keeps the list by reference, so getCount and
 * getItem read it directly. getView builds each row from scratch and fills it from the bean at
 * that position.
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
import com.gallatix.bank.entity.transcode.ejyhmedalinit.NotGetMedalListBean;
import com.gallatix.bank.utils.common.CommonUtils;

import java.util.List;

public class NotGetMedalListAdapter extends BaseAdapter {
    private Context context;
    private List<NotGetMedalListBean> beans;

    public NotGetMedalListAdapter(List<NotGetMedalListBean> notGetMedalListBeans, Context context) {
        this.beans = notGetMedalListBeans;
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
        // The row id is simply the position, so ids follow positions rather than items.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, and convertView is never reused.
        View v= LayoutInflater.from(context).inflate(R.layout.adapter_medalinit02_list,null);
        // The drawable is looked up by name: a medalImg of "3" resolves the drawable resource
        // "medal_3".
        int medalId=CommonUtils.getId(context,"drawable","medal_"+beans.get(position).getMedalImg());
        ImageView medalImg= (ImageView) v.findViewById(R.id.medalImg);
        TextView medalName= (TextView) v.findViewById(R.id.medalName);
        TextView desc= (TextView) v.findViewById(R.id.desc);
        TextView validity= (TextView) v.findViewById(R.id.validity);
        medalImg.setBackgroundResource(medalId);
        medalName.setText(beans.get(position).getMedalName());
        desc.setText(beans.get(position).getDesc());
        // The validity value is shown after a fixed label meaning medal validity period.
        validity.setText("勋章有效期："+beans.get(position).getValidity());
        return v;
    }
}
