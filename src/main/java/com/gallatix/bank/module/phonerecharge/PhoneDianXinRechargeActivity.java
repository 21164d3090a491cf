/*
 * Runs a phone recharge screen. installViews turns the KEY extra into a transaction code, onResume
 * fetches the goods list while it is empty, showPopup lets the user pick from that list, and
 * submitRecharge sends the chosen goods with payee and notifier. key and transType are set in
 * installViews and read by initTitleBar, queryInitInfo and submitRecharge, so those methods depend
 * on installViews having run first. Both network calls show a progress indicator and hand their
 * request entity to a callback object. Contact picks come back through onActivityResult and fill
 * either the recharge number field or the notice number field.
 */
package com.gallatix.bank.module.phonerecharge;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.IconNum;
import com.gallatix.bank.constant.me.GridMenuEntity;
import com.gallatix.bank.entity.transcode.ejyhappreciationinit.GoodsList;
import com.gallatix.bank.entity.transcode.ejyhappreciationinit.OutPacketappreciationInitEntity;
import com.gallatix.bank.entity.transcode.ejyhappreciationsub.Content;
import com.gallatix.bank.entity.transcode.ejyhappreciationsub.GoodsInfo;
import com.gallatix.bank.entity.transcode.ejyhappreciationsub.OutPacketappreciationSubEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.module.paycheckout.detail.PayType;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.EditTextUtil;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.crypto.CryptoResult;
import com.gallatix.bank.utils.crypto.PinEncryptor;

import java.util.ArrayList;
import java.util.List;

public class PhoneDianXinRechargeActivity extends AppBaseActivity{
    EditText phoneEdit;
    EditText noticeEdit;
    TextView codeNameView;
    TextView codeDetailView;
    /**
     * Starts empty; onResume treats an empty list as not yet loaded, and showPopup builds its
     * adapter from whatever the list holds when it runs.
     */
    List<GoodsList> goodsList = new ArrayList<GoodsList>();
    ListView popupListView;
    PopupWindow popupWindow;
    View anchorView;
    private LinearLayout showSelectLayout;
    private Button submitButton;
    /**
     * These fields are package-private, so classes in this package can reach them; submitRecharge
     * sends payee, goodsId and notifier as they stand when it runs.
     */
    String payee;
    String goodsId;
    String notifier;
    private ImageView noticeImage, cardImage;
    /**
     * Receives the phone number picked for request code 0, with dashes and spaces removed.
     */
    private String contactNumber = "";
    /**
     * key holds the trimmed KEY extra and transType the code chosen from it; both stay empty
     * strings until installViews sets them.
     */
    private String key = "";
    private String transType = "";
    /**
     * Holds the last phone number picked for request code 1, stripped the same way as
     * contactNumber.
     */
    private String contactName = "";


    @Override
    protected void installViews() {
        setContentView(R.layout.module_ddf_phone_rechange_view);
        // The launching Intent must carry a String extra named KEY; trim drops surrounding spaces
        // before the comparisons below.
        key = getIntent().getExtras().getString("KEY").trim();
        // Each int id becomes its decimal string by appending "" so it can be compared with key;
        // if no branch matches, transType stays empty.
        if(key.equals(IconNum.IconNum1015.getId()+ "")){
            transType = PayType.DDF20.getTypeCode();
        }else  if(key.equals(IconNum.IconNum1016.getId()+ "")){
            transType = PayType.DDF21.getTypeCode();
        }else  if(key.equals(IconNum.IconNum1017.getId()+ "")){
            transType = PayType.DDF22.getTypeCode();
        }else  if(key.equals(IconNum.IconNum1018.getId()+ "")){
            transType = PayType.DDF23.getTypeCode();
        }
    }

    @Override
    protected void registerEvents() {
        noticeImage = (ImageView) findViewById(R.id.notice_img);
        noticeImage.setOnClickListener(new DianXinContactPickListener(this));
        phoneEdit=(EditText) findViewById(R.id.et001);
        noticeEdit=(EditText) findViewById(R.id.notice);
        codeNameView = (TextView)findViewById(R.id.codename);
        codeDetailView = (TextView)findViewById(R.id.codedetail);
        showSelectLayout = (LinearLayout)findViewById(R.id.showSelectDialog);
        codeNameView.setText("");
        codeDetailView.setText("");
        // The notice field starts filled with the logged-in user's login ID.
        noticeEdit.setText(ServiceLocator.getAccountState().getUser().getLoginID());
        EditTextUtil.controlEditTextInputLength(phoneEdit,11);
        EditTextUtil.controlEditTextInputLength(noticeEdit,11);

        cardImage = (ImageView)findViewById(R.id.card_img);
        cardImage.setOnClickListener(new DianXinContactPickListener2(this));

        // The select row and the submit button each get their own listener holding this activity.
        showSelectLayout.setOnClickListener(new DianXinSubmitClickListener(this));
        submitButton=(Button) findViewById(R.id.submit);
        submitButton.setOnClickListener(new DianXinPayClickListener(this));
    }

