/*
 * Feeds a list of BillHistoryItem records into a list widget, one row per record. getCount,
 * getItem and getItemId read straight from the list given to the constructor. getView builds each
 * row by inflating the bill-history layout and copying the record's amount, title, subtitle,
 * balance and remarks into its text views.
 */
package com.gallatix.bank.module.incrementservice.transferremit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.money.MoneyUtil;

import java.util.List;

public class BillHistoryAdapter extends BaseAdapter {
    private Context context;
    /**
     * Kept by reference, so the adapter shows whatever the caller's list holds when the widget
     * asks for rows.
     */
    private List<BillHistoryItem> items;

    public BillHistoryAdapter(Context context, List<BillHistoryItem> items) {
        this.context = context;
        this.items = items;
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    public long getItemId(int position) {
        // The id is the row position, so it names a slot in the list rather than a particular
        // record.
        return (long) position;
    }

    @SuppressLint({"ResourceAsColor"})
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call with no parent view. The incoming convertView is
        // replaced rather than reused. The amount is shown in MoneyUtil's point format followed by
        // the 元 suffix.
        convertView = LayoutInflater.from(this.context).inflate(R.layout.adapter_increament_walettransfer_bill_history, null);
        convertView.findViewById(R.id.adapter_bill_histery_title1);
        TextView textView = (TextView) convertView.findViewById(R.id.adapter_bill_histery_title2);
        TextView subFodderInfo = (TextView) convertView.findViewById(R.id.adapter_bill_histery_bill_balance);
        TextView preprocessorWords = (TextView) convertView.findViewById(R.id.adapter_bill_histery_title4);
        TextView personalTitle = (TextView) convertView.findViewById(R.id.remarks);
        ((TextView) convertView.findViewById(R.id.adapter_bill_histery_date)).setText(MoneyUtil.showMoneyWithPoint(((BillHistoryItem) this.items.get(position)).getAmount()) + "元");
        preprocessorWords.setText(((BillHistoryItem) this.items.get(position)).getTitle());
        textView.setText(((BillHistoryItem) this.items.get(position)).getSubtitle());
        subFodderInfo.setText(((BillHistoryItem) this.items.get(position)).getBalance());
        personalTitle.setText(((BillHistoryItem) this.items.get(position)).getRemarks());
        return convertView;
    }
}
