/*
 * Integer codes for share targets (1 to 5) and content kinds (0 to 3), plus mini-program type
 * strings. ShareAction and WXShareInstance switch on these codes, so each value must stay distinct
 * within its group.
 */
package com.ixrivan.moblie.utils.share;

public class SharePlatformConst {

    /**
     * platform
     */
    public static final int WX = 0X01;
    public static final int WX_TIMELINE = 0X02;
    public static final int QQ = 0X03;
    public static final int QQ_ZONE = 0X04;
    public static final int WEIBO = 0X05;

    /**
     * share type
     */
    public static final int TYPE_TEXT = 0x00;
    public static final int TYPE_IMAGE = 0x01;
    public static final int TYPE_WEBPAGE = 0x02;
    public static final int TYPE_MINIPROGRAM = 0x03;


    public static final String MINIPROGRAM_TYPE_TEST = "dev";
    public static final String MINIPTOGRAM_TYPE_RELEASE = "product";
    public static final String MINIPROGRAM_TYPE_PREVIEW = "preview";
}
