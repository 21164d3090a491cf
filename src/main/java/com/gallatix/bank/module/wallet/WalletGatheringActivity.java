/*
 * Lets the logged-in user pick whom to bill and looks that user up before opening the billing
 * screen. An ID reaches usernameInput in one of four ways: typing, a recent gathering record, a
 * picked phone contact (request 1000) or a request-100 result. searchUser then sends it as a
 * getOwnerInfo request. Recent records are rebuilt as two-per-row TwoTextLineView rows on every
 * resume; tapping one runs selectChild, which copies that row's selected tag into the static
 * mchtNo that both billing screens read through getMchtNo. A successful lookup opens
 * WalletGatheringForPersonNewActivity, asking first when the ID is neither the user's own nor a
 * recent record.
 */
package com.gallatix.bank.module.wallet;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.base.IHttpResult;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhgetownerinfo.InPacketgetOwnerInfoBody;
import com.gallatix.bank.entity.transcode.ejyhgetownerinfo.OutPacketgetOwnerInfoEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.entity.transcode.response.MessageBodyEntity;
import com.gallatix.bank.entity.transcode.response.MessageEntity;
import com.gallatix.bank.global.entity.ConfigEntity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.module.wallet.store.RecentRecordStore;
import com.gallatix.bank.utils.common.EditTextUtil;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.SystemInfoUtil;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.view.TwoTextLineView;
import com.gallatix.bank.widget.adapter.AdvantViewPaggerAdapter;

import java.util.ArrayList;
import java.util.List;

public class WalletGatheringActivity extends AppBaseActivity implements OnClickListener {

    /**
     * Image button that opens a phone contact picker; searchTextView next to it starts searchUser
     * directly.
     */
    private ImageView searchButton;
    private TextView searchTextView;
    /**
     * Holds the ID to look up: typing, history cells, a picked contact and a request-100 result
     * all write here, and checkInput and searchUser read it.
     */
    EditText usernameInput;
    private LinearLayout businessLayout;
    /**
     * Holds the history rows. selectChild indexes its children by the Integer tag each row gets in
     * loadSearchHistory, which equals the child index because rows are added in order right after
     * removeAllViews.
     */
    LinearLayout historyLayout;
    /**
     * Gain records for the logged-in ID as read on the last resume; only loadSearchHistory uses
     * it.
     */
    private List<String> historyList;

    private LinearLayout rootView;

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setTitleText(R.string.module_wallet_gathering_old_title);
        mTitleBar.setRightText(
                R.string.module_wallet_gathering_right_title, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
    }

    InPacketgetOwnerInfoBody ownerInfo;
    /**
     * Static, so it outlives this activity and reaches the billing screens. It starts null, is
     * written here only by selectChild, and keeps the last selected row's tag until another row is
     * selected.
     */
    static String mchtNo = null;
    @Override
    protected void installViews() {
        setContentView(R.layout.module_page_wallet_payment);
        rootView = (LinearLayout) findViewById(R.id.wallet_payment_rootview);

        searchButton = (ImageView) findViewById(R.id.bt_module_page_wallet_findbyusername);
        searchTextView=(TextView) findViewById(R.id.tv_module_page_wallet_serach);
        usernameInput = (EditText) findViewById(R.id.et_module_page_wallet_username);
        EditTextUtil.controlEditTextInputLength(usernameInput, 11);
        usernameInput.setHint(R.string.module_wallet_gathering_username);
        usernameInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search key runs the same lookup as the search text; returning
                // true consumes it, and any other action returns false so default handling goes
                // on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchUser();
                    return true;
                }

