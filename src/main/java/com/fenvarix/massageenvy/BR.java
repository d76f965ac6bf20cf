/*
 * Integer ids for bindable variables, with _all as 0 and the rest counting up from 1.
 */
package com.fenvarix.massageenvy;

public class BR {
  public static final int _all = 0;

  public static final int handler = 1;

  public static final int itemModel = 2;

  public static final int serviceData = 3;
}
