/*
 * Backs a list view with ActiveCodeDredgeBody rows, each showing a provider name and two counts.
 * The caller's list is read by position through getBody. getView fills rows of the shared
 * two-count item layout and stores an ActiveCodeDredgeViewHolder as each row's tag, so a recycled
 * row is only rebound and its three TextViews are not looked up again.
 */
package com.gallatix.bank.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhqueryactivecodedredge.ActiveCodeDredgeBody;

import java.util.List;

/*
激活码划拨信息list适配类
 */
public class ActiveCodeDredgeAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference and not copied, so changes the caller makes appear after
     * notifyDataSetChanged; a null list makes getCount throw.
     */
    private List<ActiveCodeDredgeBody> bodies;

    public ActiveCodeDredgeAdapter(Context context,List<ActiveCodeDredgeBody> bodies){
        this.context = context;
        this.bodies = bodies;
    }

    @Override
    public int getCount() {
        return bodies.size();
    }

    @Override
    public Object getItem(int position) {
        return getBody(position);
    }

    public ActiveCodeDredgeBody getBody(int position){
        return bodies.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ActiveCodeDredgeViewHolder holder = null;
        // A null convertView means there is no row to recycle; the tag set in this branch is what
        // the else branch reads back.
        if (convertView == null){
            convertView = View.inflate(context, R.layout.module_wallet_profitback_detail_two_view_item,null);
            holder = new ActiveCodeDredgeViewHolder();
            holder.providerNameView = (TextView) convertView.findViewById(R.id.tv_profit_detail_two_name);
            holder.countView = (TextView) convertView.findViewById(R.id.tv_profit_detail_two_count);
            holder.activeCountView = (TextView) convertView.findViewById(R.id.tv_profit_detail_two_actcount);
            convertView.setTag(holder);
        }else {
            holder = (ActiveCodeDredgeViewHolder) convertView.getTag();
        }
        ActiveCodeDredgeBody body =getBody(position);
        holder.providerNameView.setText(body.getProviderName());
        holder.countView.setText(body.getActiveCodeCount());
        holder.activeCountView.setText(body.getActiveCodeDredgeCount());
        return convertView;
    }
}
