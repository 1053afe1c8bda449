// Stand-in for the cross-promotion SDK's GDPR consent states.
package com.veldanix.promotion;

public enum GDPROptInStatus {
    GDPR_FIRST_LAUNCH(0),
    GDPR_ACCEPTED(1),
    GDPR_REFUSED(2),
    NOT_GDPR_COUNTRY(3);

    private final int value;

    GDPROptInStatus(int value) {
        this.value = value;
    }

    public int GetValue() {
        return value;
    }

    public static GDPROptInStatus FromValue(int value) {
        for (GDPROptInStatus status : values()) {
            if (status.value == value) {
                return status;
            }
        }
        return GDPR_FIRST_LAUNCH;
    }
}
