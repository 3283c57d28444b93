/*
 * Compile-time strings shared by the app: the server base address, two app identifiers, and fixed
 * page addresses under that server.
 */
package com.ixrivan.moblie.buss;

public class Constants {
    public final static String BASE_URL = "https://app.example";


    public final static String APP_ID = "YOUR_WECHAT_APP_ID";
    public final static String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";

    public final static String XIN_SHOU_PROTOCOL = "https://app.example/page/6";
    public final static String REGISTER_PROTOCOL = "https://app.example/page/7";
    public final static String SHANG_HU_PROTOCOL = "https://app.example/page/8";
    public final static String YIN_SI_PROTOCOL = "https://app.example/page/9";
    public final static String PING_TAI_PROTOCOL = "https://app.example/page/10";
    public final static String ABOUT_TYB = "http://app.example/page/12";


}
