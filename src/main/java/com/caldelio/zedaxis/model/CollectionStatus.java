package com.caldelio.zedaxis.model;

/**
 * One collection status choice for a removed accessory: its name and the id sent to the server.
 */
public class CollectionStatus {
    private String collectionStatusName;
    private int collectionStatusId;

    public CollectionStatus(String collectionStatusName, int collectionStatusId) {
        this.collectionStatusName = collectionStatusName;
        this.collectionStatusId = collectionStatusId;
    }

    public String getCollectionStatusName() {
        return collectionStatusName;
    }

    public int getCollectionStatusId() {
        return collectionStatusId;
    }
}
