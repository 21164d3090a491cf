package com.bbpos.bluetooth;

import java.util.ArrayList;
import java.util.List;

/**
 * The blocks received for the command in progress; the tag is that command's code (-1 for none).
 */
public class DeviceItemClickListener {
	private final List<Packet> blocks = new ArrayList<Packet>();
	private int tag = -1;

	DeviceItemClickListener(WisePadController2 controller) {
	}

	synchronized void clear() {
		blocks.clear();
		tag = -1;
	}

	synchronized int getTag() {
		return tag;
	}

	synchronized void add(Packet block) {
		blocks.add(block);
		tag = block.getCommand();
	}
}
