/*
 * Handles the protocol-fetch reply. After closing the progress dialog, it lets the activity parse
 * and judge the reply. If the reply is accepted, it stores the agreement text through AppStorage
 * and its number and version in preferences, then opens the main page and finishes the activity. A
 * rejected reply leaves the activity open and does nothing more.
 */
package com.gallatix.bank.module.login;

import android.content.Intent;

import com.android.volley.Response;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.ProtocolConfig;
import com.gallatix.bank.entity.transcode.ejyhgetprotocol.InPacketgetProtocolBody;
import com.gallatix.bank.entity.transcode.ejyhgetprotocol.InPacketgetProtocolEntity;
import com.gallatix.bank.entity.transcode.ejyhgetprotocol.OutPacketgetProtocolEntity;
import com.gallatix.bank.utils.file.AppStorage;
import com.gallatix.bank.utils.common.PreferenceManager;

class GetProtocolResponseListener implements Response.Listener {

    final ShowNewFunctionActivity activity;
    final OutPacketgetProtocolEntity entity;

    final ProtocolConfig config;

    GetProtocolResponseListener(ShowNewFunctionActivity activity, OutPacketgetProtocolEntity entity, ProtocolConfig config) {
        this.activity = activity;
        this.entity = entity;
        this.config = config;
    }

    @Override
    public void onResponse(Object response) {
        //解析返回的json数据
        handleResponse(((String) response));

    }

    /**
     * 对返回的json数据进行解析
     *
     * @param response 返回的json数据
     */
    public void handleResponse(String response) {

            activity.dismissDialog();
            final InPacketgetProtocolEntity inPacketEntity = (InPacketgetProtocolEntity) activity
                    .getInPacketEntity(entity.getFunctionName(), response.toString());
            boolean isOK = activity.praseResult(inPacketEntity);

            if (isOK) {

                final InPacketgetProtocolBody responsebody = inPacketEntity
                        .getResponsebody();

                //保存协议
                if (null != responsebody.getContent()) {
                    // Uses the same preference keys as the app-init listener, so either reply
                    // overwrites the stored agreement. This one sets no new-flow flag.
                    AppStorage.writeProtocolConfig(config, responsebody.getContent());
                    Object[] noPair = new Object[]{"protocol_no", responsebody.getpNo()};
                    Object[] verPair = new Object[]{"protocol_version", responsebody.getVersion()};
                    PreferenceManager.save(noPair);
                    PreferenceManager.save(verPair);
                }
                //进入主页
                Intent intent = new Intent(activity,
                        Contant.getMainPageActivity());
                // The main page opens even when the reply had no content to save.
                activity.startActivity(intent);

                activity.finish();
            }
    }
}
