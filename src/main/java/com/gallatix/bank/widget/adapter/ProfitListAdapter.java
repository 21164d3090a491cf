/*
 * Feeds a list view with ProfitListBody rows, each showing provider name, transaction amount,
 * split-profit count and split-profit amount. The caller's list is kept by reference and read by
 * position through getBody. getView recycles rows through a ProfitListViewHolder stored as the
 * view tag, so the four TextViews are looked up once per inflated row.
 */
package com.gallatix.bank.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhgetprovidersplitprofitlist.ProfitListBody;

import java.util.List;

/*
分润list适配类
 */
public class ProfitListAdapter extends BaseAdapter {
    private Context context;
    /**
     * getCount calls size() on this directly, so a null list throws.
     */
    private List<ProfitListBody> bodies;

    public ProfitListAdapter(Context context,List<ProfitListBody> bodies){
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

    public ProfitListBody getBody(int position){
        return bodies.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position stands in for the id, so ids change when rows are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ProfitListViewHolder holder;
        // The holder is made and tagged only for a fresh view, so every recycled row already
        // carries a holder.
        if (convertView == null){
            holder = new ProfitListViewHolder();
            convertView = View.inflate(context, R.layout.module_wallet_profitback_detail_one_view_item,null);
            holder.providerNameView = (TextView) convertView.findViewById(R.id.tv_detail_one_name);
            holder.amountView = (TextView) convertView.findViewById(R.id.tv_detail_one_amount);
            holder.countView = (TextView) convertView.findViewById(R.id.tv_detail_one_count);
            holder.splitView = (TextView) convertView.findViewById(R.id.tv_detail_one_split);
            convertView.setTag(holder);
        }else {
            holder = (ProfitListViewHolder) convertView.getTag();
        }
        ProfitListBody body = getBody(position);
        holder.providerNameView.setText(body.getProviderName());
        holder.amountView.setText(body.getTransAmount());
        // The count is shown with a fixed text suffix appended.
        holder.countView.setText(body.getSplitProfitCount()+"笔");
        holder.splitView.setText(body.getSplitProfitAmount());
        return convertView;
    }

}
