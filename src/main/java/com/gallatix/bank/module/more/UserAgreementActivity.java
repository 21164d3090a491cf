/*
 * Shows the user agreement text from local storage. It builds a path from AppStorage's file
 * directory and the UserProtocol file name, reads that file's text and puts it in the content
 * view. No events are registered.
 */
package com.gallatix.bank.module.more;

import android.view.View;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.ProtocolConfig;
import com.gallatix.bank.utils.asset.AppStorage;

import java.io.File;

/**
 * Description: 用户使用协议
 */

public class UserAgreementActivity extends AppBaseActivity {

    private TextView contentText;

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setTitleText(R.string.module_more_user_agreement_title);
        // 0 equals View.VISIBLE, so the first two title bar buttons stay visible and the third is
        // gone.
        mTitleBar.setButtonsVisibility(0, 0, View.GONE);
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.module_more_user_agreement_view);
        contentText = (TextView) findViewById(R.id.tx_module_more_user_agreement_value);
        String userProtocolPath =
                AppStorage.getFilePath() + File.separator + ProtocolConfig.UserProtocol.getFileName();
        String userText = AppStorage.readFileText(mContext, userProtocolPath);
        contentText.setText(userText);
    }

    @Override
    protected void registerEvents() {

    }


}
