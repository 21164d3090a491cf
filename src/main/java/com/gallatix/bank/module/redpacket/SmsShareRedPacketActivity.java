/*
 * Lets the user pick phone contacts to receive a red-packet password by SMS. installViews reads
 * the password and remark from the Intent, then loadContacts reads the device contacts provider
 * and keeps contacts whose number passes the mobile check. confirmClick gathers the checked
 * numbers, the count and a MobileListBean list and starts RedPacketSmsSendResultActivity. Item
 * clicks and search are handled by SmsShareItemClickListener and SmsShareSearchListener, which
 * receive this activity.
 */
package com.gallatix.bank.module.redpacket;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.entity.transcode.ejyhgetcontactinfo.MobileListBean;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.EditTextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 功 能： 短信群发红包口令
 */
public class SmsShareRedPacketActivity extends AppBaseActivity {

    ListView listView;
    SelectableContactAdapter adapter;
    /**
     * contactList backs the adapter and holds its own objects. friendList and sourceList share a
     * second set of objects built from the same data, and the selection helpers below read
     * sourceList.
     */
    List<SelectableContact> contactList = new ArrayList<SelectableContact>();
    List<SelectableContact> friendList = new ArrayList<SelectableContact>();
    List<SelectableContact> sourceList = new ArrayList<SelectableContact>();
    private Button findButton, sendButton;
    EditText keywordsEdit;
    String keywords;
    TextView friendsNumText;
    private String bonusPwd = "";
    /**
     * 备注
     */
    private String remark = "";

    /**
     * The numbers come from the adapter's checked items, each followed by a semicolon, for example
     * "A;B;" for two picks. The count and the mobile list come from sourceList instead.
     */
    public void confirmClick(View v) {
        String str = "";
        List<SelectableContact> items = adapter.getItems();
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {

                if (items.get(i).getChecked()) {
                    str = str + items.get(i).getNumber() + ";";
                }
            }
        }
        List<MobileListBean> mList = selectedMobiles(adapter);
        // The cast holds because selectedMobiles always builds an ArrayList.
        ArrayList<MobileListBean> temp = (ArrayList<MobileListBean>) mList;
        Intent intent = new Intent(mContext, RedPacketSmsSendResultActivity.class).putExtra("PHONES", str).putExtra("bonusPwd", bonusPwd).putExtra("remark", remark).putExtra("num", selectedCount(adapter)).putParcelableArrayListExtra("mSelectListPhone", temp);
        startActivity(intent);

    }

    public void contentClick(View v) {

    }

    private void loadContacts() {
        try {
            Uri uri = Uri.parse("content://com.android.contacts/contacts");
            ContentResolver contentResolver = getContentResolver();
            Cursor cursor = contentResolver.query(uri, new String[]{"_id"}, null, null, null);
            List<SelectableContact> listLinkMans = new ArrayList<SelectableContact>();
            // For each contact ID, a second query reads its data rows. The name row sets the name,
            // and each phone row overwrites the number, so a contact with several phones keeps the
            // last one read.
            while (cursor.moveToNext()) {
                SelectableContact mobile = new SelectableContact();
                SelectableContact friends = new SelectableContact();
                int contactId = cursor.getInt(0);
                uri = Uri.parse("content://com.android.contacts/contacts/" + contactId + "/data");
                Cursor cursor1 = contentResolver.query(uri, new String[]{"mimetype", "data1", "data2"}, null, null, null);
                HashMap<String, String> map = new HashMap<String, String>();
                while (cursor1.moveToNext()) {
                    String data = cursor1.getString(cursor1.getColumnIndex("data1"));
                    String type = cursor1.getString(cursor1.getColumnIndex("mimetype"));
                    if ("vnd.android.cursor.item/name".equals(type)) {
                        mobile.setName(data);
                        friends.setName(data);
                    } else if ("vnd.android.cursor.item/phone_v2".equals(type)) {
                        mobile.setNumber(data);
                        friends.setNumber(data);
                    }
                }
                cursor1.close();
                mobile.setChecked(false);
                friends.setChecked(false);
                // A contact whose number fails validateMobile is left out of all three lists.
                if (EditTextUtil.validateMobile(mobile.getNumber())) {
                    // 加入列表
                    contactList.add(mobile);
                    friendList.add(friends);
                    sourceList.add(friends);
                }
            }
            adapter = new SelectableContactAdapter(mContext, contactList);
            listView.setAdapter(adapter);
        } catch (Exception e) {
            CommonUtils.showToast("获取通讯录失败");
            adapter = new SelectableContactAdapter(mContext, contactList);
            listView.setAdapter(adapter);
        }

    }

    @Override
    protected void installViews() {
        setContentView(R.layout.sms_share_redpocket);
        // With no extras bundle at all, the exception is caught and both fields keep their empty
        // default. A bundle that lacks a key sets that field to null.
        try{
            bonusPwd = getIntent().getExtras().getString("bonusPwd");
            remark = getIntent().getExtras().getString("remark");
        }catch (Exception e){

        }

        listView = (ListView) findViewById(R.id.listview);
        // loadContacts runs its provider queries on the calling thread, before the item listener
        // is attached.
        loadContacts();
        listView.setOnItemClickListener(new SmsShareItemClickListener(this));
    }



    @Override
    protected void registerEvents() {
        findButton = (Button) findViewById(R.id.find);
        sendButton = (Button) findViewById(R.id.sendMsg);
        keywordsEdit = (EditText) findViewById(R.id.keywords);
        friendsNumText = (TextView) findViewById(R.id.friendsNum);
        findButton.setOnClickListener(new SmsShareSearchListener(this));
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setButtonsVisibility(0, 0, View.GONE);
        mTitleBar.setTitleText("选择朋友");
    }

    /**
     * Counts the checked entries in sourceList; the adapter argument is not read. Three checked
     * contacts give 共选择了3位好友.
     */
    public String selectedCountText(SelectableContactAdapter adapter) {
        int result = 0;
        List<SelectableContact> sources = sourceList;
        for (int i = 0; i < sources.size(); i++) {
            if (sources.get(i).getChecked()) {
                result++;
            }
        }
        return "共选择了" + result + "位好友";
    }

    /**
     * Gives the same count as selectedCountText, returned as a bare string such as "3" for the num
     * extra.
     */
    public String selectedCount(SelectableContactAdapter adapter) {
        int result = 0;
        List<SelectableContact> sources = sourceList;
        for (int i = 0; i < sources.size(); i++) {
            if (sources.get(i).getChecked()) {
                result++;
            }
        }
        return result + "";
    }

    /**
     * Builds one MobileListBean per checked entry of sourceList, in list order, each holding only
     * that entry's number.
     */
    public List<MobileListBean> selectedMobiles(
            SelectableContactAdapter adapter) {
        List<MobileListBean> mm = new ArrayList<MobileListBean>();
        List<SelectableContact> sources = sourceList;
        for (int i = 0; i < sources.size(); i++) {
            if (sources.get(i).getChecked()) {
                MobileListBean m = new MobileListBean();
                m.setMobile(sources.get(i).getNumber());
                mm.add(m);
            }
        }
        return mm;
    }

}
