/*
 * Lets the user look up an account by the number in a text field and shows the logged-in user's
 * recent records as tappable rows. The field is filled from a launching extra, from the user's own
 * login ID, from a picked phone contact or from a scan result. Every path except the default login
 * ID ends in searchUser, which posts an owner-info request and hands the reply to
 * OwnerInfoListener501. History is rebuilt from RecentRecordStore on each resume, two records per
 * row. The row and keyboard listeners get this activity and can reach its package-private members;
 * selectTag writes a static tag shared by every instance of the class.
 */
package com.gallatix.bank.module.wallet;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhgetownerinfo.OutPacketgetOwnerInfoEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.entity.ConfigEntity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.module.wallet.store.RecentRecordStore;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.EditTextUtil;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.SystemInfoUtil;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.view.TwoTextLineView;
import com.gallatix.bank.widget.adapter.AdvantViewPaggerAdapter;

import java.util.List;

/**
 * 我的钱包页面
 */
public class WalletPaymentActivity extends AppBaseActivity implements View.OnClickListener {

    //选中cell的tag
    static String selectedTag = null;
    /**
     * 搜索用户
     */
    private ImageView searchButton;
    /**
     * 手机号输入
     */
    EditText usernameInput;
    /**
     * 搜索
     */
    private TextView searchText;
    /**
     * 业务
     */
    private LinearLayout businessLayout;
    /**
     * 搜索历史布局
     */
    LinearLayout historyLayout;
    private LinearLayout rootLayout;
    private List<String> searchHistory;
    /**
     * Nothing shown here assigns it, so the cleanup in onDestroy runs only if other code in the
     * package sets it.
     */
    AdvantViewPaggerAdapter pagerAdapter = null;
    int pageIndex = 0;

    @Override
    protected void initTitleBar() {
        super.initTitleBar();

        mTitleBar.setTitleText(R.string.module_page_me_grid_MyPay);
        // The right button is labelled for scanning; scan results come back with request code 100
        // and are handled in onActivityResult.
        mTitleBar.setRightButton(R.string.navigation_page_tile_saoyisao, new ScanClickListener(this));
    }

    @Override
    protected void installViews() {
        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.module_page_wallet_payment);

        rootLayout = (LinearLayout) findViewById(R.id.wallet_payment_rootview);

        //初始化搜索
        searchButton = (ImageView) findViewById(R.id.bt_module_page_wallet_findbyusername);
        searchText = (TextView) findViewById(R.id.tv_module_page_wallet_serach);
        //用户名输入
        usernameInput = (EditText) findViewById(R.id.et_module_page_wallet_username);

        // Caps the entry at 11 characters through the shared helper, the length the contact path
        // in handleContactUri aims for after it strips "+86".
        EditTextUtil.controlEditTextInputLength(usernameInput, 11);

        // The keyboard action is handled by EditorDoneListener, which is handed this activity
        // rather than a copy of the text.
        usernameInput.setOnEditorActionListener(new EditorDoneListener(this));

        //业务功能
        businessLayout = (LinearLayout) findViewById(R.id.walletPayment_business_layout);
        //加载搜索历史
        historyLayout = (LinearLayout) findViewById(R.id.walletPayment_searchhistory_layout);

        Intent intent = getIntent();
        // The extra is keyed by this class's simple name, the string "WalletPaymentActivity"; when
        // it is present the page starts a search at once, otherwise it only pre-fills the caller's
        // own login ID and waits.
        if (intent != null && intent.getStringExtra(WalletPaymentActivity.class.getSimpleName()) != null) {
            usernameInput.setText(intent.getStringExtra(WalletPaymentActivity.class.getSimpleName()));
            searchUser();
        } else {
            usernameInput.setText(ServiceLocator.getAccountState().getUser().getLoginID()); // 设置默认登录账号
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt on every resume, so records added while another screen was on top appear when
        // the user returns.
        refreshHistory();
    }

    /**
     * 获取选中tag
     *
     * @return 选中cell的tag
     */
    public static String getSelectedTag() {
        return selectedTag;
    }

