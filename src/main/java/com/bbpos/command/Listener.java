package com.bbpos.command;

/** Written for the vendor tree from its callers (members they call only). */
public class Listener {
	public Listener() {
	}
	public int stop() { return 0; }
	public java.lang.Object release() { return null; }
	public void stopCheckCard() {}
	public void getTerminalId() {}
	public void setAmount(int arg0) {}
	public void setEncryption(boolean arg0) {}
	public void sendPin(java.lang.String arg0) {}
	public java.lang.Object sendApdu(java.lang.String arg0, int arg1) { return null; }
	public void sendData(java.lang.String arg0) {}
	public void enterPin(java.lang.String arg0) {}
	public void enterEmptyPin() {}
	public void resetC() {}
	public void resetB() {}
}
