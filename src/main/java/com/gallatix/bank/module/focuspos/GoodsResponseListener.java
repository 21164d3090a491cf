/*
 * Decodes the server reply to the goods-list request and updates the FocusPos01 screen. The
 * progress dialog is dismissed first, whatever the outcome. The reply must pass praseResult and
 * carry a body before any view changes. A list with items shows the list and the first item's
 * tips. A null or empty list shows the empty page.
 */
package com.gallatix.bank.module.focuspos;

import android.view.View;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhgetgoodslist.GoodsListBean;
import com.gallatix.bank.entity.transcode.ejyhgetgoodslist.InPacketgetGoodsListBody;
import com.gallatix.bank.entity.transcode.ejyhgetgoodslist.InPacketgetGoodsListEntity;
import com.gallatix.bank.entity.transcode.ejyhgetgoodslist.OutPacketgetGoodsListEntity;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.widget.adapter.GoodsAdapter;

import java.util.ArrayList;

class GoodsResponseListener implements Response.Listener {
    @Override
    public void onResponse(Object o) {
        // The listener is raw, so the payload is cast to String. Any other payload type throws
        // ClassCastException here.
        handleResponse((String) o);
    }

    public void handleResponse(String response) {
        activity.dismissDialog();
        LogFactory.d("test", "response" + response);
        // The packet type is chosen by the request's function name, and the result is cast to the
        // goods-list packet.
        InPacketgetGoodsListEntity inPacket = (InPacketgetGoodsListEntity) activity.getInPacketEntity(requestEntity.getFunctionName(),
                response.toString());
        // If praseResult rejects the reply, or the body is null, the views stay as they were.
        if (activity.praseResult(inPacket)) {
            InPacketgetGoodsListBody body = inPacket.getResponsebody();
            if (body != null) {
                boolean isShowList = false;
                ArrayList<GoodsListBean> goodsList = (ArrayList<GoodsListBean>) body.getGoodsList();
                // Both a null list and a list of size zero fall through to the empty page.
                if (goodsList != null && goodsList.size() > 0) {
                    isShowList = true;
                }
                if (isShowList) {
                    activity.setListVisible(true);
                    // Only the first item's tips are read. A null tips value hides the tips bar.
                    if (goodsList.get(0).getTips() != null) {
                        activity.tipsLayout.setVisibility(View.VISIBLE);
                        activity.tipsText.setText(goodsList.get(0).getTips());
                    } else
                        activity.tipsLayout.setVisibility(View.GONE);
                    // The new adapter is also stored on the activity, so GoodsErrorListener later
                    // refreshes the adapter that is actually in use.
                    activity.adapter = new GoodsAdapter(activity.mContext, goodsList);
                    activity.listView.setAdapter(activity.adapter);
                } else {
                    activity.setListVisible(false);
                }
            }
        }
    }

    final FocusPos01 activity;
    final OutPacketgetGoodsListEntity requestEntity;

    GoodsResponseListener(FocusPos01 activity,
                          OutPacketgetGoodsListEntity requestEntity) {
        this.activity = activity;
        this.requestEntity = requestEntity;

    }
}
