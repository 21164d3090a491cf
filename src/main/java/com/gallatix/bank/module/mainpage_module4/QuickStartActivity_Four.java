/*
 * Builds the quick start screen as a list of QuickStartItem rows shown through a MultiTypeAdapter.
 * installViews sets up the list and adapter over an empty itemList and reads the user's real-name
 * and super-account certification states. It then calls addQuickStartItems, which appends the rows
 * in display order and notifies the adapter once. Most rows show an unlocked or locked look
 * depending on whether certStatus equals "1", and each row carries its own click callback.
 */
package com.gallatix.bank.module.mainpage_module4;

import android.view.LayoutInflater;
import android.widget.ListView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.IconList;
import com.gallatix.bank.constant.IconNum;
import com.gallatix.bank.constant.IconType;
import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionList;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.module.mainpage.AuditCheckClickListener;
import com.gallatix.bank.module.quickstart.QuickStartItem;
import com.gallatix.bank.module.quickstart.QuickStartItemData;
import com.gallatix.bank.view.base.ViewCreator;
import com.gallatix.bank.widget.adapter.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 快速启动页面
 */
public class QuickStartActivity_Four extends AppBaseActivity {

    private ListView listView;
    /**
     * This backing list is shared with the adapter; rows appended to it appear once
     * notifyDataSetChanged is called.
     */
    private List<ViewCreator> itemList;
    private MultiTypeAdapter adapter;
    private LayoutInflater inflater;
    String certStatus;//实名认证状态
    private String superCertStatus;//超级账户认证状态
    /**
     * 标题栏标题
     */
    @Override
    protected void initTitleBar(){
        super.initTitleBar();
        mTitleBar.setTitleText("快速启动");
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.module_quick_start_view);
        listView = (ListView)this.findViewById(R.id.lv_module_quick_start);
        inflater = getLayoutInflater();
        itemList = new ArrayList<>();
        adapter = new MultiTypeAdapter(this, inflater, itemList);
        listView.setAdapter(adapter);
        //实名认证状态
        certStatus=ServiceLocator.getAccountState().getUser().getCertStatus();
        //超级账户认证状态
        superCertStatus=ServiceLocator.getAccountState().getUser().getSuperCertStatus();
        addQuickStartItems();
        initData();
    }


    private String selectedItem = null;

    /**
     * 添加快速启动的各个条目
     */
    private void addQuickStartItems() {
        // The first row is always shown: the user's mobile is appended to the summary and the head
        // image URL is set, with no right button.
        QuickStartItemData itemData0 = new QuickStartItemData();
        itemData0.setTitle(getString(R.string.quick_start_string_01));
        String mobile = ServiceLocator.getAccountState().getUser().getMobile();
        itemData0.setSummary(getString(R.string.quick_start_string_01_summary)+mobile);
        itemData0.setImageUrl(ServiceLocator.getAccountState().getUser().getUserHeadUrl());
        itemData0.setRightButtonVisible(false);
        QuickStartItem item0 = new QuickStartItem(this, itemData0);
        itemList.add(item0.setClickListener(new RegisterFinishCallback(this)));
        QuickStartItemData itemData1 = new QuickStartItemData();
        itemData1.setTitle(getString(R.string.quick_start_string_02));
        // Certification state "1" unlocks the second row, which then shows the store name in
        // quotes when one is set and the default summary otherwise. Unlike the later rows, this
        // row shows its right button and arrow only when the user is not certified.
        if(certStatus.equals("1")){
            String storeName = ServiceLocator.getAccountState().getUser().getStoreName();
            if(null != storeName){
                itemData1.setSummary("您已开通\""+storeName+"\"");
            }else {
                itemData1.setSummary(getString(R.string.quick_start_string_02_summary));
            }
            itemData1.setRightButtonVisible(false);
            itemData1.setIconRes(R.drawable.quickstart_unlock);
        }else {
            itemData1.setRightButtonVisible(true);
            itemData1.setSummary(getString(R.string.quick_start_string_02_summary));
            itemData1.setArrowVisible(true);
            itemData1.setIconRes(R.drawable.quickstart_lock);
        }
        QuickStartItem item1 = new QuickStartItem(this, itemData1);
        itemList.add(item1.setClickListener(new AuditCheckClickListener(mContext)));
        QuickStartItemData itemData2 = new QuickStartItemData();
        itemData2.setTitle(getString(R.string.quick_start_string_03));
        itemData2.setSummary(getString(R.string.quick_start_string_03_summary));
        // The remaining rows share one pattern. When certified they get the unlock icon and a
        // visible right button; otherwise they get the lock icon, a hidden right button and a grey
        // background.
        if(certStatus.equals("1")){
            itemData2.setIconRes(R.drawable.quickstart_unlock);
            itemData2.setRightButtonVisible(true);
        }else {
            itemData2.setIconRes(R.drawable.quickstart_lock);
            itemData2.setRightButtonVisible(false);
            itemData2.setBackgroundRes(R.drawable.bg_quick_start_list_grey);
        }
        QuickStartItem item2 = new QuickStartItem(this, itemData2);
        itemList.add(item2.setClickListener(new StoreBankCardCallback(this)));

        // The row below is added only if the IconME function list has an entry whose fid equals
        // IconNum1038's id; that list must not be null for the loop.
        boolean IconEnable = false;
        List<FunctionList> functionList = IconList.getMap().get(IconType.IconME.getId());
        for(FunctionList function:functionList){
            if (function.getFid().equals(IconNum.IconNum1038.getId())) {
                IconEnable = true;
            }
        }
        if(IconEnable){
            QuickStartItemData itemData3 = new QuickStartItemData();
            itemData3.setTitle(getString(R.string.quick_start_string_07));
            itemData3.setSummary(getString(R.string.quick_start_string_07_summary));
            if(certStatus.equals("1")){
                itemData3.setIconRes(R.drawable.quickstart_unlock);
                itemData3.setRightButtonVisible(true);
            }else {
                itemData3.setIconRes(R.drawable.quickstart_lock);
                itemData3.setRightButtonVisible(false);
                itemData3.setBackgroundRes(R.drawable.bg_quick_start_list_grey);
            }
            QuickStartItem item3 = new QuickStartItem(this, itemData3);
            itemList.add(item3.setClickListener(new QuickCollectionCallback(this)));
        }

        //秒刷
        QuickStartItemData itemData9 = new QuickStartItemData();
        itemData9.setTitle("秒 刷");
        itemData9.setSummary("绑定银行卡后，可享受秒刷功能");
        if(certStatus.equals("1")){
            itemData9.setIconRes(R.drawable.quickstart_unlock);
            itemData9.setRightButtonVisible(true);
        }else {
            itemData9.setIconRes(R.drawable.quickstart_lock);
            itemData9.setRightButtonVisible(false);
            itemData9.setBackgroundRes(R.drawable.bg_quick_start_list_grey);
        }
        QuickStartItem item9 = new QuickStartItem(this, itemData9);
        itemList.add(item9.setClickListener(new QuickCollection1051Callback(this)));
        //即刷
        QuickStartItemData itemData4 = new QuickStartItemData();
        itemData4.setTitle("即 刷");
        itemData4.setSummary("绑定银行卡后，可享受即刷功能");
        if(certStatus.equals("1")){
            itemData4.setIconRes(R.drawable.quickstart_unlock);
            itemData4.setRightButtonVisible(true);
        }else {
            itemData4.setIconRes(R.drawable.quickstart_lock);
            itemData4.setRightButtonVisible(false);
            itemData4.setBackgroundRes(R.drawable.bg_quick_start_list_grey);
        }
        QuickStartItem item4 = new QuickStartItem(this, itemData4);
        itemList.add(item4.setClickListener(new QuickCollection1050Callback(this)));
        // A single notification after all rows are in, so the list shows the full set at once.
        adapter.notifyDataSetChanged();
    }
    private void initData() {
    }

    @Override
    protected void registerEvents() {

    }
}
