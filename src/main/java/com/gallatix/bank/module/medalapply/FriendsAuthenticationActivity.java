/*
 * Lets the user name three friends by mobile number, typed or picked from the phone's contacts,
 * and sends a medal application with those numbers for the medal code passed in through the
 * "SceneCode" extra. That code is read when the layout is installed and kept in a field, and two
 * requests read it later: the init request, sent on every resume, which shows server tips, and the
 * submit request, sent only after the local checks pass. Each request follows the same pattern:
 * build an outgoing packet, turn it into a post string, send it through the base activity's HTTP
 * helper, then parse the reply by the same function name. A bottom popup can list saved phone
 * history and fill the first field. A wallet account check can open a transfer details screen.
 */
package com.gallatix.bank.module.medalapply;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhapplymedalinit.InPacketapplyMedalInitBody;
import com.gallatix.bank.entity.transcode.ejyhapplymedalinit.InPacketapplyMedalInitEntity;
import com.gallatix.bank.entity.transcode.ejyhapplymedalinit.OutPacketapplyMedalInitEntity;
import com.gallatix.bank.entity.transcode.ejyhmedalapply.InPacketmedalApplyEntity;
import com.gallatix.bank.entity.transcode.ejyhmedalapply.OutPacketmedalApplyEntity;
import com.gallatix.bank.entity.transcode.ejyhmedalapply.ParamsBean;
import com.gallatix.bank.entity.transcode.ejyhwalletaccount.InPacketwalletAccountEntity;
import com.gallatix.bank.entity.transcode.ejyhwalletaccount.OutPacketwalletAccountEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.module.wallettransfer.WalletTransferDetailsActivity;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.EditTextUtil;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.PreferenceManager;
import com.gallatix.bank.utils.common.ValueUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友认证勋章 发起好友认证
 */
public class FriendsAuthenticationActivity extends AppBaseActivity {
    /**
     * Anchor view for the history popup, inflated from the base layout each time a new popup is
     * built.
     */
    View bottomPopRelativeView;
    PopupWindow mBottomPop;
    ListView bankList;
    ArrayAdapter<String> adapter;
    EditText et001;
    EditText et002;
    EditText et003;
    TextView tips;
    private EditText et001Ack;
    private EditText notice;
    private ImageView card_img;
    private ImageView card_img2;
    private ImageView card_img3;
    /**
     * Contact picker results for friend 1 to 3. Each briefly holds the picked contact's display
     * name, then the last phone number found for that contact.
     */
    private String selectPhoneNumber = "";
    private String selectPhoneNumber2 = "";
    private String selectPhoneNumber3 = "";
    private RelativeLayout spinner;
    private Button submit;
    private int savePhoneNums = 10;
    /**
     * Medal code from the "SceneCode" extra. It is sent with both the init and the submit
     * requests, so it must be set before either runs.
     */
    private String medalNO = "";
    /**
     * Phone history shown in the popup. It is cleared and refilled from preferences each time the
     * popup is opened.
     */
    List<String> beans = new ArrayList<>();

    @Override
    protected void installViews() {
        setContentView(R.layout.module_friends_authentication_view);
        // The extras bundle is read without a null check, so the caller must supply a "SceneCode"
        // string extra.
        medalNO = (String) getIntent().getExtras().get("SceneCode");
    }

