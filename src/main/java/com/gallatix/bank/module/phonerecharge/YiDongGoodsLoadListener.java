/*
 * Handles the goods reply for PhoneYiDongRechargeActivity.loadGoodsList. After closing the
 * progress dialog it parses the reply, and on success refills the activity's goodsList in place
 * and preselects the first item in the name, price and goodsId fields. A successful reply with no
 * goods shows a tip toast and leaves the list unchanged.
 */
package com.gallatix.bank.module.phonerecharge;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhappreciationinit.GoodsList;
import com.gallatix.bank.entity.transcode.ejyhappreciationinit.InPacketappreciationInitEntity;
import com.gallatix.bank.entity.transcode.ejyhappreciationinit.OutPacketappreciationInitEntity;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.money.MoneyUtil;

import java.util.List;

class YiDongGoodsLoadListener implements Response.Listener {

	final PhoneYiDongRechargeActivity activity;
	final OutPacketappreciationInitEntity entity;

	public void onResponse(Object response) {
		// Volley delivers the body as Object, and this cast requires it to be a String.
		handleResponse((String)response);
	}
	
	public void handleResponse(String response) {
		activity.dismissDialog();
		LogFactory.d("test","response"+response);
		InPacketappreciationInitEntity subEntity = (InPacketappreciationInitEntity) activity.getInPacketEntity(entity.getFunctionName(), response.toString());
		Gson gson = new Gson();
		if(activity.praseResult(subEntity)){
			List<GoodsList> goodsListTemporary = subEntity.getResponsebody().getGoodsList();
			if(goodsListTemporary != null && goodsListTemporary.size() > 0){
				// Calling removeAll with the list itself clears it, and the same instance is then
				// refilled, so the activity's field keeps its identity.
				activity.goodsList.removeAll(activity.goodsList);
				activity.goodsList.addAll(goodsListTemporary);
				// Preselecting item 0 gives goodsId a value even if the popup is never opened;
				// example: with two goods returned, the first one's name, price and id are shown.
				activity.nameText.setText(activity.goodsList.get(0).getGoodsName());
				activity.detailText.setText(MoneyUtil.showMoneyWithPoint(activity.goodsList.get(0).getPrice())+"元");
				activity.goodsId = activity.goodsList.get(0).getGoodsId();
			}else{
				// goodsList keeps its earlier contents, and if it is still empty the next onResume
				// requests again.
				CommonUtils.showToast(ValueUtil.getString(R.string.string_increament_tip01));
			}
		}
	}

	YiDongGoodsLoadListener(PhoneYiDongRechargeActivity phoneyidongrechargeactivity, OutPacketappreciationInitEntity outpacketappreciationinitentity) {
		activity = phoneyidongrechargeactivity;
		entity = outpacketappreciationinitentity;
	}
}