    /**
     * 选中cell
     *
     * @param group
     * @param index
     */
    final void selectTag(ViewGroup group, int index) {

        // Every child other than index gets updateBackground, and only the child at index supplies
        // selectedTag. If index is out of range, no tag is read and selectedTag keeps its old
        // value. Children that are not TwoTextLineView are skipped. The String cast throws
        // ClassCastException if the view's tag is another type.
        if (group != null) {
            int count = group.getChildCount();
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    if (i != index) {
                        View view = group.getChildAt(i);
                        if (view instanceof TwoTextLineView) {
                            TwoTextLineView view1 = (TwoTextLineView) view;
                            view1.updateBackground();
                        }
                    } else {
                        View selectView = group.getChildAt(i);
                        if (selectView instanceof TwoTextLineView) {
                            TwoTextLineView selectView1 = (TwoTextLineView) selectView;
                            selectedTag = (String) selectView1.getCurrentSelectTag();
                        }

                    }

                }
            }
        }
    }

    private void loadSearchHistory() {
        RecentRecordStore store = RecentRecordStore.getInstance();
        // Records are fetched per login ID, so switching accounts shows a different history.
        searchHistory = store.getBuyRecords(ServiceLocator.getAccountState().getUser().getLoginID());

        // With a null or empty list the method returns before removeAllViews, so any rows already
        // in the layout stay.
        if (searchHistory != null && searchHistory.size() > 0) {

            //清空历史搜索业务布局
            historyLayout.removeAllViews();
            int count = searchHistory.size();
            //动态循环加载历史搜索项，每行两项

            count = count / 2 + count % 2;

            for (int i = 0; i < count; i++) {

                TwoTextLineView historyView = new TwoTextLineView(mContext);

                historyView.setType(2);

                // Row i shows records 2i and 2i+1. With 5 records, row 2 checks 2*2+1 = 5 < 5,
                // which fails, so it shows record 4 alone with an empty right text, and setHide(2)
                // hides that right side.
                if (2 * i + 1 < searchHistory.size()) {
                    historyView.setTexts(searchHistory.get(2 * i), searchHistory.get(2 * i + 1));
                } else {
                    historyView.setTexts(searchHistory.get(2 * i), "");
                    historyView.setHide(2);
                }

                // The tag is the row index, not a record index; the records of row i sit at 2i and
                // 2i+1 in searchHistory.
                historyView.setTag(i);

                // Each of the three listeners gets this activity and the row view, so they can
                // tell which row fired.
                historyView.setOnClickListener(new PaymentItemClickListener(this, historyView));
                historyView.setOnLeftClickListener(new LeftTextClickListener(this, historyView));
                historyView.setOnRightClickListener(new RightTextClickListener(this, historyView));

                historyLayout.addView(historyView);
            }
        }
    }

    /**
     * 刷新搜索历史
     */
    private void refreshHistory() {
        // Only delegates to loadSearchHistory; onResume calls this rather than the loader
        // directly.
        loadSearchHistory();
    }


    @Override
    protected void registerEvents() {
        searchButton.setOnClickListener(this);
        searchText.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //通讯录联系人搜索用户
            case R.id.bt_module_page_wallet_findbyusername:
                Intent intent = new Intent();
                // Asks for one phone-type contact item; the chooser result returns with request
                // code 1000, which onActivityResult passes to handleContactUri.
                intent.setAction(Intent.ACTION_GET_CONTENT);
                intent.setType("vnd.android.cursor.item/phone_v2");
                // Per the existing note, turns off the timeout exit so leaving for the contact
                // picker does not lock the session.
                isNeedLock = false;// 不超时退出
                startActivityForResult(Intent.createChooser(intent, ValueUtil.getString(R.string.string_wallet_payment_tip01)), 1000);
                // 返回码以便于处理
                break;
            case R.id.tv_module_page_wallet_serach:
                //搜索用户
                searchUser();
                break;
        }
        // Runs after either case, so the keyboard is hidden whether the user searched or opened
        // the picker.
        SystemInfoUtil.hideKeyBoard(this);
    }

    final void searchUser() {
        // Nothing is sent for an empty field; checkInputNotEmpty has already shown the toast.
        if (checkInputNotEmpty()) {
            showProgress(null);
            OutPacketgetOwnerInfoEntity outPacket = new OutPacketgetOwnerInfoEntity();
            // The request carries two IDs: the session's own login ID and, as the user ID, the
            // text typed in the field.
            outPacket.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
            outPacket.setUserId(usernameInput.getText().toString());
            outPacket.setType("1");
            Requestsecurity request = new Requestsecurity();
            // Serialises the packet under its own function name together with a fresh
            // Requestsecurity into the post body.
            String paramss = PostRequest.getPostString(
                    outPacket.getFunctionName(), request, outPacket);
            // Sent under request code 1 to the user module; OwnerInfoListener501 gets the same
            // packet so the reply can be matched to what was asked.
            startDoHttp(1, Contant.MODULE_USER, paramss,
                    new OwnerInfoListener501(
                            WalletPaymentActivity.this, outPacket));
        }
    }

    /**
     * 功能介绍:非空判断
     *
     * @return boolean true非空
     */
    private boolean checkInputNotEmpty() {
        boolean bRet = true;
        // Shows the tip02 toast and returns false for empty input; any non-empty text passes,
        // whatever its format.
        if (StringUtil.isEmpty(usernameInput.getText().toString())) {
            CommonUtils
                    .showToast(ValueUtil.getString(R.string
                            .string_wallet_payment_tip02));
            bRet = false;
        }
        return bRet;
    }


    protected void handleContactUri(Uri uri) {
        if (uri != null) {
            ContentResolver reContentResolverol = getContentResolver();
            // A null projection returns all columns of the picked row; a null cursor or a null uri
            // skips everything silently.
            Cursor contactData = (Cursor) reContentResolverol.query(uri,
                    null, null, null, null);
            if (contactData != null) {
                // An empty cursor is closed before the early return so it is not leaked.
                if (contactData.getCount() == 0) {
                    contactData.close();
                    return;
                }
                contactData.moveToFirst();
                @SuppressWarnings("unused")
                String username = contactData
                        .getString(contactData
                                .getColumnIndex("display_name"));
                String phone = contactData.getString(contactData
                        .getColumnIndex("data1"));
                // The cursor is closed before the field update and search so it is not held open
                // during the request.
                contactData.close();
                if (StringUtil.isNotEmpty(phone)) {
                    // Spaces and hyphens are stripped, then a leading "+86" is cut by its 3
                    // characters: "+86 123-4567-8901" becomes "+8612345678901", then
                    // "12345678901".
                    phone = phone.replaceAll(" ", "");
                    phone = phone.replaceAll("-", "");
                    String countryCode = "+86";
                    if (phone.startsWith(countryCode)) {
                        phone = phone.substring(3, phone.length());
                    }
                    usernameInput.setText(phone);
                    searchUser();
                }
            }

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Two request codes are handled: 100 for scan results and 1000 for the contact picker; any
        // other code is ignored.
        switch (requestCode) {
            // 扫描二维码返回
            case 100:
                if (data != null) {
                    // Only a successful scan with data is processed; a cancel leaves the field
                    // unchanged.
                    if (resultCode == RESULT_OK) {
                        Bundle b = data.getExtras();
                        try {
                            String result = b.getString("result");
                            // A result starting with "http" is opened by whatever app handles
                            // ACTION_VIEW for that URI instead of being searched.
                            if (StringUtil.isNotEmpty(result) && result.startsWith("http")) {
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                Uri content_url = Uri.parse(result);
                                intent.setData(content_url);
                                startActivity(intent);
                            } else {
                                // Any other result is decrypted by the session's encrypted-data
                                // service into a ConfigEntity, and its LOGINID becomes the search
                                // text.
                                ConfigEntity resultEntity = ServiceLocator.getEncryptedDataService().decrypt(result);
                                usernameInput.setText(resultEntity.getLOGINID());
                            /* 默认搜索用户 */
                                searchUser();
                            }
                        } catch (Exception e) {
                            // Any exception in the block, such as missing extras, a decrypt
                            // failure or no app to view the URI, ends in the tip03 toast.
                            showToast(ValueUtil.getString(R.string.string_wallet_payment_tip03));
                        }
                    }
                }
                break;
            // 通讯录联系人搜索用户
            case 1000:
                // The contact case does not check resultCode; a cancelled picker usually returns
                // no data and so falls through.
                if (data != null) {
                    Uri uri = data.getData();
                    handleContactUri(uri);
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (pagerAdapter != null) {
            // The adapter is recycled and dropped before the collection request; System.gc is only
            // a hint to the runtime.
            pagerAdapter.recycle();
            pagerAdapter = null;
            System.gc();
        }
    }
}
