/*
 * Shows a store home screen in one of two states, chosen by whether the store certification
 * checker reports the store as opened. On every resume, refreshPage either shows the opened layout
 * or the unopened guide layout. The opened layout inflates the stub, binds the bill list, its
 * adapter and three filter drop-downs, then requests recent orders. requestNewlyOrders builds a
 * post string from the login ID, store number and the three queryParams codes and passes it to
 * startDoHttp with a response listener. showOrders writes the four totals and refills the list
 * that was given to the adapter.
 */
package com.gallatix.bank.module.store;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhgetnewlyorders.Detail;
import com.gallatix.bank.entity.transcode.ejyhgetnewlyorders.InPacketgetNewlyOrdersBody;
import com.gallatix.bank.entity.transcode.ejyhgetnewlyorders.OutPacketgetNewlyOrdersEntity;
import com.gallatix.bank.entity.transcode.ejyhshopopen.OutPacketshopOpenEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.module.baidumap.BaiduMapActivity;
import com.gallatix.bank.module.even.StoreInfoHelper;
import com.gallatix.bank.module.even.UserInfoHelper;
import com.gallatix.bank.module.store.model.StoreBillSelectType;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.widget.adapter.StoreBillAdapter;
import com.gallatix.bank.widget.dialog.NoFunctionClickListener;
import com.gallatix.bank.widget.entity.StoreHaveOpenBillEntity;
import com.gallatix.bank.widget.view.DownChoceView;
import com.gallatix.bank.widget.view.DropDownPopup;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 我的收款首页
 * 
 */
public class MyStoreHomeActivity extends AppBaseActivity implements AdapterView.OnItemClickListener {

	/**
	 * Holds the opened-store content; the first setVisibility(VISIBLE) inflates it, so views
	 * inside it can only be found after that call.
	 */
	private ViewStub haveOpenViewStub;

	private ViewGroup unopenedLayout;
	private ViewGroup openedLayout;

	UserInfoHelper unopenedStoreGuide;

	DropDownPopup storeStatusView;

	StoreInfoHelper storeOpenHelper;

	LinearLayout emptyView;

	private ListView openBillList;

	StoreBillAdapter billAdapter;

	private List<StoreHaveOpenBillEntity> openBills;

	private DownChoceView filterDown1;

	private DownChoceView filterDown2;

	private DownChoceView filterDown3;

	private TextView totalCountText;

	private TextView totalDetailsText;

	private TextView totalAmountText;

	private TextView totalPayAmountText;

	/**
	 * Default filter codes, by index: 0 is the newly count, 1 the bill status, 2 the sort order.
	 * An empty entry leaves the matching request field unset in requestNewlyOrders.
	 */
	String[] queryParams = new String[] { StoreBillSelectType.NewLy10.getCode(), StoreBillSelectType.Billstatus0.getCode(),
			StoreBillSelectType.Sort01.getCode() };

	@Override
	protected void initTitleBar() {
		super.initTitleBar();

		mTitleBar.setTitleText(R.string.module_mystore_title);
		// The right button depends on the opened state at title setup; initOpenedView sets it
		// again because the state can change while the activity stays alive.
		if (ServiceLocator.instance.getStoreCertChecker().isStoreOpened()) {
			mTitleBar.setRightButton(R.string.module_mystore_right_title1, new StoreHomeAddGoodsClickListener(MyStoreHomeActivity.this));
		} else {
			mTitleBar.setRightButton(R.string.module_mystore_right_title, new ShowStoreDialogClickListener(MyStoreHomeActivity.this));
		}
	}

	@Override
	protected void installViews() {
		setContentView(R.layout.module_store_mystore_home_view);

		this.haveOpenViewStub = (ViewStub) findViewById(R.id.vs_have_open_view);

		this.unopenedLayout = (ViewGroup) findViewById(R.id.view1);
		this.openedLayout = (ViewGroup) findViewById(R.id.view2);

		storeOpenHelper = new StoreInfoHelper(MyStoreHomeActivity.this, ServiceLocator.instance.getAccountState().getUserInfo().getStoreType());
	}

