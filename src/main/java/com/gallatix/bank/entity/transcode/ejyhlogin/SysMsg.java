/*
 * System message in the login response, holding one notice date string.
 */
package com.gallatix.bank.entity.transcode.ejyhlogin;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class SysMsg {
    private String noticeNewsDate;
}
