/*
 * Holds one menu row: a key, an icon resource and a label text resolved once from a string
 * resource in the constructor, plus a value that callers may replace later with setValue.
 */
package com.gallatix.bank.module.store.model;

import com.gallatix.bank.global.BankApp;

public class MenuEntry {
    private String key;
    private String label;
    private int iconRes;
    private int labelRes;
    private String value;
    public MenuEntry(String key, int iconRes, int labelRes,String value) {
        this.key = key;
        this.iconRes = iconRes;
        this.labelRes = labelRes;
        // Needs BankApp.getInstance() to be available at construction; labelRes is kept, but only
        // the resolved label is exposed.
        this.label = BankApp.getInstance().getResources().getString(labelRes);
        this.value = value;
    }
    public String getLabel() {
        return label;
    }
    public int getIconRes() {
        return iconRes;
    }
    public String getValue() {
        return value;
    }
    public void setValue(String value) {
        this.value = value;
    }
    public String getKey() {
        return key;
    }
}
