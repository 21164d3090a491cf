/*
 * Row view for picking a goods item: a check mark driven by the Checkable methods, an icon, a
 * price drop-down and a product name. The name is shown as text or, after showProductNameEdit, as
 * an editable field. setDate fills the row from a StoreGoodsItem, and getDate, getProductName and
 * getCurrentSelect read it back. Views are found in initViews, so the other methods need it to
 * have run first.
 */
package com.gallatix.bank.view;

import android.content.Context;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.module.store.model.StoreGoodsItem;
import com.gallatix.bank.view.base.BaseLayout;
import com.gallatix.bank.widget.entity.PartButton;
import com.gallatix.bank.widget.view.DownChoceView;

import java.util.List;

public class GoodsItemView2 extends BaseLayout implements Checkable {

    /**
     * Mirrors the check image; toggle also goes through setChecked, so the flag and the image stay
     * in step.
     */
    private boolean checked = false;
    private StoreGoodsItem itemData;

    public ImageView checkedImage;
    public ImageView iconImage;
    private TextView itemText;
    private DownChoceView priceSelector;
    private EditText productNameEdit;
    private TextView productNameText;

    public void hideCheckedImage() {
        this.checkedImage.setVisibility(GONE);
    }

    public GoodsItemView2(Context context) {
        super(context);
    }

    @Override
    public boolean isChecked() {

        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        // Stores the state and swaps the check image; calling it again with the same value just
        // reloads the same drawable.
        this.checked = checked;
        if (this.checked) {
            checkedImage.setImageResource(R.drawable.check);
        } else {
            checkedImage.setImageResource(R.drawable.nocheck);
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.module_store_addgoods_custome_item);
        checkedImage = (ImageView) findViewById(R.id.store_item_checked_img);
        iconImage = (ImageView) findViewById(R.id.store_item_icon_img);
        itemText = (TextView) findViewById(R.id.store_item_text);
        priceSelector = (DownChoceView) findViewById(R.id.store_item_select_price);
        productNameEdit = (EditText) findViewById(R.id.store_item_product_name_edit);
        productNameText = (TextView) findViewById(R.id.store_item_product_name_text);
        // The name starts as read-only text, and the edit field stays hidden until
        // showProductNameEdit swaps the two.
        productNameEdit.setVisibility(GONE);
        iconImage.setBackgroundResource(R.drawable.up_iconde);
    }

    @Override
    protected void initData() {
    }
    public void showProductNameEdit(){
        productNameEdit.setVisibility(VISIBLE);
        productNameText.setVisibility(GONE);
    }
    public void setCurrentPrice(String s) {
        priceSelector.setTextValue(s);
    }

    public void setPriceList(List<PartButton> lists) {
        priceSelector.setPartBts(lists);
    }

    public String getCurrentSelect() {
        return priceSelector.getConntent();
    }


    public void setDate(StoreGoodsItem itemData) {
        this.itemData = itemData;
        iconImage.setImageResource(itemData.getImageRes());
        // Both name views get the same name, so getProductName returns it unchanged unless the
        // user edits the field.
        productNameEdit.setText(itemData.getName());
        productNameText.setText(itemData.getName());
        // The price drop-down is set only when the description differs from the default price
        // string, so an item still holding that placeholder keeps whatever the selector already
        // shows.
        if (!itemData.getDescription().equals((BankApp.getInstance().getString(R.string.module_mystore_addgoods_price_default)))) {
            setCurrentPrice(itemData.getDescription());
        }
    }

    public String getProductName() {
        return productNameEdit.getText().toString();
    }

    public StoreGoodsItem getDate() {
        return itemData;
    }

    public void setOnTextClickListener(OnClickListener listener){
        productNameText.setOnClickListener(listener);
    }

    public void setOnHeadImageListener(OnClickListener listener){
        iconImage.setOnClickListener(listener);
    }

}
