/*
 * Holds one row linking a repair code to a part, bound from JSON by Jackson through the setters.
 * Unknown keys are skipped and absent keys leave nulls.
 */
package com.caldelio.zedaxis.response;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * One repair code / part mapping row (repair_part_mapping). Values are text.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetRepairPartMappingResponse {
    /**
     * The key ends in Id here but in ID in the other fields. Jackson matches keys
     * case-sensitively, so each spelling must match the JSON.
     */
    private String repairCodePartConsumeMasterId;
    private String repairCodeMasterID;
    /**
     * A text id here, while GetEngineerStockResponse keeps partID as an int, so matching the two
     * needs a conversion.
     */
    private String partID;
    private String active;
    private String lastUpdatedOn;

    public String getRepairCodePartConsumeMasterId() {
        return repairCodePartConsumeMasterId;
    }

    public void setRepairCodePartConsumeMasterId(String repairCodePartConsumeMasterId) {
        this.repairCodePartConsumeMasterId = repairCodePartConsumeMasterId;
    }

    public String getRepairCodeMasterID() {
        return repairCodeMasterID;
    }

    public void setRepairCodeMasterID(String repairCodeMasterID) {
        this.repairCodeMasterID = repairCodeMasterID;
    }

    public String getPartID() {
        return partID;
    }

    public void setPartID(String partID) {
        this.partID = partID;
    }

    public String getActive() {
        return active;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public String getLastUpdatedOn() {
        return lastUpdatedOn;
    }

    public void setLastUpdatedOn(String lastUpdatedOn) {
        this.lastUpdatedOn = lastUpdatedOn;
    }
}
