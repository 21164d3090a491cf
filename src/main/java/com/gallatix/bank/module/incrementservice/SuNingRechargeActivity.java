/*
 * Screen where the logged-in user chooses a goods item and a notification phone number, then
 * submits a recharge order for one of four entry keys. installViews maps the "KEY" extra to a
 * transaction type. initTitleBar uses the same key to pick the title and the history listener, and
 * both server requests carry the transaction type. onResume calls requestInitData while goodsList
 * is empty, and showPopup shows that list in a bottom popup. submitRecharge sends goodsId and
 * payeeId, which are package-visible and not assigned in this class, with an encrypted block built
 * from the login ID and payeeId.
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
import com.gallatix.bank.constant.IconNum;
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

/*
苏宁充值界面（1020/1021/1023/1024）
 */
public class SuNingRechargeActivity extends AppBaseActivity {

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
    /**
     * Starts as an empty string so the equals checks in initTitleBar run on a non-null value;
     * installViews replaces it with the trimmed extra.
     */
    private String iconKey = "";
    /**
     * Stays empty when the key matches none of the four ids, and the empty value is then sent in
     * both requests.
     */
    private String transType = "";//交易码
    private String contactName = "";//联系人

    /**
     * Handed directly to GoodsListAdapter in showPopup, and its emptiness decides whether onResume
     * fetches goods; this class never adds to it.
     */
    List<GoodsList> goodsList = new ArrayList<GoodsList>();

    @Override
    protected void installViews() {
        setContentView(R.layout.module_ddf_jd_rechange_view);
        // The extra is trimmed before the comparisons, so surrounding spaces still match; each id
        // becomes its decimal string by concatenation with "" so it can be compared with the
        // String key.
        iconKey = getIntent().getExtras().getString("KEY").trim();

        if (iconKey.equals("" + IconNum.IconNum1020.getId())) {
            transType = PayType.DDF25.getTypeCode();
        } else if (iconKey.equals("" + IconNum.IconNum1021.getId())) {
            transType = PayType.DDF26.getTypeCode();
        } else if (iconKey.equals("" + IconNum.IconNum1023.getId())) {
            transType = PayType.DDF29.getTypeCode();
        } else if (iconKey.equals("" + IconNum.IconNum1024.getId())) {
            transType = PayType.DDF30.getTypeCode();
        }

    }

    @Override
    protected void registerEvents() {
        noticeImage = (ImageView) findViewById(R.id.notice_img);
        noticeImage.setOnClickListener(new SuNingContactPickListener(this));

        phoneEdit = (EditText) findViewById(R.id.notice);
        // The login ID is put in as the default notification number; the user can type over it or
        // fill it from a contact.
        phoneEdit.setText(ServiceLocator.getAccountState().getLoginUser().getLoginID());
        // Limits typing to 11 characters; a number set in code, such as one read from a contact,
        // is passed through setText.
        EditTextUtil.controlEditTextInputLength(phoneEdit, 11);

        codeNameView = (TextView) findViewById(R.id.codename);
        codeDetailView = (TextView) findViewById(R.id.codedetail);

        selectDialogLayout = (LinearLayout) findViewById(R.id.showSelectDialog);
        codeNameView.setText("");
        codeDetailView.setText("");
        selectDialogLayout.setOnClickListener(new SuNingRechargeMainClick(this));

        submitButton = (Button) findViewById(R.id.submit);
        submitButton.setOnClickListener(new SuNingRechargeSubmitClick(this));

    }

