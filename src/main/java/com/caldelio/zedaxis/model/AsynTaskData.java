package com.caldelio.zedaxis.model;

/**
 * What a finished task hands to its listener: the task's class name, so the listener can tell the
 * tasks apart, and the payload, which may be a model, a list, a status code or null.
 */
public class AsynTaskData {

    private String asynTaskName;
    private Object data;

    public AsynTaskData(String asynTaskName, Object data) {
        this.asynTaskName = asynTaskName;
        this.data = data;
    }

    public String getAsynTaskName() {
        return asynTaskName;
    }

    public Object getData() {
        return data;
    }
}
