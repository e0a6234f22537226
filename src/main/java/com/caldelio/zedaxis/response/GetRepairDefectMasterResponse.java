/*
 * Holds one row mapping a repair code to a defect code, with both descriptions. It carries text
 * flags for part need, job closing, isRTB, new version, product swap and revisit time, plus a
 * service level, a visit outcome and status. Every value is a string stored as given. Flags are
 * never turned into booleans, so callers compare text. Without Jackson annotations, JSON keys bind
 * by default bean names.
 */
package com.caldelio.zedaxis.response;

/*
 * POJO Class for Repair Defect Master
 */
public class GetRepairDefectMasterResponse {
    /**
     * ID of the mapping row itself, separate from the repair and defect code IDs that follow.
     */
    String repairCodeDefectMapID;
    String repairCodeMasterID;
    String repairDescription;
    String defectCodeMasterID;
    String defectDescription;
    /**
     * Each is... flag below is a string whose accepted values this class does not define, so a
     * null or unexpected value passes through unchanged.
     */
    String isPartRequired;
    String isJobClose;
    String isRTB;
    String isNewVersionRequired;
    String serviceLevelMasterID;
    String isProductSwapped;
    /**
     * The outcome ID and its description travel together; nothing here checks that they agree.
     */
    String visitOutcomeID;
    String visitOutcomeDesc;
    String active;
    String lastUpdatedOn;
    /**
     * Declared last but given the first accessors; declaration order has no effect on bean naming
     * or binding.
     */
    String isRevisitTimeRequired;

    public String getIsRevisitTimeRequired() {
        return isRevisitTimeRequired;
    }

    public void setIsRevisitTimeRequired(String isRevisitTimeRequired) {
        this.isRevisitTimeRequired = isRevisitTimeRequired;
    }

    public String getRepairCodeDefectMapID() {
        return repairCodeDefectMapID;
    }

    public void setRepairCodeDefectMapID(String repairCodeDefectMapID) {
        this.repairCodeDefectMapID = repairCodeDefectMapID;
    }

    public String getRepairCodeMasterID() {
        return repairCodeMasterID;
    }

    public void setRepairCodeMasterID(String repairCodeMasterID) {
        this.repairCodeMasterID = repairCodeMasterID;
    }

    public String getRepairDescription() {
        return repairDescription;
    }

    public void setRepairDescription(String repairDescription) {
        this.repairDescription = repairDescription;
    }

    public String getDefectCodeMasterID() {
        return defectCodeMasterID;
    }

    public void setDefectCodeMasterID(String defectCodeMasterID) {
        this.defectCodeMasterID = defectCodeMasterID;
    }

    public String getDefectDescription() {
        return defectDescription;
    }

    public void setDefectDescription(String defectDescription) {
        this.defectDescription = defectDescription;
    }

    public String getIsPartRequired() {
        return isPartRequired;
    }

    public void setIsPartRequired(String isPartRequired) {
        this.isPartRequired = isPartRequired;
    }

    public String getIsJobClose() {
        return isJobClose;
    }

    public void setIsJobClose(String isJobClose) {
        this.isJobClose = isJobClose;
    }

    public String getIsRTB() {
        return isRTB;
    }

    public void setIsRTB(String isRTB) {
        this.isRTB = isRTB;
    }

    public String getIsNewVersionRequired() {
        return isNewVersionRequired;
    }

    public void setIsNewVersionRequired(String isNewVersionRequired) {
        this.isNewVersionRequired = isNewVersionRequired;
    }

    public String getServiceLevelMasterID() {
        return serviceLevelMasterID;
    }

    public void setServiceLevelMasterID(String serviceLevelMasterID) {
        this.serviceLevelMasterID = serviceLevelMasterID;
    }

    public String getIsProductSwapped() {
        return isProductSwapped;
    }

    public void setIsProductSwapped(String isProductSwapped) {
        this.isProductSwapped = isProductSwapped;
    }

    public String getVisitOutcomeID() {
        return visitOutcomeID;
    }

    public void setVisitOutcomeID(String visitOutcomeID) {
        this.visitOutcomeID = visitOutcomeID;
    }

    public String getVisitOutcomeDesc() {
        return visitOutcomeDesc;
    }

    public void setVisitOutcomeDesc(String visitOutcomeDesc) {
        this.visitOutcomeDesc = visitOutcomeDesc;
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