    protected void submitRecharge() {
        // The encrypted value covers the login ID concatenated with payee, so payee must be set
        // before this runs; the result travels in the request's Requestsecurity.
        OutPacketappreciationSubEntity entity=new OutPacketappreciationSubEntity();
        //加密
        CryptoResult result=PinEncryptor.getInstance().noCardEncrypt(ServiceLocator.getAccountState().getUser().getLoginID() + payee, PinEncryptor.getDefaultMac());

        Content content=new Content();
        content.setPayer(ServiceLocator.getAccountState().getUser().getLoginID());
        content.setPayee(payee);
        // The name and amount fields are sent as empty strings; only payer, payee, transType and
        // notifier carry values.
        content.setPayeeName("");
        content.setAmount("");
        content.setPayAmount("");
        content.setTransType(transType);
        content.setNotifier(notifier);

        entity.setContent(content);
        GoodsInfo goodsInfo=new GoodsInfo();
        goodsInfo.setGoodsId(goodsId);
        // The request holds exactly one goods entry, built from goodsId.
        entity.setGoodsList(new GoodsInfo[]{goodsInfo});

        Requestsecurity security=new Requestsecurity(result);
        String postString=PostRequest.getPostString(entity.getFunctionName(), security, entity);

        // Progress is shown before the call starts, and DianXinPayCallback receives the same
        // entity that was posted.
        showProgress(null);
        startDoHttp(1, Contant.MODULE_USER, postString,
                new DianXinPayCallback(this,entity));
    }


    /**
     * The checks run in a fixed order, and the first failure shows its toast and returns false, so
     * one call shows at most one message. Emptiness is tested before format, so an empty number
     * never reaches validateMobile. For example, an empty mobileCharge together with an empty
     * money gives only the first toast. True is returned only when all five checks pass.
     */
    protected boolean validateInput(String mobileCharge, String money, String noticeMobile) {
        if(ValueUtil.isStrEmpty(mobileCharge)){
            CommonUtils.showToast("请输入充值手机号");
        }else if(ValueUtil.isStrEmpty(money)){
            CommonUtils.showToast("请选择话费充值类型");
        }else if(ValueUtil.isStrEmpty(noticeMobile)){
            CommonUtils.showToast("请输入通知手机号");
        }else if(!EditTextUtil.validateMobile(mobileCharge)){
            CommonUtils.showToast("请输入正确的充值手机号");
        }else if(!EditTextUtil.validateMobile(noticeMobile)){
            CommonUtils.showToast("请输入正确的通知手机号");
        }else{
            return true;
        }
        return false;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Icons are cleared, then the title and query action are chosen by comparing key with
        // GridMenuEntity string ids; a key matching none of them leaves the title and action
        // untouched.
        mTitleBar.setIcons(0, 0, 0);
        if(key.equals(GridMenuEntity.Ddf20.getStrId() + "")){
            mTitleBar.setTitleText(R.string.module_page_ddf_grid_Ddf20_title);
            mTitleBar.setActionButton("查询", new DianXinBillHistoryDdf20Listener(this));
        }else  if(key.equals(GridMenuEntity.Ddf21.getStrId() + "")){
            mTitleBar.setTitleText(R.string.module_page_ddf_grid_Ddf21_title);
            mTitleBar.setActionButton("查询", new DianXinBillHistoryDdf21Listener(this));
        }else  if(key.equals(GridMenuEntity.Ddf22.getStrId() + "")){
            mTitleBar.setTitleText(R.string.module_page_ddf_grid_Ddf22_title);
            mTitleBar.setActionButton("查询", new DianXinBillHistoryDdf22Listener(this));
        }else  if(key.equals(GridMenuEntity.Ddf23.getStrId() + "")){
            mTitleBar.setTitleText(R.string.module_page_ddf_grid_Ddf23_title);
            mTitleBar.setActionButton("查询", new DianXinBillHistoryDdf23Listener(this));
        }
    }

