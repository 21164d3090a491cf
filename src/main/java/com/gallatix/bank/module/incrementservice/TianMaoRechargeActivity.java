/*
 * Screen for a single recharge service where the logged-in user chooses a goods item and a
 * notification phone number, then submits an order. The transaction type is fixed when the object
 * is created, and both the goods request and the order request carry it. onResume calls
 * requestInitData while goodsList is empty, and showPopup lists those goods in a bottom popup.
 * submitRecharge sends goodsId and payeeId, which are package-visible and not assigned in this
 * class, with an encrypted block built from the login ID and payeeId. A contact picked with
 * request code 1 fills the phone field.
 */
package com.gallatix.bank.module.incrementservice;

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
import com.gallatix.bank.entity.transcode.ejyhappreciationinit.GoodsList;
import com.gallatix.bank.entity.transcode.ejyhappreciationinit.OutPacketappreciationInitEntity;
import com.gallatix.bank.entity.transcode.ejyhappreciationsub.Content;
import com.gallatix.bank.entity.transcode.ejyhappreciationsub.GoodsInfo;
import com.gallatix.bank.entity.transcode.ejyhappreciationsub.OutPacketappreciationSubEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.module.paycheckout.detail.PayType;
import com.gallatix.bank.module.phonerecharge.GoodsListAdapter;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.EditTextUtil;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.crypto.CryptoResult;
import com.gallatix.bank.utils.crypto.PinEncryptor;

import java.util.ArrayList;
import java.util.List;

public class TianMaoRechargeActivity extends AppBaseActivity {

    private Button submitButton;//提交按钮

    TextView codeNameView;
    TextView codeDetailView;
    private LinearLayout selectDialogLayout;
    private ImageView noticeImage;
    ListView popupListView;
    PopupWindow popupWindow;
    View popupAnchorView;
    EditText phoneEdit;
    /**
     * Not assigned in this class; submitRecharge sends whatever is stored here, which is null
     * until something sets it.
     */
    String goodsId;//商品Id
    /**
     * Not assigned in this class; submitRecharge uses it as the payee, as the notifier and as the
     * second half of the encrypted text.
     */
    String payeeId;
    private String iconKey = "";
    /**
     * Fixed when the object is created, so every request from this screen carries the same type.
     */
    private String transType = PayType.DDF32.getTypeCode();//交易码
    private String contactName = "";//联系人

    /**
     * Handed directly to GoodsListAdapter in showPopup, and its emptiness decides whether onResume
     * fetches goods; this class never adds to it.
     */
    List<GoodsList> goodsList = new ArrayList<GoodsList>();//用于存放商品信息列表

    @Override
    protected void installViews() {
        setContentView(R.layout.module_ddf_jd_rechange_view);
    }

    @Override
    protected void registerEvents() {
        noticeImage = (ImageView) findViewById(R.id.notice_img);
        noticeImage.setOnClickListener(new TianMaoContactPickClick(this));

        phoneEdit = (EditText) findViewById(R.id.notice);
        // The login ID is put in as the default notification number; the user can type over it or
        // fill it from a contact.
        phoneEdit.setText(ServiceLocator.getAccountState().getLoginUser().getLoginID());
        // Limits typing to 11 characters.
        EditTextUtil.controlEditTextInputLength(phoneEdit, 11);

        codeNameView = (TextView) findViewById(R.id.codename);
        codeDetailView = (TextView) findViewById(R.id.codedetail);

        selectDialogLayout = (LinearLayout) findViewById(R.id.showSelectDialog);
        codeNameView.setText("");
        codeDetailView.setText("");
        selectDialogLayout.setOnClickListener(new TianMaoRechargeMainClick(this));

        submitButton = (Button) findViewById(R.id.submit);
        submitButton.setOnClickListener(new TianMaoRechargeSubmitClick(this));

    }

    /**
     * @param phone   号码
     *
     * @param payType 支付类别
     */
    protected boolean validateInput(String phone, String payType) {
        // Checks run in order and the first failure shows its toast and returns false; the mobile
        // format is tested only after both values are non-empty.
        boolean isSuccess = false;

        if (ValueUtil.isStrEmpty(phone)) {
            CommonUtils.showToast("请输入通知手机号");
        } else if (ValueUtil.isStrEmpty(payType)) {
            CommonUtils.showToast("请选择充值类型");
        } else if (!EditTextUtil.validateMobile(phone)) {
            CommonUtils.showToast("请输入正确的通知手机号");
        } else {
            isSuccess = true;
        }

        return isSuccess;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();

        mTitleBar.setLeftButton(0, 0, 0);
        // Title and history listener are fixed, with no key lookup.
        mTitleBar.setTitleText(R.string.module_page_ddf_grid_Ddf32_title);
        mTitleBar.setRightButton("查询", new TianMaoRechargeHistory1026Click(this));

    }

