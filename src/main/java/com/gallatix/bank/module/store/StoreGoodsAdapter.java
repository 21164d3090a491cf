/*
 * Keeps its own editable list of goods items, seeded from the constructor array, and renders each
 * as a row carrying the StoreGoodsConfig price options. addItem and removeItem change only the
 * list, so the caller must call notifyDataSetChanged afterwards for the view to update.
 * containsItem treats two items as the same when equals matches or when both name and description
 * are equal.
 */
package com.gallatix.bank.module.store;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.gallatix.bank.module.store.model.StoreGoodsItem;
import com.gallatix.bank.view.StoreGoodsItemView;
import com.gallatix.bank.widget.entity.PartButton;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StoreGoodsAdapter extends BaseAdapter
{

    List<StoreGoodsItem> goodsList;
    Context context;

    public StoreGoodsAdapter(Context context1, StoreGoodsItem[] asoregoodsitem)
    {
        super();
        context = context1;
        goodsList = new ArrayList();
        // A null or empty array leaves the list empty instead of failing.
        if (asoregoodsitem != null && asoregoodsitem.length > 0)
        {
            int i = asoregoodsitem.length;
            int j = 0;
            while (j < i)
            {
                StoreGoodsItem storegoodsitem = asoregoodsitem[j];
                goodsList.add(storegoodsitem);
                j++;
            }
        }
    }

    @Override
    public int getCount()
    {
        return goodsList.size();
    }

    @Override
    public Object getItem(int i)
    {
        return goodsList.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        return (long)i;
    }

    public void removeItem(int i)
    {
        // Later items shift down by one, e.g. removing index 1 from [a, b, c] leaves c at index 1.
        goodsList.remove(i);
    }

    public void addItem(StoreGoodsItem storegoodsitem)
    {
        goodsList.add(storegoodsitem);
    }

    public boolean containsItem(StoreGoodsItem storegoodsitem)
    {
        if (goodsList.contains(storegoodsitem))
        {
            return true;
        }
        // Fallback match on name and description; a stored item with a null name or description
        // throws here.
        for (Iterator iterator = goodsList.iterator(); iterator.hasNext();)
        {
            StoreGoodsItem storegoodsitem1 = (StoreGoodsItem)iterator.next();
            if (storegoodsitem1.getName().equals(storegoodsitem.getName()) && storegoodsitem1.getDescription().equals(storegoodsitem.getDescription()))
            {
                return true;
            }
        }

        return false;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup)
    {
        // Each call builds a new view and a new price list instead of reusing the recycled view.
        StoreGoodsItemView storegoodsitemview = new StoreGoodsItemView(context);
        ArrayList arraylist = new ArrayList();
        for (int j = 0; j < StoreGoodsConfig.priceOptions.length; j++)
        {
            arraylist.add(new PartButton((new StringBuilder()).append(StoreGoodsConfig.priceOptions[j]).append("").toString(), null));
        }

        storegoodsitemview.setPriceList(arraylist);
        storegoodsitemview.setDate((StoreGoodsItem)goodsList.get(i));
        return storegoodsitemview;
    }
}
