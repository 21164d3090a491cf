/*
 * Callback for a server-node lookup. On success it reads responsebody.mposServer.nodeList[0] and
 * builds the base server URL from its protocol, ip and port. It stores that URL on the activity
 * and in the shared constants, then finishes navigation. Any failure asks the activity to try the
 * next address index.
 */
package com.gallatix.bank.module.login;

import com.gallatix.bank.constant.Contant;

import org.json.JSONArray;
import org.json.JSONObject;

class ServerNodeCallback extends lib.http.client.ResponseCallback<Object> {
    final ShowNewFunctionActivity activity;
    final int retryIndex;
    final String[] serverUrls;

    ServerNodeCallback(ShowNewFunctionActivity activity, String[] serverUrls, int retryIndex) {
        super();
        this.activity = activity;
        this.serverUrls = serverUrls;
        this.retryIndex = retryIndex;
    }

    @Override
    public void onSuccess(Object response) {
        super.onSuccess(response);
        String result = (String) response;
        try {
            JSONObject json = new JSONObject(result.toString());
            JSONObject bodyJson = json.getJSONObject("responsebody");
            JSONObject mpostServerJson = bodyJson.getJSONObject("mposServer");
            JSONArray nodeList = mpostServerJson.getJSONArray("nodeList");
            // Only the first node is used; an empty list throws and falls into the catch, which
            // moves on to retryIndex + 1.
            JSONObject node = nodeList.getJSONObject(0);
            String protocol = (String) node.get("protocol");
            String ip = (String) node.get("ip");
            if (ip != null) {
                int port = node.getInt("port");
                Contant.targetIp = ip;
                String url = protocol + "://" + ip + ":" + port;
                activity.serverUrl = url;
                Contant.setSERVER_URL(url);
                Contant.setMODULE_USER();
                Contant.setUPLOAD_FILE();
                activity.finishNavigation();
            } else {
                activity.loadServerInfo(serverUrls, retryIndex + 1);
            }
        } catch (Exception e) {
            
            // Missing keys, wrong value types and unparsable JSON all land here.
            activity.loadServerInfo(serverUrls, retryIndex + 1);
        }
    }

    @Override
    public void onFailure(Throwable error, int statusCode, String strMsg) {
        super.onFailure(error, statusCode, strMsg);
        
        activity.loadServerInfo(serverUrls, retryIndex + 1);
    }

}
