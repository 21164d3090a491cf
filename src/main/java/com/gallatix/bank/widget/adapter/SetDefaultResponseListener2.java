/*
 * Applies the reply to the default-card request sent by BankCardAdapter.setDefaultCard. On success
 * it marks as default the card whose checkViews index holds the tapped radio view and clears the
 * flag on every other recorded card; on failure it unchecks that view.
 */
package com.gallatix.bank.widget.adapter;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.entity.transcode.ejyhsetbankcarduse.InPacketsetBankCardUseEntity;
import com.gallatix.bank.entity.transcode.ejyhsetbankcarduse.OutPacketsetBankCardUseEntity;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.widget.view.RadioCheckTextSmallView;

class SetDefaultResponseListener2 implements com.android.volley.Response.Listener{
	final BankCardAdapter adapter;
	final AppBaseActivity activity;
	final OutPacketsetBankCardUseEntity request;
	final RadioCheckTextSmallView view;
	SetDefaultResponseListener2(BankCardAdapter adapter, AppBaseActivity activity, OutPacketsetBankCardUseEntity request, RadioCheckTextSmallView view) {
		this.adapter=adapter;
		this.activity=activity;
		this.request=request;
		this.view=view;
	}

	@Override
	public void onResponse(Object response) {
		handleResponse((String)response);
	}
	
	public void handleResponse(String ResponseEntity) {
		activity.dismissDialog();
		LogFactory.d("test","response"+ResponseEntity);
		InPacketsetBankCardUseEntity inPacketEntity=(InPacketsetBankCardUseEntity)
				activity.getInPacketEntity(request.getFunctionName(), ResponseEntity.toString());
		if(activity.praseResult(inPacketEntity)){
			activity.showToast(ValueUtil.getString(R.string.string_StoreBankCardAdapter_tip04));
			// Cards are matched through checkViews indices, so only cards whose rows were bound
			// are updated; positions beyond checkViews.size() keep their flags.
			for(int i=0;i<adapter.checkViews.size();i++){
				if(adapter.checkViews.get(i)==view){
					adapter.cards.get(i).setDefaultEnchashCard(true);
				}else{
					adapter.cards.get(i).setDefaultEnchashCard(false);
				}
			}
 		}else{
 			view.setChecked(false);
 		}
		// Runs on both outcomes, so the rows redraw from the card flags and checkViews is rebuilt.
		adapter.notifyDataSetChanged();
	}
}
