/*
 * Outcome of a payment; SUCESS is what a successful card payment reports.
 */
package com.gallatix.bank.module.pay;

/**
 *
 * @Description: 支付结果状态
 *
 */
public enum PayStatus {
    SUCESS,
    FAIL, HAVEPROBLEM;
}
