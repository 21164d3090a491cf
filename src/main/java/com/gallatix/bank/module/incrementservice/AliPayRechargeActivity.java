/*
 * Recharge screen where the user types a payee account twice, a notification mobile number and a
 * chosen goods item, then submits a payment request. registerEvents binds the views and passes
 * click handling to listener objects built with this activity. onResume loads the goods list
 * through requestAppreciationInit, and showPopup shows goodsList in a popup at the bottom of the
 * screen. validateInput checks the entries, and submitPayment builds an encrypted request from the
 * payeeId, notifier and goodsId fields, which must be filled before it runs. onActivityResult
 * copies a phone number from the contact picker into the notification field.
 */
package com.gallatix.bank.module.incrementservice;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.provider.ContactsContract;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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

public class AliPayRechargeActivity extends AppBaseActivity {

    /**
     * 收款人账号名
     */
    TextView nameText;
    /**
     * 收款人账号
     */
    TextView detailText;

    /**
     * 支付宝账号
     */
    EditText accountEdit;
    /**
     * 支付宝确认账号
     */
    EditText confirmAccountEdit;
    /**
     * 通知手机号
     */
    EditText noticeEdit;
    /**
     * 提交按钮
     */
    private Button submitButton;
    /**
     * 弹出选择联系人
     */
    private ImageView noticeImage;
    /**
     * 弹出选择框
     */
    private LinearLayout selectLayout;
    /**
     * 支付宝账号
     */
    private String accountText = "";
    /**
     * 交易类型
     */
    private String transType = PayType.DDF27.getTypeCode();
    /**
     * 联系人姓名
     */
    private String contactName = "";

    /**
     * 安装UI控件
     */
    @Override
    protected void installViews() {
        // 装载视图
        setContentView(R.layout.module_ddf_alipay_view);
    }

    /**
     * 注册事件
     */
    @Override
    protected void registerEvents() {
        // 通讯录
        noticeImage = (ImageView) findViewById(R.id.notice_img);
        // The picker's result comes back through onActivityResult, which only acts on request code
        // 1 with RESULT_OK.
        noticeImage.setOnClickListener(new AliPayContactPickListener(this));

        // 支付宝
        accountEdit = (EditText) findViewById(R.id.qqnumber);
        // 支付宝确认账号
        confirmAccountEdit = (EditText) findViewById(R.id.qqnumberACK);
        // 手机号
        noticeEdit = (EditText) findViewById(R.id.notice);
        // 账号名
        nameText = (TextView) findViewById(R.id.codename);
        // 详情
        detailText = (TextView) findViewById(R.id.codedetail);
        // 按钮
        submitButton = (Button) findViewById(R.id.submit);
        // 选择框
        selectLayout = (LinearLayout) findViewById(R.id.showSelectDialog);
        selectLayout.setOnClickListener(new AliPayRechargeMainClick(this));

        // 默认
        nameText.setText("");
        detailText.setText("");
        // The notification field starts with the current user's login ID; validateInput later
        // insists that it is a valid mobile number.
        noticeEdit.setText(AppGlobal.getInstance().getCurrentUser().getLoginID());
//		支付宝账号
        EditTextUtil.controlEditTextInputLength(accountEdit, 19);
//		支付宝账号确认 确认的自己去判断
        EditTextUtil.controlEditTextInputLength(confirmAccountEdit, 19);
//		通知手机号
        EditTextUtil.controlEditTextInputLength(noticeEdit, 11);
        // Submission is delegated to a listener given this activity, so validateInput and
        // submitPayment stay reachable from it.
        submitButton.setOnClickListener(new AliPayRechargeSubmitListener(this));
    }

    /**
     * 标题栏定义
     */
    @Override
    protected void initTitleBar() {
        super.initTitleBar();

        // 标题
        mTitleBar.setTitleText(R.string.module_page_ddf_grid_Ddf27_title);
        // Right side of the title bar holds a text button that opens the bill query through
        // AliPayBillHistoryListener.
        mTitleBar.setButtonsVisibility(0, 0, 0);
        mTitleBar.setRightTextButton("查询", new AliPayBillHistoryListener(this));

    }

    /**
     * 输入检验
     *
     * @param account        支付宝账号
     * @param confirmAccount 确认支付宝账号
     * @param notifier       通知手机号
     * @param goodsName      商品名
     * @return true 输入正确 false 输入错误
     */
    protected boolean validateInput(String account, String confirmAccount, String notifier, String goodsName) {

        if (ValueUtil.isStrEmpty(account)) {
            CommonUtils.showToast("请输入支付宝账号");
            return false;
        }
        if (ValueUtil.isStrEmpty(confirmAccount)) {
            CommonUtils.showToast("请输入确认支付宝账号");
            return false;
        }
        if (!account.equals(confirmAccount)) {
            CommonUtils.showToast("请核对支付宝账号和确认支付宝账号");
            return false;
        }
        // An account passes if it matches either the mobile or the email format; only failing both
        // is rejected.
        if (!EditTextUtil.validateMobile(account) && !EditTextUtil.validateEmail(account)) {
            CommonUtils.showToast("请输入正确的支付宝账号(您注册手机号或者邮箱号)");
            return false;
        }
        if (ValueUtil.isStrEmpty(notifier)) {
            CommonUtils.showToast("请输入通知手机号");
            return false;
        }

        if (ValueUtil.isStrEmpty(goodsName)) {
            CommonUtils.showToast("请选择充值类型");
            return false;
        }


        // This check comes after the goods check, so a missing goods choice is reported before a
        // malformed notification number.
        if (!EditTextUtil.validateMobile(notifier)) {
            CommonUtils.showToast("请输入正确的通知手机号");
            return false;
        }
        return true;
    }

