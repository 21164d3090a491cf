/*
 * Implementations choose T, V and D. start takes any number of D arguments while checkDevice takes
 * a single one, so one type D serves both the start arguments and the device check.
 */
package com.lorrerex.connector.api;

/**
 * A link to a card reader: start it, exchange a command for its answer, check and cancel.
 *
 * @param <T> what start returns
 * @param <V> the context start runs in
 * @param <D> the start arguments and the device checked
 */
public interface ConnectorBase<T, V, D> {

	T start(V context, D... arg);

	/** Sends command and reads the answer into recvBuffer; returns the bytes read, or a negative code. */
	int read(byte[] command, int timeoutMillis, byte[] recvBuffer, long startWaitTime);

	boolean isConnected();

	boolean checkDevice(D arg);

	boolean cancelRead();
}
