/*
 * Holds compile-time constants for the com.shizhefei.indicator package as static final fields, so
 * no instance is needed.
 */
package com.shizhefei.indicator;

public final class a {
  public static final boolean a = false;
  public static final String b = "com.shizhefei.indicator";
  public static final String c = "release";
  public static final String d = "";
  public static final int e = 17;
  public static final String f = "1.1.6";
}
