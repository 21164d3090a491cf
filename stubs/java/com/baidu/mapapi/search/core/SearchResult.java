// Stand-in for the Baidu map SDK (SearchResult): the real SDK is a native map renderer, location device and search
// server that can't run here. Plain stand-in; data come from settings read by com.baidu.mapapi.StandInWorld.
package com.baidu.mapapi.search.core;

public class SearchResult {
    public ERRORNO error = ERRORNO.NO_ERROR;

    /**
     * Only three codes are defined here; the SDK's ERRORNO has more, such as NETWORK_ERROR.
     */
    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND, AMBIGUOUS_KEYWORD
    }
}
