/*
 * Shows the stored DDF menu as a grid of draggable icons with deleting switched off; item taps go
 * to AddIconItemClickListener. installViews computes the icon width from the screen before
 * creating any item, and onDestroy releases the grid.
 */
package com.gallatix.bank.module.mainpage;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.me.MeGridMenu;
import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionList;
import com.gallatix.bank.view.draggablegirdview.DraggableGridView;
import com.gallatix.bank.view.draggablegirdview.DraggableItemView;

import java.util.List;

public class MainPageAddIconActivity extends AppBaseActivity{

    private DraggableGridView gridView;
    int itemWidth;

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setTitleText(getResources().getString(R.string.main_add_icon_title));
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.mainpage_addicon);
        itemWidth = calculateItemWidth();
        gridView = (DraggableGridView) findViewById(R.id.mainpage_addicon_gridview);
        loadDdfMenu();
    }


    /**
     * Each FunctionList is set both as the item's entity and as its view tag, so the click
     * listener can recover it from the tapped view. A null or empty menu leaves the grid empty.
     */
    private void loadDdfMenu(){
        gridView.setIsSurrpotDelete(false);
        gridView.setOnItemClickListener(itemClickListener);
        List<FunctionList> menu = MeGridMenu.getDDFMenuList();
        if(menu != null && menu.size() > 0){
            for (FunctionList e : menu){
                DraggableItemView draggableItemView = new DraggableItemView(mContext);
                draggableItemView.setIconScale(
                        new ViewGroup.LayoutParams(itemWidth, itemWidth), 0.5f);
                draggableItemView.setEntity(e);
                draggableItemView.setTag(e);
                draggableItemView.setOnPointClickListener(null);
                gridView.addView(draggableItemView);
            }
        }
    }

    AdapterView.OnItemClickListener itemClickListener = new AddIconItemClickListener(MainPageAddIconActivity.this);

    @Override
    protected void registerEvents() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(gridView != null) {
            gridView.destroyDrawingCache();
            gridView = null;
            System.gc();
        }
    }

    /**
     * Works out a column count from the screen width in dp and returns only the item width.
     * Example: 1080 px at 480 dpi is 360 dp, leaving 170 after the 190 margin. The first pass
     * makes 3 columns with 10 left, and the second makes 4 with -180, so the loop stops. The width
     * is then round(270 * ITEM_WIDTH_RATIO), where 270 is the integer quotient 1080 / 4.
     */
    protected int calculateItemWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        float dpi = dm.densityDpi;

        float pxPerItem = 160;
        float spacePrItem = 30;
        float horizontalSpaceWidth = 190;
        int columnCount = 2;

        float rcvWidthDp = width / (dpi / DisplayMetrics.DENSITY_MEDIUM);
        float leftDp = rcvWidthDp - horizontalSpaceWidth;

        while (leftDp > 0) {
            columnCount++;
            leftDp -= pxPerItem;
            pxPerItem += spacePrItem;
        }

        // 按宽度占用比计算每列的宽度
        int itemWidth = Math.round((width / columnCount) * DraggableGridView.ITEM_WIDTH_RATIO);
        // 实际空闲的水平空间
        int space = width - itemWidth * columnCount;
        int spaceVider = 1 + columnCount;

        // 每个间隔的值
        int itemSpace = space / spaceVider;
        return itemWidth;
    }
}
