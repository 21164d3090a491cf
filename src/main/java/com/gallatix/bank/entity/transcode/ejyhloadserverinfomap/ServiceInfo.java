/*
 * Values in each node map are typed Object, so a reader has to check and cast each one. The list
 * is returned without copying.
 */
package com.gallatix.bank.entity.transcode.ejyhloadserverinfomap;

import java.util.List;
import java.util.Map;

/**
 * 服务器节点信息：nodeList 每项含 protocol、ip、port（启动时由 ShowNewFunctionActivity 手工解析）。
 */
public class ServiceInfo {
    private List<Map<String, Object>> nodeList;

    public List<Map<String, Object>> getNodeList() {
        return nodeList;
    }

    public void setNodeList(List<Map<String, Object>> nodeList) {
        this.nodeList = nodeList;
    }
}
