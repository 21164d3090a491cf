/*
 * Runs one recharge screen of the increment services. It maps the "KEY" extra to a transaction
 * type, loads the goods for that type on resume while none are held, shows them in a bottom popup,
 * and submits an order for the chosen goods with a PIN-encrypted request. The goods query and the
 * order share request id 1 in startDoHttp but use different listener objects, each given this
 * activity and the packet sent. Helpers read and write the package-visible fields payee, goodsId,
 * goodsList and popupWindow. installViews sets extraKey and transType, which initTitleBar and both
 * requests read.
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

public class YiHaoDianRechargeActivity extends AppBaseActivity {
    EditText phoneInput;
    ListView listView;
    private LinearLayout selectDialogLayout;
    PopupWindow popupWindow;            //下拉设置
    TextView codeNameView;
    TextView codeDetailView;
    private Button submitButton;
    private ImageView noticeImage;
    /**
     * "KEY" extra, trimmed; compared with IconNum IDs in both installViews and initTitleBar, so a
     * key that picks a type also picks its title.
     */
    private String extraKey = "";
    View anchorView;
    /**
     * Type code for both requests; empty unless the key equals one of the four IDs tested.
     */
    private String transType = "";
    private String contactName = "";
    /**
     * Used as payee and notifier in the order and appended to the login ID for encryption; not
     * assigned in this class body.
     */
    String payee;
    /**
     * The single goods ID placed in the order.
     */
    String goodsId;
    /**
     * Goods for the current type; the popup adapter wraps it and onResume requests again while it
     * is empty.
     */
    List<GoodsList> goodsList = new ArrayList<GoodsList>();

    @Override
    protected void installViews() {
        setContentView(R.layout.module_ddf_jd_rechange_view);
        // getExtras and getString return null when no "KEY" extra was sent, and trim then throws,
        // so the intent must carry it.
        extraKey = getIntent().getExtras().getString("KEY").trim();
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
        noticeImage.setOnClickListener(new YiHaoDianContactPickClick(this));
        phoneInput = (EditText) findViewById(R.id.notice);
        // The login ID fills the notification field by default.
        phoneInput.setText(AppGlobal.getAccountState().getUser().getLoginID());
        //输入长度控制
        EditTextUtil.controlEditTextInputLength(phoneInput, 11);
        codeNameView = (TextView) findViewById(R.id.codename);
        codeDetailView = (TextView) findViewById(R.id.codedetail);
        selectDialogLayout = (LinearLayout) findViewById(R.id.showSelectDialog);
        codeNameView.setText("");
        codeDetailView.setText("");
        selectDialogLayout.setOnClickListener(new YiHaoDianRechargeMainClick(this));
        submitButton = (Button) findViewById(R.id.submit);
        submitButton.setOnClickListener(new YiHaoDianRechargeSubmitClick(this));
    }

    /**
     * Reports only the first problem found, in the order empty phone, empty type, invalid mobile;
     * e.g. a filled type with phone "" still shows the phone toast. Returns true only when all
     * three checks pass.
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
        // Title and "查询" handler follow the same four IDs as installViews; an unmatched key leaves
        // the default title and no button.
        if (extraKey.equals(IconNum.IconNum1020.getId() + "")) {
            mTitleBar.setTitleText(R.string.module_page_ddf_grid_Ddf25_title);
            mTitleBar.setRightTextButton("查询", new YiHaoDianRechargeHistory1020Click(this));

        } else if (extraKey.equals(IconNum.IconNum1021.getId() + "")) {
            mTitleBar.setTitleText(R.string.module_page_ddf_grid_Ddf26_title);
            mTitleBar.setRightTextButton("查询", new YiHaoDianBillHistoryListener(this));
        } else if (extraKey.equals(IconNum.IconNum1023.getId() + "")) {
            mTitleBar.setTitleText(R.string.module_page_ddf_grid_Ddf29_title);
            mTitleBar.setRightTextButton("查询", new YiHaoDianBillHistory1023Listener(this));
        } else if (extraKey.equals(IconNum.IconNum1024.getId() + "")) {
            mTitleBar.setTitleText(R.string.module_page_ddf_grid_Ddf30_title);
            mTitleBar.setRightTextButton("查询", new YiHaoDianBillHistory1024Listener(this));
        }
    }

    /**
     * dismiss popup window.
     */
    final void dismissPopup() {
        // A no-op when there is no popup or it is already hidden.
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
        // A new popup is built each time none is showing, so the list reflects goodsList at the
        // moment of opening.
        if (popupWindow == null || !popupWindow.isShowing()) {
            LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.pop_phone_recharge, null);
            listView = (ListView) layout.findViewById(R.id.pop_list_view);
            GoodsListAdapter adapter = new GoodsListAdapter(goodsList, this);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new YiHaoDianGoodsItemClickListener(this));
            // Focusable with full width and content height, so it spans the bottom edge and
            // receives key input while open.
            popupWindow = new PopupWindow(layout, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setWindowLayoutMode(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true); // 设置outside可点击
            anchorView = LayoutInflater.from(mContext).inflate(R.layout.base_activity, null);
            popupWindow.setFocusable(true);
            // A background drawable lets PopupWindow handle outside touches and Back on older
            // platform versions.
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
     * Sends the goods query for this login ID and transType with a plain Requestsecurity carrying
     * no PIN.
     */
    public void requestInitData() {
        OutPacketappreciationInitEntity bean = new OutPacketappreciationInitEntity();
        bean.setLoginID(AppGlobal.getAccountState().getUser().getLoginID());
        bean.setTransType(transType);
        Requestsecurity post = new Requestsecurity();
        String postString = PostRequest.getPostString(bean.getFunctionName(), post, bean);
        showProgress(null);
        startDoHttp(1, Contant.MODULE_USER, postString, new YiHaoDianGoodsListResponseListener(this, bean));
    }

    protected void submitRecharge() {
        OutPacketappreciationSubEntity bean = new OutPacketappreciationSubEntity();
        // Login ID followed by payee is encrypted with the default MAC, e.g. "A" and "B" give "AB"
        // before encryption.
        String originPin = AppGlobal.getAccountState().getUser().getLoginID() + payee;
        CryptoResult pin = PinEncryptor.getInstance().encrypt(originPin, PinEncryptor.getDefaultMac());

        // Amounts and payee name are sent empty; the goods ID and type identify the purchase.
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
        // A one-element array, since the order holds one goods entry.
        GoodsInfo[] array = new GoodsInfo[1];
        array[0] = info;
        bean.setGoodsList(array);

        // This request, unlike the goods query, carries the encrypted result.
        Requestsecurity post = new Requestsecurity(pin);
        String postString = PostRequest.getPostString(bean.getFunctionName(), post, bean);
        showProgress(null);
        startDoHttp(1, Contant.MODULE_USER, postString, new YiHaoDianRechargeOrderResponseListener(this, bean));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results for request code 1 are read; anything else is ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // 得到Uri，它是指向选择联系人的指针。
                    Uri contactData = data.getData();
                    ContentResolver cr = getContentResolver();
                    // The first row of the picked contact gives the display name and the _ID
                    // matched against phone rows below.
                    Cursor phone = managedQuery(contactData, null, null, null, null);
                    phone.moveToFirst();
                    // 取来联系人的名字和号码
                    this.contactName = phone.getString(phone.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    String contactIdr = phone.getString(phone.getColumnIndex(ContactsContract.Contacts._ID));
                    Cursor phones = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactIdr, null, null);
                    // The input ends up with the last phone row's number; if the contact has no
                    // phone rows, the field is left as it was.
                    while (phones.moveToNext()) {
                        contactName = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        // Removes dashes and spaces, e.g. "123-456 7890" turns into "1234567890".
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
