/*
 * Holds the MAC and random values sent under requestsecurity; one constructor leaves both empty
 * and the other copies them from a CryptoResult.
 */
package com.gallatix.bank.entity.transcode.request;

import com.gallatix.bank.utils.crypto.CryptoResult;

/**
 * 请求报文安全域（requestsecurity）：data 为 MAC，random 为本次交易密钥的随机数。
 * 不需要 MAC 的交易两项都为空。
 */
public class Requestsecurity {
    private String data;
    private String random;

    public Requestsecurity() {
    }

    public Requestsecurity(CryptoResult result) {
        // A null result leaves both fields null, the same as the no-argument constructor, so
        // PostRequest writes an empty requestsecurity.
        if (result != null) {
            this.data = result.getMac();
            this.random = result.getRandom();
        }
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getRandom() {
        return random;
    }

    public void setRandom(String random) {
        this.random = random;
    }
}
