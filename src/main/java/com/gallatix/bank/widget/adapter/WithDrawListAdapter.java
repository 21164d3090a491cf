/*
 * Shows withdrawal history rows with type title, real amount, bank name with account in
 * parentheses, card name, formatted apply time and status. A row comes from convertView when the
 * list view offers one and is inflated otherwise. The list can be swapped with setWithDrawList.
 */
package com.gallatix.bank.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhwithdrawlist.WithDrawList;
import com.gallatix.bank.utils.DateUtil2;
import com.gallatix.bank.utils.money.MoneyUtil;

import java.util.List;

/**
 * 提现列表的适配器
 */
public class WithDrawListAdapter extends BaseAdapter {
    private Context context;
    private List<WithDrawList> withDraws;

    public WithDrawListAdapter(Context context, List<WithDrawList> withDraws) {
        super();
        this.context = context;
        this.withDraws = withDraws;
    }

    /**
     * Only replaces the reference, and getCount reads the new list at once. The caller must call
     * notifyDataSetChanged afterwards for the list view to redraw.
     */
    public void setWithDrawList(List<WithDrawList> withDraws) {
        this.withDraws = withDraws;
    }


    @Override
    public int getCount() {
        return withDraws.size();
    }

    @Override
    public Object getItem(int position) {
        return withDraws.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 提现历史记录
        View view = convertView;
        // A reused view keeps its old text, so every field below is written on each call.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_getmoney_histery_msg_item, null);
        }

        // 类型
        TextView adapter_getmoney_histery_type = (TextView) view
                .findViewById(R.id.tv_item_getmoney_histery_type);

        // 金额
        TextView adapter_getmoney_histery_money = (TextView) view
                .findViewById(R.id.tv_item_getmoney_histery_money);

        // 提现银行
        TextView adapter_getmoney_histery_bank = (TextView) view
                .findViewById(R.id.tv_item_getmoney_histery_bank);

        // 卡名
        TextView adapter_getmoney_histery_name = (TextView) view
                .findViewById(R.id.tv_item_getmoney_histery_name);

        // 提现时间
        TextView adapter_getmoney_histery_time = (TextView) view
                .findViewById(R.id.tv_item_getmoney_histery_time);

        // 状态
        TextView adapter_getmoney_histery_state = (TextView) view
                .findViewById(R.id.tv_item_getmoney_histery_state);

        // The record is fetched once and used for all fields of the row.
        WithDrawList withDrawItem = this.withDraws
                .get(position);

        adapter_getmoney_histery_type.setText(withDrawItem
                .getTypeTitle());

        // 实际到账金额
        String realAmount = MoneyUtil.showMoneyWithPoint(withDrawItem.getRealAmount());
        adapter_getmoney_histery_money.setText(realAmount);

        // The full account string is shown here, not just its tail. For example, account 6789
        // appears as the bank name followed by "(6789)".
        String bankNumber = withDrawItem.getWithDrawAccount();
        // 提现银行
        String drawBank = withDrawItem.getBankName() + "(" + bankNumber
                + ")";

        adapter_getmoney_histery_bank.setText(drawBank);
        adapter_getmoney_histery_name.setText(withDrawItem.getCardName());
        // 提现时间
        String applyTimeStr =  DateUtil2.formatTime(withDrawItem.getApplyTime());
        adapter_getmoney_histery_time.setText(applyTimeStr);
        adapter_getmoney_histery_state.setText(withDrawItem.getStatusDesc());

        return view;
    }

}
