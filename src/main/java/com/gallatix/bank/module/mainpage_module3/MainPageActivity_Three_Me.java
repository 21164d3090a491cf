/*
 * Builds a home-page fragment with two draggable icon grids (the "me" grid and the "ddf" grid), an
 * advert carousel and three quick-action rows. onCreateView loads the saved icon lists from
 * MeGridMenu and sizes each grid to whole rows of square cells. It then adds the enabled items,
 * appends catalogue icons the user does not have yet, and resizes again. Each add or remove goes
 * through addMeItem, addDdfItem or removeItem, which keep the list and the grid's child views in
 * the same order and save the list through MeGridMenu. Icons picked on another screen come back
 * through onActivityResult and join both the me list and the list of user-added icons.
 */
package com.gallatix.bank.module.mainpage_module3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.base.EnestBaseFragment;
import com.gallatix.bank.constant.AdverList;
import com.gallatix.bank.constant.AdverType;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.IconList;
import com.gallatix.bank.constant.IconNum;
import com.gallatix.bank.constant.IconType;
import com.gallatix.bank.constant.me.MeGridMenu;
import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionList;
import com.gallatix.bank.entity.transcode.ejyhappinit.adverList;
import com.gallatix.bank.entity.transcode.ejyhwithdrawinit.OutPacketwithDrawInitEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.module.mainpage.MainPageItemClickListener;
import com.gallatix.bank.module.user.UserLoginActivity;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.view.draggablegirdview.DraggableGridView_three;
import com.gallatix.bank.view.draggablegirdview.DraggableItemView;
import com.gallatix.bank.view.draggablegirdview.ItemMoveListener;
import com.gallatix.bank.widget.adapter.AdvantViewPaggerAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MainPageActivity_Three_Me extends EnestBaseFragment {
    /**
     * Screen density, read from the display metrics in onCreateView; it holds 0 until the view has
     * been created.
     */
    public int densityDpi;
    View rootView;
    DraggableGridView_three meGridView;
    DraggableGridView_three ddfGridView;
    /**
     * Icons shown in the me grid, in grid order; the whole list is saved with saveMeListToNative
     * after every add or remove.
     */
    List<FunctionList> meMenuList;
    /**
     * Icons the user added, each also held in meMenuList. They are kept apart so addMissingMeIcons
     * can leave them out of its count and removeItem can drop them.
     */
    List<FunctionList> addMenuList;
    /**
     * Icons shown in the ddf grid, saved with saveDDFListToNative after every add; this grid has
     * drag-to-delete turned off.
     */
    List<FunctionList> ddfMenuList;
    LinearLayout quickRecordLayout;
    LinearLayout quickGetLayout;
    LinearLayout quickSearchLayout;
    /**
     * Side of one square cell in pixels; it is also the height of one grid row, so grid height is
     * rows times itemSize.
     */
    int itemSize;
    /**
     * Each drag listener is given this fragment so it can work on the fragment's lists and grids.
     */
    ItemMoveListener rearrangeListener = new MeMenuDragListener(this);
    ItemMoveListener ddfRearrangeListener =new  DdfMenuDragListener(this);
    /**
     * 轮播机
     */
    AdvantViewPaggerAdapter advertAdapter;


    @Override
    public void initViews() {
    }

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
        try{
            initViews();
        } catch (Exception e) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // The layout supplies both grids, the advert frame and the three quick-action rows looked
        // up below.
        rootView = inflater.inflate(R.layout.fragment_me_three, container, false);

        meGridView = (DraggableGridView_three) rootView.findViewById(R.id.page_me_gridview_three);
        meGridView.setOnRearrangeListener(rearrangeListener);
        meGridView.setOnItemClickListener(new MainPageItemClickListener(context, this));

        // 初始化未添加列表
        addMenuList = MeGridMenu.getAddMenuList();
        // A null stored list is replaced by an empty one and written back, so later adds and
        // removeItem never meet null.
        if (addMenuList == null) {
            addMenuList = new ArrayList<FunctionList>();
        }
        MeGridMenu.saveAddListToNative(addMenuList);

        // 初始化并添加menu
        meMenuList = MeGridMenu.getMeMenuList();
        // 计算每个item的大小
        itemSize = getItemWidth();
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        densityDpi = metrics.densityDpi;
        // 调整gridview的宽高
        int meColNum = metrics.widthPixels / itemSize; // 计算列数
        // The grid spans the full width. Its height is the item count divided by the column count,
        // rounded up, times itemSize.
        ViewGroup.LayoutParams layoutParams = meGridView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Example: 7 items, a width of 1080 px and 270 px cells give 4 columns. Since 7 % 4 = 3,
        // that is 7/4 + 1 = 2 rows, for a height of 540 px.
        layoutParams.height = meMenuList.size() % meColNum == 0 ? meMenuList.size()/meColNum*itemSize : (meMenuList.size()/meColNum+1)*itemSize;// 计算出需要多少行，设置gridview的高
        meGridView.setLayoutParams(layoutParams);

        // Enabled items go in with animate false, which appends views but leaves meMenuList in the
        // order it was loaded.
        addEnabledMeItems();

        /** 添加新增的图标 */
        addMissingMeIcons();
        // The height is computed again because addMissingMeIcons may have inserted items; setting
        // the same params object again applies the new height.
        layoutParams.height = meMenuList.size() % meColNum == 0 ? meMenuList.size()/meColNum*itemSize : (meMenuList.size()/meColNum+1)*itemSize;// 计算出需要多少行，设置gridview的高
        meGridView.setLayoutParams(layoutParams);

        // The ddf grid uses the me grid's column count and is sized the same way, before and after
        // missing icons are added.
        ddfGridView = (DraggableGridView_three) rootView.findViewById(R.id.page_ddf_gridview_three);
        ddfGridView.setOnRearrangeListener(ddfRearrangeListener);
        ddfGridView.setOnItemClickListener(new MainPageItemClickListener(context, this));
        // ddf不支持拖拽删除
        ddfGridView.setIsSurrpotDelete(false);
        ddfMenuList = MeGridMenu.getDDFMenuList();
        ViewGroup.LayoutParams layoutParams1 = ddfGridView.getLayoutParams();
        layoutParams1.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams1.height = ddfMenuList.size() % meColNum == 0 ? ddfMenuList.size()/meColNum*itemSize : (ddfMenuList.size()/meColNum+1)*itemSize;// 计算出需要多少行，设置gridview的高
        ddfGridView.setLayoutParams(layoutParams1);
        addEnabledDdfItems();

        /** 添加新增的图标 */
        addMissingDdfIcons();
        layoutParams1.height = ddfMenuList.size() % meColNum == 0 ? ddfMenuList.size()/meColNum*itemSize : (ddfMenuList.size()/meColNum+1)*itemSize;// 计算出需要多少行，设置gridview的高
        ddfGridView.setLayoutParams(layoutParams1);

        // 添加广告内容
        loadAdverts(rootView);

        // Each quick-action row gets its own listener, built with this fragment.
        quickRecordLayout = (LinearLayout) rootView.findViewById(R.id.ll_module_quickrec);
        quickGetLayout = (LinearLayout) rootView.findViewById(R.id.ll_module_quickget);
        quickSearchLayout = (LinearLayout) rootView.findViewById(R.id.ll_module_quicksearch);

        quickRecordLayout.setOnClickListener(new QuickCollectionClickListener(this));
        quickGetLayout.setOnClickListener(new ActivityLaunchClickListener(this));
        quickSearchLayout.setOnClickListener(new WalletBillClickListener2(this));

        return rootView;
    }

    /**
     * Returns true only when a current user with a non-null login ID exists. Otherwise it opens
     * the login screen and returns false.
     */
    public boolean checkLogin() {
        if (ServiceLocator.getAccountState().getCurrentUser() != null && ServiceLocator.getAccountState().getCurrentUser().getLoginID() != null) {
            return true;
        } else {
            startActivity(new Intent(context, UserLoginActivity.class));
        }
        return false;
    }

    /**
     * 发送提款初始化请求
     */
    void requestWithdrawInit(Activity host) {
        // Only an AppBaseActivity host can show the progress dialog and run the HTTP task; any
        // other host sends nothing. The login ID is read without a null check, so a user must
        // already be logged in.
        if (host instanceof AppBaseActivity) {
            final AppBaseActivity mHost = (AppBaseActivity) host;
            // 显示 等候对话框
            mHost.showProgress(ValueUtil.getString(R.string.string_requesting));

            OutPacketwithDrawInitEntity out = new OutPacketwithDrawInitEntity();
            out.setLoginID(ServiceLocator.getAccountState().getCurrentUser().getLoginID());
            Requestsecurity security = new Requestsecurity();
            // 得到POST请求的字符串
            String requestBody = PostRequest.getPostString(out.getFunctionName(), security, out);
            LogFactory.d("test", "body:" + Contant.MODULE_USER);
            // 开启任务 DO HTTP POST REQUEST
            mHost.startDoHttp(1, Contant.MODULE_USER, requestBody,
                    new WithdrawInitCallback(this, mHost, out));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCodet, int resultCode, Intent data) {
        Activity host = (Activity) context;
        // Only a RESULT_OK result with request code 2635 and an extras bundle is handled. The
        // picked icon comes back as a FunctionList under the key "add icon intent key".
        if (resultCode == host.RESULT_OK) {
            switch (requestCodet) {
                case 2635:
                    if (data == null || data.getExtras() == null)
                        break;

                    Serializable icon = data.getExtras().getSerializable("add icon intent key");
                    if (icon != null && icon instanceof FunctionList) {
                        FunctionList iconInfo = (FunctionList) icon;

                        // 可删除
                        iconInfo.setDefault(false);

                        // Matching is by fid rather than by object, so picking an icon that is
                        // already in the grid changes nothing.
                        if (!isInMeMenu(iconInfo)) {
                            addMenuList.add(iconInfo);
                            MeGridMenu.saveAddListToNative(addMenuList);
                            // animate is true, so the icon goes in before the grid's last two
                            // entries, both in the list and in the view.
                            addMeItem(iconInfo, true);
                        }
                    }

                    break;
            }
        }
        // The superclass is called for every result, handled or not.
        super.onActivityResult(requestCodet, resultCode, data);
    }

    /**
     * 加载轮播图
     */
    private void loadAdverts(View view) {
    	// Reads the ddf adverts from the AdverList map. Each imageUrl and contentUrl is stored at
    	// the same index, so the click listener can open the link that belongs to the tapped
    	// image.
    	List<String> imagesUrlList = new ArrayList<String>();
        List<String> imagesLinkList = new ArrayList<String>();
        // 本地方式加载广告信息
        List<adverList> adverLists = (List<adverList>) AdverList.getMap().get(AdverType.AdverDDF.getId());

        // 获取轮播图片数据
        List<String> images = new ArrayList<String>();
        if (adverLists != null && adverLists.size() > 0) {
            for (adverList adv : adverLists) {
            images.add(adv.getImageUrl());
            imagesUrlList.add(adv.getContentUrl());
            }
        }

        FrameLayout layout = (FrameLayout) view.findViewById(R.id.page_ddf_advantview_three);
        // With no adverts no adapter is created, so the frame stays as it was inflated and
        // advertAdapter stays null.
        if (images != null && images.size() > 0) {
            advertAdapter = new AdvantViewPaggerAdapter(getActivity(),images,
                    layout);
            advertAdapter.setOnImageClickListener(new WebViewItemClickListener(this, imagesUrlList));
        }
    }


    /**
     * 判断是否已经在 me 列表
     */
    private boolean isInMeMenu(FunctionList function) {
        // A linear scan by fid over the whole me list.
        for (FunctionList me : meMenuList) {
            if (me.getFid().equals(function.getFid())) {
                return true;
            }
        }

        return false;
    }

    /**
     * 创建me所有可用的item
     */
    private void addEnabledMeItems() {
        if (null != meMenuList && meMenuList.size() > 0) {
            for (FunctionList function : meMenuList) {
                // Only items whose isEnabled is 1 are shown. Items with openMode "1" are shown
                // only if IconNum.isInitFunction accepts their fid.
                if (function.getIsEnabled() == 1) {
                    // 除首页初始化之外的功能，仅提交即可用
                    if (function.getOpenMode().equals("1") &&
                            !IconNum.isInitFunction(function.getFid()))
                        continue;
                    // animate false appends the view only; meMenuList already holds the item.
                    addMeItem(function, false);
                }
            }
        }
    }

    /**
     * 创建ddf所有可用的item
     */
    void addEnabledDdfItems() {
        if (null != ddfMenuList && ddfMenuList.size() > 0) {
            for (FunctionList function : ddfMenuList) {
                if (function.getIsEnabled() == 1 ) {
                    // 除首页初始化之外的功能，仅提交即可用
                    if (function.getOpenMode().equals("1") &&
                            !IconNum.isInitFunction(function.getFid()))
                        continue;

                    addDdfItem(function, false);
                }
            }
        }
    }

    /**
     * 检查有无新增图标。如有每一个放到me gridview，且不可删除
     */
    private void addMissingMeIcons() {
        // oldSize is the catalogue's count of me icons, compared with the me list minus the
        // user-added icons. Example: a catalogue of 10 and a me list of 12 with 3 added gives 10 >
        // 9, so the catalogue is scanned for fids missing from meMenuList.
        int oldSize = ((List<FunctionList>) IconList.getMap().get(IconType.IconME.getId())).size();
        int addSize = addMenuList.size();
        int meSize = meMenuList.size();
        // Missing items are collected first and inserted after the scan, because addMeItem changes
        // meMenuList, which the inner loop is iterating.
        List<FunctionList> missList = new ArrayList<FunctionList>();
        if (oldSize > meSize - addSize) {
            for (FunctionList newFunc : ((List<FunctionList>) IconList.getMap().get(IconType.IconME.getId()))) {
                boolean missing = true;
                for (FunctionList old : meMenuList) {
                    if (newFunc.getFid().equals(old.getFid())) {
                        missing = false;
                        break;
                    }
                }
                if (missing) {
                    // 除首页初始化之外的功能，仅提交即可用
                    if (newFunc.getOpenMode().equals("1") &&
                            !IconNum.isInitFunction(newFunc.getFid()))
                        continue;

                    missList.add(newFunc);
                }
            }
        }
        for (FunctionList missItem : missList) {
            // Catalogue icons added here get the default flag set to true, the opposite of the
            // false that onActivityResult sets on user-picked icons.
            missItem.setDefault(true);
            addMeItem(missItem, true);
        }
    }

    /**
     * 检查添加新图标到ddf中
     */
    private void addMissingDdfIcons() {
        int oldSize = ((List<FunctionList>) IconList.getMap().get(IconType.IconDDF.getId())).size();
        int ddfSize = ddfMenuList.size();
        List<FunctionList> missList = new ArrayList<FunctionList>();
        // The ddf grid has no user-added list, so the catalogue count is compared directly with
        // the ddf list size.
        if (oldSize > ddfSize) {
            for (FunctionList newFunc : ((List<FunctionList>) IconList.getMap().get(IconType.IconDDF.getId()))) {
                boolean missing = true;
                for (FunctionList old : ddfMenuList) {
                    if (newFunc.getFid().equals(old.getFid())) {
                        missing = false;
                        break;
                    }
                }
                if (missing) {
                    // 除首页初始化之外的功能，仅提交即可用
                    if (newFunc.getOpenMode().equals("1") &&
                            !IconNum.isInitFunction(newFunc.getFid()))
                        continue;

                    missList.add(newFunc);
                }
            }
        }

        // Each missing icon is marked default and inserted before the ddf grid's last two entries.
        for (FunctionList missItem : missList) {
            missItem.setDefault(true);
            addDdfItem(missItem, true);
        }
    }

    /**
     * 在ME菜单中添加item
     *
     * @param function
     * @param animate
     *            为true时插入到最后两项之前
     */
    private void addMeItem(FunctionList function, boolean animate) {
        // Each cell is itemSize square with its icon drawn at half scale. The FunctionList is
        // stored as the view's tag, which removeItem later uses to find the matching list entry.
        final DraggableItemView gridItem = new DraggableItemView(context);
        // 50%的缩放
        gridItem.setIconScale(new ViewGroup.LayoutParams(itemSize, itemSize), 0.5f);
        // 设置文字和图标
        gridItem.setEntity(function);
        gridItem.setTag(function);
        // 设置ICON删除事件
        gridItem.setOnPointClickListener(new FunctionDeleteClickListener(this, function, gridItem));

        if (animate) {
            // List and grid both insert before their last two entries, so those two stay at the
            // end. With fewer than two entries the item goes first.
            meMenuList.add(Math.max(0, meMenuList.size() - 2), function);
            meGridView.addView(gridItem, Math.max(0, meGridView.getChildCount() - 2));
        } else {
            meGridView.addView(gridItem);
        }
        // The whole list is saved after every single add, so the stored order matches the grid
        // after each call.
        MeGridMenu.saveMeListToNative(meMenuList);
        meGridView.invalidate();
    }

    /**
     * 在DDF菜单中添加item
     *
     * @param function
     * @param animate
     *            为true时插入到最后两项之前
     */
    private void addDdfItem(FunctionList function, boolean animate) {
        // Duplicates are checked only on the animated path, using the list's equals-based
        // contains. Without animation the item is assumed to be in the list already.
        if (animate && ddfMenuList.contains(function))
            return;

        // Unlike addMeItem, no delete listener is attached, which fits the grid having deletion
        // turned off.
        final DraggableItemView gridItem = new DraggableItemView(context);// 50%的缩放
        gridItem.setIconScale(new ViewGroup.LayoutParams(itemSize, itemSize), 0.5f);
        // 设置文字和图标
        gridItem.setEntity(function);
        gridItem.setTag(function);

        if (animate) {
            ddfMenuList.add(Math.max(0, ddfMenuList.size() - 2), function);
            ddfGridView.addView(gridItem, Math.max(0, ddfGridView.getChildCount() - 2));
        } else {
            ddfGridView.addView(gridItem);
        }

        MeGridMenu.saveDDFListToNative(ddfMenuList);
    }

    /**
     * 从ME菜单中移除一个item
     *
     * @param gridItem
     */
    void removeItem(DraggableItemView gridItem) {
        // Removal is keyed on the view's tag set in addMeItem. The view is detached only if the me
        // list held the tag, and the added list is updated separately. A tag found in neither list
        // leaves everything as it was.
        if (meMenuList.contains(gridItem.getTag())) {
            meMenuList.remove(gridItem.getTag());
            meGridView.removeView(gridItem);
            MeGridMenu.saveMeListToNative(meMenuList);
        }
        if (addMenuList.contains(gridItem.getTag())) {
            addMenuList.remove(gridItem.getTag());
            MeGridMenu.saveAddListToNative(addMenuList);
        }
    }

}
