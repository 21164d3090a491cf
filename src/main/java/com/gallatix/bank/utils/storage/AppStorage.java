package com.gallatix.bank.utils.storage;

/**
 * 说明：存储路径与配置文件读写，即 utils.file.AppStorage
 */
public class AppStorage extends com.gallatix.bank.utils.file.AppStorage {
}
