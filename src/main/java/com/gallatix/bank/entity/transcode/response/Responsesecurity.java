package com.gallatix.bank.entity.transcode.response;

import java.io.Serializable;

/**
 * 响应报文安全域（responsesecurity），客户端不读取其内容。
 */
public class Responsesecurity implements Serializable {
}
