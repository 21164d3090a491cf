/*
 * Holds a reference to the UserSetLock screen and implements ModuleMarker, adding no methods of
 * its own.
 */
package com.gallatix.bank.module.user;

import com.gallatix.bank.module.marker.ModuleMarker;

class UserSetLockListener implements ModuleMarker {

    final UserSetLock lock;

    UserSetLockListener(UserSetLock lock) {
        this.lock = lock;
    }
}
