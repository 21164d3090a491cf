package com.lorrerex.usb.monitor;

import com.lorrerex.connector.api.ConnectorBase;

/**
 *
 * 这个类一般是用在处理usb动态插拔的逻辑
 *
 */
public interface UsbReaderContract<T, V, D> extends ConnectorBase<T, V, D> {
}
