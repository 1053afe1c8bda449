/*
 * Holds the permission name constant for the advertising SDK's custom permission.
 */
package com.kevin.myapplication;

public final class Manifest {
    public static final class permission {
        public static final String TT_PANGOLIN = "com.OBRERIA.FJMN.nearme.gamecenter.openadsdk.permission.TT_PANGOLIN";//穿山甲广告SDK权限
    }
}
