/*
 * Orders DeviceListEntity items in ascending order of the integer parsed from each show-index
 * string, for sorting the list in DeviceMyDeviceActivity.
 */
package com.gallatix.bank.module.device;

import com.gallatix.bank.entity.transcode.ejyhgetdevicelist.DeviceListEntity;

import java.util.Comparator;

class DeviceShowIndexComparator implements Comparator {
	final DeviceMyDeviceActivity activity;

	DeviceShowIndexComparator(DeviceMyDeviceActivity activity) {
		this.activity = activity;
    }

	@Override
	public int compare(Object obj0, Object obj1) {
		DeviceListEntity entity0 = (DeviceListEntity) obj0;
		DeviceListEntity entity1 = (DeviceListEntity) obj1;
		return compareByShowIndex(entity0, entity1);
	}

	public int compareByShowIndex(DeviceListEntity entity0,
			DeviceListEntity entity1) {
		int rt = 0;
		// If either index is null or not an integer, the exception is printed and the pair counts
		// as equal; for example, "2" against "x" returns 0.
		try {
			int index0 = Integer.valueOf(entity0.getShowIndex());
			int index1 = Integer.valueOf(entity1.getShowIndex());
			// Comparing the two indices, rather than subtracting them, cannot overflow for extreme
			// values.
			if (index0 > index1) {
				rt = 1;
			} else if (index0 < index1) {
				rt = -1;
			} else {
				rt = 0;
			}
		} catch (NumberFormatException ex) {
			ex.printStackTrace();
		}
		return rt;
	}

}