    @Override
    protected void registerEvents() {
        et001 = (EditText) findViewById(R.id.et001);
        et002 = (EditText) findViewById(R.id.et002);
        et003 = (EditText) findViewById(R.id.et003);
        tips = (TextView) findViewById(R.id.tips);
        et001Ack = (EditText) findViewById(R.id.et001Ack);
        notice = (EditText) findViewById(R.id.notice);
        // The 11-character cap is set only on et001, et001Ack and notice. The second and third
        // friend fields are limited only by the mobile check at submit time.
        EditTextUtil.controlEditTextInputLength(et001, 11);
        EditTextUtil.controlEditTextInputLength(et001Ack, 11);
        EditTextUtil.controlEditTextInputLength(notice, 11);
        // Prefills the notice field with the logged-in user's own login ID, the same value check()
        // compares the friends' numbers against.
        notice.setText(ServiceLocator.getAccountState().getUser().getLoginID());
        card_img = (ImageView) findViewById(R.id.card_img);
        card_img2 = (ImageView) findViewById(R.id.card_img2);
        card_img3 = (ImageView) findViewById(R.id.card_img3);


        // The three picker buttons use request codes 0, 2 and 3. onActivityResult uses these codes
        // to decide which friend field to fill.
        card_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(
                        Intent.ACTION_PICK,
                        ContactsContract.Contacts.CONTENT_URI), 0);
            }
        });
        card_img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(
                        Intent.ACTION_PICK,
                        ContactsContract.Contacts.CONTENT_URI), 2);
            }
        });
        card_img3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(
                        Intent.ACTION_PICK,
                        ContactsContract.Contacts.CONTENT_URI), 3);
            }
        });


        submit = (Button) findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each number is trimmed before it is checked and before it is sent, so
                // surrounding spaces never reach the server.
                String phone1 = et001.getText().toString().trim();
                String phone2 = et002.getText().toString().trim();
                String phone3 = et003.getText().toString().trim();
                if (check(phone1, phone2, phone3)) {
                    requestSubmit();
                }
            }
        });
    }

    /**
     * Runs the checks in a fixed order and shows a toast only for the first one that fails: friend
     * 1 empty, then not a valid mobile, then the same two checks for friends 2 and 3, then
     * duplicates, then a match with the user's own login ID. It returns true only if every check
     * passes. For example, "13800000000" entered in both the first and second fields gets past the
     * emptiness and format checks but stops at the duplicate toast.
     */
    protected boolean check(String phone1, String phone2, String phone3) {
        boolean flag = false;
        if (ValueUtil.isStrEmpty(phone1)) {
            CommonUtils.showToast("请输入好友手机号");
        } else if (!EditTextUtil.validateMobile(phone1)) {
            CommonUtils.showToast("请输入正确的手机号");
        } else if (ValueUtil.isStrEmpty(phone2)) {
            CommonUtils.showToast("请输入好友手机号");
        } else if (!EditTextUtil.validateMobile(phone2)) {
            CommonUtils.showToast("请输入正确的手机号");
        } else if (ValueUtil.isStrEmpty(phone3)) {
            CommonUtils.showToast("请输入好友手机号");
        } else if (!EditTextUtil.validateMobile(phone3)) {
            CommonUtils.showToast("请输入正确的手机号");
        } else {
            // Compares all three pairs, so any two equal numbers are rejected whatever their
            // positions.
            if (phone1.equals(phone2) || phone1.equals(phone3) || phone2.equals(phone3)) {
                CommonUtils.showToast("好友手机号不能重复");
            } else {
                String phone = ServiceLocator.getAccountState().getUser().getLoginID();
                if (phone1.equals(phone) || phone2.equals(phone) || phone3.equals(phone)) {
                    CommonUtils.showToast("好友手机号不能是自己手机号");
                } else {
                    flag = true;
                }
            }
        }
        return flag;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // 0 and 8 are the platform values View.VISIBLE and View.GONE, so the third title-bar view
        // is hidden.
        mTitleBar.setViewsVisibility(0, 0, 8);
        mTitleBar.setTitleText("好友认证勋章");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns a non-OK result and is ignored, so the fields keep their
        // current text.
        if (resultCode == RESULT_OK) {
            ContentResolver reContentResolverol = getContentResolver();
            // 联系人的Uri
            Uri contactData;
            // 查询结果的返回对象
            Cursor cursor;
            // 联系人ID号
            String contactId;
            // 查询电话号码的返回对象
            Cursor phone;
            switch (requestCode) {
                // Code 0 fills friend 1. This is the only branch that also copies the number into
                // et001Ack.
                case 0:
                    // 得到联系人的Uri
                    contactData = data.getData();
                    // 得到query的查询数据
                    cursor = managedQuery(contactData, null, null, null, null);
                    // The picked contact URI points at a single contact, so the first row is that
                    // contact.
                    cursor.moveToFirst();
                    // 获取联系人姓名
                    selectPhoneNumber = cursor.getString(cursor
                            .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    // 获取查询的ID号
                    contactId = cursor.getString(cursor
                            .getColumnIndex(ContactsContract.Contacts._ID));

                    // 根据联系人的ID号得到联系人电话的cursor对象
                    phone = reContentResolverol
                            .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                    null,
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                            + " = ?", new String[]{contactId}, null);

                    // A contact may have several phone numbers. Each pass overwrites the field, so
                    // the last number returned wins. A contact with no number leaves the field
                    // unchanged.
                    while (phone.moveToNext()) {
                        selectPhoneNumber = phone
                                .getString(phone
                                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        // Strips dashes and spaces, so "138-0000 0000" becomes "13800000000" and
                        // can pass the mobile format check.
                        selectPhoneNumber = selectPhoneNumber.replaceAll("-", "").replaceAll(" ", "");
                        et001.setText(selectPhoneNumber);
                        et001.requestFocus();
                        // Puts the cursor after the last character of the inserted number.
                        et001.setSelection(selectPhoneNumber.length());
                        et001Ack.setText(selectPhoneNumber);
                    }
                    break;
                // Code 2 fills friend 2. It uses the same lookup as code 0, but without the
                // confirmation copy.
                case 2:
                    // 得到联系人的Uri
                    contactData = data.getData();
                    // 得到query的查询数据
                    cursor = managedQuery(contactData, null, null, null, null);
                    cursor.moveToFirst();
                    // 获取联系人姓名
                    selectPhoneNumber2 = cursor.getString(cursor
                            .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    // 获取查询的ID号
                    contactId = cursor.getString(cursor
                            .getColumnIndex(ContactsContract.Contacts._ID));

                    // 根据联系人的ID号得到联系人电话的cursor对象
                    phone = reContentResolverol
                            .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                    null,
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                            + " = ?", new String[]{contactId}, null);

                    while (phone.moveToNext()) {
                        selectPhoneNumber2 = phone
                                .getString(phone
                                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        selectPhoneNumber2 = selectPhoneNumber2.replaceAll("-", "").replaceAll(" ", "");
                        et002.setText(selectPhoneNumber2);
                        et002.requestFocus();
                        et002.setSelection(selectPhoneNumber2.length());
                    }
                    break;
                // Code 3 fills friend 3 with the same lookup.
                case 3:
                    // 得到联系人的Uri
                    contactData = data.getData();
                    // 得到query的查询数据
                    cursor = managedQuery(contactData, null, null, null, null);
                    cursor.moveToFirst();
                    // 获取联系人姓名
                    selectPhoneNumber3 = cursor.getString(cursor
                            .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    // 获取查询的ID号
                    contactId = cursor.getString(cursor
                            .getColumnIndex(ContactsContract.Contacts._ID));

                    // 根据联系人的ID号得到联系人电话的cursor对象
                    phone = reContentResolverol
                            .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                    null,
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                            + " = ?", new String[]{contactId}, null);

                    while (phone.moveToNext()) {
                        selectPhoneNumber3 = phone
                                .getString(phone
                                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        selectPhoneNumber3 = selectPhoneNumber3.replaceAll("-", "").replaceAll(" ", "");
                        et003.setText(selectPhoneNumber3);
                        et003.requestFocus();
                        et003.setSelection(selectPhoneNumber3.length());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Does nothing if the popup was never built or is already closed, so it can be called from any
     * state.
     */
    final void hideBottomPop() {
        if (mBottomPop != null && mBottomPop.isShowing()) {
            mBottomPop.dismiss();
        }
    }

    private void showBottomPop() {
        // History is stored as one comma-separated string. For example, "13800000000,13900000000"
        // gives two list rows. An empty value shows a toast and no popup.
        String tel = PreferenceManager.getValueByKey(Contant.PHONE_QUERY_HISTORY);
        if (ValueUtil.isStrEmpty(tel)) {
            CommonUtils.showToast(ValueUtil.getString(R.string.string_WalletTransferActivity_tip03));
            return;
        }
        String[] tels = tel.split(",");
        // removeAll on the list itself empties it, so old history entries are not duplicated.
        beans.removeAll(beans);
        for (String phone : tels) {
            beans.add(phone);
        }
        // Hides the keyboard first so the popup is not covered when it appears at the bottom.
        hideKeyBoardNew(et001);
        // A new popup, with a new adapter holding the current history, is built only when none is
        // showing. An open popup keeps its list.
        if (mBottomPop == null || !mBottomPop.isShowing()) {
            LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext).inflate(
                    R.layout.pop_wallet_transfer, null);
            bankList = (ListView) layout.findViewById(R.id.pop_list_view);

            adapter = new ArrayAdapter<String>(this, android.R.layout.simple_expandable_list_item_1);
            for (String phone : beans) {
                adapter.add(phone);
            }
            bankList.setAdapter(adapter);

            bankList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // Choosing a row fills only the first friend field, then closes the popup.
                    String phone = adapter.getItem(position);
                    et001.setText(phone);
                    hideBottomPop();
                }
            });
            mBottomPop = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mBottomPop.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            mBottomPop.setOutsideTouchable(true);
            bottomPopRelativeView = LayoutInflater.from(mContext).inflate(R.layout.base_activity, null);
            mBottomPop.setFocusable(true);
            // Setting a background drawable lets the popup be dismissed by touches outside it,
            // together with the outside-touchable flag set above.
            mBottomPop.setBackgroundDrawable(new BitmapDrawable());
            mBottomPop.showAtLocation(bottomPopRelativeView, Gravity.BOTTOM, 0, 0);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the contact picker, so the tips text is
        // refreshed each time the screen comes back.
        requestInit();
    }

    public void requestInit() {
        OutPacketapplyMedalInitEntity entity = new OutPacketapplyMedalInitEntity();
        entity.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
        entity.setMedalNo(medalNO);
        Requestsecurity security = new Requestsecurity();
        // The packet's function name selects how the request is encoded here and how the reply is
        // decoded in the listener.
        String post = PostRequest.getPostString(entity.getFunctionName(), security, entity);
        LogFactory.d("test1", "map:" + post);
        startDoHttp(1, Contant.MODULE_USER, post, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Closes the progress dialog before parsing, so it also closes when the reply
                // fails praseResult.
                dismissDialog();
                LogFactory.d("test1", "response:" + response);
                InPacketapplyMedalInitEntity entityIn = (InPacketapplyMedalInitEntity) getInPacketEntity(
                        entity.getFunctionName(), response.toString());
                if (praseResult(entityIn)) {
                    InPacketapplyMedalInitBody body = entityIn.getResponsebody();
                    if (body != null) {
                        // Tips are replaced only when the body has non-empty text. Otherwise the
                        // text already shown stays.
                        if (body.getTips() != null && !ValueUtil.isStrEmpty(body.getTips())) {
                            tips.setText(body.getTips());
                        }
                    }
                }
            }
        });
    }

    public void requestWalTransferInit() {
        OutPacketwalletAccountEntity entity = new OutPacketwalletAccountEntity();
        entity.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
        // The target account is the trimmed first friend field, the same number later passed on as
        // the "phone" extra.
        entity.setUserTarget(et001.getText().toString().trim());
        Requestsecurity security = new Requestsecurity();
        String post = PostRequest.getPostString(entity.getFunctionName(), security, entity);
        LogFactory.d("test1", "map:" + post);
        startDoHttp(1, Contant.MODULE_USER, post, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                LogFactory.d("test1", "response:" + response);
                InPacketwalletAccountEntity entityIn = (InPacketwalletAccountEntity) getInPacketEntity(
                        entity.getFunctionName(), response.toString());
                // The details screen opens only when praseResult accepts the reply. It receives
                // the first field's number as read again at reply time.
                if (praseResult(entityIn)) {
                    Intent intent = new Intent();
                    intent.putExtra("phone", et001.getText().toString().trim());
                    intent.setClass(mContext, WalletTransferDetailsActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    public void requestSubmit() {
        OutPacketmedalApplyEntity entity = new OutPacketmedalApplyEntity();
        entity.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
        entity.setMedalNo(medalNO);
        ParamsBean paramsBean = new ParamsBean();
        // Friends 1 to 3 map directly to et001, et002 and et003, which check() has already
        // validated.
        paramsBean.setFriend_1(et001.getText().toString().trim());
        paramsBean.setFriend_2(et002.getText().toString().trim());
        paramsBean.setFriend_3(et003.getText().toString().trim());
        entity.setParams(paramsBean);
        Requestsecurity security = new Requestsecurity();
        String post = PostRequest.getPostString(entity.getFunctionName(), security, entity);
        LogFactory.d("test1", "map:" + post);
        startDoHttp(1, Contant.MODULE_USER, post, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                LogFactory.d("test1", "response:" + response);
                InPacketmedalApplyEntity entityIn = (InPacketmedalApplyEntity) getInPacketEntity(
                        entity.getFunctionName(), response.toString());
                // The screen closes only when the reply passes praseResult and its head carries a
                // non-empty message. An accepted reply with an empty message leaves the screen
                // open.
                if (praseResult(entityIn)) {
                    String respMsg = entityIn.getResponsehead().getRespMsg();
                    if (ValueUtil.isStrNotEmpty(respMsg)) {
                        CommonUtils.showToast(respMsg);
                        finish();
                    }
                }
            }
        });
    }


}
