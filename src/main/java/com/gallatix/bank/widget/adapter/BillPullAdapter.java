/*
 * Shows bill records grouped by calendar month, with a month header on the first row of each
 * group. The SectionIndexer methods map a row to its month (0 to 11) and a month to the first row
 * with that month. getView compares the two to decide whether the header is shown. Each row also
 * shows title, formatted date, state and a signed amount. Payments are drawn in red and other
 * bills in another color.
 */
package com.gallatix.bank.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.common.DateUtil;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.widget.entity.BillPullEntity;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BillPullAdapter extends BaseAdapter implements SectionIndexer {
    private Context context;
    private List<BillPullEntity> bills;
    private TextView catalogView;

    public BillPullAdapter(Context context, List<BillPullEntity> bills) {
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.adapter_billl_item_view, null);
        TextView sys_form_line_item_text1 = (TextView) view
                .findViewById(R.id.sys_form_line_item_text1);
        TextView sys_form_line_item_text2 = (TextView) view
                .findViewById(R.id.sys_form_line_item_text2);
        TextView adapter_bill_histery_title2 = (TextView) view
                .findViewById(R.id.adapter_bill_histery_title2);
        TextView adapter_bill_histery_bill_state = (TextView) view
                .findViewById(R.id.sys_form_line_item_right_text);

        // Example: rows dated March, March, April give months 2, 2, 3. Row 1 maps to month 2,
        // whose first row is 0, so its header is hidden. Row 2 is the first row for month 3 and
        // shows it.
        catalogView = (TextView) view.findViewById(R.id.catalog);
        // 每个月份分组的第一项显示月份标题
        if (position == getPositionForSection(getSectionForPosition(position))) {
            catalogView.setVisibility(View.VISIBLE);
            Date date = bills.get(position).getDate();
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            int mouth = cal.get(Calendar.MONTH);
            // Calendar.MONTH counts from 0, so one is added before the suffix: a March date gives
            // 2 and shows "3" followed by the suffix string.
            catalogView.setText((mouth + 1) + ValueUtil.getString(R.string.string_BillListViewItemAdapter_tip01));
        } else {
            catalogView.setVisibility(View.GONE);
        }

        sys_form_line_item_text1.setText(bills.get(position).getTitle());
        sys_form_line_item_text2.setText(DateUtil.getFormat(bills.get(position).getDate()));
        adapter_bill_histery_bill_state.setText(bills.get(position).getState());
        // Payments get a minus sign and red text; all other bills get a plus sign and the
        // pay_sucess color.
        if (bills.get(position).isPay()) {
            adapter_bill_histery_title2
                    .setText(R.string.module_wallet_bill_histery_bill_pay);
            adapter_bill_histery_title2.setTextColor(context.getResources().getColor(
                    R.color.red));
            adapter_bill_histery_title2.setText("-"
                    + bills.get(position).getBillMoney());
        } else {
            adapter_bill_histery_title2
                    .setText(R.string.module_wallet_bill_histery_bill_get);
            adapter_bill_histery_title2.setTextColor(context.getResources().getColor(
                    R.color.pay_sucess));
            adapter_bill_histery_title2.setText("+"
                    + bills.get(position).getBillMoney());
        }

        return view;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getPositionForSection(int section) {//根据分组获取第一個item的索引.
        // Scans from the first row and returns the first row whose month equals section, or -1
        // when no row has it. getView calls this for every row drawn, so each row costs one scan
        // of the list.
        for (int i = 0; i < getCount(); i++) {
            Date date = bills.get(i).getDate();
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            if (cal.get(Calendar.MONTH) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {//根据索引获取分组.
        // Returns -1 for a position past the end or a row without a date. Otherwise it returns the
        // zero-based month of that row's date.
        if (position >= bills.size()) return -1;
        Date date = bills.get(position).getDate();
        if (date == null) return -1;
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.MONTH);
    }

}
