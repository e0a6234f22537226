/*
 * Holds one link between a product and a part, keyed by its own productPartId. It also carries the
 * part type, a spares quantity, the bom and bomType values, an approval flag, a mapping type and
 * status. Every value is a string stored as given. Nothing here checks that the referenced product
 * or part exists.
 */
package com.caldelio.zedaxis.response;

/*
POJO for ProductMapping
 */

public class GetProductPartMappingResponse
{
    /**
     * productPartId ends in a lowercase d, unlike productID and partID, so under default naming
     * the expected JSON key case differs between these fields.
     */
    String productPartId;
    String productID;
    String partID;
    String partTypeMasterID;
    /**
     * sparesQty is text; a caller that sums or compares quantities must parse it, and
     * Integer.parseInt throws on null or empty input.
     */
    String sparesQty;
    String bom;
    String serviceLevelMasterID;
    /**
     * Approval flag stored as text, not a boolean, so callers compare strings.
     */
    String isApprovalRequired;
    String mappingType;
    String bomType;
    String active;
    /**
     * Kept as raw text, so it needs parsing before any date comparison.
     */
    String lastUpdatedOn;

    public String getProductPartId() {
        return productPartId;
    }

    public void setProductPartId(String productPartId) {
        this.productPartId = productPartId;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getPartID() {
        return partID;
    }

    public void setPartID(String partID) {
        this.partID = partID;
    }

    public String getPartTypeMasterID() {
        return partTypeMasterID;
    }

    public void setPartTypeMasterID(String partTypeMasterID) {
        this.partTypeMasterID = partTypeMasterID;
    }

    public String getSparesQty() {
        return sparesQty;
    }

    public void setSparesQty(String sparesQty) {
        this.sparesQty = sparesQty;
    }

    public String getBom() {
        return bom;
    }

    public void setBom(String bom) {
        this.bom = bom;
    }

    public String getServiceLevelMasterID() {
        return serviceLevelMasterID;
    }

    public void setServiceLevelMasterID(String serviceLevelMasterID) {
        this.serviceLevelMasterID = serviceLevelMasterID;
    }

    public String getIsApprovalRequired() {
        return isApprovalRequired;
    }

    public void setIsApprovalRequired(String isApprovalRequired) {
        this.isApprovalRequired = isApprovalRequired;
    }

    public String getMappingType() {
        return mappingType;
    }

    public void setMappingType(String mappingType) {
        this.mappingType = mappingType;
    }

    public String getBomType() {
        return bomType;
    }

    public void setBomType(String bomType) {
        this.bomType = bomType;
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
