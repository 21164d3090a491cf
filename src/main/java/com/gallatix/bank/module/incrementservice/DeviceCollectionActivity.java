/*
 * Lets the user read an mPOS device's PSAM code, type and model and submit them for the logged-in
 * user. The title bar's right button leads, through a listener, to showDeviceSelectDialog.
 * onDeviceSelected then opens MposPayActivity for a result. onActivityResult stores the returned
 * values in psamCode, deviceType and deviceModel and shows them in the two text fields.
 * checkDeviceInfo requires a PSAM code and a model before submitDeviceInfo posts them with a MAC.
 * Closing the dialog through resetDeviceSelection clears those fields, so a new read is needed.
 */
package com.gallatix.bank.module.incrementservice;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhtermreceivetab.OutPackettermReceiveTabEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.module.paycheckout.MposPayActivity;
import com.gallatix.bank.module.paycheckout.detail.CodeOption;
import com.gallatix.bank.module.paycheckout.detail.PayType;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.crypto.CryptoResult;
import com.gallatix.bank.utils.crypto.PinEncryptor;
import com.gallatix.bank.utils.mpos.MposDeviceRegistry;
import com.gallatix.bank.utils.mpos.device.MposType;
import com.gallatix.bank.widget.adapter.DeviceSelectAdapter;

import java.util.List;

public class DeviceCollectionActivity extends AppBaseActivity {
    EditText cardNoEdit, cardNameEdit;
    String selectedName, selectedPhone;
    private EditText phoneEdit;

    /**
     * Receives the picked contact's display name, and then each of its phone numbers, in the
     * contact-pick branch of onActivityResult.
     */
    private String contactValue = "";

    /**
     * These start empty, so checkDeviceInfo rejects them until a device result arrives;
     * resetDeviceSelection empties them again and submitDeviceInfo sends them.
     */
    String psamCode = "", deviceType = "", deviceModel = "";
    private Button submitButton;

    @Override
    protected void installViews() {
        setContentView(R.layout.device_collection_activity);
    }

    @Override
    protected void registerEvents() {
        // The two text fields are assigned only here, so onActivityResult and resetDeviceSelection
        // depend on registerEvents having run first.
        cardNoEdit = (EditText) findViewById(R.id.cardNo);
        cardNameEdit = (EditText) findViewById(R.id.cardName);
        submitButton = (Button) findViewById(R.id.submit);
        submitButton.setOnClickListener(new DeviceCollectionSubmitListener(this));
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setTitleText(R.string.module_page_me_grid_MyDevice);
        mTitleBar.setButtonsVisibility(0, 0, 0);
        mTitleBar.setRightButton("连接设备", new DeviceCollectionSelectDeviceListener(this));
    }

    final void showDeviceSelectDialog(List<MposType> deviceList) {
        // show() runs before the window's content is set, because the dialog creates its own
        // layout when shown and setContentView then replaces it.
        AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.mpos_device_select_alertview_);
        // Each tab has its own adapter over a registry list; the list opens on the serial devices
        // and the tab listener gets both adapters to switch between them.
        DeviceSelectAdapter bluetoothAdapter = new DeviceSelectAdapter(mContext, MposDeviceRegistry.bluetoothDevices);
        DeviceSelectAdapter mahineAdapter = new DeviceSelectAdapter(mContext, MposDeviceRegistry.serialDevices);


        ListView listView = (ListView) window.findViewById(R.id.alertview_list);
        listView.setAdapter(mahineAdapter);

        RadioGroup radioGroup = (RadioGroup) window.findViewById(R.id.device_switch);
        RadioButton button1 = (RadioButton) window.findViewById(R.id.bluetooeth_switch);
        RadioButton button2 = (RadioButton) window.findViewById(R.id.voice_switch);
        radioGroup.setOnCheckedChangeListener(new DeviceCollectionTabCheckedListener(this, button1, button2, listView, bluetoothAdapter, dialog, mahineAdapter));

        // With three or more rows, the list height is capped at three rows measured from the first
        // row; for example, a 60 px row gives a 180 px list.
        if (listView.getAdapter().getCount() >= 3) {
            View listItem = listView.getAdapter().getView(0, null, listView);
            // measure(0, 0) passes unspecified size specs, so the row reports its natural height.
            listItem.measure(0, 0);
            int count = listItem.getMeasuredHeight();//获取每条的高度
            ViewGroup.LayoutParams params = listView.getLayoutParams();//获取listView的布局参数
            params.height = count * 3;//listView最多显示3条的高度
            listView.setLayoutParams(params);
        }

