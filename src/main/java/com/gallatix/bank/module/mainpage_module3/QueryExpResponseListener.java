/*
 * Handles the experience-value query reply. It closes the progress dialog first, whatever the
 * outcome, then parses the reply. When the reply is accepted, it writes an
 * experience-and-percentage label to the activity's progress bar and sets the percentage as its
 * secondary progress.
 */
package com.gallatix.bank.module.mainpage_module3;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.gallatix.bank.entity.transcode.ejyhqueryexp.InPacketqueryExpEntity;
import com.gallatix.bank.entity.transcode.ejyhqueryexp.OutPacketqueryExpEntity;
import com.gallatix.bank.utils.common.LogFactory;

/**
 * 查询经验值结果返回数据处理
 */
class QueryExpResponseListener implements Response.Listener {

    private final AbsContentActivityModuleThree activity;
    private final OutPacketqueryExpEntity request;

    QueryExpResponseListener(final AbsContentActivityModuleThree activity, final OutPacketqueryExpEntity request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onResponse(Object response) {
        String responseString = (String) response;
        handleResponse(responseString);
    }

    public void handleResponse(String response) {
        activity.dismissDialog();

        LogFactory.d("test", "response" + response);

        InPacketqueryExpEntity inPacket = (InPacketqueryExpEntity) activity.getInPacketEntity(request.getFunctionName(),
                response.toString());
        new Gson();
        if (activity.praseResult(inPacket) && inPacket != null) {

            // For exp "120" and percentage "45", the text is "120 45%".
            String progressTest = inPacket.getResponsebody().getExp() + " " +
                    inPacket.getResponsebody().getPercentage() + "%";
            //如果返回的经验值是"0",则progressTest="0%"
            if (inPacket.getResponsebody().getExp().equals("0")) {
                // An exp of exactly "0" replaces the whole text with "0%" and drops the
                // percentage.
                progressTest = "0%";
            }
            activity.expProgressBar.setProgressText(progressTest);
            // The percentage must be a numeric string: "45" becomes 45.0f, and a non-numeric value
            // makes Float.parseFloat throw a NumberFormatException.
            activity.expProgressBar.setSecondaryProgress(Float.parseFloat(inPacket.getResponsebody().getPercentage()));
        }
    }
}
