/*
 * Supplies loan product list rows to a list view from a product-list response body;
 * ProListItemBinder builds each row view from the body and the row's position.
 */
package com.gallatix.bank.module.loan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.gallatix.bank.entity.transcode.ejyhgetproductlist.BorrowProList;
import com.gallatix.bank.entity.transcode.ejyhgetproductlist.InPacketgetProductListBody;
import com.gallatix.bank.module.loan.ProListItemBinder;

/**
 * 贷款产品列表填充适配器
 */
public class BorrowProListAdapter extends BaseAdapter {

	private Context context;
	
	InPacketgetProductListBody body;
	
	/**
	 * A null body is replaced by an empty one so that the count and view methods can read it
	 * without a null check.
	 */
	public BorrowProListAdapter(Context context,InPacketgetProductListBody body) {
		super();
		this.context = context;
		if(body != null)
			this.body = body;
		else
			this.body = new InPacketgetProductListBody();
	}
	
	public InPacketgetProductListBody getBody() {
		return body;
	}

	@Override
	public int getCount() {
		return body.getBorrowProList() == null ? 0 : body.getBorrowProList().size() ;
	}

	@Override
	public Object getItem(int position) {
		return body.getBorrowProList() == null ? null : (BorrowProList) body.getBorrowProList().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * convertView is not reused, so a new row is created on every call; a missing list, or a
	 * position past the list end, gives a null view.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View contentView = null;
		// 如果没有内容或则超出数据长度, 不显示内容
		if(body.getBorrowProList() == null || (!(body.getBorrowProList().size()>position)))
			return contentView;
		
		contentView = ProListItemBinder.createItemView(context, body, position);
		return contentView;
	}

}