    final void dismissPopup() {
        // Does nothing when no popup has been built or it is already closed.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    final void showPopup() {
        // The keyboard is hidden first so it does not cover the popup at the bottom.
        hideKeyBoardNew(phoneEdit);
        // While no popup is showing, each call builds a new layout, adapter and window, so the
        // list reflects goodsList as it is at that moment.
        if (popupWindow == null || !popupWindow.isShowing()) {
            LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.pop_phone_recharge, null);
            popupListView = (ListView) layout.findViewById(R.id.pop_list_view);
            GoodsListAdapter goodsListAdapter = new GoodsListAdapter(goodsList, this);//可以用同一个gooslistAdapter
            popupListView.setAdapter(goodsListAdapter);
            popupListView.setOnItemClickListener(new TianMaoRechargeItemClick(this));

            popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true);
            popupAnchorView = LayoutInflater.from(mContext).inflate(R.layout.base_activity, null);
            popupWindow.setFocusable(true);
            // PopupWindow needs a background drawable for outside touches to dismiss it on older
            // platform versions.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.showAtLocation(popupAnchorView, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The goods are fetched until a list arrives; a later resume, such as the return from the
        // contact picker, keeps the list and the goods the user chose.
        if (goodsList.isEmpty()) {
            requestInitData();//初始化
        }
    }

    /**
     * 充值初始化
     */
    public void requestInitData() {
        OutPacketappreciationInitEntity appreciationInitEntity = new OutPacketappreciationInitEntity();
        appreciationInitEntity.setLoginID(ServiceLocator.getAccountState().getLoginUser().getLoginID());
        appreciationInitEntity.setTransType(transType);

        // The default Requestsecurity carries no crypto result, unlike the one built in
        // submitRecharge.
        Requestsecurity requestsecurity = new Requestsecurity();
        String postString = PostRequest.getPostString(appreciationInitEntity.getFunctionName(), requestsecurity, appreciationInitEntity);

        showProgress(null);
        this.startDoHttp(1, Contant.MODULE_USER, postString,
                new TianMaoRechargeGoodsResponseListener(this, appreciationInitEntity));
    }

    protected void submitRecharge() {

        OutPacketappreciationSubEntity packetappreciationSubEntity = new OutPacketappreciationSubEntity();
        // The encrypted input is the login ID followed directly by payeeId, for example "ab" and
        // "cd" give "abcd".
        CryptoResult cryptoResult = PinEncryptor.getInstance().noCardEncrypt(ServiceLocator.getAccountState().getLoginUser().getLoginID() + payeeId, PinEncryptor.getDefaultMac());

        Content content = new Content();
        content.setPayer(ServiceLocator.getAccountState().getLoginUser().getLoginID());//付款方客户号
        content.setPayee(payeeId);//收款放客户号
        // Name and both amounts are sent empty; the item is named only by goodsId.
        content.setPayeeName("");//收款方名称
        content.setAmount("");//支付费用
        content.setPayAmount("");//支付金额
        content.setTransType(transType);
        // payeeId doubles as the notification number.
        content.setNotifier(payeeId);//通知手机号
        packetappreciationSubEntity.setContent(content);//封包

        GoodsInfo goodsInfo = new GoodsInfo();
        goodsInfo.setGoodsId(goodsId);//商品Id

        // Exactly one goods item is sent per order.
        packetappreciationSubEntity.setGoodsList(new GoodsInfo[]{goodsInfo});
        Requestsecurity requestsecurity = new Requestsecurity(cryptoResult);
        String postString = PostRequest.getPostString(packetappreciationSubEntity.getFunctionName(), requestsecurity, packetappreciationSubEntity);

        showProgress(null);
        this.startDoHttp(1, Contant.MODULE_USER, postString,
                new TianMaoRechargeOrderResponseListener(this, packetappreciationSubEntity));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result for request code 1 is read as a contact; every other result only
        // goes to super.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    ContentResolver reContentResolverol = getContentResolver();
                    Uri contactData = data.getData();
                    @SuppressWarnings("deprecation")
                    Cursor cursor = managedQuery(contactData, null, null, null, null);
                    cursor.moveToFirst();
                    // contactName first holds the display name and is then overwritten by each
                    // phone number below.
                    this.contactName = cursor.getString(cursor
                            .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));//姓名
                    String contactId = cursor.getString(cursor
                            .getColumnIndex(ContactsContract.Contacts._ID));
                    // Phone rows are matched on the contact's _ID through a selection argument.
                    Cursor phone = reContentResolverol.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                            new String[]{contactId}, null);
                    // Each number overwrites the field and the edit text, so the last number of
                    // the contact is the one shown.
                    while (phone.moveToNext()) {//手机号
                        this.contactName = phone
                                .getString(phone
                                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        // Dashes and spaces are removed, for example "123-4567 890" becomes
                        // "1234567890".
                        this.contactName = this.contactName.replaceAll("-", "").replaceAll(" ", "");
                        phoneEdit.setText(this.contactName);
                    }
                    break;
            }
        }
    }
}
