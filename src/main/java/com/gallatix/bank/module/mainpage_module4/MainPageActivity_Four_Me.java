/*
 * Builds the user page as three draggable grids stacked vertically, with an advert pager below
 * them. onCreateView fills the grids in order. The head grid takes the first three entries of
 * MeGridMenu.getMeMenuList() and the middle grid takes the rest. The bottom grid takes
 * MeGridMenu.getDDFMenuList(). Each grid's height is sized to its row count before item views are
 * added. Icons returned from the add-icon screen through onActivityResult, and icons removed
 * through removeMenuItem, change both meMenuList and the middle grid, then the changed lists are
 * written back through MeGridMenu.
 */
package com.gallatix.bank.module.mainpage_module4;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.EnestBaseFragment;
import com.gallatix.bank.constant.AdverList;
import com.gallatix.bank.constant.AdverType;
import com.gallatix.bank.constant.IconNum;
import com.gallatix.bank.constant.me.MeGridMenu;
import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionList;
import com.gallatix.bank.entity.transcode.ejyhappinit.adverList;
import com.gallatix.bank.module.mainpage.MainPageItemClickListener;
import com.gallatix.bank.view.draggablegirdview.DraggableGridView_three;
import com.gallatix.bank.view.draggablegirdview.DraggableItemFourView;
import com.gallatix.bank.view.draggablegirdview.DraggableItemView;
import com.gallatix.bank.view.draggablegirdview.ItemMoveListener;
import com.gallatix.bank.widget.adapter.AdvantViewPaggerAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户的主页面
 *
 */
public class MainPageActivity_Four_Me extends EnestBaseFragment {

