/*
 * Binds collection history records to list rows. Each row shows the description, amount, payer and
 * payee bank with card, time and status text, and the status code chooses the icon and the status
 * colour.
 */
package com.gallatix.bank.module.quickcollection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhquicktransquery.ReceiveTransHty;
import com.gallatix.bank.utils.money.MoneyUtil;

import java.util.List;

public class ReceiveTransAdapter extends BaseAdapter {

    /**
     * The list is raw. getCount reads its size, and getView casts each item to ReceiveTransHty.
     */
    public ReceiveTransAdapter(Context ctx, List mList) {
        context = ctx;
        transactions = mList;
    }

    public int getCount() {
        return transactions.size();
    }

    public Object getItem(int i) {
        return transactions.get(i);
    }

    public long getItemId(int i) {
        return (long) i;
    }

    /**
     * A new row is inflated on every call, and convertView is not reused.
     */
    public View getView(int i, View convertView, ViewGroup viewgroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.module_quick_get_recode_activity_item, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.img_quick_get);
        TextView title = (TextView) view.findViewById(R.id.tv_quick_get_title);
        TextView amount = (TextView) view.findViewById(R.id.tv_quick_get_amount);
        TextView payerbanknum = (TextView) view.findViewById(R.id.tv_quick_get_banknum_name_out);
        TextView peerbanknum = (TextView) view.findViewById(R.id.tv_quick_get_banknum_name_in);
        TextView time = (TextView) view.findViewById(R.id.tv_quick_get_time);
        TextView status = (TextView) view.findViewById(R.id.tv_quick_get_statue);
        ReceiveTransHty trans = (ReceiveTransHty) transactions.get(i);
        title.setText(trans.getBillDesc());
        // MoneyUtil.toShow formats the amount, and a fixed unit suffix follows it.
        amount.setText((new StringBuilder()).append(MoneyUtil.toShow(trans.getTransAmount())).append("元").toString());
        // Bank name and card are joined inside brackets with no separator. For example, name
        // "Bank" and card "1234" give "(Bank1234)".
        payerbanknum.setText((new StringBuilder()).append("(").append(trans.getPayerBankName()).append(trans.getPayerBankCard()).append(")").toString());
        peerbanknum.setText((new StringBuilder()).append("(").append(trans.getPayeeBankName()).append(trans.getPayeeBankCard()).append(")").toString());
        time.setText(trans.getTransTime());
        status.setText(trans.getStatusDesc());
        // Status "00" gets the green icon and colour, "01" yellow and "99" red, and each matched
        // case returns early. Any other code keeps the layout's default icon and text colour.
        if ("00".equals(trans.getStatus())) {
            imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.quick_get_icon_green));
            status.setTextColor(context.getResources().getColor(R.color.greenstatue));
            return view;
        }
        if ("01".equals(trans.getStatus())) {
            imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.quick_get_icon_yellow));
            status.setTextColor(context.getResources().getColor(R.color.lightyellow));
            return view;
        }
        if ("99".equals(trans.getStatus())) {
            imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.quick_get_icon_red));
            status.setTextColor(context.getResources().getColor(R.color.red));
            return view;
        }
        return view;
    }

    private Context context;
    private List transactions;
}
