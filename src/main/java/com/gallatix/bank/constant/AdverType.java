/*
 * Ad slot keys; each constant carries the fixed id string that getId returns for lookups.
 */
package com.gallatix.bank.constant;

/**
 * 广告位(AdverList 的键).
 */
public enum AdverType {
    /**
     * 主页功能区广告, 来自 appInit 的 adverList
     */
    AdverDDF("DDF");

    private final String id;

    AdverType(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
