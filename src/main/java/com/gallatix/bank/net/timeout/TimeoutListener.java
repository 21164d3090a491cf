package com.gallatix.bank.net.timeout;

/**
 * 超时监听类
 *
 */
public interface TimeoutListener {
    /**
     * 登录超时的处理
     */
    void onTimeout();
}
