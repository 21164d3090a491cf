/*
 * Serializable pair of string key and value with an optional tag, used as the node value in the
 * registries' trees. Equality compares key and value only, and the tag takes no part in equality
 * or toString.
 */
package com.gallatix.bank.framework.tree;

import java.io.Serializable;

/**
 * 专门用于存储Key和其值的类，重写了equals()实现。
 */
public class KeyValuePair implements Serializable {
    private String key;
    private String value;
    private String tag;

    public KeyValuePair() {
    }

    public KeyValuePair(String key, String value) {
        this();
        this.key = key;
        this.value = value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (null == obj) {
            return false;
        }

        if (!(obj instanceof KeyValuePair)) {
            return false;
        }

        KeyValuePair other = (KeyValuePair) obj;
        // A pair with a null key or value throws NullPointerException here when compared with
        // another pair.
        return this.key.equals(other.getKey()) && this.value.equals(other.getValue());
    }


    public String getKey() {
        return key;
    }


    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        // Key "a" with value "1" prints as "a:1".
        sb.append(key + ":" + value);
        return sb.toString();
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
