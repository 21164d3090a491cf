/*
 * Shows wallet bill history rows with bill number, date, direction label, signed amount, balance
 * and account name. The direction comes from isPay. Payments get the pay label, red text and a
 * minus sign; other bills get the receive label, the pay_sucess color and a plus sign.
 */
package com.gallatix.bank.widget.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.widget.entity.WalletBillHisteryEntity;

import java.util.List;

public class WalletBillHistoryAdapter extends BaseAdapter {
    private Context context;
    private List<WalletBillHisteryEntity> bills;

    public WalletBillHistoryAdapter(Context context, List<WalletBillHisteryEntity> bills) {
        super();
        this.context = context;
        this.bills = bills;
    }

    @Override
    public int getCount() {
        return bills.size();
    }

    @Override
    public Object getItem(int position) {
        return bills.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The lint check is silenced for this method. The colors are resolved through
     * getResources().getColor, because setTextColor expects a color value, not a resource id.
     */
    @SuppressLint("ResourceAsColor") @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated for each position and convertView is ignored.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_wallet_bill_histery, null);
        TextView adapter_bill_histery_bill_number = (TextView) view
                .findViewById(R.id.adapter_bill_histery_bill_number);
        // 订单编号
        TextView adapter_bill_histery_date = (TextView) view
                .findViewById(R.id.adapter_bill_histery_date);
        // 日期
        TextView adapter_bill_histery_title1 = (TextView) view
                .findViewById(R.id.adapter_bill_histery_title1);
        // 支出
        TextView adapter_bill_histery_title2 = (TextView) view
                .findViewById(R.id.adapter_bill_histery_title2);
        // +-金额
        TextView adapter_bill_histery_bill_balance = (TextView) view
                .findViewById(R.id.adapter_bill_histery_bill_balance);
        // 余额
        TextView adapter_bill_histery_title4 = (TextView) view
                .findViewById(R.id.adapter_bill_histery_title4);
        // 支付账号

        adapter_bill_histery_bill_number.setText(bills.get(position).getBillNumber());
        adapter_bill_histery_date.setText(bills.get(position).getDate());
        // Each branch sets label, color and sign together, so the amount's sign and color always
        // match the label.
        if (bills.get(position).isPay()) {
            adapter_bill_histery_title1.setText(R.string.module_wallet_bill_histery_bill_pay);
            adapter_bill_histery_title2.setTextColor(context.getResources().getColor(
                    R.color.red));
            adapter_bill_histery_title2.setText("-" + bills.get(position).getMoney());
        } else {
            adapter_bill_histery_title1.setText(R.string.module_wallet_bill_histery_bill_get);
            adapter_bill_histery_title2.setTextColor(context.getResources().getColor(
                    R.color.pay_sucess));
            adapter_bill_histery_title2.setText("+" + bills.get(position).getMoney());
        }
        // Balance and user name are shown exactly as the entity returns them, without formatting.
        adapter_bill_histery_bill_balance.setText(bills.get(position).getBalance());
        adapter_bill_histery_title4.setText(bills.get(position).getUserName());

        return view;
    }
}