	/**
	 * emptyView is assigned only in initOpenedView, hence the null checks; openBillList has no
	 * check, so this must not run before initOpenedView.
	 */
	private void showBillList(boolean isVisible) {
		if (isVisible) {
			this.openBillList.setVisibility(View.VISIBLE);
			if (emptyView != null)
				emptyView.setVisibility(View.GONE);
		} else {
			this.openBillList.setVisibility(View.GONE);
			if (emptyView != null)
				emptyView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void registerEvents() {
		((ListView) findViewById(R.id.lv_mystore_menu)).setOnItemClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Re-checking on every resume lets the screen switch state and reload orders after
		// returning from the certification or settings screens.
		refreshPage();
	}

	final void refreshPage() {
		if (ServiceLocator.instance.getStoreCertChecker().isStoreOpened()) {
			initOpenedView();
		} else {
			initUnopenedView();
		}
	}

	// 已开通
	private void initOpenedView() {
		this.unopenedLayout.setVisibility(View.GONE);
		this.openedLayout.setVisibility(View.VISIBLE);

		// Rebuilt on each opened refresh, so it reflects the store type current at that moment
		// rather than the one read in installViews.
		storeOpenHelper = new StoreInfoHelper(MyStoreHomeActivity.this, ServiceLocator.instance.getAccountState().getUserInfo().getStoreType());

		if (ServiceLocator.instance.getStoreCertChecker().isStoreOpened()) {
			mTitleBar.setRightButton(R.string.module_mystore_right_title1, new StoreHomeAddGoodsClickListener(this));
		}

		// Must come before the findViewById calls below, which look up views that exist only once
		// the stub has been inflated.
		haveOpenViewStub.setVisibility(View.VISIBLE);

		emptyView = (LinearLayout) findViewById(R.id.my_store_open_empty);

		openBillList = (ListView) findViewById(R.id.lv_have_open_bill);
		// A new list and adapter are created on each resume, so rows from an earlier load are not
		// kept.
		openBills = new ArrayList<StoreHaveOpenBillEntity>();

		billAdapter = new StoreBillAdapter(openBills, MyStoreHomeActivity.this);
		openBillList.setAdapter(billAdapter);

		filterDown1 = (DownChoceView) findViewById(R.id.down1);
		filterDown2 = (DownChoceView) findViewById(R.id.down2);
		filterDown3 = (DownChoceView) findViewById(R.id.down3);

		filterDown1.setDownChoceOnclick(new NewlyCountFilter(this));
		filterDown2.setDownChoceOnclick(new BillStatusFilter(this));
		filterDown3.setDownChoceOnclick(new SortFilter(this));

		totalCountText = (TextView) findViewById(R.id.tv_module_pay_for_person_money_value1);
		totalDetailsText = (TextView) findViewById(R.id.tv_module_pay_for_person_money_value2);
		totalAmountText = (TextView) findViewById(R.id.tv_module_pay_for_person_money_value3);
		totalPayAmountText = (TextView) findViewById(R.id.tv_module_pay_for_person_money_value4);

		// Each opened refresh issues a fresh request using whatever codes queryParams holds at
		// that time.
		requestNewlyOrders();
	}

	// 未开通
	private void initUnopenedView() {
		this.unopenedLayout.setVisibility(View.VISIBLE);
		this.openedLayout.setVisibility(View.GONE);

		// Built on each refresh while the store is not opened; no other member reads this field.
		unopenedStoreGuide = new UserInfoHelper((AppBaseActivity) mContext);

		haveOpenViewStub.setVisibility(View.GONE);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions 1 to 6 open the matching screen or flow; position 0 does nothing, and any
		// other position falls through to the default branch.
		switch (position) {
		case 0:// 商户详情
			break;
		case 1:// 商户认证

			ServiceLocator.instance.getStoreCertChecker().startStoreCertification(this);
			break;
		case 2:// 设置结算卡
			startActivity(new Intent(mContext, StoreBankCardActivity.class));
			break;
		case 3:// 商户类型
			startActivity(new Intent(mContext, StoreTypeActivity.class));
			break;
		case 4:// 商户名称
			startActivity(new Intent(mContext, StoreNameActivity.class));
			break;
		case 5:// 选择定位
			startActivity(new Intent(mContext, BaiduMapActivity.class));
			break;
		case 6:// 添加商品
			startActivity(new Intent(mContext, MyStoreAddGoodsActivity.class));
			break;
		default:
			new NoFunctionClickListener(mContext, true);// 敬请期待
			break;
		}
	}

	final void requestShopOpen() {
		// The progress indicator is shown before the request is built; the request carries only
		// the login ID.
		showProgress(null);
		OutPacketshopOpenEntity entity = new OutPacketshopOpenEntity();
		entity.setLoginId(ServiceLocator.instance.getAccountState().getUserInfo().getLoginID());
		Requestsecurity requestsecurity = new Requestsecurity();
		String postParam = PostRequest.getPostString(entity.getFunctionName(), requestsecurity, entity);
		startDoHttp(1, Contant.MODULE_USER, postParam, new ShopOpenResponseListener(this, entity));
	}

	final void requestNewlyOrders() {
		OutPacketgetNewlyOrdersEntity entity = new OutPacketgetNewlyOrdersEntity();
		entity.setLoginID(ServiceLocator.instance.getAccountState().getUserInfo().getLoginID());
		entity.setShopId(ServiceLocator.instance.getAccountState().getUserInfo().getStoreNumber());
		// Each filter is sent only when its code is non-empty, so the server sees no value for a
		// cleared filter.
		if (!StringUtil.isEmpty(queryParams[0])) {
			entity.setNewly(queryParams[0]);
		}
		if (!StringUtil.isEmpty(queryParams[1])) {
			entity.setBillStatus(queryParams[1]);
		}
		if (!StringUtil.isEmpty(queryParams[2])) {
			entity.setSort(queryParams[2]);
		}
		Requestsecurity requestsecurity = new Requestsecurity();
		String postParam = PostRequest.getPostString(entity.getFunctionName(), requestsecurity, entity);
		showProgress(null);
		startDoHttp(1, Contant.MODULE_USER, postParam, new NewlyOrdersResponseListener(this, entity));
	}

	/**
	 * Writes the totals and rebuilds the rows from one response. It relies on initOpenedView
	 * having bound the text views, the list and the adapter.
	 */
	void showOrders(InPacketgetNewlyOrdersBody response) {
		List<Detail> detailList = response.getOrderDetails();
		totalCountText.setText(response.getTotalCnt());
		totalDetailsText.setText(response.getTotalDetails());
		totalAmountText.setText(response.getTotalAmount());
		totalPayAmountText.setText(response.getTotalPayAmount());
		// Empties the list in place, so the adapter keeps the same list object and does not need
		// to be replaced.
		openBills.removeAll(openBills);
		// A null or empty detail list shows the empty view instead of the list.
		if (detailList != null && detailList.size() > 0) {
			showBillList(true);

			for (Detail bill : detailList) {
				// Only a status of exactly "2" counts as complete; any other value, including
				// null, is treated as not complete.
				boolean isComplete = "2".equals(bill.getBillStatus());
				// Expects a 14-digit timestamp laid out as four year digits followed by two digits
				// each for month, day, hour, minute and second.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
				Date date = new Date();
				try {
					date = sdf.parse(bill.getCreateTime());
				} catch (ParseException e) {
					e.printStackTrace();
				}
				StoreHaveOpenBillEntity entity = new StoreHaveOpenBillEntity(bill.getBillNo(), bill.getPayerName(), bill.getDetailsCnt(),
						bill.getOrderAmount(), bill.getPayAmount(), isComplete, date);
				openBills.add(entity);
			}
			// Notified once after the whole loop, so the list redraws a single time rather than
			// once per added row.
			billAdapter.notifyDataSetChanged();
		} else {
			showBillList(false);
		}
	}
}
