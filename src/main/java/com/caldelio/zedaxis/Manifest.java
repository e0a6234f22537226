/*
 * Holds permission name strings as constants inside a nested permission class.
 */
package com.caldelio.zedaxis;

public final class Manifest {

  public static final class permission {
    public static final String C2D_MESSAGE = "com.caldelio.zedaxis.permission.C2D_MESSAGE";

    public static final String MAPS_RECEIVE = "com.zedaxis.idfc.permission.MAPS_RECEIVE";
  }
}
