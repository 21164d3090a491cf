/*
 * Edits the user's shop name. The input starts with the stored name, and a button replaces it with
 * six random CJK ideographs. The title bar's right button is handled by StoreNameClickListener.
 * validateName rejects an empty input with a dialog, and submitStoreName posts the text with the
 * login ID, sending the reply to SetShopNameResponseListener.
 */
package com.gallatix.bank.module.store;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhsetshopname.OutPacketsetShopNameEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.utils.common.EditTextUtil;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.storage.AppStorage;

import java.util.Random;

public class StoreNameActivity extends AppBaseActivity implements View.OnClickListener {

    /**
     * Static, so every instance of the screen draws from one shared generator.
     */
    private static Random random = new Random();
    /** 随机名称按钮 */
    private ImageView randomButton;
    /** 输入框 */
    EditText storeNameInput;

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setTitleText(R.string.module_store_mystore_name_title);
        mTitleBar.setRightButton(R.string.module_store_mystore_right_title,
                new StoreNameClickListener(this));
    }

    @Override
    protected void installViews() {
        this.setContentView(R.layout.module_store_mystore_name_view);
        TextView introduce = (TextView) findViewById(R.id.tx_module_store_name_introduce);
        // The asset text is parsed as HTML, so any markup in it styles the introduction.
        introduce.setText(Html.fromHtml(AppStorage.readAsset(mContext, "file/1.txt")));
        randomButton = (ImageView) this.findViewById(R.id.bt_module_page_wallet_findbyusername);
        storeNameInput = (EditText) this
                .findViewById(R.id.et_module_store_mystore_input_storename);
        // Seven is passed as the length argument; the random names built below are six characters
        // long.
        EditTextUtil.controlEditTextInputLength(storeNameInput, 7);
        String storeName = ServiceLocator.getAccountState().getGuideState()
                .getStoreName();
        storeNameInput.setText(storeName);
    }

    @Override
    protected void registerEvents() {
        randomButton.setOnClickListener(this);

    }

    /**
     * nextInt(20902) gives 0 to 20901; adding 19968 (0x4E00) yields 19968 to 40869 (0x9FA5), and
     * each value fits in one char, so the cast is direct.
     */
    public static char randomChar() {
        // 随机汉字，范围 U+4E00 到 U+9FA5
        return (char) (random.nextInt(20902) + 19968);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.bt_module_page_wallet_findbyusername:
            String newName = "";
            // Six draws are concatenated into a new string that replaces whatever the input held.
            for (int i = 0; i < 6; i++) {
                String s = randomChar() + "";
                newName = newName + s;
            }
            storeNameInput.setText(newName);
            break;
        default:
            break;
        }
    }

    final boolean validateName() {
        // Only emptiness is checked; an empty name shows a dialog tip and returns false to the
        // caller.
        if (StringUtil.isEmpty(storeNameInput.getText().toString())) {
            showDialogTip(getString(R.string.module_store_change_store_name_nocheck_null));
            return false;
        }
        return true;
    }

    final void submitStoreName() {
        showProgress(null);

        OutPacketsetShopNameEntity entity = new OutPacketsetShopNameEntity();

        entity.setLoginId(ServiceLocator.getAccountState().getGuideState()
                .getLoginID());
        // The name is sent exactly as typed, with no trimming.
        entity.setShopName(storeNameInput.getText().toString());
        Requestsecurity security = new Requestsecurity();
        String request = PostRequest.getPostString(
                entity.getFunctionName(), security, entity);

        startDoHttp(Activity.RESULT_FIRST_USER, Contant.MODULE_USER, request,
                new SetShopNameResponseListener(this, entity));

    }

}
