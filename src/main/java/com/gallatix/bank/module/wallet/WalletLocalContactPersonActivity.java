/*
 * Lists the device's contacts in sorted order with a letter side bar. installViews reads all
 * contacts synchronously through ContactReader, keeps the non-null named entries, gives each a
 * one-character label, sorts them with ContactNameComparator and shows them through
 * ContactAdapter. registerEvents attaches the side-bar, item-click and scroll listeners, each
 * given this activity. The SectionIndexer methods map between list positions and label characters
 * for them.
 */
package com.gallatix.bank.module.wallet;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.utils.contact.ContactInfo;
import com.gallatix.bank.utils.contact.ContactReader;
import com.gallatix.bank.widget.adapter.ContactAdapter;
import com.gallatix.bank.widget.view.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 本地通讯录Activity.
 * <p/>
 */

public class WalletLocalContactPersonActivity extends AppBaseActivity implements SectionIndexer {
    // -------------------联系人相关--------------------------//

    /**
     * 联系人列表
     */
    ListView contactList;
    /**
     * 联系人列表Adapter
     */
    ContactAdapter contactAdapter;
    /**
     * 标签
     */
    LinearLayout titleLayout;
    /**
     * 标签文字
     */
    TextView catalogText;
    /**
     * 无好友
     */
    private TextView noFriendsText;
    /**
     * 联系人对比
     */
    ContactNameComparator contactComparator;
    /**
     * 联系人列表
     */
    ArrayList<ContactInfo> contacts;
    /**
     * 当前位置
     */
    int currentPosition = -1;
    /**
     * Letter bar along the side; installViews gives it dialogText to display the letter being
     * touched.
     */
    private SideBar sideBar;
    /**
     * 字母大弹框
     */
    private TextView dialogText;

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setTitleText(R.string.module_page_me_grid_MyPay);
        mTitleBar.setRightButton(R.string.navigation_page_tile_saoyisao,
                new ScanQrClickListener(this));
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.module_wallet_contactperson_view);
        /** 标题布局 */
        titleLayout = (LinearLayout) findViewById(R.id.title_layout);
        /** 标签的文字 */
        catalogText = (TextView) findViewById(R.id.title_layout_catalog);
        noFriendsText = (TextView) findViewById(R.id.title_layout_no_friends);
        /** 对联系人排序对比器 */
        contactComparator = new ContactNameComparator(this);
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialogText = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialogText);
        contactList = (ListView) findViewById(R.id.country_lvcountry);
        loadContacts();
    }

    @Override
    protected void registerEvents() {
        // 设置右方触摸监听
        sideBar.setOnTouchingLetterChangedListener(new ContactSectionSelectListener(this));
        // ListView的点击事件
        contactList.setOnItemClickListener(new ContactItemClickListener(this));
        // ListView的滚动监听
        if (contacts != null && contacts.size() > 0) {
            // The scroll listener is attached only when at least one contact was loaded; with an
            // empty list it is skipped.
            contactList.setOnScrollListener(new ContactListScrollListener(this));
        }
    }

    /**
     * 从本地联系人工具类中加载联系人，同步方法
     */
    private void loadContacts() {
        contacts = buildContacts(ContactReader.getAllContacts(mContext));
        // Sorting happens in place after labelling, so the positions used by the indexer methods
        // refer to this sorted order.
        Collections.sort(contacts, contactComparator);
        contactAdapter = new ContactAdapter(this, contacts);
        contactList.setAdapter(contactAdapter);
    }

    /**
     * 将联系人的信息转化，整理，同步方法
     *
     * @param contacts
     * @return
     */
    private ArrayList<ContactInfo> buildContacts(List<ContactInfo> contacts) {
        ArrayList<ContactInfo> arrList = new ArrayList<ContactInfo>();
        for (ContactInfo contact : contacts) {
            // Null entries and contacts without a name are dropped. Every kept contact gets a
            // label, either an upper-case letter A to Z or "#", so later charAt(0) calls on labels
            // never meet an empty string.
            if (contact != null && contact.getName() != null) {
                String pinyin = "a";
                String label = pinyin.substring(0, 1).toUpperCase();
                if (label.matches("[A-Z]")) {
                    contact.setLabel(label.toUpperCase());
                } else {
                    contact.setLabel("#");
                }
                arrList.add(contact);
            }
        }
        return arrList;
    }

    // -------------------联系人相关、END--------------------------//

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getSectionForPosition(int position) {
        if (position < contacts.size()) {
            // Returns the label's first character as an int, e.g. 65 for "A"; a position at or
            // past the end returns 0.
            return contacts.get(position).getLabel().charAt(0);
        } else {
            return 0;
        }
    }

    @Override
    public int getPositionForSection(int section) {
        // Linear search for the first sorted contact whose upper-cased label starts with the
        // section character; for example, section 'C' with labels A, A, C returns 2, and -1 means
        // no contact has that letter.
        for (int i = 0; i < contacts.size(); i++) {
            if (contacts.get(i).getLabel().toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

}
