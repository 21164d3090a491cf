/*
 * Lists the user's bills in two tabs, unpaid (status 1) and paid (status 2), and loads them page
 * by page in pages of 10. installViews fetches the first unpaid page. registerEvents links the
 * tabs and attaches listener objects that receive this activity for item clicks, long-press
 * deletion and pull refresh; onResume adds the sticky header scroll listener. requestBillPage
 * builds the query from the logged-in user's ID, the next page number and the status. It posts the
 * query with startDoHttp and passes the request and refresh flag to BillQueryResponseListener.
 * deleteOrder and showDeleteDialog serve the delete flow.
 */
package com.gallatix.bank.module.wallet;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhdelorder.OutPacketdelOrderEntity;
import com.gallatix.bank.entity.transcode.ejyhgetbillqueryinfo.OutPacketgetBillQueryInfoEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.widget.adapter.BillPullAdapter;
import com.gallatix.bank.widget.entity.BillPullEntity;
import com.gallatix.bank.widget.pull.PullToRefreshLayout;
import com.gallatix.bank.widget.view.RadioCheckTextValueListener;
import com.gallatix.bank.widget.view.RadioCheckTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：账单查询
 */
public class WalletBillActivity extends AppBaseActivity implements RadioCheckTextValueListener {
	private RadioCheckTextView noPayTab;
	private RadioCheckTextView havePayTab;
	int pendingStatus = -1;
	/** 列表数据发送类型 1未付款 2已付款 **/
	int billStatus = 0;
	ListView listView;
	BillPullAdapter billAdapter;
	List<BillPullEntity> bills;
	LinearLayout titleLayout;// 标题
	TextView catalogTitle;// 列表title文本
	PullToRefreshLayout refreshLayout;
	/**
	 * Static, so paging survives recreating the activity and is shared between instances;
	 * currentPage counts the pages already requested.
	 */
	static int currentPage = 0;// 当前已加载数据的页数从第一页开始
	/**
	 * A load-more request is refused once currentPage reaches this value.
	 */
	static int totalPages = 1;// 总共页数

	private ViewGroup billListLayout;
	private ViewGroup billTipLayout;

