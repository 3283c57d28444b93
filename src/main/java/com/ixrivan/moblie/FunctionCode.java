/*
 * Holds seven string constants, each a lowercase key equal to its field name, for code that
 * compares section keys.
 */
package com.ixrivan.moblie;

public class FunctionCode {
    public static final String HOME = "home";
    public static final String FARM = "farm";
    public static final String MERCHANT = "merchant";
    public static final String TASK = "task";
    public static final String ADOPT = "adopt";
    public static final String MINE = "mine";
    public static final String MAIN = "main";
}
