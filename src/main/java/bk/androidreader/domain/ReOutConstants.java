/*
 * Four action strings share the com.bk2015.ReOutConstants prefix, and each value is distinct, so
 * matching on them is unambiguous.
 */
package bk.androidreader.domain;

public interface ReOutConstants {
    String LOGIN_OUT_ACTION = "com.bk2015.ReOutConstants.logout";
    String LOGIN_CHECK_ACTION = "com.bk2015.ReOutConstants.check";
    String LOGIN_IN_ACTION = "com.bk2015.ReOutConstants.logout.timeout";
    String LOGIN_REOUT_ACTION = "com.bk2015.ReOutConstants.relogout";
}
