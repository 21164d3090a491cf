/*
 * Reuses CommonWebViewActivity unchanged under a separate class name.
 */
package com.gallatix.bank.module.incrementservice;

public class QYZXCommonWebViewActivity extends CommonWebViewActivity {

}
