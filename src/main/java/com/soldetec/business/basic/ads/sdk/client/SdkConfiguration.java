package com.soldetec.business.basic.ads.sdk.client;

/**
 * Settings handed to the SDK's init.
 */
public class SdkConfiguration {
    private final boolean printLog;

    private SdkConfiguration(Builder builder) {
        this.printLog = builder.printLog;
    }

    public boolean getPrintLog() {
        return printLog;
    }

    public static class Builder {
        private boolean printLog;

        public Builder setPrintLog(boolean printLog) {
            this.printLog = printLog;
            return this;
        }

        public SdkConfiguration build() {
            return new SdkConfiguration(this);
        }
    }
}