    @Override
    protected void onActivityResult(int requsetCode,int resultCode,Intent intent) {
        super.onActivityResult(requsetCode, resultCode, intent);
        // Only RESULT_OK results are handled; request code 0 fills the recharge number field and
        // request code 1 fills the notice field.
        if (resultCode==Activity.RESULT_OK) {
            switch (requsetCode) {
                case 0:
                    ContentResolver reContentResolverol = getContentResolver();
                    Uri contactData = intent.getData();
                    // The picked contact's row supplies its _ID, which then selects that contact's
                    // phone rows. contactNumber first gets the display name; if the contact has no
                    // phone rows, it keeps that name and the field is not changed.
                    Cursor cursor = managedQuery(contactData, null, null, null, null);
                    cursor.moveToFirst();
                    contactNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                    Cursor phone = reContentResolverol.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);
                    // Each number has dashes and spaces removed and is written into the field, so
                    // with several numbers the last one stays; for example, "123-4567 8901"
                    // becomes "12345678901".
                    while (phone.moveToNext()) {
                        contactNumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        contactNumber = contactNumber.replaceAll("-","");
                        contactNumber = contactNumber.replaceAll(" ","");
                        phoneEdit.setText(contactNumber);
                    }
                    break;
                case 1:
                    ContentResolver reContentResolverol2 = getContentResolver();
                    Uri contactData2 = intent.getData();
                    Cursor cursor2 = managedQuery(contactData2, null, null, null, null);
                    cursor2.moveToFirst();
                    contactName = cursor2.getString(cursor2.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    String contactId2 = cursor2.getString(cursor2.getColumnIndex(ContactsContract.Contacts._ID));
                    Cursor phone2 = reContentResolverol2.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId2}, null);
                    // Same steps as case 0, but the last stripped number goes into contactName and
                    // noticeEdit.
                    while (phone2.moveToNext()) {
                        contactName = phone2.getString(phone2.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        contactName = contactName.replaceAll("-","");
                        contactName = contactName.replaceAll(" ","");
                        noticeEdit.setText(contactName);
                    }
                    break;
            }
        }
    }



    /**
     * Does nothing when no popup has been built or when it is not showing.
     */
    final void hidePopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @SuppressWarnings("deprecation")
    final void showPopup(){
        // The keyboard is hidden first; a new popup is built only when none is showing, so
        // repeated calls never stack windows.
        hideKeyBoardNew(phoneEdit);
        if( popupWindow == null || !popupWindow.isShowing()){
            LinearLayout layout = (LinearLayout)(LayoutInflater.from(mContext).inflate(R.layout.pop_phone_recharge, null));
            popupListView = (ListView) layout.findViewById(R.id.pop_list_view);
            //载入选项内容
            GoodsListAdapter goodsListAdapter = new GoodsListAdapter(goodsList,this);
            popupListView.setAdapter(goodsListAdapter);

            popupListView.setOnItemClickListener(new DianXinGoodsSelectListener(this));

            // The popup is full width, content height and focusable, and it is placed at the
            // bottom of the screen relative to anchorView.
            popupWindow = new PopupWindow(layout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setWindowLayoutMode(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true);
            anchorView = (View) (LayoutInflater.from(mContext).inflate(R.layout.base_activity, null));
            popupWindow.setFocusable(true);
            // A background drawable is set because on older Android versions a PopupWindow only
            // reacts to outside touches and the back key when it has one.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The goods are fetched until a list arrives; a later resume, such as the return from the
        // contact picker, keeps the list and the goods the user chose.
        if (goodsList.isEmpty()) {
            queryInitInfo();
        }
    }

    public void queryInitInfo() {
        // The init request carries only the login ID and transType, and unlike submitRecharge its
        // Requestsecurity is built without an encryption result.
        OutPacketappreciationInitEntity entity=new OutPacketappreciationInitEntity();
        entity.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
        entity.setTransType(transType);

        Requestsecurity security=new Requestsecurity();
        String postString=PostRequest.getPostString(entity.getFunctionName(), security, entity);

        // Progress is shown before the call, and DianXinGoodsLoadCallback receives the posted
        // entity.
        showProgress(null);
        startDoHttp(1, Contant.MODULE_USER, postString,
                new DianXinGoodsLoadCallback(this,entity));
    }
}
