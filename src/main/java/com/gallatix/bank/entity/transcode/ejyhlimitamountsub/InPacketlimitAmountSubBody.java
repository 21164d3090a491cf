/*
 * Has no fields, so this body type holds nothing to read.
 */
package com.gallatix.bank.entity.transcode.ejyhlimitamountsub;


public class InPacketlimitAmountSubBody {

}
