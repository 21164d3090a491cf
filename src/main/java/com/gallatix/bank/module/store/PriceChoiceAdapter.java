/*
 * Builds one goods row per MenuEntry and gives each the fixed price options from StoreGoodsConfig.
 * Each row's price chooser is recorded in priceViews under its position, so a caller can later
 * read every drawn row's choice through getPriceViews.
 */
package com.gallatix.bank.module.store;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.gallatix.bank.module.store.model.MenuEntry;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.view.GoodsItemView;
import com.gallatix.bank.widget.entity.PartButton;
import com.gallatix.bank.widget.view.DownChoceView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PriceChoiceAdapter extends BaseAdapter
{

    MenuEntry entities[];
    Context context;
    Map<Integer, DownChoceView> priceViews;

    public PriceChoiceAdapter(Context context1, MenuEntry amenuentry[])
    {
        super();
        context = context1;
        entities = amenuentry;
        priceViews = new HashMap();
    }

    @Override
    public int getCount()
    {
        return entities.length;
    }

    @Override
    public Object getItem(int i)
    {
        return entities[i];
    }

    @Override
    public long getItemId(int i)
    {
        return (long)i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup)
    {
        // A new view is built on each call; since the map is keyed by position, redrawing a
        // position replaces its stored chooser with the new one.
        GoodsItemView goodsitemview = new GoodsItemView(context);
        priceViews.put(Integer.valueOf(i), goodsitemview.getmSelectPrice());
        ArrayList arraylist = new ArrayList();
        for (int j = 0; j < StoreGoodsConfig.priceOptions.length; j++)
        {
            // Each option becomes a button labelled with the option text, e.g. "10.00", with null
            // as the second argument.
            arraylist.add(new PartButton((new StringBuilder()).append(StoreGoodsConfig.priceOptions[j]).append("").toString(), null));
        }

        goodsitemview.setPriceList(arraylist);
        goodsitemview.setDate(entities[i]);
        return goodsitemview;
    }

    public Map<Integer, DownChoceView> getPriceViews()
    {
        // The logged size counts the positions drawn so far, which can be fewer than getCount.
        LogFactory.d("test1", (new StringBuilder()).append("map:").append(priceViews.size()).toString());
        return priceViews;
    }
}