    /**
     * 校验输入框输入是否正确
     *
     * @param phone   号码
     * @param payType 支付类别
     */
    protected boolean validateInput(String phone, String payType) {
        // Checks run in order and the first failure shows its toast and returns false, so only one
        // message appears; for example an empty phone and empty type gives only the phone message.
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
        // Same key mapping as installViews; a key matching none of them leaves the base title and
        // adds no right button.
        if (iconKey.equals("" + IconNum.IconNum1020.getId())) {
            mTitleBar.setTitleText(R.string.module_page_ddf_grid_Ddf25_title);
            mTitleBar.setRightButton("查询", new SuNingRechargeHistory1020Click(this));
        } else if (iconKey.equals("" + IconNum.IconNum1021.getId())) {
            mTitleBar.setTitleText(R.string.module_page_ddf_grid_Ddf26_title);
            mTitleBar.setRightButton("查询", new SuNingRechargeHistory1021Click(this));
        } else if (iconKey.equals("" + IconNum.IconNum1023.getId())) {
            mTitleBar.setTitleText(R.string.module_page_ddf_grid_Ddf29_title);
            mTitleBar.setRightButton("查询", new SuNingRechargeHistory1023Click(this));
        } else if (iconKey.equals("" + IconNum.IconNum1024.getId())) {
            mTitleBar.setTitleText(R.string.module_page_ddf_grid_Ddf30_title);
            mTitleBar.setRightButton("查询", new SuNingRechargeHistory1024Click(this));
        }
    }

    final void dismissPopup() {
        // Does nothing when no popup has been built or it is already closed, so it can be called
        // at any time.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    final void showPopup() {
        // The keyboard is hidden first so it does not cover the popup at the bottom of the screen.
        hideKeyBoardNew(phoneEdit);
        // While no popup is showing, each call builds a new layout, adapter and window, so the
        // list reflects goodsList as it is at that moment.
        if (popupWindow == null || !popupWindow.isShowing()) {
            LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.pop_phone_recharge, null);
            popupListView = (ListView) layout.findViewById(R.id.pop_list_view);
            GoodsListAdapter goodsListAdapter = new GoodsListAdapter(goodsList, this);
            popupListView.setAdapter(goodsListAdapter);
            popupListView.setOnItemClickListener(new SuNingRechargeItemClick(this));

            popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true);
            // The anchor is a freshly inflated layout that is only passed to showAtLocation, which
            // places the popup by gravity at the bottom.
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

        Requestsecurity requestsecurity = new Requestsecurity();
        // The default Requestsecurity carries no crypto result, unlike the one built in
        // submitRecharge.
        String postString = PostRequest.getPostString(appreciationInitEntity.getFunctionName(), requestsecurity, appreciationInitEntity);

        showProgress(null);
        // The listener receives the entity it was sent with.
        this.startDoHttp(1, Contant.MODULE_USER, postString,
                new SuNingRechargeGoodsResponseListener(this, appreciationInitEntity));
    }

    protected void submitRecharge() {

        OutPacketappreciationSubEntity packetappreciationSubEntity = new OutPacketappreciationSubEntity();
        // The encrypted input is the login ID followed directly by payeeId, for example "ab" and
        // "cd" give "abcd", using the default MAC.
        CryptoResult cryptoResult = PinEncryptor.getInstance().noCardEncrypt(ServiceLocator.getAccountState().getLoginUser().getLoginID() + payeeId, PinEncryptor.getDefaultMac());

        Content content = new Content();
        content.setPayer(ServiceLocator.getAccountState().getLoginUser().getLoginID());//付款方客户号
        content.setPayee(payeeId);//收款放客户号
        // Name and both amounts are sent empty; the server is told which item to buy only by
        // goodsId.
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
                new SuNingPaymentResponseListener(this, packetappreciationSubEntity));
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
                    // The contact URI yields the contact's row, read from the first position for
                    // the display name and _ID.
                    cursor.moveToFirst();
                    // contactName first holds the display name and is then overwritten by each
                    // phone number below.
                    this.contactName = cursor.getString(cursor
                            .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));//姓名
                    String contactId = cursor.getString(cursor
                            .getColumnIndex(ContactsContract.Contacts._ID));
                    // Phone rows are matched on CONTACT_ID through a selection argument.
                    Cursor phone = reContentResolverol.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                            new String[]{contactId}, null);
                    // Each number overwrites the field and the edit text, so a contact with
                    // several numbers ends with the last one shown.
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
