// Stand-in for the Bugtags SDK's options (com.bugtags.library.BugtagsOptions): holds the switches, nothing reads them.
package com.bugtags.library;

public class BugtagsOptions {
    public boolean trackingLocation, trackingCrashLog, trackingConsoleLog, trackingUserSteps, crashWithScreenshot;

    public static class Builder {
        private final BugtagsOptions options = new BugtagsOptions();

        public Builder trackingLocation(boolean b) {
            options.trackingLocation = b;
            return this;
        }

        public Builder trackingCrashLog(boolean b) {
            options.trackingCrashLog = b;
            return this;
        }

        public Builder trackingConsoleLog(boolean b) {
            options.trackingConsoleLog = b;
            return this;
        }

        public Builder trackingUserSteps(boolean b) {
            options.trackingUserSteps = b;
            return this;
        }

        public Builder crashWithScreenshot(boolean b) {
            options.crashWithScreenshot = b;
            return this;
        }

        public BugtagsOptions build() {
            return options;
        }
    }
}
