/*
 * Pairs a page code with the list of functions for that area, both stored and returned as given.
 */
package com.gallatix.bank.entity.transcode.ejyhappinit;

import java.io.Serializable;
import java.util.List;

/**
 * 功能区：page "01" 为我的页，"02" 为首页业务区，functionList 为该区的功能。
 */
public class appFunctionArea implements Serializable {
    private String page;
    /**
     * The getter hands back the stored list itself, so changes made through it affect this object.
     */
    private List<FunctionList> functionList;

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public List<FunctionList> getFunctionList() {
        return functionList;
    }

    public void setFunctionList(List<FunctionList> functionList) {
        this.functionList = functionList;
    }
}
