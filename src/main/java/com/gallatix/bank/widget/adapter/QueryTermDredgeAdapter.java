/*
 * Backs a list view with QueryTermDredgeBody rows showing the provider name and the getTermCount
 * and getTermDredgeCount values. It reuses the two-count item layout that ActiveCodeDredgeAdapter
 * also uses. The caller's list is kept by reference, and rows are recycled through a
 * QueryTermDredgeViewHolder kept as the view tag.
 */
package com.gallatix.bank.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhquerytermdredge.QueryTermDredgeBody;

import java.util.List;

/*
终端划拨信息list适配类
 */
public class QueryTermDredgeAdapter extends BaseAdapter {
    private Context context;
    private List<QueryTermDredgeBody> bodies;

    public QueryTermDredgeAdapter(Context context,List<QueryTermDredgeBody> bodies){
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

    /**
     * Throws IndexOutOfBoundsException for a position outside the list; getItem and getView both
     * go through here.
     */
    public QueryTermDredgeBody getBody(int position){
        return bodies.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position is used as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QueryTermDredgeViewHolder holder = null;
        // Only a fresh inflation looks up the views; recycled rows reuse the tagged holder.
        if (convertView == null){
            convertView = View.inflate(context, R.layout.module_wallet_profitback_detail_two_view_item,null);
            holder = new QueryTermDredgeViewHolder();
            holder.providerNameView = (TextView) convertView.findViewById(R.id.tv_profit_detail_two_name);
            holder.termCountView = (TextView) convertView.findViewById(R.id.tv_profit_detail_two_count);
            holder.termDredgeCountView = (TextView) convertView.findViewById(R.id.tv_profit_detail_two_actcount);
            convertView.setTag(holder);
        }else {
            holder = (QueryTermDredgeViewHolder) convertView.getTag();
        }
        QueryTermDredgeBody body =getBody(position);
        holder.providerNameView.setText(body.getProviderName());
        holder.termCountView.setText(body.getTermCount());
        holder.termDredgeCountView.setText(body.getTermDredgeCount());
        return convertView;
    }
}
