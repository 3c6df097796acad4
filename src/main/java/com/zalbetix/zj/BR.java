/*
 * Integer ids for bindable variables and properties, matched by binding classes in setVariable and
 * in their change callbacks.
 */
package com.zalbetix.zj;

public class BR {
  /**
   * Zero stands for the whole object changing; the detail binding's change handlers react only to
   * this id.
   */
  public static final int _all = 0;

  public static final int Binder = 11;

  public static final int Item = 9;

  public static final int Title = 5;

  public static final int Url = 8;

  public static final int binder = 16;

  public static final int comment = 14;

  public static final int commentInfo = 10;

  public static final int isShowLikeButton = 3;

  public static final int item = 2;

  public static final int registrationData = 15;

  public static final int title = 6;

  public static final int url = 7;

  public static final int userInfo = 1;

  public static final int videoInfo = 4;

  public static final int viewModel = 13;

  public static final int vm = 12;
}
