package com.gallatix.bank.net.receiver;

import android.content.BroadcastReceiver;

/**
 * 网络广播接收监听基类
 *
 */
public abstract class BaseNetReceiver extends BroadcastReceiver
{
}
