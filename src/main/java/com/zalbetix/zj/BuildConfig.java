package com.zalbetix.zj;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.zalbetix.zj";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "zj";

  public static final int VERSION_CODE = 30;

  public static final String VERSION_NAME = "1.1.18";
}
