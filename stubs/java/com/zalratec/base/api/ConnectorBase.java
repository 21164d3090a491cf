// Stand-in for part of the Zalratec Bluetooth reader SDK (ConnectorBase) that the tree lacks; the SDK drives a Bluetooth card
// reader, a device that can't be had here. Members are the ones the in-tree SDK parts and the app call.
package com.zalratec.base.api;

public interface ConnectorBase<T, V, D> {
    int readData(byte[] recvbuf, int reclen, byte[] outbuf, long timeout);

    T open(V context, Object... ext);

    boolean disconnect();

    boolean connect(D device);

    boolean cancelConnect();
}
