/*
 * Builds the quick start screen as a ListView of QuickStartItem rows backed by a MultiTypeAdapter.
 * installViews reads the account's certification status, then loadItems adds the rows in a fixed
 * order: register, certification, store card, an optional quick collection row, withdraw and bind
 * card. Each row's look (lock or unlock icon, right button, grey or white background) depends on
 * certStatus being "1", or for the last row on the bound card value. Each row gets its own
 * ViewClickListener, and several of these read certStatus from this activity. The bind-card
 * listener calls requestWithdrawInit, whose reply is handled by WithdrawResponseListener.
 */
package com.gallatix.bank.module.quickstart;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.ListView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.IconList;
import com.gallatix.bank.constant.IconNum;
import com.gallatix.bank.constant.IconType;
import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionList;
import com.gallatix.bank.entity.transcode.ejyhwithdrawinit.OutPacketwithDrawInitEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.module.mainpage.AuditCheckClickListener;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.view.base.ViewCreator;
import com.gallatix.bank.widget.adapter.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class QuickStartActivity extends AppBaseActivity {
	// view
	private ListView listView;
	private MultiTypeAdapter adapter;
	private LayoutInflater inflater;
	private List<ViewCreator> items;
	private String pendingText = null;

	/**
	 * Package-private so the click listeners can gate navigation on it; "1" is the value the code
	 * treats as certified.
	 */
	String certStatus;
	private String superCertStatus;

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		// The title is a literal rather than a string resource, unlike the row texts.
		mTitleBar.setTitleText("快速启动");
	}

	/**
	 * Order matters here: the items list and adapter must exist and certStatus must be read before
	 * loadItems, because loadItems branches on certStatus and adds to items.
	 */
	@Override
	protected void installViews() {

		setContentView(R.layout.module_quick_start_view);
		// 寻找视图
		listView = (ListView) findViewById(R.id.lv_module_quick_start);

		inflater = this.getLayoutInflater();
		items = new ArrayList<ViewCreator>();
		// The adapter is given the same list that loadItems later fills, so the later
		// notifyDataSetChanged is what makes the rows appear.
		adapter = new MultiTypeAdapter(QuickStartActivity.this, inflater, items);
		listView.setAdapter(adapter);
		// 从账户里面获取认证状态
		certStatus = ServiceLocator.getAccountState().getAccountInfo().getCertStatus();
		superCertStatus = ServiceLocator.getAccountState().getAccountInfo().getSuperCertStatus();
		// 加载项目
		loadItems();
		setupData();
	}

	/**
	 * 加载快速启动列表项
	 */
	private void loadItems() {
		// 注册完成
		QuickStartItemData registerData = new QuickStartItemData();
		registerData.setTitle(getString(R.string.quick_start_string_01));
		// The summary is the resource text followed directly by the mobile value, with no
		// separator added here.
		String mobile = ServiceLocator.getAccountState().getAccountInfo().getMobile();
		registerData.setSummary(getString(R.string.quick_start_string_01_summary) + mobile);
		// This is the only row given an image URL, so it is the only one whose icon createView
		// loads through Volley instead of from iconRes.
		registerData.setImageUrl(ServiceLocator.getAccountState().getAccountInfo().getUserHeadUrl());
		registerData.setRightButtonVisible(false);
		QuickStartItem item = new QuickStartItem(QuickStartActivity.this, registerData);
		item.setClickListener(new RegisterFinishListener(this));
		items.add(item);
		// 认证状态
		QuickStartItemData certData = new QuickStartItemData();
		certData.setTitle(getString(R.string.quick_start_string_02));
		// Certified accounts get an unlocked row with no right button. Others get a lock icon, the
		// right button and the arrow; this is the only place arrowVisible is set.
		if (certStatus.equals("1")) {
			String storeName = ServiceLocator.getAccountState().getAccountInfo().getStoreName();
			if (storeName == null) {
				certData.setSummary(getString(R.string.quick_start_string_02_summary));
			} else {
				// For a store name X, the summary becomes the fixed prefix followed by X in double
				// quotes.
				certData.setSummary("您已开通\"" + storeName + "\"");
			}
			certData.setRightButtonVisible(false);
			certData.setIconRes(R.drawable.quickstart_unlock);
		} else {
			certData.setRightButtonVisible(true);
			certData.setSummary(getString(R.string.quick_start_string_02_summary));
			certData.setArrowVisible(true);
			certData.setIconRes(R.drawable.quickstart_lock);
		}
		item = new QuickStartItem(QuickStartActivity.this, certData);
		// This uses the AuditCheckClickListener overload of setClickListener, passing mContext
		// rather than this activity.
		item.setClickListener(new AuditCheckClickListener(mContext));
		items.add(item);
		// 店铺银行卡
		QuickStartItemData storeCardData = new QuickStartItemData();
		storeCardData.setTitle(getString(R.string.quick_start_string_03));
		storeCardData.setSummary(getString(R.string.quick_start_string_03_summary));
		// The store card, quick collection and withdraw rows share one pattern. Certified means
		// unlock icon, right button and default white background; otherwise lock icon, no button
		// and grey background.
		if (certStatus.equals("1")) {
			storeCardData.setIconRes(R.drawable.quickstart_unlock);
			storeCardData.setRightButtonVisible(true);
		} else {
			storeCardData.setIconRes(R.drawable.quickstart_lock);
			storeCardData.setRightButtonVisible(false);
			storeCardData.setBackgroundRes(R.drawable.bg_quick_start_list_grey);
		}
		item = new QuickStartItem(QuickStartActivity.this, storeCardData);
		item.setClickListener(new StoreCardClickListener(this));
		items.add(item);
		// Scans the function list under the IconME key for fid IconNum1038. The loop does not stop
		// at the first match, and a map entry for that key must exist. StoreCardClickListener
		// repeats this same check.
		boolean chkIsHaveSecondOneCard=false;
		List<FunctionList> functionLists=IconList.getMap().get(IconType.IconME.getId());
		for(FunctionList functionList:functionLists){
			if(functionList.getFid().equals(IconNum.IconNum1038.getId())){
				chkIsHaveSecondOneCard=true;
			}
		}
		// With no match, the quick collection row is skipped, leaving five rows instead of six.
		if(chkIsHaveSecondOneCard){
			// 快捷收款
			QuickStartItemData quickCollectionData = new QuickStartItemData();
			quickCollectionData.setTitle(getString(R.string.quick_start_string_07));
			quickCollectionData.setSummary(getString(R.string.quick_start_string_07_summary));
			if (certStatus.equals("1")) {
				quickCollectionData.setIconRes(R.drawable.quickstart_unlock);
				quickCollectionData.setRightButtonVisible(true);
			} else {
				quickCollectionData.setIconRes(R.drawable.quickstart_lock);
				quickCollectionData.setRightButtonVisible(false);
				quickCollectionData.setBackgroundRes(R.drawable.bg_quick_start_list_grey);
			}
			item = new QuickStartItem(QuickStartActivity.this,quickCollectionData);
			item.setClickListener(new QuickCollectionClickListener(this));
			items.add(item);
		}

		// 提现
		QuickStartItemData getMoneyData = new QuickStartItemData();
		getMoneyData.setTitle(getString(R.string.quick_start_string_04));
		getMoneyData.setSummary(getString(R.string.quick_start_string_04_summary));
		if (certStatus.equals("1")) {
			getMoneyData.setIconRes(R.drawable.quickstart_unlock);
			getMoneyData.setRightButtonVisible(true);
		} else {
			getMoneyData.setIconRes(R.drawable.quickstart_lock);
			getMoneyData.setRightButtonVisible(false);
			getMoneyData.setBackgroundRes(R.drawable.bg_quick_start_list_grey);
		}
		item = new QuickStartItem(QuickStartActivity.this, getMoneyData);
		item.setClickListener(new StoreGetMoneyClickListener(this));
		items.add(item);

		// 绑定银行卡
		QuickStartItemData bindCardData = new QuickStartItemData();
		bindCardData.setTitle(getString(R.string.quick_start_string_06));
		bindCardData.setSummary(getString(R.string.quick_start_string_06_summary));
		// This grey background is overwritten in both branches below, so only the branch choice
		// decides the final background.
		bindCardData.setBackgroundRes(R.drawable.bg_quick_start_list_grey);
		final String cardNumber = ServiceLocator.getAccountState().getAccountInfo().getBindingBankCardNum();
		// This row depends on the bound card value, not on certStatus; "0" gives the locked grey
		// look, and any other value the unlocked white one.
		if (cardNumber.equals("0")) {
			bindCardData.setIconRes(R.drawable.quickstart_lock);
			bindCardData.setBackgroundRes(R.drawable.bg_quick_start_list_grey);
			bindCardData.setRightButtonVisible(false);
		} else {
			bindCardData.setIconRes(R.drawable.quickstart_unlock);
			bindCardData.setRightButtonVisible(true);
			bindCardData.setBackgroundRes(R.drawable.bg_quick_start_list_white);
		}
		item = new QuickStartItem(QuickStartActivity.this, bindCardData);
		// The listener gets the same card value, so its tap check matches the look chosen here.
		item.setClickListener(new BindCardClickListener(this, cardNumber));
		items.add(item);
		// Needed because the rows were added after setAdapter; without it the list would stay
		// empty until the adapter refreshed for another reason.
		adapter.notifyDataSetChanged();


	}

	/**
	 * 请求提现初始化，成功后跳转到提现页面
	 * @param baseActivity
	 */
	final void requestWithdrawInit(Activity baseActivity) {
		// An activity that is not an AppBaseActivity makes this return without a request or any
		// feedback.
		if (baseActivity instanceof AppBaseActivity) {
			((AppBaseActivity) baseActivity).showProgress(ValueUtil.getString(R.string.string_requesting));
			OutPacketwithDrawInitEntity entity = new OutPacketwithDrawInitEntity();
			// Only the login ID is set on the outgoing packet before it is wrapped.
			entity.setLoginID(ServiceLocator.getAccountState().getAccountInfo().getLoginID());
			Requestsecurity secu = new Requestsecurity();
			// The body is built from the entity's function name, a fresh Requestsecurity and the
			// entity. The same entity goes to WithdrawResponseListener so the reply is parsed
			// under that function name, and that listener dismisses the progress shown above.
			String body = PostRequest.getPostString(entity.getFunctionName(), secu, entity);
			LogFactory.d("test", "body:" + Contant.MODULE_USER);

			((AppBaseActivity) baseActivity).startDoHttp(1, Contant.MODULE_USER, body, new WithdrawResponseListener(this, (AppBaseActivity) baseActivity, entity));
		}
	}

	/**
	 * There are no screen-level events to register; row taps are wired per item in loadItems.
	 */
	@Override
	protected void registerEvents() {
	}

	private void setupData() {
	}


}
