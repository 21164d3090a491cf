/*
 * Drives an expandable list whose groups are SplitProfitTransListBody items; each group's children
 * are the FeeDetailListBody entries of its fee detail list. Group and child rows use separate
 * layouts, each recycled through its own holder kept in the view tag. getChildrenCount,
 * getGroupItem and getChildItem treat a null list, null group or null fee list as empty or null.
 * getGroupView hides the expand arrow when a group's fee list is null, and children cannot be
 * selected.
 */
package com.gallatix.bank.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhsplitprofitdetail.FeeDetailListBody;
import com.gallatix.bank.entity.transcode.ejyhsplitprofitdetail.SplitProfitTransListBody;

import java.util.List;

/*
分润明细exlist的适配器
 */
public class SplitProfitExpandableAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * Kept by reference; each group's fee detail list supplies that group's children.
     */
    private List<SplitProfitTransListBody> groups;

    public SplitProfitExpandableAdapter(Context context, List<SplitProfitTransListBody> groups){
        this.context = context;
        this.groups = groups;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildItem(groupPosition,childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are only the index within one group, so the same ids repeat across groups.
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null list, null group or null fee list all count as zero children, so such a group
        // expands to nothing. Example: a group whose fee list is null reports 0, and one with
        // three fee entries reports 3.
        if (groups == null || groups.get(groupPosition)==null || groups.get(groupPosition).getFeeDetailList()==null){
            return 0;
        }else {
            return groups.get(groupPosition).getFeeDetailList().size();
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupItem(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, which change when the data changes, so they are reported as not
        // stable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        SplitProfitGroupViewHolder groupViewHolder = null;
        // The holder is created and tagged only for a fresh view; recycled group rows read it back
        // from the tag.
        if (convertView == null){
            convertView = View.inflate(context, R.layout.module_wallet_profitback_detail_one_view_detail_item,null);
            groupViewHolder = new SplitProfitGroupViewHolder();
            groupViewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_profit_one_title1);
            groupViewHolder.amountView = (TextView) convertView.findViewById(R.id.tv_profit_one_title2);
            groupViewHolder.countView = (TextView) convertView.findViewById(R.id.tv_profit_one_title3);
            groupViewHolder.splitView = (TextView) convertView.findViewById(R.id.tv_profit_one_title4);
            groupViewHolder.arrowView = (ImageView) convertView.findViewById(R.id.iv_profit_one);
            convertView.setTag(groupViewHolder);
        }else {
            groupViewHolder = (SplitProfitGroupViewHolder) convertView.getTag();
        }
        SplitProfitTransListBody body = groups.get(groupPosition);

        // The arrow is hidden only when the fee list is null, so a group with an empty but
        // non-null list still shows it.
        if (body.getFeeDetailList() == null){
            groupViewHolder.arrowView.setVisibility(View.INVISIBLE);
        }else {
            groupViewHolder.arrowView.setVisibility(View.VISIBLE);
        }

        groupViewHolder.nameView.setText(body.getTransDesc());
        groupViewHolder.amountView.setText(body.getTransAmount());
        // The transaction count gets the same fixed suffix used in ProfitListAdapter.
        groupViewHolder.countView.setText(body.getTransCount()+"笔");
        groupViewHolder.splitView.setText(body.getTransSplitProfitAmount());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        SplitProfitChildViewHolder childViewHolder = null;
        // Layout and holder are made only when there is no child view to reuse.
        if (convertView == null){
            childViewHolder = new SplitProfitChildViewHolder();
            convertView = View.inflate(context, R.layout.module_wallet_profitback_detail_one_view_detail_item_1,null);
            childViewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_detail_one_name);
            childViewHolder.amountView = (TextView) convertView.findViewById(R.id.tv_detail_one_amount);
            childViewHolder.countView = (TextView) convertView.findViewById(R.id.tv_detail_one_count);
            childViewHolder.splitView = (TextView) convertView.findViewById(R.id.tv_detail_one_split);
            convertView.setTag(childViewHolder);
        }else {
            childViewHolder = (SplitProfitChildViewHolder) convertView.getTag();
        }

        // With a null fee list the row is returned with whatever text it last held;
        // getChildrenCount reports 0 for such a group.
        if (groups.get(groupPosition).getFeeDetailList() != null){
            FeeDetailListBody body = groups.get(groupPosition).getFeeDetailList().get(childPosition);
            childViewHolder.nameView.setText(body.getFeeDesc());
            // The name is always drawn grey; the other three fields turn grey only in the
            // zero-amount case below.
            childViewHolder.nameView.setTextColor(context.getResources().getColor(R.color.lightgrey));
            childViewHolder.amountView.setText(body.getFeeAmount());
            childViewHolder.countView.setText(body.getFeeCount()+"笔");
            childViewHolder.splitView.setText(body.getFeeSplitProfitAmount());
            // This is a plain string comparison, so "0" or "0.0" do not match, and a null amount
            // throws NullPointerException.
            if (body.getFeeSplitProfitAmount().equals("0.00")){
                childViewHolder.amountView.setTextColor(context.getResources().getColor(R.color.lightgrey));
                childViewHolder.countView.setTextColor(context.getResources().getColor(R.color.lightgrey));
                childViewHolder.splitView.setTextColor(context.getResources().getColor(R.color.lightgrey));
            }
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Returns null for a null list or a null entry; a position outside the list still throws
     * IndexOutOfBoundsException.
     */
    public SplitProfitTransListBody getGroupItem(int groupPosition){
        if (groups == null || groups.get(groupPosition) == null){
            return null;
        }else {
            return groups.get(groupPosition);
        }
    }

    /**
     * Follows the same null rules as getChildrenCount; otherwise it returns the fee entry at
     * childPosition, which must lie within that list.
     */
    public FeeDetailListBody getChildItem(int groupPosition,int childPosition){
        if (groups == null || groups.get(groupPosition) == null || groups.get(groupPosition).getFeeDetailList()==null){
            return null;
        }else {
            return groups.get(groupPosition).getFeeDetailList().get(childPosition);
        }
    }

    /**
     * Only delegates to the base implementation; no per-group expansion state is kept in this
     * class.
     */
    @Override
    public void onGroupCollapsed(int groupPosition) {
        super.onGroupCollapsed(groupPosition);
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
    }
}
