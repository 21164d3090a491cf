/*
 * Options for filtering bill lists, each with a code, a display name and a group number;
 * findByName maps a chosen display name back to its constant.
 */
package com.gallatix.bank.module.store.model;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ValueUtil;

public enum StoreBillSelectType {

    /**
     * Sort options (group 3); their names come from string resources read once at class load.
     */
    Sort01("01",ValueUtil.getString(R.string.string_StoreBillSelectType_Sort01),3),
    Sort02("02",ValueUtil.getString(R.string.string_StoreBillSelectType_Sort02),3),
    Sort03("03",ValueUtil.getString(R.string.string_StoreBillSelectType_Sort03),3),
    Sort04("04",ValueUtil.getString(R.string.string_StoreBillSelectType_Sort04),3),

    /**
     * Recent-count options (group 1), whose names equal their codes.
     */
    NewLy10("10","10",1),
    NewLy50("50","50",1),
    NewLy100("100","100",1),

    /**
     * Bill status options (group 2).
     */
    Billstatus0("0",ValueUtil.getString(R.string.string_StoreBillSelectType_Billstatus0),2),
    Billstatus1("1",ValueUtil.getString(R.string.string_StoreBillSelectType_Billstatus1),2),
    Billstatus2("2",ValueUtil.getString(R.string.string_StoreBillSelectType_Billstatus2),2);

    private StoreBillSelectType(String code,String name, int type){
        this.code = code;
        this.name = name;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    //Type为1是最近条数，2是状态，3是排序
    private int type;
    private String name;
    private String code;
    /**
     * Searches the declared constants in order for an exact name match. It returns null for an
     * empty name or when nothing matches, and the first declared match if two names resolve to the
     * same text; for example, "50" gives NewLy50.
     */
    public static StoreBillSelectType findByName(String name){
        StoreBillSelectType[] values = StoreBillSelectType.values();
        if(values == null || StringUtil.isEmpty(name)){
            return null;
        }
        for (StoreBillSelectType value : values) {
            if(name.equals(value.getName())){
                return value;
            }
        }
        return null;
    }
}
