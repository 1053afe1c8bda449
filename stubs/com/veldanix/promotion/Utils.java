// Stand-in for the cross-promotion SDK's Utils (no promotion server here).
package com.veldanix.promotion;

import android.content.Context;

public class Utils {
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
