package com.caldelio.zedaxis.listener;

/**
 * Returns the part picked in the part dialogue: the dialogue's source, the row's text, and the
 * part's id, serialized and returnable flags, name and code.
 */
public interface GetPendingPartInterface {
    public void getPendingParts(String source, String part, int partId, int isSerialized, String isReturnable, String partName, String partCode);
}
