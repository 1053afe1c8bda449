// Stand-in for the OPPO ad SDK's SplashAdParams: holds what the splash screen sets.
package com.heytap.msp.mobad.api.params;

public class SplashAdParams {

    public long fetchTimeout;
    public String title;
    public String desc;

    public static class Builder {
        private final SplashAdParams params = new SplashAdParams();

        public Builder setFetchTimeout(long fetchTimeout) {
            params.fetchTimeout = fetchTimeout;
            return this;
        }

        public Builder setTitle(String title) {
            params.title = title;
            return this;
        }

        public Builder setDesc(String desc) {
            params.desc = desc;
            return this;
        }

        public SplashAdParams build() {
            return params;
        }
    }
}