    /**
     * Each grid gets its own rearrange listener, built when the fragment object is created and
     * holding a reference to it.
     */
    ItemMoveListener headRearrangeListener = new MeGridDragListener(this);
    ItemMoveListener menuRearrangeListener = new MeListDragListener(this);
    ItemMoveListener ddfRearrangeListener = new DdfGridDragListener(this);
    DraggableGridView_three headGridView;
    DraggableGridView_three menuGridView;
    DraggableGridView_three ddfGridView;
    /**
     * Source lists for the grids. headMenuList and meMenuList are subList views taken in
     * onCreateView, and addMenuList holds user-added entries loaded from and saved back through
     * MeGridMenu.
     */
    List<FunctionList> headMenuList;
    List<FunctionList> meMenuList;
    List<FunctionList> addMenuList;
    List<FunctionList> ddfMenuList;
    /**
     * Side length in pixels of one middle or bottom grid cell; headHeight plays the same role for
     * the head grid and comes from getItemWidth(3).
     */
    int itemSize;
    int headHeight;
    View rootView;
    public int screenDensityDpi;
    /**
     * 广告页面对象
     */
    AdvantViewPaggerAdapter adverPagerAdapter;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        // initViews does nothing here; any exception it throws is caught and dropped so resuming
        // carries on.
        try {
            initViews();

        }catch (Exception e){

        }

    }

    @Override
    public void initViews() {



    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_me_four, container, false);

        itemSize = getItemWidth();
        headHeight = getItemWidth(3);//头视图高度
        // The density is stored in screenDensityDpi; the same DisplayMetrics object is filled
        // again further down to get the screen width for the column count.
        DisplayMetrics dm =new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenDensityDpi = dm.densityDpi;
            /*--------------------------头视图---------------------------------------*/
        headGridView = (DraggableGridView_three) rootView.findViewById(R.id.page_me_gridview_three_head);
        headGridView.setOnRearrangeListener(headRearrangeListener);
        headGridView.setOnItemClickListener(new MainPageItemClickListener(context, this));
        // The head grid is fixed at three columns and a single row of height headHeight.
        headGridView.setCount(3);
        // The menu list must hold at least three entries; with fewer, subList throws
        // IndexOutOfBoundsException.
        headMenuList=MeGridMenu.getMeMenuList().subList(0, 3);
        ViewGroup.LayoutParams llp = headGridView.getLayoutParams();
        llp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        llp.height = headHeight;
        headGridView.setLayoutParams(llp);
        initHeadGrid();

            /*-------------------------中间视图-----------------------------------------*/

        // =================================用户的功能区域============================================
        menuGridView = (DraggableGridView_three) rootView.findViewById(R.id.page_me_gridview_three);
        menuGridView.setOnRearrangeListener(menuRearrangeListener);
        menuGridView.setOnItemClickListener(new MainPageItemClickListener(context, this));
        addMenuList=MeGridMenu.getAddMenuList();

        // A null saved list is replaced by an empty one, so the later add, contains and remove
        // calls need no null check.
        if(addMenuList==null){
            addMenuList= new ArrayList<FunctionList>();
        }


        // The middle grid shows the entries from index 3 onward, so head and middle together cover
        // the whole menu list.
        meMenuList=MeGridMenu.getMeMenuList().subList(3, MeGridMenu.getMeMenuList().size());
        WindowManager wm = ((Activity)context).getWindowManager();
        wm.getDefaultDisplay().getMetrics(dm);
        screenDensityDpi = dm.densityDpi;
        // Number of whole cells that fit across the screen width; the middle and bottom grids
        // share this column count.
        int count = dm.widthPixels/itemSize  ;
        ViewGroup.LayoutParams menuLp = menuGridView.getLayoutParams();
        menuLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Height is the row count rounded up, times the cell size. For example, 10 entries at 4
        // columns gives 10 % 4 = 2, so 10 / 4 + 1 = 3 rows and 3 * itemSize pixels. The count
        // includes entries that the init loop later skips.
        menuLp.height = (meMenuList.size()%count==0?meMenuList.size()/count:(meMenuList.size()/count)+1) *itemSize;
        menuGridView.setLayoutParams(menuLp);
        initMeGrid();

            /* ---------------------底部区域----------------------------------------*/
        ddfGridView = (DraggableGridView_three) rootView.findViewById(R.id.page_ddf_gridview_three);
        ddfGridView.setOnRearrangeListener(ddfRearrangeListener);
        ddfGridView.setOnItemClickListener(new MainPageItemClickListener(context, this));
        // The bottom grid turns deletion off, while middle-grid items get a delete listener in
        // addMenuItem.
        ddfGridView.setIsSurrpotDelete(false);
        ddfMenuList=MeGridMenu.getDDFMenuList();
        ViewGroup.LayoutParams ullp = ddfGridView.getLayoutParams();
        ullp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Uses the same rounded-up row formula as the middle grid, with the same column count.
        ullp.height = (ddfMenuList.size()%count==0?ddfMenuList.size()/count:(ddfMenuList.size()/count)+1)*itemSize ;
        ddfGridView.setLayoutParams(ullp);
        initDdfGrid();

        loadAdverts(rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The fragment's context is cast to Activity only to compare against RESULT_OK.
        Activity activity =(Activity)this.context;
        if(resultCode == activity.RESULT_OK){
            switch(requestCode){
                // Handles the add-icon screen's result, which carries the chosen entry as a
                // Serializable extra.
                case 0X0A4B:
                    if (data!=null && data.getExtras()!=null) {
                        Serializable obj = data.getExtras().getSerializable("add icon intent key");
                        if(obj!=null && obj instanceof FunctionList){
                            FunctionList item = (FunctionList)obj;
                            // Entries added this way are marked non-default before they are
                            // stored.
                            item.setDefault(false);
                            // An entry whose fid already appears in meMenuList is ignored, so it
                            // is neither stored nor shown twice.
                            if(!isInMeMenu(item)){
                                addMenuList.add(item);
                                // The whole add list is written back on every addition.
                                MeGridMenu.saveAddListToNative(addMenuList);
                                // Passing true inserts both the list entry and the view two places
                                // before the end.
                                addMenuItem(item, true);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        // The base class receives every result, whatever the request code or result code.
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 加载主页面广告
     * @param view
     */
    private void loadAdverts(View view){
        // urls and imageList are filled in step from the same adverts, so the image at index i
        // pairs with the content URL at index i.
        List<String> urls = new ArrayList<>();
        List<adverList> adverLists = new ArrayList<adverList>();
        adverLists = AdverList.getMap().get(AdverType.AdverDDF.getId());
        List<String> imageList = new ArrayList<>();
        // With no adverts for this type, both lists stay empty and no pager adapter is built.
        if(null!=adverLists && adverLists.size()>0) {
            for (adverList adv:adverLists){
                imageList.add(adv.getImageUrl());
                urls.add(adv.getContentUrl());
            }
        }
        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.page_ddf_advantview_three);
        if(null != imageList && imageList.size() > 0){
            // The adapter is handed the frame layout to host the pager; the click listener is
            // given the URL list in the same order as the images.
            adverPagerAdapter = new AdvantViewPaggerAdapter(getActivity(),imageList,frameLayout);
            adverPagerAdapter.setOnImageClickListener(new WebViewItemClickListener(MainPageActivity_Four_Me.this, urls));
        }
    }

    /**
     * 判断是否在用户的主页面元素列表中
     * @param item
     * @return
     */
    private boolean isInMeMenu(FunctionList item) {
        // Matches on fid using equals rather than object identity, so a different FunctionList
        // instance with the same fid counts as present. Only the middle list is searched.
        boolean flag = false;
        for (FunctionList function : meMenuList) {
            if (function.getFid().equals(item.getFid())){
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * 根据功能列表，初始化首页中间按钮
     */
    private void initMeGrid() {
        // Entries with isEnabled other than 1 are skipped. Entries with openMode "1" are shown
        // only when IconNum.isInitFunction accepts their fid; all others are shown. Views are
        // appended with false, so meMenuList is not changed and skipped entries stay in it, which
        // means list index and grid child index can differ.
        if (meMenuList != null && meMenuList.size()>0) {
            for (FunctionList item : meMenuList) {
                if (item.getIsEnabled()==1){
                    if (item.getOpenMode().equals("1")) {
                        if (IconNum.isInitFunction(item.getFid())) {
                            addMenuItem(item, false);
                        }
                    } else {
                        addMenuItem(item, false);
                    }
                }
            }
        }
    }

    /**
     * 根据功能列表初始化首页底部按钮
     */
    void initDdfGrid(){
        // Applies the same filter as initMeGrid, feeding the bottom grid.
        if(ddfMenuList !=null && ddfMenuList.size()>0){
            for (FunctionList item : ddfMenuList) {
                if (item.getIsEnabled()==1){
                    if (item.getOpenMode().equals("1")) {
                        if (IconNum.isInitFunction(item.getFid())) {
                            addDdfItem(item, false);
                        }
                    } else {
                        addDdfItem(item, false);
                    }
                }
            }
        }
    }

    /**
     * 根据功能列表初始化首页 最上部按钮
     */
    void initHeadGrid() {
        // Applies the same filter again, with views built by addHeadItem at headHeight size.
        if (headMenuList != null && headMenuList.size()>0) {
            for (FunctionList item : headMenuList) {
                if (item.getIsEnabled()==1){
                    if (item.getOpenMode().equals("1")) {
                        if (IconNum.isInitFunction(item.getFid())) {
                            addHeadItem(item, false);
                        }
                    } else {
                        addHeadItem(item, false);
                    }
                }
            }
        }
    }
    

    /**
     * 向首页的某个位置添加一个试图对象,beforeAddButton ：是否在 添加图标 的按钮之前，true 是在之前 ，false不是之前 直接添加元素
     * @param item  添加的元素
     * @param beforeAddButton
     */
    private void addMenuItem(FunctionList item, boolean beforeAddButton) {

        // With beforeAddButton true, the item goes two places before the end in both the list and
        // the grid, e.g. a list of 8 gets it at index 6. This keeps list order and view order the
        // same; with fewer than two entries the item goes first.
        DraggableItemView view = new DraggableItemView(context);
        //reset item size
        view.setIconScale(new ViewGroup.LayoutParams(itemSize, itemSize), 0.5f);
        view.setEntity(item);
        // The tag holds the entity so that removeMenuItem can find the entry again from the view.
        view.setTag(item);

        // Only middle-grid items get a delete listener; head and bottom items are built without
        // one.
        view.setOnPointClickListener(new DeleteItemClickListener(this,item,view));
        if (!beforeAddButton){
            menuGridView.addView(view);
        } else {
            meMenuList.add(Math.max(0, meMenuList.size()-2), item);
            menuGridView.addView(view, Math.max(0, menuGridView.getChildCount()-2));
        }
        menuGridView.invalidate();
    }


    /**
     * 向首页的某个位置添加一个试图对象,beforeAddButton ：是否在 添加图标 的按钮之前，true 是在之前 ，false不是之前 直接添加元素
     * @param item  添加的元素
     * @param beforeAddButton
     */
    private void addDdfItem(FunctionList item, boolean beforeAddButton) {
        // The duplicate check applies only to inserts; the init path appends without it. contains
        // depends on how FunctionList defines equality.
        if (beforeAddButton && ddfMenuList.contains(item)){
            return;
        }
        DraggableItemView view = new DraggableItemView(context);
        view.setIconScale(new ViewGroup.LayoutParams(itemSize, itemSize), 0.5f);
        view.setEntity(item);
        view.setTag(item);
        if (!beforeAddButton){
            ddfGridView.addView(view);
        } else {
            // Inserting needs at least two entries in the list and two children in the grid;
            // otherwise the index is negative and add throws.
            ddfMenuList.add(ddfMenuList.size()-2, item);
            ddfGridView.addView(view, ddfGridView.getChildCount()-2);
        }
    }


    /**
     * 向首页的某个位置添加一个试图对象,beforeAddButton ：是否在 添加图标 的按钮之前，true 是在之前 ，false不是之前 直接添加元素
     * @param item  添加的元素
     * @param beforeAddButton
     */
    private void addHeadItem(FunctionList item, boolean beforeAddButton) {
        if (beforeAddButton && headMenuList.contains(item)){
            return;
        }
        DraggableItemFourView view = new DraggableItemFourView(context);
        // Head items use DraggableItemFourView and are sized by headHeight instead of itemSize.
        view.setIconScale(new ViewGroup.LayoutParams(headHeight, headHeight), 0.5f);
        view.setEntity(item);
        view.setTag(item);
        if (!beforeAddButton){
            headGridView.addView(view);
        } else {
            // Uses the same two-before-the-end insertion as addDdfItem, with the same need for at
            // least two entries.
            headMenuList.add(headMenuList.size()-2, item);
            headGridView.addView(view, headGridView.getChildCount()-2);
        }
    }
    

    /**
     * 删除用户页面添加的元素
     * @param view
     */
    void removeMenuItem(DraggableItemView view) {
        // The view's tag is the FunctionList it was built from, so the lookups compare against
        // that entry.
        if(meMenuList.contains(view.getTag())){
            meMenuList.remove(view.getTag());
            menuGridView.removeView(view);
            // The saved list is the three head entries followed by the middle grid's entries.
            List<FunctionList> wholeList = new ArrayList<FunctionList>(MeGridMenu.getMeMenuList().subList(0, 3));
            wholeList.addAll(meMenuList);
            MeGridMenu.saveMeListToNative(wholeList);
        }
        // An entry can sit in both lists, because added icons also go into meMenuList, so each
        // list is checked and saved on its own.
        if  (addMenuList.contains(view.getTag())){
            addMenuList.remove(view.getTag());
            MeGridMenu.saveAddListToNative(addMenuList);
        }

    }

}
