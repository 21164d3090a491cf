package com.gallatix.bank.utils.asset;

/**
 * The app's storage helper under the package some screens import: the same as
 * com.gallatix.bank.utils.file.AppStorage.
 */
public class AppStorage extends com.gallatix.bank.utils.file.AppStorage {
}
