/*
 * Model with keys for the latest version and for all repositories, plus a success flag that starts
 * true.
 */
package com.gallatix.bank.net.message.entity;

import com.gallatix.bank.entity.BaseEntity;

public class RepositoryEntity extends BaseEntity
{

    private static final long serialVersionUID = -7528597445264493968L;

    //仓库最新版本
    public static final String VERSION_KEY = "VERSION";
    //所有仓库
    public static final String REPOSITORY_KEY = "REPOSITORY";

    public boolean hasSuccessed = true;
}
