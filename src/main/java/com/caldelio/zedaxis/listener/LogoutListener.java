/*
 * Single callback reporting a logout with a boolean status.
 */
package com.caldelio.zedaxis.listener;

public interface  LogoutListener {
    public void setOnLogout(boolean status);
}
