package com.gallatix.bank.net.message.entity;

import com.gallatix.bank.entity.BaseEntity;

/**
 * 用于处理单个对象的简单请求、响应传输
 *
 */
public class PlainEntity extends  BaseEntity
{
}
