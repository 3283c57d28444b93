/*
 * Android permission name strings for reading and writing external storage.
 */
package com.ixrivan.moblie.base.rxpermissions2;

public class PermissionConstant {

    /** 允许程序读取规定的存储空间 */
    public static final String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";

    /** 写入外部空间权限 */
    public static final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

}