    /**
     * 弹出框
     */
    PopupWindow popupWindow;
    /**
     * State shared between the popup, the listeners built with this activity and submitPayment;
     * goodsList is the list the popup adapter reads.
     */
    View anchorView;
    ListView popupListView;
    List<GoodsList> goodsList = new ArrayList<GoodsList>();
    String payeeId;
    String payeeName;
    String notifier;
    /**
     * Together with payeeId and notifier, goodsId feeds submitPayment, so all three need values
     * before submission.
     */
    String goodsId;

    /**
     * Guarded so it can be called whether or not a popup was ever created or is still open.
     */
    final void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    final void showPopup() {

        // 隐藏键盘
        hideKeyBoardNew(accountEdit);
        // Keyboards are hidden before the early return, so a tap while the popup is open still
        // closes the keyboard.
        hideKeyBoardNew(confirmAccountEdit);
        hideKeyBoardNew(noticeEdit);
        // 已经显示了
        if (popupWindow != null && popupWindow.isShowing()) {
            // Returning here keeps a second popup from opening over the first.
            return;
        }
        LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.pop_phone_recharge, null);
        popupListView = (ListView) layout.findViewById(R.id.pop_list_view);

        // A new adapter is built each time over the same goodsList instance, so the popup shows
        // the list's current contents.
        GoodsListAdapter adapter = new GoodsListAdapter(goodsList, this);
        popupListView.setAdapter(adapter);
        popupListView.setOnItemClickListener(new AliPayGoodsItemClickListener(this));
        popupWindow = new PopupWindow(layout, LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT, true);
        popupWindow.setWindowLayoutMode(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        // The anchor is a freshly inflated layout, used only as the reference view for
        // showAtLocation at the bottom.
        anchorView = LayoutInflater.from(mContext).inflate(R.layout.base_activity, null);
        popupWindow.setFocusable(true);
        // On Android, a PopupWindow closes on outside touches only when it has a background
        // drawable, so this works together with setOutsideTouchable.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 重写回调
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The goods are fetched until a list arrives; a later resume, such as the return from the
        // contact picker, keeps the list and the goods the user chose.
        if (goodsList.isEmpty()) {
            requestAppreciationInit();
        }
    }


    /**
     * 获取可以充值的商品
     */
    public void requestAppreciationInit() {
        // Goods are requested for the current login ID and this screen's transType, the same type
        // code used later in submitPayment.
        OutPacketappreciationInitEntity outPacket = new OutPacketappreciationInitEntity();
        outPacket.setLoginID(AppGlobal.getInstance().getCurrentUser().getLoginID());
        outPacket.setTransType(transType);
        Requestsecurity security = new Requestsecurity();
        String body = PostRequest.getPostString(outPacket.getFunctionName(),
                security, outPacket);
        showProgress(null);
        // The response listener receives the request packet along with the activity, so it handles
        // the reply in the context of this request.
        startDoHttp(1, Contant.MODULE_USER, body, new AliPayGoodsListResponseListener(this, outPacket));

    }

    /**
     * 提交按钮调用接口
     */
    protected void submitPayment() {
        OutPacketappreciationSubEntity outPacket = new OutPacketappreciationSubEntity();

        CryptoResult cryptoResult = PinEncryptor.getInstance()
                .encrypt(AppGlobal.getInstance().getCurrentUser().getLoginID() + payeeId, PinEncryptor.getDefaultKey());

        Content content = new Content();
        content.setPayer(AppGlobal.getInstance().getCurrentUser().getLoginID());
        content.setPayee(payeeId);
        // Payee name and both amounts are sent as empty strings.
        content.setPayeeName("");
        content.setAmount("");
        content.setPayAmount("");
        content.setTransType(transType);
        content.setNotifier(notifier);
        outPacket.setContent(content);
        GoodsInfo goodsInfo = new GoodsInfo();
        goodsInfo.setGoodsId(goodsId);
        // The request carries exactly one goods entry, the chosen goodsId.
        outPacket.setGoodsList(new GoodsInfo[]{goodsInfo});
        Requestsecurity security = new Requestsecurity(cryptoResult);
        String body = PostRequest.getPostString(outPacket.getFunctionName(),
                security, outPacket);
        showProgress(null);
        startDoHttp(1, Contant.MODULE_USER, body, new AliPayPaymentResponseListener(this, outPacket));
    }


    /**
     * 接收消息
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored, so the notification field keeps its value.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // 查询通讯录
                    ContentResolver contentResolver = getContentResolver();
                    // Only the first row of the picked item is read, for its display name and ID.
                    Cursor cursor = managedQuery(data.getData(), null, null,
                            null, null);
                    cursor.moveToFirst();
                    contactName = cursor
                            .getString(cursor
                                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    // The ID read here selects the phone rows in the query below through the
                    // CONTACT_ID filter.
                    String id = cursor
                            .getString(cursor
                                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
                    // 查询号码
                    Cursor phoneCursor = contentResolver
                            .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                    null,
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                            + " = ?", new String[]{String.valueOf(id)}, null);
                    // Every number of the contact is written in turn, so the last row wins;
                    // contactName ends up holding that number and not the display name.
                    while (phoneCursor.moveToNext()) {
                        contactName = phoneCursor
                                .getString(phoneCursor
                                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        // Dashes and spaces are stripped, so "138-0000 1111" becomes "13800001111"
                        // before it fills the field.
                        contactName = contactName.replaceAll("-", "")
                                .replaceAll(" ", "");
                        noticeEdit.setText(contactName);
                    }
                    break;
                default:
                    break;
            }
        }
    }

}
