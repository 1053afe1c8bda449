/*
 * Mutable static settings read by the SDK wrappers; the fields are not final, and
 * SplashActivityTest reassigns SPLASH_POS_ID and restores it afterwards.
 */
package com.sdk.utils;

//游戏参数（占位值，发布前换成渠道后台给的真实参数）
public class Parms {
    public static String GameName = "Game";
    public static String APP_ID = "00000000";          //OPPO广告 APP_ID
    public static String APP_SECRET = "00000000000000000000000000000000";  //OPPO游戏中心 AppSecret
    public static String SPLASH_POS_ID = "100000";     //开屏广告位，"0" 表示不要开屏广告
    public static String BANNER_POS_ID = "100001";     //banner广告位
    public static String UMENG_KEY = "000000000000000000000000";
    public static String UMENG_CHANNEL = "oppo";
    public static String TG_KEY = "00000000000000000000000000000000";  //TalkingData
    public static int adsCtr = 0;
}
