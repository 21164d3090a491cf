/*
 * Enum of the goods types a store can add. Each constant binds a goods code, a drawable icon id, a
 * string resource id and a price string. Name and price are both resolved through BankApp when the
 * enum class is first loaded. Static lookups find a constant by code or by icon id by scanning
 * values() in declaration order, and a few methods are aliases over the same fields. showMarks is
 * a separate helper that shows a note in a popup at the bottom of the screen.
 */
package com.gallatix.bank.constant.me;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.global.BankApp;

public enum StoreGoods {

    /**
     * Every constant is given the same default price resource, read once at class initialisation.
     */
    StoreAddBase1Loan("101", R.drawable.up_icon1, R.string.store_base_loan,
            BankApp.getInstance().getString(R.string.module_mystore_addgoods_price_default)),
    StoreAddBase2Transfer("102", R.drawable.up_icon2, R.string.store_base_transfer,
            BankApp.getInstance().getString(R.string.module_mystore_addgoods_price_default)),
    StoreAddBase3Traffic("103", R.drawable.up_icon3, R.string.store_base_traffic,
            BankApp.getInstance().getString(R.string.module_mystore_addgoods_price_default)),
    StoreAddBase4Paycost("104", R.drawable.up_icon4, R.string.store_base_paycost,
            BankApp.getInstance().getString(R.string.module_mystore_addgoods_price_default)),
    StoreAddBase5Rent("105", R.drawable.up_icon5, R.string.store_base_rent,
            BankApp.getInstance().getString(R.string.module_mystore_addgoods_price_default)),
    StoreAddFin1Amount("201", R.drawable.up_icon6, R.string.store_financial_amount,
            BankApp.getInstance().getString(R.string.module_mystore_addgoods_price_default)),
    StoreAddFin2Loan("202", R.drawable.up_icon7, R.string.store_financial_loan,
            BankApp.getInstance().getString(R.string.module_mystore_addgoods_price_default)),
    StoreCustom("301", R.drawable.up_iconde, R.string.module_mystore_addgoods_top_text3,
            BankApp.getInstance().getString(R.string.module_mystore_addgoods_price_default));

    /**
     * The fields are not final and have public setters, so an edit changes the shared constant for
     * every caller in the process.
     */
    String goodCode;
    String text;
    int strId;
    int id;
    String value;

    private StoreGoods(String goodCode, int id, int text, String price) {
        this.goodCode = goodCode;
        this.id = id;
        this.strId = text;
        // Resolves the name once. Only setText changes it afterwards, and strId keeps the original
        // resource id.
        this.text = BankApp.getInstance().getResources().getString(text);
        this.value = price;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getStrId() {
        return strId;
    }

    public void setStrId(int strId) {
        this.strId = strId;
    }

    public String getGoodCode() {
        return goodCode;
    }

    public void setGoodCode(String goodCode) {
        this.goodCode = goodCode;
    }

    /**
     * Example: getStore("202") returns StoreAddFin2Loan. An unknown code, or null, returns null,
     * because the stored code is the receiver of equals.
     */
    public static StoreGoods getStore(String goodCode) {
        for (StoreGoods store : StoreGoods.values()) {
            if (store.goodCode.equals(goodCode)) {
                return store;
            }
        }
        return null;
    }

    /**
     * Matches the drawable id; the first constant in declaration order with that id wins, and null
     * is returned when none matches.
     */
    public static StoreGoods getStoreByIconId(int id) {
        for (StoreGoods store : StoreGoods.values()) {
            if (store.id == id) {
                return store;
            }
        }
        return null;
    }

    /** 同 getStore */
    public static StoreGoods getStoreByKey(String goodCode) {
        return getStore(goodCode);
    }

    /** 图标(同 getId) */
    public int getIconId() {
        return id;
    }

    /** 商品名称(同 getText) */
    public String getMainBody() {
        return text;
    }

    /**
     * 在页面底部弹出店铺备注, 点外部关闭.
     */
    public static void showMarks(Activity activity, View parent, String mark) {
        // Padding is given in pixels, so the 40 on each side looks different on screens of
        // different density.
        TextView markView = new TextView(activity);
        markView.setText(mark);
        markView.setPadding(40, 40, 40, 40);
        markView.setBackgroundColor(Color.WHITE);
        // The final true makes the popup focusable, so it takes touch input while shown.
        PopupWindow popup = new PopupWindow(markView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set because PopupWindow on older Android versions dismisses on
        // outside touches only when it has one; transparent keeps it invisible.
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
        // parent only supplies the window token, and it must already be attached to a window, or
        // the popup cannot be shown; the popup then sits at the bottom of that window with no
        // offset.
        popup.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
