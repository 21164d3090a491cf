/*
 * Fragment for the second main page, made of a draggable grid of function icons and an advert
 * pager. On the first onCreateView it fills the grid from MeGridMenu's stored list, appending each
 * enabled function that passes an open-mode filter, then inserts default icons from IconList that
 * the list lacks. Every addition saves the whole list back through MeGridMenu.saveDDFListToNative.
 * The root view is kept between calls and only re-wired, not refilled.
 */
package com.gallatix.bank.module.mainpage_module2;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.EnestBaseFragment;
import com.gallatix.bank.constant.AdverList;
import com.gallatix.bank.constant.AdverType;
import com.gallatix.bank.constant.IconList;
import com.gallatix.bank.constant.IconNum;
import com.gallatix.bank.constant.IconType;
import com.gallatix.bank.constant.me.MeGridMenu;
import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionList;
import com.gallatix.bank.entity.transcode.ejyhappinit.adverList;
import com.gallatix.bank.module.mainpage.MainPageItemClickListener;
import com.gallatix.bank.view.draggablegirdview.DraggableGridView;
import com.gallatix.bank.view.draggablegirdview.DraggableItemView;
import com.gallatix.bank.view.draggablegirdview.ItemMoveListener;
import com.gallatix.bank.widget.adapter.AdvantViewPaggerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MainPageActivity_Two_DDF extends EnestBaseFragment
{
    DraggableGridView gridView;
    /**
     * Backing list for the grid; inserted defaults go in at the same index in the list and among
     * the grid's children.
     */
    List<FunctionList> functionList;
    /**
     * Width and height given to every icon view; set once, before any icon is created.
     */
    int itemSize;
    AdvantViewPaggerAdapter advertAdapter;
    private View rootView;
    /**
     * A single listener instance, attached again on each onCreateView.
     */
    ItemMoveListener rearrangeListener = new DDFDragListener(this);

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // True only on the first call, before rootView is cached.
        boolean freshView = rootView == null;
        if (rootView == null)
        {
            rootView = inflater.inflate(R.layout.fragment_ddf_two, container,
                    false);
        }
        // Everything from here to initAdverts runs on each onCreateView, even when rootView is
        // reused, except filling the grid, which happens only for a freshly inflated view.
        gridView = (DraggableGridView) rootView
                .findViewById(R.id.page_ddf_gridview);

        gridView.setOnRearrangeListener(rearrangeListener);

        gridView.setOnItemClickListener(new MainPageItemClickListener(context,
                this));

        gridView.setIsSurrpotDelete(false);
        if (freshView)
        {
            functionList = MeGridMenu.getDDFMenuList();
            // itemSize has to be set before the two calls below, since addFunctionView sizes each
            // icon from it.
            itemSize = getItemWidth();
            addEnabledFunctions();
            addIconDefaults();
        }

        initAdverts(rootView);

        // A reused rootView may still belong to an earlier container, and Android throws
        // IllegalStateException when a view with a parent is added again, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null)
        {
            parent.removeView(rootView);
        }
        return rootView;
    }

    /**
     * Fills the image URL list and the content URL list from the adverts stored for
     * AdverType.AdverDDF in the same order, so index i of each list comes from one advert. With no
     * adverts no adapter is made, and advertAdapter keeps its previous value.
     */
    private void initAdverts(View view)
    {
        List<String> advertUrls;
        List<String> advertActivityUrls;
        List<adverList> advertList;

        //广告的   点击事件
        advertList = (List<adverList>) AdverList.getMap().get(
                AdverType.AdverDDF.getId());
        advertUrls = new ArrayList<>();
        advertActivityUrls = new ArrayList<>();
        if (advertList != null && advertList.size() > 0) {
            for (adverList en : advertList) {
                advertUrls.add(en.getImageUrl());
                advertActivityUrls.add(en.getContentUrl());
            }
        }


        FrameLayout advertLayout = (FrameLayout) view
                .findViewById(R.id.page_ddf_advantview);
        if (advertUrls != null && advertUrls.size() > 0) {
            advertAdapter = new AdvantViewPaggerAdapter(getActivity(), advertUrls, advertLayout);
            advertAdapter.setOnImageClickListener(new WebViewItemClickListener(this,
                    advertActivityUrls));
        }
    }

    /**
     * Appends a view for each function with isEnabled 1 whose open mode is not "1" or whose fid
     * IconNum.isInitFunction accepts. Open mode must be non-null, since equals is called on it.
     */
    void addEnabledFunctions()
    {
        if (functionList != null && functionList.size() > 0)
        {
            for (FunctionList en : functionList)
            {
                if (en.getIsEnabled() == 1)
                {
                    if (!en.getOpenMode().equals("1")
                            || IconNum.isInitFunction(en.getFid()))
                        addFunctionView(en, false);
                }
            }
        }
    }

    /**
     * Runs only when there are more defaults than stored functions, for example 8 against 6.
     * Defaults whose fid matches no stored function and that pass the same filter are collected
     * first and added afterwards, because addFunctionView inserts into functionList while the
     * inner loop iterates it. The IconList entry must exist, as size() is called on it.
     */
    private void addIconDefaults()
    {
        List<FunctionList> iconDefault = (List<FunctionList>) IconList.getMap().get(IconType.IconDDF.getId());
        //数组长度 > 查询出来功能列表的长度，说明当前功能列表缺少默认图标，要补齐
        if(iconDefault.size() > functionList.size()){
            List<FunctionList> needUpdate = new ArrayList<FunctionList>();
            boolean shouldAdd;
            for(FunctionList en:iconDefault)
            {
                shouldAdd = true;
                for(FunctionList entity:functionList)
                {
                    if(en.getFid().equals(entity.getFid()))
                    {
                        shouldAdd = false;
                    }
                }
                if(shouldAdd){
                    if (!en.getOpenMode().equals("1") || IconNum.isInitFunction(en.getFid()))
                    {
                        needUpdate.add(en);
                    }
                }
            }
            for(FunctionList entity : needUpdate)
            {
                entity.setDefault(true);
                addFunctionView(entity,true);
            }
        }
    }

    private void addFunctionView(FunctionList en, boolean needInsert)
    {
        if(needInsert && functionList.contains(en)) return;  //添加的是 默认图标且已存在功能列表，就不该继续添加
        DraggableItemView v = new DraggableItemView(context);
        v.setIconScale(new ViewGroup.LayoutParams(itemSize, itemSize), 0.5f);
        v.setEntity(en);
        v.setTag(en);
        if(needInsert)
        {
            // The list and the grid insert at the same offset so list order matches child order.
            // For example, a size of 5 gives index 3. With fewer than two items it goes first.
            functionList.add(Math.max(0, functionList.size()-2), en);
            gridView.addView(v,Math.max(0, gridView.getChildCount()-2));
        }
        else{
            gridView.addView(v);
        }
        // Saves the whole list after each addition, even when a plain append left the list itself
        // unchanged.
        MeGridMenu.saveDDFListToNative(functionList);
    }

    /**
     * Left empty, so the calls from onResume and from the activity's refreshCurrentFragment do
     * nothing for this page.
     */
    @Override
    public void initViews()
    {
    }

    @Override
    public void onResume()
    {
        super.onResume();
       initViews();
    }
}
