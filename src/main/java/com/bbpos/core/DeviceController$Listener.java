package com.bbpos.core;

/** Written for the vendor tree from its callers (members they call only). */
public interface DeviceController$Listener {
}
