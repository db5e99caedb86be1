/*
 * Holds the app's custom permission names as string constants under the app's package, one per
 * permission, for reference from code.
 */
package com.company.yijiayi;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.company.yijiayi.permission.JPUSH_MESSAGE";

    public static final String MIPUSH_RECEIVE = "com.company.yijiayi.permission.MIPUSH_RECEIVE";

    public static final String PROCESS_PUSH_MSG = "com.company.yijiayi.permission.PROCESS_PUSH_MSG";

    public static final String PUSH_PROVIDER = "com.company.yijiayi.permission.PUSH_PROVIDER";

    public static final String PUSH_WRITE_PROVIDER = "com.company.yijiayi.permission.PUSH_WRITE_PROVIDER";

    public static final String RONG_ACCESS_RECEIVER = "com.company.yijiayi.permission.RONG_ACCESS_RECEIVER";
  }
}
