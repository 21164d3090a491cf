/*
 * Serializable pair of a target activity class and the Bundle of extras to start it with, set
 * through the constructor and read through two getters.
 */
package com.gallatix.bank.module.login;

import android.os.Bundle;

import java.io.Serializable;

public class PendingActivity implements Serializable {

    Class<?> targetClass;
    Bundle bundle;

    public Class<?> getTargetClass() {
        return targetClass;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public PendingActivity(Class<?> targetClass, Bundle bundle) {
        super();
        this.targetClass = targetClass;
        this.bundle = bundle;
    }
}
