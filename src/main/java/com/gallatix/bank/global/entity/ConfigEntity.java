/*
 * Holds three string settings and converts them to and from pipe-separated name:value text.
 * toString writes each field as name:value| with a blank value when the field is empty.
 * formartEntity removes spaces, splits on | and then on :, and passes each two-part pair to
 * parlse. parlse finds the declared field with exactly that name and calls its setter by
 * reflection.
 */
package com.gallatix.bank.global.entity;

import com.gallatix.bank.utils.common.StringUtil;

import java.lang.reflect.Field;

public class ConfigEntity {
    private String TYPE;

    public String getTYPE() {
        return this.TYPE;
    }

    public void setTYPE(String tYPE) {
        this.TYPE = tYPE;
    }

    private String OEM;

    public String getOEM() {
        return this.OEM;
    }

    public void setOEM(String oEM) {
        this.OEM = oEM;
    }

    private String LOGINID;

    public String getLOGINID() {
        return this.LOGINID;
    }

    public void setLOGINID(String lOGINID) {
        this.LOGINID = lOGINID;
    }

    @Override
    public String toString() {
        // Fields are written in the order OEM, TYPE, LOGINID; for example OEM "x" with the others
        // empty gives "OEM:x|TYPE: |LOGINID: |".
        StringBuffer buffer = new StringBuffer();
        if (StringUtil.isEmpty(this.OEM)) {
            buffer.append("OEM: |");
        } else {
            buffer.append("OEM:" + this.OEM + "|");
        }
        if (StringUtil.isEmpty(this.TYPE)) {
            buffer.append("TYPE: |");
        } else {
            buffer.append("TYPE:" + this.TYPE + "|");
        }
        if (StringUtil.isEmpty(this.LOGINID)) {
            buffer.append("LOGINID: |");
        } else {
            buffer.append("LOGINID:" + this.LOGINID + "|");
        }


        return buffer.toString();
    }

    public static ConfigEntity formartEntity(String value) {
        ConfigEntity entity = new ConfigEntity();
        // value must be non-null. Removing spaces turns "OEM: |" into "OEM:", which splits into
        // one part and is skipped, so that field stays null; a value that contains ':' splits into
        // three parts and is skipped too.
        String[] mas = value.replaceAll(" ", "").split("\\|");
        if (mas != null && mas.length > 0) {
            for (int i = 0; i < mas.length; i++) {
                String[] result = mas[i].split(":");
                if (result != null && result.length == 2) {
                    parlse(result, entity);
                }
            }
        } else {
            entity = null;
        }
        return entity;
    }

    // Sets the field named by result[0] to result[1] through its setter
    private static void parlse(String[] result, ConfigEntity entity) {
        Field field;
        try {
            // Names are case-sensitive, so "oem" does not match OEM; the exception is printed and
            // the pair is ignored.
            field = entity.getClass().getDeclaredField(result[0]);
        } catch (NoSuchFieldException e) {
            field = null;
            e.printStackTrace();
        }
        if (field != null) {
            String key = field.getName();
            try {
                entity.getClass().getMethod(getMethodName(key), String.class).invoke(entity, result[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private static String getMethodName(String str) {
        // Only the first character is upper-cased, so "LOGINID" becomes "setLOGINID".
        String fch = str.substring(0, 1);
        String end = str.substring(1, str.length());
        String res = "set" + fch.toUpperCase() + end;
        return res;
    }
}
