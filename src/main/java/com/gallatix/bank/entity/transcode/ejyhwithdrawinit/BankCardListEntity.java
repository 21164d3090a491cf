package com.gallatix.bank.entity.transcode.ejyhwithdrawinit;

/**
 * A withdrawal card: the bank card of the card list.
 */
public class BankCardListEntity extends com.gallatix.bank.entity.transcode.ejyhgetbankcardlist.BankCardListEntity {
}
