/*
 * Single-method callback that takes one string and returns a string.
 */
package com.gallatix.bank.module.wallet;

// 结果回调
public interface ResultCallback
{
	String process(String input);
}
