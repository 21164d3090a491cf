/*
 * Lists the loan products available to the user. The list is requested again on every onResume,
 * and ProductListResponseCallback passes the reply body to showList. showList keeps only items
 * with status "1" and installs a new adapter over them. Tapping a row goes through
 * ProductItemClickListener to that product's detail screen. The adapter field is package-visible
 * because that listener reads the current body from it.
 */
package com.gallatix.bank.module.loan;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhgetproductlist.BorrowProList;
import com.gallatix.bank.entity.transcode.ejyhgetproductlist.InPacketgetProductListBody;
import com.gallatix.bank.entity.transcode.ejyhgetproductlist.OutPacketgetProductListEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.module.loan.adapter.BorrowProListAdapter;

import java.util.ArrayList;
import java.util.List;

public class LoanProductList extends AppBaseActivity {
	ListView listView;
	private ViewGroup emptyView;
	/**
	 * Replaced on every non-empty reply, so it wraps the filtered list that the visible rows come
	 * from.
	 */
	BorrowProListAdapter adapter;
	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setTitleText("借款产品");
	}

	@Override
	protected void installViews() {
		setContentView(R.layout.loan_product_list);
		listView = (ListView) findViewById(R.id.loan_product_list_list);
		emptyView = (ViewGroup) findViewById(R.id.loan_product_list_empty);
		// Starts with an empty body so the list has an adapter before the first reply.
		adapter = new BorrowProListAdapter(mContext,
				new InPacketgetProductListBody());
		listView.setAdapter(adapter);
		listView.setCacheColorHint(Color.TRANSPARENT);
		listView.setBackgroundDrawable(new BitmapDrawable());
		listView.setOnItemClickListener(itemClickListener);

	}

	@Override
	protected void registerEvents() {
	}
	private void setListVisible(boolean flag){
		if(flag){
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		}else{
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Requesting here rather than in installViews refreshes the list each time the user comes
		// back to this screen.
		requestList();
	}
	
	private void requestList(){
		showProgress(null);
		OutPacketgetProductListEntity outPacketgetProductListEntity = new OutPacketgetProductListEntity();
		outPacketgetProductListEntity
				.setLoginID(ServiceLocator.getAccountState().getUser().getLoginID());
		Requestsecurity securityCtl = new Requestsecurity();
		String data = PostRequest.getPostString(
				outPacketgetProductListEntity.getFunctionName(), securityCtl,
				outPacketgetProductListEntity);
		startDoHttp(1, Contant.MODULE_USER, data,
				new ProductListResponseCallback(this, outPacketgetProductListEntity));
	}
	
	void showList(InPacketgetProductListBody body){
		// A null body or an empty product list shows the empty view instead of the list.
		boolean hasList = body != null && body.getBorrowProList().size() > 0;
		if(hasList){
			setListVisible(true);
			//屏蔽暂停产品
			InPacketgetProductListBody desBody = new InPacketgetProductListBody();
			List<BorrowProList> list = new ArrayList<BorrowProList>();
			for (BorrowProList item : body.getBorrowProList()) {
				// Example: items with statuses "1", "0" and "1" leave two rows. Comparing from the
				// literal also handles a null status.
				if("1".equals(item.getStatus())){
					list.add(item);
				}
			}
			desBody.setBorrowProList(list);
			adapter = new BorrowProListAdapter(mContext,
					desBody);
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}else
			setListVisible(false);
	}
	

	
	
	
	
	/**
	 * Initialised as a field, before installViews runs, so it is ready when it is registered on
	 * the list view.
	 */
	AdapterView.OnItemClickListener itemClickListener = new ProductItemClickListener(this);
}
