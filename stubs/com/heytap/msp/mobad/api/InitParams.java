// Stand-in for the OPPO ad SDK's InitParams (no ad SDK here).
package com.heytap.msp.mobad.api;

public class InitParams {

    public static class Builder {
        public InitParams build() {
            return new InitParams();
        }
    }
}
