/*
 * Robolectric calls onSetupApplicationState before each test's application is created. The only
 * work done here is the call to BankServer.shared(), and its result is unused.
 */
package com.gallatix.start;

import com.gallatix.server.BankServer;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Starts the server replacement and sets bank.server before Robolectric creates the application,
 * so constant.Contant, which reads the setting once, points every test at this machine.
 */
public class ServerSettingPlugin implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        BankServer.shared();
    }
}
