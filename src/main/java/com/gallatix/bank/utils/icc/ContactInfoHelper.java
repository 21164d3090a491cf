package com.gallatix.bank.utils.icc;

/**
 * The SIM contact counter under the name the register screens use: the same as IccContactHelper.
 */
public class ContactInfoHelper extends IccContactHelper {
}
