/*
 * Runs one recharge screen of the increment services. The "KEY" extra picks a transaction type,
 * and onResume fetches the goods for that type. The user picks a goods entry from a bottom popup,
 * sets a notification phone (typed or taken from a contact) and submits. The goods query and the
 * order both go through startDoHttp with request id 1, and separate response listener objects
 * receive this activity and the packet sent. Click helpers and listeners share state through the
 * package-visible fields payee, goodsId, goodsList and popupWindow. requestInitData and
 * submitRecharge read transType, which installViews sets.
 */
package com.gallatix.bank.module.incrementservice;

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
import android.view.WindowManager;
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
import com.gallatix.bank.global.AppGlobal;
import com.gallatix.bank.module.paycheckout.detail.PayType;
import com.gallatix.bank.module.phonerecharge.GoodsListAdapter;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.EditTextUtil;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.crypto.CryptoResult;
import com.gallatix.bank.utils.crypto.PinEncryptor;

import java.util.ArrayList;
import java.util.List;

public class XieChRechargeActivity extends AppBaseActivity {
    EditText phoneInput;
    ListView listView;
    private LinearLayout selectDialogLayout;
    PopupWindow popupWindow;            //下拉设置
    TextView codeNameView;
    TextView codeDetailView;
    private Button submitButton;
    private ImageView noticeImage;
    /**
     * Trimmed "KEY" extra from the launching intent; it selects both the transaction type and the
     * title bar setup.
     */
    private String extraKey = "";
    View anchorView;
    /**
     * Transaction type code sent in both requests; it stays empty when the key matches none of the
     * four IDs tested in installViews.
     */
    private String transType = "";
    private String contactName = "";
    /**
     * Number put in the order as both payee and notifier, and appended to the login ID before
     * encryption; it is not assigned in this class body.
     */
    String payee;
    /**
     * Goods ID sent as the only entry of the order's goods list.
     */
    String goodsId;
    /**
     * Goods offered for the current type; the popup adapter is built over this list, and onResume
     * refetches while it is empty.
     */
    List<GoodsList> goodsList = new ArrayList<GoodsList>();

    @Override
    protected void installViews() {
        setContentView(R.layout.module_ddf_jd_rechange_view);
        // The intent must carry extras with a "KEY" string, otherwise getExtras or getString
        // yields null and trim throws.
        extraKey = getIntent().getExtras().getString("KEY").trim();
        // Each numeric ID becomes text through + "" so it can be compared with the string key,
        // e.g. an ID of 7 becomes "7".
        if (extraKey.equals(IconNum.IconNum1020.getId() + "")) {
            transType = PayType.DDF25.getTypeCode();
        } else if (extraKey.equals(IconNum.IconNum1021.getId() + "")) {
            transType = PayType.DDF26.getTypeCode();
        } else if (extraKey.equals(IconNum.IconNum1023.getId() + "")) {
            transType = PayType.DDF29.getTypeCode();
        } else if (extraKey.equals(IconNum.IconNum1024.getId() + "")) {
            transType = PayType.DDF30.getTypeCode();
        }
    }

    @Override
    protected void registerEvents() {
        noticeImage = (ImageView) findViewById(R.id.notice_img);
        noticeImage.setOnClickListener(new XieChContactPickClick(this));
        phoneInput = (EditText) findViewById(R.id.notice);
        // The notification number defaults to the logged-in user's login ID until the user types
        // another or picks a contact.
        phoneInput.setText(AppGlobal.getAccountState().getUser().getLoginID());
        //输入长度控制
        EditTextUtil.controlEditTextInputLength(phoneInput, 11);
        codeNameView = (TextView) findViewById(R.id.codename);
        codeDetailView = (TextView) findViewById(R.id.codedetail);
        selectDialogLayout = (LinearLayout) findViewById(R.id.showSelectDialog);
        // Both goods labels start empty.
        codeNameView.setText("");
        codeDetailView.setText("");
        selectDialogLayout.setOnClickListener(new XieChRechargeMainClick(this));
        submitButton = (Button) findViewById(R.id.submit);
        submitButton.setOnClickListener(new XieChRechargeSubmitClick(this));
    }


    /**
     * Checks run in a fixed order and stop at the first failure, which shows its own toast; e.g.
     * an empty phone with no type chosen reports only the missing phone. It returns true only when
     * both are non-empty and the number passes validateMobile.
     */
    protected boolean validateInput(String phone, String rechargeType) {
        boolean flag = false;
        if (ValueUtil.isStrEmpty(phone)) {
            CommonUtils.showToast("请输入通知手机号");
        } else if (ValueUtil.isStrEmpty(rechargeType)) {
            CommonUtils.showToast("请选择充值类型");
        } else if (!EditTextUtil.validateMobile(phone)) {
            CommonUtils.showToast("请输入正确的通知手机号");
        } else {
            flag = true;
        }
        return flag;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setIcons(0, 0, 0);
        // Each branch sets the title and a "查询" right button whose handler differs per type; a key
        // matching none of these leaves the default title and no such button.
        if (extraKey.equals(GridMenuEntity.Ddf25.getStrId() + "")) {
            mTitleBar.setTitleText(R.string.module_page_ddf_grid_Ddf25_title);
            mTitleBar.setRightTextButton("查询", new XieChRechargeHistoryDdf25Click(this));

        } else if (extraKey.equals(GridMenuEntity.Ddf26.getStrId() + "")) {
            mTitleBar.setTitleText(R.string.module_page_ddf_grid_Ddf26_title);
            mTitleBar.setRightTextButton("查询", new XieChRechargeHistoryDdf26Click(this));
        } else if (extraKey.equals(GridMenuEntity.Ddf29.getStrId() + "")) {
            mTitleBar.setTitleText(R.string.module_page_ddf_grid_Ddf29_title);
            mTitleBar.setRightTextButton("查询", new XieChRechargeHistoryDdf29Click(this));
        } else if (extraKey.equals(GridMenuEntity.Ddf30.getStrId() + "")) {
            mTitleBar.setTitleText(R.string.module_page_ddf_grid_Ddf30_title);
            mTitleBar.setRightTextButton("查询", new XieChRechargeHistoryDdf30Click(this));
        }
    }