        // Item clicks are resolved against the serial device list and get the dialog, so the
        // listener can close it.
        listView.setOnItemClickListener(new DeviceTypeItemClickListener(this, MposDeviceRegistry.serialDevices, dialog));
        Button alertBtn = (Button) window.findViewById(R.id.alertview_btn);
        alertBtn.setOnClickListener(new DeviceCollectionDialogListener(this, dialog));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * The CodeOption is stored under MposPayActivity's simple class name, and the result comes
     * back under requestCodeDevice.
     */
    protected void startMposPay() {
        Intent intent = new Intent(this, MposPayActivity.class);
        CodeOption codeOption = new CodeOption(0, this.getString(R.string.module_store_bank_add_card_right_title_1));
        intent.putExtra(MposPayActivity.class.getSimpleName(), codeOption);
        startActivityForResult(intent, requestCodeDevice);
    }

    /**
     * Request code that the first case of onActivityResult matches, so only this screen's device
     * result fills the device fields.
     */
    private final int requestCodeDevice = 1909;
    private String deviceTypeCode = PayType.DDF17.getTypeCode();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, but super.onActivityResult runs in every case.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case requestCodeDevice:
                    if (data != null) {
                        psamCode = data.getStringExtra("devicePasam");
                        deviceType = data.getStringExtra("deviceType");
                        deviceModel = data.getStringExtra("deviceModel");
                        // Reading fails only when all three values are empty. A result with a PSAM
                        // code but no type or model still fills the fields, and checkDeviceInfo
                        // catches the missing model at submit time.
                        if (ValueUtil.isStrEmpty(psamCode) && ValueUtil.isStrEmpty(deviceType) && ValueUtil.isStrEmpty(deviceModel)) {
                            CommonUtils.showToast("设备信息获取失败，请重新获取");
                            break;
                        }
                        cardNoEdit.setText(psamCode);
                        cardNameEdit.setText(deviceModel);
                    }
                    break;
                // Contact-pick branch: the first matching row supplies the display name and
                // contact ID, and the phone rows for that ID are read next.
                case (0):
                    if (resultCode == Activity.RESULT_OK) {
                        ContentResolver reContentResolverol = getContentResolver();
                        Uri contactData = data.getData();
                        // 查询联系人数据
                        Cursor cursor = managedQuery(contactData, null, null, null,
                                null);
                        cursor.moveToFirst();
                        // 获得DATA表中的名字
                        contactValue = cursor
                                .getString(cursor
                                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                        // 条件为联系人ID
                        String contactId = cursor
                                .getString(cursor
                                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));

                        // 获得DATA表中的电话号码，条件为联系人ID
                        Cursor phones = reContentResolverol.query(
                                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = "
                                        + contactId, null, null);
                        // Each number is stripped of dashes and spaces before it is shown, so the
                        // last number wins; for example, "12-34 56" shows as "123456".
                        while (phones.moveToNext()) {
                            contactValue = phones
                                    .getString(phones
                                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            contactValue = contactValue.replaceAll("-", "");
                            contactValue = contactValue.replaceAll(" ", "");
                            phoneEdit.setText(contactValue);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns true only when both the PSAM code and the model are non-empty; otherwise it shows
     * the same prompt to connect the device first and returns false.
     */
    final boolean checkDeviceInfo(String devicePasam, String deviceModel) {
        boolean result = false;
        if (ValueUtil.isStrEmpty(devicePasam)) {
            CommonUtils.showToast("请点击右上角“连接设备”进行设备信息获取");
        } else if (ValueUtil.isStrEmpty(deviceModel)) {
            CommonUtils.showToast("请点击右上角“连接设备”进行设备信息获取");
        } else {
            result = true;
        }
        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /** The device chosen in the dialog is read through the card-reader screen. */
    final void onDeviceSelected() {
        startMposPay();
    }

    /** Closing the device dialog drops the device read before, so it is read again. */
    final void resetDeviceSelection() {
        psamCode = "";
        deviceType = "";
        deviceModel = "";
        cardNoEdit.setText("");
        cardNameEdit.setText("");
    }

    private String pendingText = "";

    protected void submitDeviceInfo() {
        OutPackettermReceiveTabEntity entity = new OutPackettermReceiveTabEntity();
        // The MAC is computed over the login ID followed by the PSAM code; login "u1" with PSAM
        // "P9" gives the input "u1P9".
        CryptoResult cryptoResult = PinEncryptor.getInstance().noCardEncrypt(ServiceLocator.getAccountState().getUserInfo().getLoginID() + psamCode, PinEncryptor.getDefaultMac());
        entity.setLoginID(ServiceLocator.getAccountState().getUserInfo().getLoginID());
        entity.setPsamId(psamCode);
        entity.setDeviceModel(deviceModel);
        entity.setDeviceType(deviceType);
        Requestsecurity requestSecurity = new Requestsecurity();
        // The MAC and the random value from the same encryption travel in the security block
        // beside the entity.
        requestSecurity.setData(cryptoResult.getMac());
        requestSecurity.setRandom(cryptoResult.getRandom());
        String postString = PostRequest.getPostString(entity.getFunctionName(), requestSecurity, entity);
        showProgress(null);
        // The progress indicator is shown before the request, and the response listener gets the
        // entity that was sent.
        startDoHttp(1, Contant.MODULE_USER, postString, new DeviceCollectionReceiveResponseListener(this, entity));
    }

}
