/*
 * Adapter that draws one medal application record per row: the medal name, a status text whose
 * background depends on the status code, labelled application and audit dates, and the refusal
 * reason. It reads the caller's list directly, so edits to that list appear after
 * notifyDataSetChanged.
 */
package com.gallatix.bank.module.medalapply;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.common.ValueUtil;

import java.util.List;

public class MedalHistoryListAdapter extends BaseAdapter {

    private List<MedalHistoryListBean> beans;
    private Context context;

    public MedalHistoryListAdapter(List<MedalHistoryListBean> beans, Context context) {
        super();
        // The list is kept by reference, and getCount and getView read its current contents on
        // each call.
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
        // Each call inflates a fresh row from the layout, so no text or background set for an
        // earlier position can carry over.
        view = LayoutInflater.from(context).inflate(R.layout.adapter_medal_history_list, null);
        TextView limitType = (TextView) view.findViewById(R.id.limitType);
        TextView applyStatus = (TextView) view.findViewById(R.id.applyStatus);// 申请状态
        TextView applyDate = (TextView) view.findViewById(R.id.applyDate);// 申请时间
        TextView period = (TextView) view.findViewById(R.id.period);
        TextView remark = (TextView) view.findViewById(R.id.remark);// 备注

        limitType.setText(beans.get(position).getMedalName());
        String status = beans.get(position).getStatus();
        applyStatus.setText(beans.get(position).getStatusDesc());
        // Codes "0", "1" and "2" pick the in-progress, passed and refused backgrounds. Any other
        // code, including null, keeps the layout's default background, because equals is called on
        // the constant.
        if ("0".equals(status)) {
            applyStatus.setBackgroundResource(R.drawable.btn_ing_bg);
        } else if ("1".equals(status)) {
            applyStatus.setBackgroundResource(R.drawable.btn_pass_bg);
        } else if ("2".equals(status)) {
            applyStatus.setBackgroundResource(R.drawable.btn_refuse_bg);
        }

        String applyTime = beans.get(position).getApplyTime();
        // An empty or missing time still shows the label, so the row layout keeps the same shape.
        if (ValueUtil.isStrEmpty(applyTime)) {
            applyDate.setText("申请日期：");
        } else {
            applyDate.setText("申请日期：" + applyTime);
        }

        // Same rule as the application date: label alone when empty, label plus value otherwise.
        if (ValueUtil.isStrEmpty(beans.get(position).getAuditTime())) {
            period.setText("审核日期：");
        } else {
            period.setText("审核日期：" + beans.get(position).getAuditTime());
        }
        remark.setText(beans.get(position).getRefReason());
        return view;
    }
}
