/*
 * Binds a list of balance query records to an adapter view, one row per record with query time,
 * formatted balance, bank name and card number. The list is kept by reference, so caller changes
 * appear after notifyDataSetChanged.
 */
package com.gallatix.bank.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.money.MoneyUtil;
import com.gallatix.bank.widget.entity.BalanceQueryEntity;

import java.util.List;

public class BalanceQueryAdapter extends BaseAdapter{
    private List<BalanceQueryEntity> balances;
    private Context context;
    
    public BalanceQueryAdapter(List<BalanceQueryEntity> balances,Context context){
        super();
        this.balances=balances;
        this.context=context;
    }
    

    @Override
    public int getCount() {
        return balances.size();
    }

    @Override
    public Object getItem(int position) {
        return balances.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored. Inflating with a null
        // parent means the layout_ attributes of the layout's root are not applied.
        View view=LayoutInflater.from(context).inflate(R.layout.adapter_balance_query_list, null);
        TextView time=(TextView) view.findViewById(R.id.time);
        TextView balance=(TextView) view.findViewById(R.id.balance);
        TextView bankname=(TextView) view.findViewById(R.id.bankname);
        // Each field is read from the entity at the same position. The balance is formatted by
        // MoneyUtil.showMoneyWithPoint and then has 元 appended.
        TextView cardID=(TextView) view.findViewById(R.id.cardID);
        //时间
        time.setText(balances.get(position).getQueryTime());
        //余额
        balance.setText(MoneyUtil.showMoneyWithPoint(balances.get(position).getBalance()) + "元");
        bankname.setText(balances.get(position).getBankName());
        //卡号
        cardID.setText(balances.get(position).getCardNo());
        return view;
    }
    
}
