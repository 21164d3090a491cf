/*
 * Response body of the loadServerInfoMap call, holding a single ServiceInfo entry named
 * mposServer.
 */
package com.gallatix.bank.entity.transcode.ejyhloadserverinfomap;

public class InPacketloadServerInfoMapBody {
	private ServiceInfo mposServer;

	public ServiceInfo getMposServer() {
		return mposServer;
	}

	public void setMposServer(ServiceInfo mposServer) {
		this.mposServer = mposServer;
	}

}
