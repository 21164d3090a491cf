/*
 * Builds a goods-picking screen. It first requests the user's current shop goods, then fills a
 * ViewFlipper with two multiple-choice lists taken from StoreGoodsConfig.baseGoods and
 * financeGoods, plus a page for adding custom goods. Prices the shop already holds are copied onto
 * the list entries, and those rows are checked up front. Tab buttons switch the visible page.
 * collectSelectedGoods turns each checked row that has a real price into a Good, typed "10" for
 * the first list and "20" for the second, and submitGoods posts them with the login id. The fields
 * are shared across these steps, so initListViews must run after flipper is found and before
 * anything reads the lists.
 */
package com.gallatix.bank.module.store;

import android.graphics.drawable.BitmapDrawable;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.me.StoreGoods;
import com.gallatix.bank.entity.transcode.ejyhaddgoodsdetails.Good;
import com.gallatix.bank.entity.transcode.ejyhaddgoodsdetails.OutPacketaddGoodsDetailsEntity;
import com.gallatix.bank.entity.transcode.ejyhgetshopgoodsdetails.OutPacketgetShopGoodsDetailsEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.module.store.model.MenuEntry;
import com.gallatix.bank.module.store.model.StoreGoodsItem;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.view.ProductPriceView;
import com.gallatix.bank.widget.entity.PartButton;
import com.gallatix.bank.widget.dialog.NoFunctionClickListener;
import com.gallatix.bank.widget.view.DownChoceView;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for the tab buttons, the custom add button and the popup texts, all
 * dispatched by view id in onClick.
 */
