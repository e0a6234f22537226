/*
 * Mutable holder for one alternate-part mapping that Jackson can fill through its setters. The
 * annotation makes Jackson skip extra JSON properties instead of failing the mapping.
 */
package com.caldelio.zedaxis.response;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * One alternate-part mapping row (get_alternate_part_mapping). Values are text.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetAlternatePartMappingResponse {
    private String partAlternateMappingId;
    /**
     * partID and alternatePartID are both text, so matching either against an int part id needs a
     * conversion, and nothing here stops the two from being equal.
     */
    private String partID;
    private String alternatePartID;
    /**
     * active is text, not a boolean, and whatever flag is received is kept as it is.
     */
    private String active;
    private String lastUpdatedOn;

    public String getPartAlternateMappingId() {
        return partAlternateMappingId;
    }

    public void setPartAlternateMappingId(String partAlternateMappingId) {
        this.partAlternateMappingId = partAlternateMappingId;
    }

    public String getPartID() {
        return partID;
    }

    public void setPartID(String partID) {
        this.partID = partID;
    }

    public String getAlternatePartID() {
        return alternatePartID;
    }

    public void setAlternatePartID(String alternatePartID) {
        this.alternatePartID = alternatePartID;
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
