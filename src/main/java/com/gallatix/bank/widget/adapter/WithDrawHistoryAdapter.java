/*
 * Shows withdrawal records with bank logo, amount, type title, formatted apply time, status and
 * the last four characters of the account. It uses a WithDrawViewHolder stored in each row's tag.
 * Tapping a row calls requestWithDrawDetail, and WithDrawDetailResponseListener turns the response
 * into a switch to the detail screen.
 */
package com.gallatix.bank.widget.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.gallatix.bank.entity.transcode.ejyhwithdrawdetail.OutPacketwithDrawDetailEntity;
import com.gallatix.bank.entity.transcode.ejyhwithdrawlist.WithDrawList;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.utils.DateUtil2;
import com.gallatix.bank.utils.money.MoneyUtil;

import java.util.List;

public class WithDrawHistoryAdapter extends BaseAdapter {
	/**
	 * Package-private so that WithDrawDetailResponseListener can start the detail activity through
	 * it.
	 */
	Context context;
	private List<WithDrawList> withDrawList;

	public WithDrawHistoryAdapter(Context context,
			List<WithDrawList> withDrawList) {
		super();
		this.context = context;
		this.withDrawList = withDrawList;
	}

	@Override
	public int getCount() {
		return withDrawList.size();
	}

	@Override
	public Object getItem(int position) {
		return withDrawList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WithDrawViewHolder holder;
		// Child views are found once, when a row is first inflated, and kept in the holder tag. A
		// recycled row reuses that holder and only has its data rebound.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_getmoney_histery_msg_item_new, null);
			holder = new WithDrawViewHolder();
			holder.bankImage = (ImageView) convertView
					.findViewById(R.id.iv_get_money_history_bankimage);
			// 金额
			holder.money = (TextView) convertView
					.findViewById(R.id.tv_get_money_history_money);
			holder.cardNum = (TextView) convertView
					.findViewById(R.id.tv_get_money_history_cardnum);
			// 提现时间
			holder.time = (TextView) convertView
					.findViewById(R.id.tv_get_money_history_time);
			// 状态
			holder.status = (TextView) convertView
					.findViewById(R.id.tv_get_money_history_status);
			// 卡尾号
			holder.cardNumLast = (TextView) convertView
					.findViewById(R.id.tv_get_money_history_cardnum_last);

			convertView.setTag(holder);
		} else {
			holder = (WithDrawViewHolder) convertView.getTag();
		}

		final WithDrawList withDraw = withDrawList.get(position);
		// The logo is the image id of the BankCodeEnum entry looked up by the record's org number.
		BankCodeEnum bankInfo = BankCodeEnum.getBankInfoByCode(withDraw.getOrgNo());
		Drawable drawable = context.getResources().getDrawable(
				bankInfo.getImgId());

		holder.bankImage.setImageDrawable(drawable);
		holder.money.setText(MoneyUtil.showMoneyWithPoint(withDraw.getWithDrawAmount()));
		holder.cardNum.setText(withDraw.getTypeTitle());

		holder.time.setText(DateUtil2.formatDate(withDraw.getApplyTime()));
		holder.status.setText(withDraw.getStatusDesc());
		// Appends the last four characters of the account, e.g. "1234567890" shows as "(尾号7890)".
		holder.cardNumLast.setText("(尾号"
				+ withDraw.getWithDrawAccount().substring(
				withDraw.getWithDrawAccount().length() - 4) + ")");

		// A new listener is attached on every bind, so a recycled row's tap uses the record it now
		// shows.
		convertView.setOnClickListener(new WithDrawItemClickListener(this, withDraw));
		return convertView;
	}

	/**
	 * The adapter's context must be an AppBaseActivity, since it is cast for the progress display
	 * and the HTTP call. The request carries the current user's login ID and the withdrawal
	 * number. It is turned into a post string for the entity's function name and sent with
	 * WithDrawDetailResponseListener as the callback.
	 */
	final void requestWithDrawDetail(String withDrawNo) {
		final AppBaseActivity activity = (AppBaseActivity) context;
		activity.showProgress(null);
		final OutPacketwithDrawDetailEntity entity = new OutPacketwithDrawDetailEntity();
		entity.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
		entity.setWithDrawNo(withDrawNo);
		Requestsecurity requestsecurity = new Requestsecurity();
		String postString = PostRequest.getPostString(
				entity.getFunctionName(), requestsecurity, entity);
		activity.startDoHttp(1, Contant.MODULE_USER, postString,
				new WithDrawDetailResponseListener(this, activity, entity));

	}


}
