/*
 * Shows bill lines as table rows with type, goods, price, quantity and total, shading even and odd
 * rows differently. Each row is inflated afresh and filled from the item at its position.
 */
package com.gallatix.bank.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.widget.entity.TableBillsEntity;

import java.util.List;

/**
 * 表格结算清单的适配器
 */
public class TableBillsAdapter extends BaseAdapter {
    private Context context;
    private List<TableBillsEntity> items;

    public TableBillsAdapter(Context context, List<TableBillsEntity> items) {
        super();
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // No view recycling: convertView is ignored.
        View view = LayoutInflater.from(context).inflate(R.layout.table_bills_details_item, null);

        TextView table_bills_details_type = (TextView) view
                .findViewById(R.id.table_bills_details_type);

        TextView table_bills_details_goods = (TextView) view
                .findViewById(R.id.table_bills_details_goods);

        TextView table_bills_details_price = (TextView) view
                .findViewById(R.id.table_bills_details_price);

        TextView table_bills_details_number = (TextView) view
                .findViewById(R.id.table_bills_details_number);

        TextView table_bills_details_totle = (TextView) view
                .findViewById(R.id.table_bills_details_totle);

        table_bills_details_type.setText(items.get(position).getType());
        table_bills_details_goods.setText(items.get(position).getGoods());
        // Appending an empty string turns each value into text. A number therefore never reaches
        // TextView.setText(int), which would read it as a string resource id.
        table_bills_details_price.setText(items.get(position).getPrice() + "");
        table_bills_details_number.setText(items.get(position).getNumber() + "");
        table_bills_details_totle.setText(items.get(position).getTotel() + "");

        // Rows alternate by index parity: positions 0, 2, 4 get table_count_bg1 and 1, 3, 5 get
        // table_count_bg2.
        if(position%2==0){
            view.setBackgroundResource(R.color.table_count_bg1);
        }else{
            view.setBackgroundResource(R.color.table_count_bg2);
        }
        return view;
    }

}