    /**
     * dismiss popup window.
     */
    final void dismissPopup() {

        // Does nothing when the popup was never built or is already closed, so callers need no
        // check of their own.
        if (popupWindow != null && popupWindow.isShowing()) {

            popupWindow.dismiss();

        }

    }

    /**
     * show pop window.
     */
    final void showPopup() {
        //关闭键盘
        hideKeyBoardNew(phoneInput);
        // A fresh layout, list, adapter and popup are built on each opening; while one is already
        // showing, the call does nothing.
        if (popupWindow == null || !popupWindow.isShowing()) {
            LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext)
                    .inflate(R.layout.pop_phone_recharge, null);
            listView = (ListView) layout.findViewById(R.id.pop_list_view);
            GoodsListAdapter adapter = new GoodsListAdapter(goodsList, this);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new XieChRechargeItemClick(this));

            // Full width, content height and focusable, so the list spans the bottom of the screen
            // and takes key input while open.
            popupWindow = new PopupWindow(layout,
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setWindowLayoutMode(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true); // 设置outside可点击

            anchorView = LayoutInflater.from(mContext).inflate(R.layout.base_activity, null);

            popupWindow.setFocusable(true);
            // A background is set together with outside touchability; on older platform versions
            // PopupWindow dismisses on outside touches and Back only when it has a background.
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
            requestInitData();
        }
    }

    /**
     * Builds the goods query from the login ID and transType and sends it with no PIN; the
     * listener gets the packet along with this activity.
     */
    public void requestInitData() {
        OutPacketappreciationInitEntity bean = new OutPacketappreciationInitEntity();
        bean.setLoginID(AppGlobal.getAccountState().getUser().getLoginID());
        bean.setTransType(transType);
        Requestsecurity post = new Requestsecurity();
        String postString = PostRequest.getPostString(bean.getFunctionName(), post, bean);
        showProgress(null);
        startDoHttp(1, Contant.MODULE_USER, postString, new XieChRechargeGoodsResponseListener(this, bean));
    }

    protected void submitRecharge() {
        OutPacketappreciationSubEntity bean = new OutPacketappreciationSubEntity();
        // The text encrypted is the login ID followed by the payee, e.g. login "A" and payee "B"
        // give "AB", using the encryptor's default MAC.
        String originPin = AppGlobal.getAccountState().getUser().getLoginID()+payee;
        CryptoResult pin = PinEncryptor.getInstance().encrypt(originPin, PinEncryptor.getDefaultMac());

            // Payee name and both amounts go out as empty strings; the goods ID and transType say
            // what is bought, and the payee doubles as notifier.
            Content content = new Content();
            content.setPayer(AppGlobal.getAccountState().getUser().getLoginID());
            content.setPayee(payee);
            content.setPayeeName("");
            content.setAmount("");
            content.setPayAmount("");
            content.setTransType(transType);
            content.setNotifier(payee);
            bean.setContent(content);
            GoodsInfo info = new GoodsInfo();
            info.setGoodsId(goodsId);
            // The order carries exactly one goods entry.
            GoodsInfo[] array = new GoodsInfo[1];
            array[0] = info;
            bean.setGoodsList(array);

            // Unlike the goods query, this request carries the encrypted result.
            Requestsecurity post = new Requestsecurity(pin);
            String postString = PostRequest.getPostString(bean.getFunctionName(), post, bean);
            showProgress(null);
        startDoHttp(1, Contant.MODULE_USER, postString, new XieChRechargeOrderResponseListener(this, bean));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code 1 is handled; a cancel or any other code changes
        // nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // 得到Uri，它是指向选择联系人的指针。
                    Uri contactData = data.getData();
                    ContentResolver cr = getContentResolver();

                    // The returned URI points at the picked contact; its first row supplies the
                    // display name and the _ID used for the phone lookup.
                    Cursor phone = managedQuery(contactData,
                            null,
                            null,
                            null,
                            null);
                    phone.moveToFirst();
                    // 取来联系人的名字和号码
                    this.contactName = phone.getString(phone
                            .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    String contactIdr = phone
                            .getString(phone
                                    .getColumnIndex(ContactsContract.Contacts._ID));

                    Cursor phones = cr.query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                    + " = " + contactIdr, null, null);
                    // Each phone row overwrites contactName and the input, so with several numbers
                    // the last row wins; with none, contactName keeps the display name and the
                    // input is unchanged.
                    while (phones.moveToNext()) {
                        contactName = phones
                                .getString(phones
                                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        // Dashes and spaces are stripped, e.g. "123-456 7890" becomes
                        // "1234567890".
                        contactName = contactName.replaceAll("-", "");
                        contactName = contactName.replaceAll(" ", "");
                        // 将联系人的电话号码显示在EditText中
                        this.phoneInput.setText(this.contactName);
                    }

                    break;
            }
        }
    }

}
