/*
 * Turns each limit-application record into a list row showing its limit type and its status, with
 * a background chosen by status code. It also shows the signed amount, the previous amount, the
 * date and period labels, and the remark. The list is kept by reference, so count and rows follow
 * any in-place change the owning screen makes before calling notifyDataSetChanged.
 */
package com.gallatix.bank.module.creditapply;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.money.MoneyUtil;

import java.util.List;

public class CreditApplyHistoryAdapter extends BaseAdapter {
    /**
     * Shared with the caller, not copied; getCount and getView read it live.
     */
    private List<LimitApplyListBean> beans;
    private Context context;

    public CreditApplyHistoryAdapter(List<LimitApplyListBean> beans,Context context) {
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
        // The position doubles as the id, so ids stay stable only while the list order is
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every call inflates a new row from the layout and fills all its fields from the record
        // at position.
        View view =LayoutInflater.from(context).inflate(R.layout.adapter_credit_apply_history_list,null);
        TextView limitType = (TextView) view.findViewById(R.id.limitType);

        TextView applyStatus = (TextView) view.findViewById(R.id.applyStatus);
        TextView amount = (TextView) view.findViewById(R.id.amount);
        TextView lastAmount = (TextView) view.findViewById(R.id.lastAmount);
        TextView applyDate = (TextView) view.findViewById(R.id.applyDate);
        TextView period = (TextView) view.findViewById(R.id.period);
        TextView remark = (TextView) view.findViewById(R.id.remark);
        String operateType = "";
        // Operate type "1" puts a plus sign before the amount; any other value, including "2",
        // puts a minus.
        if( beans.get(position).getOperateType().equals("1")){
            operateType = "+";
        }else{
            operateType = "-";
        }
        // Limit type "20" picks the first label; every other value picks the second.
        limitType.setText(beans.get(position).getLimitType().equals("20")?"快速取现额度变更":"收付款额度变更");
        applyStatus.setText( beans.get(position).getApplyStatusDesc());
        // Status codes "10", "20" and "30" each pick their own background. Any other code keeps
        // the layout's background, while the text still comes from getApplyStatusDesc.
        if(beans.get(position).getApplyStatus().equals("10")){
            applyStatus.setBackgroundResource(R.drawable.btn_ing_bg);
        }else if(beans.get(position).getApplyStatus().equals("20")){
            applyStatus.setBackgroundResource(R.drawable.btn_pass_bg);
        }else if(beans.get(position).getApplyStatus().equals("30")){
            applyStatus.setBackgroundResource(R.drawable.btn_refuse_bg);
        }


        amount.setText(operateType+ MoneyUtil.showMoneyWithPoint(beans.get(position).getAmount()));
        String currlastAmount ="";
        // Any exception while reading the previous amount leaves it as an empty string, which
        // blanks that field below.
        try {
            currlastAmount=  beans.get(position).getLastAmount();
        }catch (Exception e){

        }
        if(ValueUtil.isStrEmpty(currlastAmount)){
            lastAmount.setText("");
        }else{
            lastAmount.setText(MoneyUtil.showMoneyWithPoint(currlastAmount));
        }

        // Amount type "10" labels the date as an effective date; any other type labels it as an
        // application date.
        if("10".equals(beans.get(position).getAmountType())){
            applyDate.setText("生效日期："+"\t"+ beans.get(position).getApplyDate());
        }else {
            applyDate.setText("申请日期："+"\t"+ beans.get(position).getApplyDate());
        }

        // An empty period still shows its label, with nothing after the tab.
        if(ValueUtil.isStrEmpty(beans.get(position).getPeriod())){
            period.setText("有效日期："+"\t");
        }else{
            period.setText("有效日期："+"\t"+beans.get(position).getPeriod());
        }

        remark.setText(beans.get(position).getRemark());

        return view;
    }
}
