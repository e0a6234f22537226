/*
 * Holds binding resource ids; only the catch-all id 0 is defined.
 */
package com.caldelio.zedaxis;

public class BR {
  public static final int _all = 0;
}
