/*
 * Holds one part master record with every attribute as a plain string, including IDs, flags and
 * the last-updated stamp, with no parsing or checks. It has no Jackson annotations, so any JSON
 * binding relies on default bean naming from the accessors.
 */
package com.caldelio.zedaxis.response;

public class GetPartMasterResponse {
    /**
     * Package-private fields; code outside this package reaches them only through the accessors,
     * and each is null until set.
     */
    String partID;
    String partGroupID;
    String sapPartCode;
    String partTypeMasterID;
    String partName;
    /**
     * Flags such as isSerialized and isReturnable are strings, not booleans, so callers compare
     * text; this class does not fix which values mean yes.
     */
    String isSerialized;
    String isReturnable;
    String taxCategoryID;
    String uomGroupID;
    /**
     * Held as text even though its name suggests a count, so it must be parsed before use in any
     * calculation.
     */
    String countInUserStock;
    String sysGroup;
    String serviceLevelMasterID;
    String active;
    /**
     * Kept unparsed; ordering by this stamp as text is correct only when every value uses the same
     * fixed-width format.
     */
    String lastUpdatedOn;

    public String getPartID() {
        return partID;
    }

    public void setPartID(String partID) {
        this.partID = partID;
    }

    public String getPartGroupID() {
        return partGroupID;
    }

    public void setPartGroupID(String partGroupID) {
        this.partGroupID = partGroupID;
    }

    public String getSapPartCode() {
        return sapPartCode;
    }

    public void setSapPartCode(String sapPartCode) {
        this.sapPartCode = sapPartCode;
    }

    public String getPartTypeMasterID() {
        return partTypeMasterID;
    }

    public void setPartTypeMasterID(String partTypeMasterID) {
        this.partTypeMasterID = partTypeMasterID;
    }

    public String getPartName() {
        return partName;
    }

    public void setPartName(String partName) {
        this.partName = partName;
    }

    /**
     * The getter name getIsSerialized yields the bean property isSerialized, which matches the
     * field name.
     */
    public String getIsSerialized() {
        return isSerialized;
    }

    public void setIsSerialized(String isSerialized) {
        this.isSerialized = isSerialized;
    }

    public String getIsReturnable() {
        return isReturnable;
    }

    public void setIsReturnable(String isReturnable) {
        this.isReturnable = isReturnable;
    }

    public String getTaxCategoryID() {
        return taxCategoryID;
    }

    public void setTaxCategoryID(String taxCategoryID) {
        this.taxCategoryID = taxCategoryID;
    }

    public String getUomGroupID() {
        return uomGroupID;
    }

    public void setUomGroupID(String uomGroupID) {
        this.uomGroupID = uomGroupID;
    }

    public String getCountInUserStock() {
        return countInUserStock;
    }

    public void setCountInUserStock(String countInUserStock) {
        this.countInUserStock = countInUserStock;
    }

    public String getSysGroup() {
        return sysGroup;
    }

    public void setSysGroup(String sysGroup) {
        this.sysGroup = sysGroup;
    }

    public String getServiceLevelMasterID() {
        return serviceLevelMasterID;
    }

    public void setServiceLevelMasterID(String serviceLevelMasterID) {
        this.serviceLevelMasterID = serviceLevelMasterID;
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
