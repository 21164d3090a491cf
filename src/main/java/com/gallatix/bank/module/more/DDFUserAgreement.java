/*
 * Displays the user-agreement text in one of three modes chosen from the launching intent's
 * extras. The registration mode and the view mode both fetch the protocol from the server; with no
 * extras, a locally stored copy is read instead. The server request carries the MD5 stored locally
 * for the protocol together with its id. The reply goes to ProtocolResponseListener along with the
 * request entity and the config. The scroll container and the buttons get listeners, each built
 * with this activity.
 */
package com.gallatix.bank.module.more;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.ProtocolConfig;
import com.gallatix.bank.entity.transcode.ejyhgetprotocol.OutPacketgetProtocolEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.utils.storage.AppStorage;
import com.gallatix.bank.widget.view.BottomScroll;

import java.io.File;

/**
 * 定额付用户协议
 */
public class DDFUserAgreement extends AppBaseActivity {


    /** 用户协议 */
    TextView agreementText;
    /** 确认按钮 */
    Button okButton;
    /** 用户是否阅读协议 */
    boolean agreementRead = false;
    private BottomScroll bottomScroll;

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setViewsVisibility(0, 0, 8);
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.module_more_user_agreement_view);
        agreementText = (TextView) findViewById(R.id.tx_module_more_user_agreement_value);
        okButton = (Button) findViewById(R.id.user_agreement_ok_btn);
        bottomScroll = (BottomScroll) findViewById(R.id.user_agreement_text);
        // The bottom-scroll listener is attached before any text is loaded, so it is already in
        // place whether the server reply or the local file fills the view.
        bottomScroll.setOnScrollToBottomLintener(new AgreementCheckListener(this));

        mTitleBar.setTitleText(R.string.module_user_regiter_create_member_agree_title);

        Intent getItfromIntent = getIntent();
        // If extras exist but neither boolean is true, no branch runs: nothing is requested or
        // loaded, and the button gets no listener.
        if (getItfromIntent != null && getItfromIntent.getExtras() != null) {

            if (getItfromIntent.getExtras().getBoolean("user_register")) { //注册时阅读用户协议
                requestGetProtocol(ProtocolConfig.UserProtocol);
                okButton.setText(this.getString(R.string.module_page_more_user_agreement_buttom));
                okButton.setOnClickListener(new RegisterClickListener(this));
            } else if (getItfromIntent.getExtras().getBoolean("read_protocol")) { //查看用户协议
                // Viewing replaces the registration title set earlier in installViews.
                mTitleBar.setTitleText(R.string.module_page_more_user_agreement_title);
                requestGetProtocol(ProtocolConfig.UserProtocol);
                okButton.setOnClickListener(new AgreeClickListener(this));

            }
        } else {
            // 读取本地保存的协议文件
            loadAgreementText();
        }


    }

    final void loadAgreementText() {
        // The path is the storage directory, the platform separator and the protocol's file name
        // joined together; the text read from it goes straight into the view.
        String path = AppStorage.getFilePath()
                + File.separator
                + ProtocolConfig.UserProtocol.getFileName();
        String text = AppStorage.readFileText(mContext, path);
        agreementText.setText(text);

    }


    @Override
    public void requestGetProtocol(final ProtocolConfig protocolConfig) {
        showProgress(null);
        OutPacketgetProtocolEntity entity = new OutPacketgetProtocolEntity();
        // The MD5 stored locally for this protocol is sent with the protocol id.
        String md5 = AppStorage.readProtocolConfig(protocolConfig);
        entity.setMd5(md5);
        entity.setProtocolId(protocolConfig.getId());
        Requestsecurity security = new Requestsecurity();
        String postString = PostRequest.getPostString(entity.getFunctionName(),
                security, entity);
        // Request id 1 under the user module; the listener gets this activity, the entity and the
        // config.
        startDoHttp(1, Contant.MODULE_USER, postString,
                new ProtocolResponseListener(this, entity, protocolConfig));
    }

    /**
     * Left empty because installViews already attaches every listener this screen uses.
     */
    @Override
    protected void registerEvents() {

    }
}
