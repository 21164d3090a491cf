/*
 * Bluetooth specialization of ConnectorBase; adds no members of its own.
 */
package com.zalratec.device.bluetooth.api;

import com.zalratec.base.api.ConnectorBase;

public abstract interface BtConnector<T, V, D>
  extends ConnectorBase<T, V, D>
{
}
