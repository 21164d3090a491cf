/*
 * Connection kinds a network check can report, including no network and error.
 */
package com.gallatix.bank.base;

public enum NetworkType {
    wifi, wap, net, nonet, error
}
