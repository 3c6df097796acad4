package com.zalbetix.zj;

public final class Manifest {

  /**
   * Permission names, each scoped under the application id com.zalbetix.zj so they do not clash with
   * permissions of other apps.
   */
  public static final class permission {
    public static final String C2D_MESSAGE = "com.zalbetix.zj.permission.C2D_MESSAGE";

    public static final String JPUSH_MESSAGE = "com.zalbetix.zj.permission.JPUSH_MESSAGE";

    public static final String MESSAGE = "com.zalbetix.zj.push.permission.MESSAGE";

    public static final String MIPUSH_RECEIVE = "com.zalbetix.zj.permission.MIPUSH_RECEIVE";

    public static final String PROCESS_PUSH_MSG = "com.zalbetix.zj.permission.PROCESS_PUSH_MSG";

    public static final String PUSH_PROVIDER = "com.zalbetix.zj.permission.PUSH_PROVIDER";

    public static final String PUSH_WRITE_PROVIDER = "com.zalbetix.zj.permission.PUSH_WRITE_PROVIDER";

    public static final String bridge = "com.zalbetix.zj.andpermission.bridge";
  }
}
