/*
 * Adds nothing to CommonWebViewActivity; only the class name differs.
 */
package com.gallatix.bank.module.incrementservice;

public class SQXYKCommonWebViewActivity extends CommonWebViewActivity {

}