public class MyStoreAddGoodsActivity extends AppBaseActivity implements
		OnClickListener {
	/** 上部TAB按钮 */
	private Button topButton1;
	private Button topButton2;
	private Button topButton3;

	/**
	 * Holds the pages in tab order: child 0 is firstList, 1 is secondList and 2 is the custom
	 * layout, so tab index and child index match.
	 */
	private ViewFlipper flipper;

	/**
	 * Each adapter keeps the per-row price views that collectSelectedGoods reads back by list
	 * position.
	 */
	private PriceChoiceAdapter firstGoodsAdapter;
	private PriceChoiceAdapter secondGoodsAdapter;
	ListView firstList;
	ListView secondList;
	ListView customList;
	PopupWindow popupWindow;
	View popupAnchor;
	ProductPriceView productPriceView;
	Button addButton;
	
	/**
	 * Goods the shop already has; initListViews copies their prices onto matching entries, so this
	 * must be filled before that method runs.
	 */
	List<Good> existingGoods;
	/**
	 * Rebuilt on every collectSelectedGoods call; holds only checked rows that carry a usable
	 * price.
	 */
	List<Good> selectedGoods;
	/**
	 * Set when any row in either list is checked, even a row with no price; submitGoods uses it to
	 * tell "nothing checked" apart from "checked but unpriced".
	 */
	boolean hasSelection;

	/**
	 * A compile-time constant, so onClick can use it as a case label; it is negative while
	 * generated resource ids are positive, so it cannot clash with R.id values.
	 */
	final int addButtonId = -989898;
	/**
	 * Index of the highlighted tab, updated by selectTopTab.
	 */
	int currentTab = 0;

	/** 装载页面视图 */
	@Override
	protected void installViews() {
		setContentView(R.layout.module_store_addgoods);
		topButton1 = (Button) findViewById(R.id.store_addgoods_top_btn1);
		topButton2 = (Button) findViewById(R.id.store_addgoods_top_btn2);
		topButton3 = (Button) findViewById(R.id.store_addgoods_top_btn3);
		setTopButtonTexts();

		// Only starts the shop-goods request; flipper is assigned below, and initListViews, which
		// adds pages to it, must not run before that.
		loadShopGoods();

		flipper = (ViewFlipper) findViewById(R.id.store_addgoods_flipper);
	}

	private void setTopButtonTexts() {
		topButton1.setText(getResources().getString(
				R.string.module_mystore_addgoods_top_text1));

		topButton2.setText(getResources().getString(
				R.string.module_mystore_addgoods_top_text2));

		topButton3.setText(getResources().getString(
				R.string.module_mystore_addgoods_top_text3));
	}

	/**
	 * Marks as checked each row whose value differs from the default price text. On a
	 * CHOICE_MODE_MULTIPLE list performItemClick toggles the check, so calling this twice on the
	 * same list would uncheck those rows again. For example, values default, "10", default leave
	 * only position 1 checked.
	 */
	private void checkPricedItems(ListView listView, MenuEntry[] priceData) {
		for (int i = 0; i < priceData.length; i++) {
			if (!priceData[i].getValue().equals(BankApp.getInstance().getString(R.string.module_mystore_addgoods_price_default))) {
				listView.performItemClick(null, i, i);
			}
		}
	}

	/**
	 * Builds the three flipper pages. The entry arrays keep the same order as the StoreGoodsConfig
	 * arrays, because collectSelectedGoods maps a checked list position straight back to
	 * StoreGoodsConfig.baseGoods or financeGoods by index.
	 */
	final void initListViews() {
		MenuEntry[] baseData = new MenuEntry[StoreGoodsConfig.baseGoods.length];
		for (int i = 0; i < StoreGoodsConfig.baseGoods.length; i++) {
			baseData[i] = new MenuEntry(
					StoreGoodsConfig.baseGoods[i].getGoodCode(),
					StoreGoodsConfig.baseGoods[i].getId(),
					StoreGoodsConfig.baseGoods[i].getStrId(),
					StoreGoodsConfig.baseGoods[i].getValue());
		}
		MenuEntry[] financeData = new MenuEntry[StoreGoodsConfig.financeGoods.length];
		for (int i = 0; i < StoreGoodsConfig.financeGoods.length; i++) {
			financeData[i] = new MenuEntry(
					StoreGoodsConfig.financeGoods[i].getGoodCode(),
					StoreGoodsConfig.financeGoods[i].getId(),
					StoreGoodsConfig.financeGoods[i].getStrId(),
					StoreGoodsConfig.financeGoods[i].getValue());
		}
		
		// Overwrites an entry's configured value with the shop's price when the entry key equals a
		// good id; if several goods share an id, the last one in existingGoods wins. Entries with
		// no match keep their configured value.
		if(existingGoods != null && existingGoods.size() > 0) {
			for(MenuEntry entry : baseData) {
				for(Good good : existingGoods) {
					if(entry.getKey().equals(good.getGoodId())) {
						entry.setValue(good.getPrice());
					}
				}
			}
			for(MenuEntry entry : financeData) {
				for(Good good : existingGoods) {
					if(entry.getKey().equals(good.getGoodId())) {
						entry.setValue(good.getPrice());
					}
				}
			}
		}
		
		firstList = new ListView(mContext);
		firstList.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));
		// Multiple choice lets the user tick any number of rows; collectSelectedGoods later reads
		// the checks through getCheckedItemPositions.
		firstList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		firstGoodsAdapter = new PriceChoiceAdapter(mContext, baseData);
		firstList.setAdapter(firstGoodsAdapter);
		firstList.setDividerHeight(0);
		firstList.setCacheColorHint(0);
		// An empty drawable as selector hides the default press highlight, and a cache colour hint
		// of 0 keeps the background transparent while scrolling.
		firstList.setSelector(new BitmapDrawable());
		checkPricedItems(firstList, baseData);
		
		secondList = new ListView(mContext);
		secondList.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));
		secondList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		secondGoodsAdapter = new PriceChoiceAdapter(mContext, financeData);
		secondList.setAdapter(secondGoodsAdapter);
		secondList.setDividerHeight(0);
		secondList.setCacheColorHint(0);
		secondList.setSelector(new BitmapDrawable());
		checkPricedItems(secondList, financeData);
		
		LinearLayout customLayout = new LinearLayout(mContext);
		customLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));
		customLayout.setOrientation(LinearLayout.VERTICAL);
		
		// The custom page holds a price picker with an editable name, a button that adds the
		// entry, and a single-choice list of custom goods.
		productPriceView = new ProductPriceView(mContext);
		productPriceView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		// Starts the picker on the default price text, which onClick treats as "no price chosen".
		StoreGoodsItem goodsCustomItem = new StoreGoodsItem("", getResources().getString(R.string.module_mystore_addgoods_top_text3), getResources().getString(R.string.module_mystore_addgoods_price_default));
		productPriceView.setDate(goodsCustomItem);
		setImageShow(productPriceView.iconImage);
		List<PartButton> priceButtonList = new ArrayList<PartButton>();
		// Creates one price button per value in StoreGoodsConfig.priceOptions, each converted to
		// text.
		for (int i = 0; i < StoreGoodsConfig.priceOptions.length; i++) {
			PartButton partButton = new PartButton(StoreGoodsConfig.priceOptions[i] + "", null);
			priceButtonList.add(partButton);
		}
		productPriceView.setPriceList(priceButtonList );
		productPriceView.hideCheckedImage();
		productPriceView.showProductNameEdit();
		
		addButton = new Button(mContext);
		addButton.setId(addButtonId);
		addButton.setTextColor(getResources().getColor(R.color.white));
		addButton.setBackgroundResource(R.drawable.btn_blue_gallatix);
		LinearLayout.LayoutParams addButtonParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		addButtonParams.setMargins(getResources().getDimensionPixelOffset(R.dimen.sys_layout_margin_leftandright), getResources().getDimensionPixelOffset(R.dimen.page_me_gridview_margin_top),
				getResources().getDimensionPixelOffset(R.dimen.sys_layout_margin_leftandright), getResources().getDimensionPixelOffset(R.dimen.page_me_gridview_margin_top));
		addButton.setLayoutParams(addButtonParams);
		addButton.setText(R.string.store_custom_add_product);
		addButton.setOnClickListener(this);
		
		customList = new ListView(mContext);
		customList.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));
		// Single choice, so getCheckedItemPosition in onClick names the one custom item to remove.
		customList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		StoreGoodsAdapter customAdapter = new StoreGoodsAdapter(mContext, buildCustomGoods());
		customList.setAdapter(customAdapter);
		customList.setSelector(new BitmapDrawable());
		customList.setDividerHeight(0);
		customList.setCacheColorHint(0);
		customList.setOnItemClickListener(new AddGoodsItemClickListener(this));
		
		customLayout.addView(productPriceView);
		customLayout.addView(addButton);
		customLayout.addView(customList);
		
		// The order of addView fixes child indices 0, 1 and 2, which setDisplayedChild in onClick
		// relies on.
		flipper.addView(firstList);
		flipper.addView(secondList);
		flipper.addView(customLayout);
	}
	
	private void dismissPopup() {
		if(popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}
	
	/**
	 * Shows the bottom popup with two text actions whose clicks go to onClick. It returns early if
	 * a popup is already on screen, so repeated calls do not stack windows.
	 */
	final void showPopup() {
		if(popupWindow != null && popupWindow.isShowing()) {
			return;
		}
		LinearLayout popupLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.module_store_addgoods_bottompop, null);
		TextView leftText = (TextView) popupLayout.findViewById(R.id.left_text);
		TextView rightText = (TextView) popupLayout.findViewById(R.id.right_text);
		leftText.setOnClickListener(this);
		rightText.setOnClickListener(this);
		popupWindow = new PopupWindow(popupLayout, LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT, false);
		popupWindow.setWindowLayoutMode(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupAnchor = LayoutInflater.from(mContext).inflate(
				R.layout.base_activity, null);
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAtLocation(popupAnchor, Gravity.BOTTOM, 0, 0);
	}
	
	/**
	 * Three fixed custom entries that seed customList; each gets a different third constructor
	 * argument.
	 */
	private StoreGoodsItem[] buildCustomGoods() {
		return new StoreGoodsItem[] {
				new StoreGoodsItem(ValueUtil.getString(R.string.string_custom_defined_1), getResources().getString(R.string.module_mystore_addgoods_top_text3), "2001"),
				new StoreGoodsItem(ValueUtil.getString(R.string.string_custom_defined_2), getResources().getString(R.string.module_mystore_addgoods_top_text3), "2002"),
				new StoreGoodsItem(ValueUtil.getString(R.string.string_custom_defined_3), getResources().getString(R.string.module_mystore_addgoods_top_text3), "2003"),
		};
	}
	
	/**
	 * This helper and the two below act only when customList holds a StoreGoodsAdapter; otherwise
	 * add and remove do nothing and containsCustomItem reports false. notifyDataSetChanged makes
	 * the list redraw after the change.
	 */
	private void addCustomItem(StoreGoodsItem goodsItem) {
		ListAdapter adapter = customList.getAdapter();
		if(adapter instanceof StoreGoodsAdapter) {
			((StoreGoodsAdapter)adapter).addItem(goodsItem);
			((StoreGoodsAdapter)adapter).notifyDataSetChanged();
		}
	}
	
	private boolean containsCustomItem(StoreGoodsItem goodsItem) {
		ListAdapter adapter = customList.getAdapter();
		if(adapter instanceof StoreGoodsAdapter) {
			return ((StoreGoodsAdapter)adapter).containsItem(goodsItem);
		}
		return false;
	}
	
	private void removeCustomItem(int position) {
		ListAdapter adapter = customList.getAdapter();
		if(adapter instanceof StoreGoodsAdapter) {
			((StoreGoodsAdapter)adapter).removeItem(position);
			((StoreGoodsAdapter)adapter).notifyDataSetChanged();
		}
	}

	// 绑定事件
	@Override
	protected void registerEvents() {
		topButton1.setOnClickListener(this);
		topButton2.setOnClickListener(this);
		topButton3.setOnClickListener(this);
		// Highlights the first tab at start, matching the flipper's first child.
		selectTopTab(0);
	}
	
	/**
	 * Gives the chosen tab white text and its pressed background, and the other two blue text and
	 * normal backgrounds; for example, index 1 lights only topButton2. An index outside 0 to 2
	 * changes no styling but is still stored in currentTab.
	 */
	private void selectTopTab(int index) {
		if (index == 0) {
			topButton1.setTextColor(getResources().getColor(R.color.white));
			topButton1
					.setBackgroundResource(R.drawable.bg_store_addgoods_topbtn1_pressed);
			topButton2.setTextColor(getResources().getColor(
					R.color.store_addgoods_top_blue));
			topButton2
					.setBackgroundResource(R.drawable.bg_store_addgoods_topbtn2_normal);
			topButton3.setTextColor(getResources().getColor(
					R.color.store_addgoods_top_blue));
			topButton3
					.setBackgroundResource(R.drawable.bg_store_addgoods_topbtn3_normal);
		} else if (index == 1) {
			topButton1.setTextColor(getResources().getColor(
					R.color.store_addgoods_top_blue));
			topButton1
					.setBackgroundResource(R.drawable.bg_store_addgoods_topbtn1_normal);
			topButton2.setTextColor(getResources().getColor(R.color.white));
			topButton2
					.setBackgroundResource(R.drawable.bg_store_addgoods_topbtn2_pressed);

			topButton3.setTextColor(getResources().getColor(
					R.color.store_addgoods_top_blue));
			topButton3
					.setBackgroundResource(R.drawable.bg_store_addgoods_topbtn3_normal);
		} else if (index == 2) {
			topButton1.setTextColor(getResources().getColor(
					R.color.store_addgoods_top_blue));
			topButton1
					.setBackgroundResource(R.drawable.bg_store_addgoods_topbtn1_normal);
			topButton2.setTextColor(getResources().getColor(
					R.color.store_addgoods_top_blue));
			topButton2
					.setBackgroundResource(R.drawable.bg_store_addgoods_topbtn2_normal);

			topButton3.setTextColor(getResources().getColor(R.color.white));
			topButton3
					.setBackgroundResource(R.drawable.bg_store_addgoods_topbtn3_pressed);
		}
		currentTab = index;
	}

	// 响应界面事件

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
        // Adds a custom good only after three checks in order: a non-empty name, a price other
        // than the default text, and no existing item with the same name and price. Each failure
        // shows its own toast and adds nothing.
        case addButtonId:
            if(StringUtil.isEmpty(productPriceView.getProductName())) {
                CommonUtils.showToast(getResources().getString(R.string.store_custom_add_noname_error));
            } else if (productPriceView.getCurrentSelect().equals(getResources().getString(R.string.module_mystore_addgoods_price_default))) {
                CommonUtils.showToast(getResources().getString(
                        R.string.store_custom_add_noprice_error));
            } else if (containsCustomItem(new StoreGoodsItem(productPriceView.getProductName(), productPriceView.getCurrentSelect()))) {
                CommonUtils.showToast(getResources().getString(
                        R.string.store_custom_add_sameitem_error));
            } else {
                addCustomItem(new StoreGoodsItem(productPriceView.getProductName(), productPriceView.getCurrentSelect()));
            }
            break;
		// Removes the custom item currently checked in customList, then closes the popup.
		case R.id.left_text:
			removeCustomItem(customList.getCheckedItemPosition());
			dismissPopup();
			break;
		case R.id.store_addgoods_top_btn1:
			selectTopTab(0);
			flipper.setDisplayedChild(0);
			break;
		case R.id.store_addgoods_top_btn2:
			selectTopTab(1);
			flipper.setDisplayedChild(1);
			break;
		// The third tab does not call selectTopTab or change the flipper page here.
		case R.id.store_addgoods_top_btn3:
			new NoFunctionClickListener(this, true);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Reads both lists, not only the visible one, but only when the visible page is a ListView,
	 * that is tab 0 or 1. On the custom page it shows a toast with the child index instead.
	 * Results go into selectedGoods and hasSelection, and then submitGoods decides whether to
	 * send.
	 */
	final void collectSelectedGoods() {
		selectedGoods = new ArrayList<Good>();
		if(flipper.getCurrentView() instanceof ListView) {
			SparseBooleanArray checkedItems = firstList.getCheckedItemPositions();
			if(checkedItems != null) {
				// getCheckedItemPositions can hold false entries for rows that were unchecked, so
				// each value is tested. keyAt gives the list position, which indexes
				// StoreGoodsConfig.baseGoods.
				for(int i = 0; i < checkedItems.size(); i++) {
					if(checkedItems.valueAt(i)) {
						Good good = new Good();
						StoreGoods goods = StoreGoodsConfig.baseGoods[checkedItems.keyAt(i)];
						good.setGoodId(goods.getGoodCode());
						good.setGoodName(goods.getText());
						good.setGoodType("10");
						
						LogFactory.e("test1", "storeBaseAdapter.getMap().get(i).getLastIndex()=" + ((DownChoceView) firstGoodsAdapter.getPriceViews().get(i)).getLastIndex());
						// A good is kept only when its row's price view exists and holds text that
						// is neither empty nor the unit-price placeholder. Otherwise the row still
						// counts toward hasSelection but is left out. For example, two checked
						// rows priced "5" and placeholder give one Good.
						if(firstGoodsAdapter.getPriceViews().get(checkedItems.keyAt(i)) == null || StringUtil.isEmpty(((DownChoceView) firstGoodsAdapter.getPriceViews().get(checkedItems.keyAt(i))).getConntent()) || ValueUtil.getString(R.string.string_add_goods_unit_price).equals(((DownChoceView) firstGoodsAdapter.getPriceViews().get(checkedItems.keyAt(i))).getConntent()) ){
							
						}else{
							good.setPrice(((DownChoceView) firstGoodsAdapter.getPriceViews().get(checkedItems.keyAt(i))).getConntent());
							
							selectedGoods.add(good);
						}
						hasSelection = true;
					}
				}
			}
			SparseBooleanArray checkedItems2 = secondList.getCheckedItemPositions();
			if(checkedItems2 != null) {
				for(int i = 0; i < checkedItems2.size(); i++) {
					if(checkedItems2.valueAt(i)) {
						Good good = new Good();
						StoreGoods goods = StoreGoodsConfig.financeGoods[checkedItems2.keyAt(i)];
						good.setGoodId(goods.getGoodCode());
						good.setGoodName(goods.getText());
						good.setGoodType("20");
						
						// Same filter as for the first list, but the placeholder compared against
						// is a different string resource.
						if(secondGoodsAdapter.getPriceViews().get(checkedItems2.keyAt(i)) == null || StringUtil.isEmpty(((DownChoceView) secondGoodsAdapter.getPriceViews().get(checkedItems2.keyAt(i))).getConntent()) || ValueUtil.getString(R.string.string_danjia).equals(((DownChoceView) secondGoodsAdapter.getPriceViews().get(checkedItems2.keyAt(i))).getConntent()) ){
							
						}else{
							good.setPrice(((DownChoceView) secondGoodsAdapter.getPriceViews().get(checkedItems2.keyAt(i))).getConntent());
							selectedGoods.add(good);
						}
						hasSelection = true;
					}
				}
			}
			
			submitGoods();
		}
		else {
			CommonUtils.showToast(ValueUtil.getString(R.string.string_add_goods_page_tip01) + flipper.getDisplayedChild() + ValueUtil.getString(R.string.string_add_goods_page_tip02));
		}
	}
	
	/**
	 * Has three outcomes. Nothing checked shows tip03. Rows checked but none priced shows tip05.
	 * Otherwise it shows progress and posts selectedGoods with the login id, handing the reply to
	 * StoreAddGoodsResponseListener.
	 */
	private void submitGoods() {
		if(hasSelection) {
			if(selectedGoods != null && selectedGoods.size() > 0) {
				showProgress(null);
				
				OutPacketaddGoodsDetailsEntity entity = new OutPacketaddGoodsDetailsEntity();
				entity.setLoginId(ServiceLocator.getAccountState().getLoginUser().getLoginID());
				entity.setGoodsList(selectedGoods);
				
				Requestsecurity rs = new Requestsecurity();
				String requestString = PostRequest.getPostString(entity.getFunctionName(), rs, entity);
				startDoHttp(1, Contant.MODULE_USER, requestString, new StoreAddGoodsResponseListener(this, entity));
				
			}
			else {
				showToast(ValueUtil.getString(R.string.string_add_goods_page_tip05));
			}
		}
		else {
			showToast(ValueUtil.getString(R.string.string_add_goods_page_tip03));
		}
	}
	
	/**
	 * Requests the shop's current goods for this login id; replies go to GoodsListResponseListener
	 * and failures to GoodsListErrorListener.
	 */
	private void loadShopGoods() {
		showProgress(null);
		
		OutPacketgetShopGoodsDetailsEntity entity = new OutPacketgetShopGoodsDetailsEntity();
		entity.setLoginId(ServiceLocator.getAccountState().getLoginUser().getLoginID());
		
		Requestsecurity rs = new Requestsecurity();
		String requestString = PostRequest.getPostString(entity.getFunctionName(), rs, entity);
		startDoHttp(1, Contant.MODULE_USER, requestString, new GoodsListResponseListener(this, entity), new GoodsListErrorListener(this));
	}

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setButtonImages(0, 0, 0);
		mTitleBar.setTitleText(R.string.module_mystore_store_exhibit_goods);
		// The right title button is the upload action; its behaviour sits in
		// AddGoodsClickListener, which receives this activity.
		mTitleBar.setRightButton(R.string.module_mystore_addgoods_upload_good, new AddGoodsClickListener(this));
	}

}
