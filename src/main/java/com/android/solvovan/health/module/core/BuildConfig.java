package com.android.solvovan.health.module.core;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.android.solvovan.health.module.core";
  /**
   * @deprecated APPLICATION_ID is misleading in libraries. For the library package name use LIBRARY_PACKAGE_NAME
   */
  @Deprecated
  public static final String APPLICATION_ID = "com.android.solvovan.health.module.core";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
  // Fields from build type: release
  public static final String PAY_ADDR = "https://pay.health-app.example";
  public static final String PHP_SERVER_ADDR = "https://user.health-app.example/v2/";
  public static final String SERVER_ADDR = "https://api.health-app.example/api/";
}
