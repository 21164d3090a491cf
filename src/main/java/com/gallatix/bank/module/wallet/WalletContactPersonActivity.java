/*
 * Shows a contact list built from three fixed entries that share one icon and have labels from
 * string resources and fixed numbers. The title bar's scan button, a list item click and the info
 * item are each handled by a listener object that receives this activity. When a started activity
 * returns result code 1000 with data, its "phoneNumber" extra is passed back as this activity's
 * own result 1000, and the activity then finishes.
 */
package com.gallatix.bank.module.wallet;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.widget.adapter.ImageTextAdapter;
import com.gallatix.bank.widget.view.FormLineItemView;

public class WalletContactPersonActivity extends AppBaseActivity {
    ListView contactList;
    private FormLineItemView infoItem;

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setTitleText(R.string.module_page_me_recent_contacts_title);
        mTitleBar.setRightButton(R.string.navigation_page_tile_saoyisao, new WalletContactScanListener(this));
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.module_page_wallet_contactperson_view);
        contactList = (ListView) findViewById(R.id.module_page_wallet_contact_person_listview);
        // The info item is also given a WalletContactLocalClickListener in registerEvents.
        infoItem = (FormLineItemView) findViewById(R.id.module_page_more_version_information);
        bindContactList();
    }

    private void bindContactList() {
        // The icon, label and number arrays are parallel, so index i of each describes one row,
        // and all three must have the same length.
        contactList.setAdapter(new ImageTextAdapter(this, new int[]{
                R.drawable.txl, R.drawable.txl,
                R.drawable.txl}, new String[]{
                ValueUtil.getString(R.string.string_wallet_contact_person_tip01),
                ValueUtil.getString(R.string.string_wallet_contact_person_tip02),
                ValueUtil.getString(R.string.string_wallet_contact_person_tip03)},
                new String[]{"10000000001", "10000000002", "10000000003"}));
    }

    @Override
    protected void registerEvents() {
        contactList
                .setOnItemClickListener(new WalletContactItemClickListener(this));
        infoItem.setOnClickListener(new WalletContactLocalClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is on resultCode, not requestCode, so any started activity that returns 1000
        // triggers the forwarding.
        switch (resultCode) {
            case 1000:
                // When data is null, no result is set and this activity stays open.
                if (data != null) {
                    String phoneNumber = data.getStringExtra("phoneNumber");
                    Intent intent = new Intent();
                    intent.putExtra("phoneNumber", phoneNumber);
                    // The result reuses code 1000 and the same "phoneNumber" extra key, so this
                    // activity's caller reads it just as this activity did.
                    setResult(1000, intent);
                    ((Activity) mContext).finish();
                }
                // Other result codes are ignored.
                break;
        }
    }

}
