/*
 * Holds medal scene codes 4011 through 4021 as strings, plus the intent-extra key for the medal
 * number.
 */
package com.gallatix.bank.module.medalapply;

/**
 * Medal scene codes; {@link #SceneCode} is the intent extra key that carries one.
 */

public class SceneCode {
    public static final String SCENCE_4011 = "4011";
    public static final String SCENCE_4012 = "4012";
    public static final String SCENCE_4013 = "4013";
    public static final String SCENCE_4014 = "4014";
    public static final String SCENCE_4015 = "4015";
    public static final String SCENCE_4016 = "4016";
    public static final String SCENCE_4017 = "4017";
    public static final String SCENCE_4018 = "4018";
    public static final String SCENCE_4019 = "4019";
    public static final String SCENCE_4020 = "4020";
    public static final String SCENCE_4021 = "4021";
    /**
     * Used as a key rather than a code: the authentication screens read their medal number under
     * this name.
     */
    public static final String SceneCode = "SceneCode";
}
