/*
 * Supplies list rows for card history entries, one row per element of the list given to the
 * constructor. Each row shows title, status description, bank name with card number, operation
 * time and remark, and tints the status by its code. The constructor keeps the given list itself
 * rather than a copy, so changes made to that list show once notifyDataSetChanged is called.
 */
package com.gallatix.bank.module.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.constant.BankCodeEnum;
import com.gallatix.bank.entity.transcode.ejyhquerybankcardhistory.CardHistoryListBean;
import com.gallatix.bank.utils.common.ValueUtil;

import java.util.List;

public class BankCardHistoryAdapter extends BaseAdapter
{

    private Context context;
    private List<CardHistoryListBean> historyList;

    public BankCardHistoryAdapter(List<CardHistoryListBean> list, Context context1)
    {
        super();
        historyList = list;
        context = context1;
    }

    @Override
    public int getCount()
    {
        return historyList.size();
    }

    @Override
    public Object getItem(int i)
    {
        return historyList.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        // The row position doubles as the id, so ids follow positions rather than entries when the
        // list changes.
        return (long)i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup)
    {
        // A fresh row is inflated on every call; the recycled view passed in is not reused.
        View view1 = LayoutInflater.from(context).inflate(R.layout.adapter_bank_card_history_list, null);
        TextView textview = (TextView)view1.findViewById(R.id.limitType);
        TextView textview1 = (TextView)view1.findViewById(R.id.applyStatus);
        TextView textview2 = (TextView)view1.findViewById(R.id.applyDate);
        TextView textview3 = (TextView)view1.findViewById(R.id.period);
        TextView textview4 = (TextView)view1.findViewById(R.id.remark);
        textview.setText(((CardHistoryListBean)historyList.get(i)).getTitle());
        textview1.setText(((CardHistoryListBean)historyList.get(i)).getStatusDesc());
        String s = ((CardHistoryListBean)historyList.get(i)).getStatus();
        // Codes "20", "10" and "30" each pick a badge background; any other code, null included,
        // keeps the layout's default because the literal side does the comparison.
        if ("20".equals(s))
        {
            textview1.setBackgroundResource(R.drawable.btn_ing_bg);
        } else
        if ("10".equals(s))
        {
            textview1.setBackgroundResource(R.drawable.btn_pass_bg);
        } else
        if ("30".equals(s))
        {
            textview1.setBackgroundResource(R.drawable.btn_refuse_bg);
        }
        // The text is the bank name looked up from the org number followed by the card number in
        // parentheses, e.g. card number 1234 gives "<bank name>(1234)".
        textview2.setText((new StringBuilder()).append(BankCodeEnum.getBankInfoByCode(((CardHistoryListBean)historyList.get(i)).getOrgNo()).getBankName()).append("(").append(((CardHistoryListBean)historyList.get(i)).getCardNo()).append(")").toString());
        textview3.setText(((CardHistoryListBean)historyList.get(i)).getOprTime());
        String s1 = ((CardHistoryListBean)historyList.get(i)).getRemark();
        // A remark that isStrEmpty reports as empty is shown as an empty string.
        if (ValueUtil.isStrEmpty(s1))
        {
            textview4.setText("");
        } else
        {
            textview4.setText(s1);
        }
        return view1;
    }
}
