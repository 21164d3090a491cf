package com.gallatix.bank.entity.transcode.ejyhqueryexp;

/**
 * One entry of the experience history in the queryExp answer; no caller reads its fields.
 */
public class ExpHisList {
}
