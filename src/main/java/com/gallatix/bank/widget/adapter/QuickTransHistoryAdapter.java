/*
 * Lists quick collection transactions and opens the detail of a tapped one. getView recycles rows
 * through HistoryViewHolder and attaches a HistoryItemClickListener2 for each row's transaction.
 * That listener calls queryBillDetail, which sends a detail request through the hosting activity
 * and hands the reply to QueryDetailResponseListener. The context must be an AppBaseActivity for
 * queryBillDetail, and the list must not be null, since getCount reads its size directly.
 */
package com.gallatix.bank.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.BankCodeEnum;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhquicktransdetail.OutPacketquickTransDetailEntity;
import com.gallatix.bank.entity.transcode.ejyhquicktransquery.ReceiveTransHty;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.AppGlobal;
import com.gallatix.bank.utils.money.MoneyUtil;

import java.util.List;

public class QuickTransHistoryAdapter extends BaseAdapter{
	
	Context context;
	private List<ReceiveTransHty> transList;
	public QuickTransHistoryAdapter(Context context,
			List<ReceiveTransHty> transList) {
		this.context=context;
		this.transList=transList;
	}
	
	@Override
	public int getCount() {
		return transList.size();
	}

	@Override
	public Object getItem(int position) {
		return transList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HistoryViewHolder holder=null;
		// A new row is inflated only when there is none to recycle; the holder is stored as the
		// tag so later binds reuse the looked-up views.
		if(convertView==null){
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_getmoney_histery_msg_item_new,null);
			holder = new HistoryViewHolder();
			holder.bankImage=(ImageView) convertView.findViewById(R.id.iv_get_money_history_bankimage);
			holder.amount=(TextView) convertView.findViewById(R.id.tv_get_money_history_money);
			holder.cardNum=(TextView) convertView.findViewById(R.id.tv_get_money_history_cardnum);
			holder.time=(TextView) convertView.findViewById(R.id.tv_get_money_history_time);
			holder.status=(TextView) convertView.findViewById(R.id.tv_get_money_history_status);
			holder.lastCardNum = (TextView) convertView.findViewById(R.id.tv_get_money_history_cardnum_last);
			convertView.setTag(holder);
		}else{
			holder=(HistoryViewHolder) convertView.getTag();
		}
		final ReceiveTransHty trans=transList.get(position);
		// With no payer bank code the image goes back to the layout's default logo, so a recycled
		// row does not keep its previous drawable.
		if(trans.getPayerBankOrgNo()!=null)
			holder.bankImage.setImageDrawable(context.getResources()
					.getDrawable(BankCodeEnum.getBankInfoByCode(
							trans.getPayerBankOrgNo()).getImgId()));
		else
			holder.bankImage.setImageResource(R.drawable.bank_default);
		// The amount is formatted by MoneyUtil and followed by 元 (yuan).
		holder.amount.setText(MoneyUtil.showMoneyWithPoint(trans.getTransAmount())+"元");
		holder.cardNum.setText(trans.getBillDesc());
		// Only the first ten characters of the transaction time are shown; a shorter string throws
		// StringIndexOutOfBoundsException.
		holder.time.setText(trans.getTransTime().substring(0,10));
		holder.status.setText(trans.getStatusDesc());
		// Puts the payer card value inside "(尾号…)", which reads as "ending in".
		holder.lastCardNum.setText("(尾号"+trans.getPayerBankCard()+")");
		// Set on every bind, so a recycled row opens the transaction it now shows rather than the
		// one it showed before.
		convertView.setOnClickListener(new HistoryItemClickListener2(this,trans));
		return convertView;
	}
	/**
	 * Shows a progress indicator and builds the detail request from the logged-in user's member
	 * code, made a string by appending "", and the bill number. It then posts the request through
	 * the activity.
	 */
	final void queryBillDetail(String billNo){
		AppBaseActivity activity=(AppBaseActivity) context;
		activity.showProgress(null);
		OutPacketquickTransDetailEntity request = new OutPacketquickTransDetailEntity();
		request.setMemberCode(AppGlobal.getAccountState().getUser().getMemberCode()+"");
		request.setBillNo(billNo);
		
		Requestsecurity requestsecurity = new Requestsecurity();
		String string = PostRequest.getPostString(request.getFunctionName(),
				requestsecurity, request);
		activity.startDoHttp(1, Contant.MODULE_USER, string, new QueryDetailResponseListener(this, activity, request));
		}
}
