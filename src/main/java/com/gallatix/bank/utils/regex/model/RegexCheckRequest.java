/*
 * Holds one input check as a type index, a value and an optional message. The class has no
 * setters, so the values never change after construction.
 */
package com.gallatix.bank.utils.regex.model;

/**
 * 说明：一次输入校验：类型（RegexUtil 中的序号）、值，及可选的出错提示
 */
public class RegexCheckRequest {

    private int type;

    private String value;

    private String errorMessage;

    public RegexCheckRequest(int type, String value) {
        // The two-argument form leaves errorMessage null.
        this(type, value, null);
    }

    public RegexCheckRequest(int type, String value, String errorMessage) {
        this.type = type;
        this.value = value;
        this.errorMessage = errorMessage;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
