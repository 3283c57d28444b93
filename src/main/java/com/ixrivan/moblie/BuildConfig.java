package com.ixrivan.moblie;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ixrivan.moblie";
  public static final String BUILD_TYPE = "release";
  public static final boolean IS_IGNORESSL = false;
  public static final boolean IS_LOG = false;
  public static final boolean IS_CROSSDOMAIN_ACCESS = true;
  public static final boolean __$stMC = false;
  public static final String __signature = "d5ec471bdbb882a609d98ee4558dd919";
  public static final String BASE_URL = "";
  public static final String __originalClassName = "AppConfig";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "2.0.0";
}
