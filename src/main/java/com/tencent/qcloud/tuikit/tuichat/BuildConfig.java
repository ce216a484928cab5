package com.tencent.qcloud.tuikit.tuichat;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.tencent.qcloud.tuikit.tuichat";
  public static final String BUILD_TYPE = "product";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