	/**
	 * Cleared the first time the status changes.
	 */
	private boolean initialLoad = true;

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setItemsVisibility(0, 0, 0);
		mTitleBar.setTitleText(R.string.module_wallet_query_bill_title);
		// The first tab is selected at start, so the title bar is set up for the unpaid view; when
		// the tab is selected again, valueChange sets it up with BillActivityClickListener2.
		mTitleBar.setRightButton( R.string.module_wallet_query_bill_empty_nopay, new BillActivityClickListener(this));
	}

	@Override
	protected void installViews() {
		setContentView(R.layout.module_wallet_bill_view);
		noPayTab = (RadioCheckTextView) findViewById(R.id.rct_wallet_bill_no_pay);
		havePayTab = (RadioCheckTextView) findViewById(R.id.rct_wallet_bill_have_pay);
		// 设置默认选中项
		noPayTab.setChecked(true);
		// 账单列表
		listView = (ListView) findViewById(R.id.clv_wallet_bill_value);
		// The list must exist before the first request is sent, because the adapter and the
		// response handling both use it.
		bills = new ArrayList<BillPullEntity>();
		loadUnpaidBills();
		billAdapter = new BillPullAdapter(this, bills);
		listView.setAdapter(billAdapter);
		// 处理下拉刷新
		titleLayout = (LinearLayout) findViewById(R.id.title_layout);
		catalogTitle = (TextView) findViewById(R.id.title_layout_catalog);
		refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);

		// Pulling down is turned off, while the refresh listener attached in registerEvents still
		// receives events.
		refreshLayout.setCanPullDown(false);

		billListLayout = (ViewGroup)findViewById(R.id.wallet_bill_list_layout);
		billTipLayout = (ViewGroup)findViewById(R.id.wallet_bill_tip_layout);
	}

	void showBillList(boolean show) {
		if (show) {
			billListLayout.setVisibility(View.VISIBLE);
			billTipLayout.setVisibility(View.GONE);
		} else {
			billListLayout.setVisibility(View.GONE);
			billTipLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void registerEvents() {
		List<RadioCheckTextView> list = new ArrayList<RadioCheckTextView>();
		list.add(noPayTab);
		list.add(havePayTab);
		// The group is attached to noPayTab alone, with both tabs inside it.
		noPayTab.setLinkedGroup(list);// 为自己创建可以联动的list
		noPayTab.setOnchange(this);
		havePayTab.setOnchange(this);
		listView.setOnItemLongClickListener(new BillLongClickListener(this));
		listView.setOnItemClickListener(new BillItemClickListener(this));
		refreshLayout.setOnRefreshListener(new BillRefreshListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A new scroll listener is installed on every resume and replaces the previous one.
		listView.setOnScrollListener(new StickyHeaderScrollListener(this));
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * 未支付账单
	 */
	private void loadUnpaidBills() {
		loadBillsByStatus(1);
	}

	/**
	 * 加载账单
	 */
	private void loadBillsByStatus(int billStatus) {
		// 列表命令标识
		if (billStatus != WalletBillActivity.this.billStatus) {
			// A request goes out only when the status differs from the current one, so selecting
			// the same tab again does not reload. For example, the first call with 1 compares
			// against 0, requests page 1, clears initialLoad and records 1.
			initialLoad = false;
			requestBillPage(billStatus, true);
			// The field is updated after the request; requestBillPage receives the status as a
			// parameter, not from this field.
			WalletBillActivity.this.billStatus = billStatus;
		}
		if (initialLoad) {
			requestBillPage(billStatus, true);
		}
	}

	final void requestBillPage(int billStatus, final boolean refreshData) {
		// A refresh resets to page 0 and shows a progress dialog. A load-more at or past the last
		// page only shows a toast and closes the load-more indicator.
		if (refreshData) {
			currentPage = 0;
			showProgress(null);
		} else if (currentPage >= totalPages) {
			showToast(R.string.alert_page_last);
			refreshLayout.finishLoadMore(0);
			return;
		}

		OutPacketgetBillQueryInfoEntity request = new OutPacketgetBillQueryInfoEntity();
		request.setLoginID(ServiceLocator.getAccountState()
				.getLoginInfo().getLoginID());
		// 　一页的数据10条
		request.setPageSize("10");
		// 当前是第几页
		currentPage++;
		request.setPageNo(currentPage + "");
		// 是否付款
		request.setBillStatus(billStatus + "");
		Requestsecurity requesttoken = new Requestsecurity();
		String post = PostRequest.getPostString(
				request.getFunctionName(), requesttoken, request);
		LogFactory.d("test1", "map:" + post);
		// The listener receives the request and the refresh flag along with the activity.
		startDoHttp(1, Contant.MODULE_USER, post, new BillQueryResponseListener(this, request, refreshData));
	}

	/**
	 * 值变化时回调
	 * 
	 * @param radioCheckTextView
	 */
	@Override
	public void valueChange(RadioCheckTextView RadioCheckTextView) {
		// Selecting the unpaid tab rebuilds the title bar with its right button before reloading.
		// The paid tab loads first and then hides the third title item.
		switch (RadioCheckTextView.getId()) {
		case R.id.rct_wallet_bill_no_pay:
			mTitleBar.setItemsVisibility(0, 0, 0);
			mTitleBar.setTitleText(R.string.module_wallet_query_bill_title);
			mTitleBar.setRightButton(R.string.module_wallet_query_bill_empty_nopay, new BillActivityClickListener2(this));
			loadUnpaidBills(); // 点击Tab 1 选中加载数据
			break;
		case R.id.rct_wallet_bill_have_pay:
			loadBillsByStatus(2);
			mTitleBar.setItemsVisibility(0, 0, View.GONE);
			mTitleBar.setTitleText(R.string.module_wallet_query_bill_title);
			break;
		}
	}

	/**
	 * 功能：删除账单
	 */
	final void deleteOrder(String orderNo, String loginID, String delType) {
		// Shows a progress dialog with a message, then posts the order number, login ID and delete
		// type. DeleteOrderResponseListener gets the request.
		showProgress(ValueUtil.getString(R.string.string_WalletBillActivity_tip01));
		OutPacketdelOrderEntity request = new OutPacketdelOrderEntity();
		request.setLoginID(loginID);
		request.setOrderNo(orderNo);
		request.setDelType(delType);
		Requestsecurity requesttoken = new Requestsecurity();
		String post = PostRequest.getPostString(request.getFunctionName(),
				requesttoken, request);
		startDoHttp(1, Contant.MODULE_USER, post, new DeleteOrderResponseListener(this, request));
	}

	/**
	 * 功能：长按dialog
	 */
	final void showDeleteDialog() {
		// The activity is passed as both of the first two arguments, followed by three string
		// resources and a 0.
		QueryBillDialog dialog = new QueryBillDialog(this, this,
				R.string.string_WalletBillActivity_tip06, 0,
				R.string.string_WalletBillActivity_tip04,
				R.string.string_WalletBillActivity_tip03);
		dialog.show();
	}
}
