/*
 * Holds no fields, so an instance carries no data beyond its type.
 */
package com.gallatix.bank.entity.transcode.ejyhcfmprotocol;

/**
 * 描述：协议确认-返回包body
 */
public class InPacketcfmProtocolBody {

    public InPacketcfmProtocolBody() {
    }

}
