/*
 * Declares an empty class with no fields or methods, so an instance carries no data.
 */
package com.gallatix.bank.entity.transcode.ejyhsetmemberquestion;

public class InPacketsetMemberQuestionBody {
}
