/*
 * Receives an AsynTaskData object when an asynchronous task finishes.
 */
package com.caldelio.zedaxis.listener;

import com.caldelio.zedaxis.model.AsynTaskData;

public interface OnAsynTaskFinishedListener {
    public void onAsynTaskFinished(AsynTaskData asynTaskData);
}
