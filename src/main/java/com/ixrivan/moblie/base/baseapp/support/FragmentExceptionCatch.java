/*
 * Static error hooks for a message or an exception, called by SupportFragment's pop methods.
 */
package com.ixrivan.moblie.base.baseapp.support;

public class FragmentExceptionCatch {
    /***
     *  暂时错误收集方法
     * @param msg 消息
     */
    public static void error(String msg) {
    }

    public static void error(Exception e) {
    }
}
