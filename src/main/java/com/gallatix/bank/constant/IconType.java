/*
 * Icon group keys; each constant wraps the function-area code that getId returns unchanged.
 */
package com.gallatix.bank.constant;

/**
 * 主页功能图标的分组(IconList 的键): IconME 为 appInit 功能区 "01", IconDDF 为功能区 "02".
 */
public enum IconType {
    IconME("01"),
    IconDDF("02");

    private final String id;

    IconType(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
