/*
 * List row for a store menu entry that implements Checkable: setChecked swaps the tick image.
 * setDate shows the entry's icon and label and, unless its value equals the default price string,
 * loads that value into the price drop-down. The drop-down's options come from setPriceList, and
 * its current content is read back by getCurrentSelect.
 */
package com.gallatix.bank.view;

import android.content.Context;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.module.store.model.MenuEntry;
import com.gallatix.bank.view.base.BaseLayout;
import com.gallatix.bank.widget.entity.PartButton;
import com.gallatix.bank.widget.view.DownChoceView;

import java.util.List;

public class GoodsItemView extends BaseLayout implements Checkable {

	private TextView textView;
	private ImageView iconImg;
	private ImageView checkedImg;
	private MenuEntry goodsItem;
	private boolean checked = false;
	private DownChoceView priceSelector;

	public GoodsItemView(Context context) {
		super(context);
	}

	@Override
	public boolean isChecked() {

		return this.checked;
	}

	/**
	 * Needs initViews to have run, since checkedImg is assigned there; the checked state shows
	 * only through the swapped image resource.
	 */
	@Override
	public void setChecked(boolean isChecked) {

		this.checked = isChecked;
		if (this.checked) {
			checkedImg.setImageResource(R.drawable.rightgou);
		} else {
			checkedImg.setImageResource(R.drawable.rightkong);
		}
	}

	@Override
	public void toggle() {
		setChecked(!checked);
	}

	public void setDate(MenuEntry goodsItem) {

		this.goodsItem = goodsItem;
		iconImg.setImageResource(goodsItem.getIconRes());
		textView.setText(goodsItem.getLabel());
		// Because of this comparison, an entry still at the default price leaves the selector's
		// current text untouched rather than writing the default string into it.
		if (!goodsItem.getValue().equals(BankApp.getInstance().getString(R.string.module_mystore_addgoods_price_default))) {
			setCurrentPrice(goodsItem.getValue());
		}
	}

	public MenuEntry getDate() {
		return goodsItem;
	}

	@Override
	protected void initViews() {

		setContentView(R.layout.module_store_addgoods_item);
		checkedImg = (ImageView) findViewById(R.id.store_item_checked_img);
		iconImg = (ImageView) findViewById(R.id.store_item_icon_img);
		textView = (TextView) findViewById(R.id.store_item_text);
		priceSelector = (DownChoceView) findViewById(R.id.store_item_select_price);

	}
	
	public String getCurrentSelect(){
		return priceSelector.getConntent();
	}

	@Override
	protected void initData() {

	}

	public void setPriceList(List<PartButton> partButtons) {
		priceSelector.setPartBts(partButtons);
	}

	public void setCurrentPrice(String price) {
		priceSelector.setTextValue(price);
	}

	public DownChoceView getmSelectPrice() {
		return priceSelector;
	}
}
