/*
 * Reports the changed text together with an int start position.
 */
package com.caldelio.zedaxis.listener;

public interface OnTextChangeListener {
    public void onTextChange(String s, int start);
}
