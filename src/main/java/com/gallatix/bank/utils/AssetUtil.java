/*
 * Two empty subclasses of file.AppStorage, which make its static methods reachable as AssetUtil
 * and as AssetUtil.AppStorage.
 */
package com.gallatix.bank.utils;

/**
 * 说明：资源与存储路径工具，即 utils.file.AppStorage（readAsset 等由其继承）
 */
public class AssetUtil extends com.gallatix.bank.utils.file.AppStorage {

    public static class AppStorage extends com.gallatix.bank.utils.file.AppStorage {
    }
}
