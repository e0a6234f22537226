/*
 * Gson calls this creator whenever it needs an OtherDetailResponse, and each call returns a new
 * empty instance.
 */
package com.caldelio.zedaxis.response;

import com.google.gson.InstanceCreator;

import java.lang.reflect.Type;

public class OtherDetailsCreator implements InstanceCreator<OtherDetailResponse> {

    @Override
    public OtherDetailResponse createInstance(Type type) {
        return new OtherDetailResponse();
    }
}
