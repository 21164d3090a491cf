/*
 * Common base for request and response messages, carrying a business id (pageId) and a sequence
 * number that subclasses read and set.
 */
package com.gallatix.bank.net.message;

/**
 * 消息体，离线处理消息的消息体基类
 *
 */
public abstract class BaseMessage
{
    /**
     * 业务编号
     */
    protected int pageId;

    /**
     * 消息序列号
     */
    protected long seqNo;

    public BaseMessage()
    {
    }

    public int getPageId()
    {
        return pageId;
    }

    public void setPageId(int pageId)
    {
        this.pageId = pageId;
    }

    public long getSeqNo()
    {
        return seqNo;
    }

    public void setSeqNo(long seqNo)
    {
        this.seqNo = seqNo;
    }
}