                return false;
            }
        });

        businessLayout = (LinearLayout) findViewById(R.id.walletPayment_business_layout);
        historyLayout = (LinearLayout) findViewById(R.id.walletPayment_searchhistory_layout);

        TextView textView = (TextView)findViewById(R.id.wallet_payment_tip_text);
        textView.setText(getString(R.string.module_payment_gathering_search_tip));

        // Prefills the user's own ID, which searchUser accepts without the confirmation dialog
        // because it equals the logged-in ID.
        usernameInput.setText(ServiceLocator.getAccountState().getUserInfo().getLoginID());
        
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt on every resume so records stored while another screen was in front appear on
        // return.
        refreshHistory();
    }

    private void refreshHistory() {
        loadSearchHistory();
    }
    public static String getMchtNo(){
    	return mchtNo;
    }
    // Clears the selection of every row except the one at position, whose tag becomes the merchant number
    final void selectChild(ViewGroup layout, int position) {
        if (layout != null) {
            int count = layout.getChildCount();
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    // Every other TwoTextLineView row loses its selection; children of other types
                    // are skipped in both branches.
                    if (i != position) {
                        View view = layout.getChildAt(i);
                        if (view instanceof TwoTextLineView) {
                            TwoTextLineView item = (TwoTextLineView) view;
                            item.clearSelection();
                        }
                    } else {
                        View view = layout.getChildAt(i);
                        if (view instanceof TwoTextLineView) {
                            TwoTextLineView item = (TwoTextLineView) view;
                            // The selected row's tag replaces mchtNo; if position matches no
                            // TwoTextLineView child, mchtNo keeps its previous value.
                            mchtNo = (String) item.getCurrentSelectTag();
                        }
                    }
                }
            }
        }
    }

    private void loadSearchHistory() {
        // Keyed by the logged-in ID. When the store returns null or an empty list, the old rows
        // stay, since removeAllViews runs only inside the check below.
        historyList = RecentRecordStore.getInstance().getGainRecords(ServiceLocator.getAccountState().getUserInfo().getLoginID());

        if (null != historyList && historyList.size() > 0) {
            historyLayout.removeAllViews();
            int size = historyList.size();
            // two records per row
            int nsize = size / 2 + size % 2;
            for (int i = 0; i < nsize; i++) {
                TwoTextLineView item = new TwoTextLineView(mContext);
                item.setType(2);
                // Row i shows records 2i and 2i+1. With 5 records, row 2 holds only record 4, so
                // it gets an empty right text and setHide(2).
                if (i * 2 + 1 < size) {
                    item.setTexts(historyList.get(i *2), historyList.get(i *2+1));
                } else {
                    item.setTexts(historyList.get(i * 2), "");
                    item.setHide(2);
                }

                // The row index becomes the position that every listener below passes to
                // selectChild.
                item.setTag(i);

                // A tap on the row body clears the other rows, selects this row through
                // selectForServices and copies its selected text; the left and right cell
                // listeners below copy that cell's text instead. None of them starts a search.
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v instanceof TwoTextLineView) {
                            selectChild((ViewGroup) v.getParent(),(Integer)((TwoTextLineView)v).getTag());
                            TwoTextLineView item = (TwoTextLineView)v;
                            item.selectForServices();
                            String tt = item.getCurrentSelectTxt();
                            usernameInput.setText(tt);
                        }
                    }
                });
                item.setOnLeftClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v instanceof TwoTextLineView) {
                            selectChild((ViewGroup) v.getParent(),(Integer)((TwoTextLineView)v).getTag());
                            TwoTextLineView item = (TwoTextLineView)v;
                            String txt = item.getLeftText();
                            usernameInput.setText(txt);
                        }
                    }
                });
                item.setOnRightClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v instanceof TwoTextLineView) {
                            selectChild((ViewGroup) v.getParent(),(Integer)((TwoTextLineView)v).getTag());
                            TwoTextLineView item = (TwoTextLineView)v;
                            String txt = item.getRightText();
                            usernameInput.setText(txt);
                        }
                    }
                });

                historyLayout.addView(item);
            }
        }
    }

    @Override
    protected void registerEvents() {
        searchButton.setOnClickListener(this);
        searchTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_module_page_wallet_findbyusername:
            	Intent intent = new Intent();
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // Asks for a single phone data row, so the returned Uri points at an entry with
                // the Phone DISPLAY_NAME and NUMBER columns that handleContactResult reads; the
                // result arrives in onActivityResult as request 1000.
                intent.setType("vnd.android.cursor.item/phone_v2");
               isNeedLock = false;
                startActivityForResult(Intent.createChooser(intent,ValueUtil.getString(R.string.string_wallet_gathering_tip01)),1000);
                break;
            case R.id.tv_module_page_wallet_serach:
                searchUser();
                break;
            default:
                break;
        }

        // Runs after every click, including unknown ids, so the keyboard closes both when
        // searching and when leaving for the picker.
        SystemInfoUtil.hideKeyBoard(WalletGatheringActivity.this);

    }

    /**
     * Only an empty ID is rejected, with a toast; length and digits are not checked here.
     */
    private boolean checkInput() {
        if (StringUtil.isEmpty(usernameInput.getText().toString())) {
            showToast(ValueUtil.getString(R.string.string_wallet_gathering_tip02));
            return false;
        }

        return true;
    }

    /**
     * Posts getOwnerInfo with the logged-in ID as loginID, the typed ID as userId and type "2". On
     * outer return code 0 the reply's T is parsed into the owner info and the billing screen is
     * opened. Any other code toasts the server message, and fail only closes the progress dialog.
     */
    final void searchUser() { 
        if (checkInput()) {
            showProgress(null);
            OutPacketgetOwnerInfoEntity entity = new OutPacketgetOwnerInfoEntity();
            entity.setLoginID(ServiceLocator.getAccountState().getUserInfo().getLoginID());
            entity.setUserId(usernameInput.getText().toString());
            entity.setType("2");
            Requestsecurity security = new Requestsecurity();
            String postString = PostRequest.getPostString(entity.getFunctionName(), security, entity);
            startDoHttp(1, Contant.MODULE_USER, postString, new IHttpResult() {
                @Override
                public void success(String message, String data) {
                    dismissDialog();
                    MessageEntity messageEntity = new Gson().fromJson(data, MessageEntity.class);
                    ArrayList<MessageBodyEntity> bodys = messageEntity.getBodys();
                    // Only the first body is used; an empty body list closes the progress dialog
                    // and shows nothing.
                    if (bodys.size() > 0) {
                        boolean flag=false;
                        MessageBodyEntity bodyEntity = bodys.get(0);
                        if (0 == ValueUtil.getInt(bodyEntity.getReturnCode())) {
                            InPacketgetOwnerInfoBody ownerInfo = new Gson().fromJson(bodyEntity.getT(), InPacketgetOwnerInfoBody.class);
                            Intent intent = new Intent(mContext, WalletGatheringForPersonNewActivity.class);
                            // The owner info travels as an extra keyed by its class's simple name.
                            intent.putExtra(InPacketgetOwnerInfoBody.class.getSimpleName(), ownerInfo);

                            // Billing oneself counts as a known ID, so no confirmation is asked.
                            if (usernameInput.getText().toString().equals(ServiceLocator.getAccountState().getUserInfo().getLoginID())){
                                flag=true;
                            }
                            // Records are reread from the store here rather than taken from
                            // historyList, so records stored since the last refresh also count.
                            // The store answers null while it holds no records yet.
                            List<String> records = RecentRecordStore.getInstance().getGainRecords(ServiceLocator.getAccountState().getUserInfo().getLoginID());
                            // Matching uses exact String equals against each stored record and
                            // stops at the first hit.
                            for (String each : records == null ? new ArrayList<String>() : records) {
							    if (usernameInput.getText().toString().equals(each)) {
							        flag=true;
							        break;
							   	} 
							}

                            // Unknown IDs go to the confirmation dialog, which starts the same
                            // intent only when confirmed; the return keeps the direct start below
                            // from also running.
                            if (!flag){
                                showGainStoreExistDialog(intent);
                                return;
                            }
                            
                            startActivity(intent);
                        } else {
                            showToast(bodyEntity.getReturnMsg());
                        }
                    }
                }

                @Override
                public void fail(String message, String data) {
                    dismissDialog();
                }
            });
        }
    }

    /**
     * Takes the Uri from the contact picker, reads the first row's number, strips its formatting
     * and searches at once. A null Uri, a null or empty cursor, or an empty number does nothing.
     */
    protected void handleContactResult(Uri contactData) {
        if (contactData != null) {
            Cursor cursor = getContentResolver().query(contactData, null, null, null, null);
            if (cursor != null && cursor.getCount() != 0) {
                cursor.moveToFirst();

                String username = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                String phoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                cursor.close();
                if (StringUtil.isNotEmpty(phoneNumber)) {
                    // Example: "+86 123-4567-8901" becomes "+86123-4567-8901" without spaces, then
                    // "+8612345678901" without dashes, and finally "12345678901" once the prefix
                    // is cut.
                    phoneNumber = phoneNumber.replaceAll(" ", "");
                    phoneNumber = phoneNumber.replaceAll("-", "");
                    // Only the +86 prefix is cut; other country codes stay in the number.
                    if (phoneNumber.startsWith("+86")) {
                        phoneNumber = phoneNumber.substring(3, phoneNumber.length());
                    }
                    usernameInput.setText(phoneNumber);
                    searchUser();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1000 is the contact picker from onClick; it is handled whenever data is
        // non-null, without checking resultCode, while request 100 also requires RESULT_OK.
        switch (requestCode) {
            case 1000:
                if (data != null) {
                    Uri contactData = data.getData();
                    handleContactResult(contactData);
                }
                break;
            case 100:
                if (data != null && resultCode == RESULT_OK) {
                    try {
                        String result;
                        final Bundle extras = data.getExtras();
                        if (extras != null) {
                            result = extras.getString("result");

                            // A result starting with http is opened with ACTION_VIEW. Any other
                            // value is decoded by the encrypted data service into a ConfigEntity
                            // whose LOGINID is searched at once.
                            if (StringUtil.isNotEmpty(result)
                                    && result.startsWith("http")) {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                Uri content_url = Uri.parse(result);
                                intent.setData(content_url);
                                startActivity(intent);
                            } else {
                                ConfigEntity configEntity = ServiceLocator.getEncryptedDataService().decode(result);
                                usernameInput.setText(configEntity.getLOGINID());
                                searchUser();
                            }
                        } else {
                            // No extras means no result string, which is reported with tip03.
                            showToast(ValueUtil.getString(R.string.string_wallet_gathering_tip03));
                        }
                    } catch (Exception e) {
                        // Any exception while decoding, reading the LOGINID or starting the viewer
                        // is reported with tip04 instead of reaching the caller.
                        showToast(ValueUtil.getString(R.string.string_wallet_gathering_tip04));
                    }
                }
                break;

            default:
                break;
        }
    }

    AdvantViewPaggerAdapter pagerAdapter = null;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (pagerAdapter != null) {
            pagerAdapter.recycle();
            pagerAdapter = null;

            System.gc();
        }
    }
    

    /**
     * Asks before billing a user who is neither the logged-in user nor in the recent gathering
     * records; confirming opens the billing screen with the given intent.
     */
    final void showGainStoreExistDialog(final Intent intent) {
        new com.gallatix.bank.widget.dialog.ConfirmDialog(mContext, getString(R.string.tip),
                getString(R.string.string_wallet_gathering_tip05), getString(R.string.cancel),
                getString(R.string.confirm)) {
            // Cancelling does nothing and leaves the user on this screen with the typed ID.
            @Override
            public void leftBtDo() {
            }

            @Override
            public void rightBtDo() {
                startActivity(intent);
            }
        }.show();
    }
}
