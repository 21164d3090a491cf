package com.bbpos.bluetooth;

/** Written for the vendor tree from its callers (members they call only). */
public class AudioLink {
	public AudioLink() {
	}
	public boolean enqueue(com.bbpos.bluetooth.Command arg0) { return false; }
	public java.lang.Object clearPending() { return null; }
	public int getPendingCode() { return 0; }
	public java.lang.Object clearIfMatches(com.bbpos.bluetooth.Ack arg0) { return null; }
	public java.lang.Object stopSender() { return null; }
}
