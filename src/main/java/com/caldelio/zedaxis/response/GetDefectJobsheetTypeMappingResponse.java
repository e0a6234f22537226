/*
 * Carries one row linking a defect code to a job sheet type. Jackson fills it through the setters
 * and callers read it through the getters. With ignoreUnknown set, extra JSON keys are skipped
 * rather than failing the parse, and a key that is absent leaves its field null.
 */
package com.caldelio.zedaxis.response;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * One defect / job sheet type mapping row (get_defect_job_sheet_type_mapping). Values are text.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetDefectJobsheetTypeMappingResponse {
    /**
     * Jackson takes the JSON key from the setter name, so renaming a setter changes which key
     * fills this field.
     */
    private String defectJobSheetTypeMappingID;
    private String defectCodeMasterID;
    private String jobSheetTypeMasterID;
    private String active;
    /**
     * Kept unparsed; no date format is applied here.
     */
    private String lastUpdatedOn;

    public String getDefectJobSheetTypeMappingID() {
        return defectJobSheetTypeMappingID;
    }

    public void setDefectJobSheetTypeMappingID(String defectJobSheetTypeMappingID) {
        this.defectJobSheetTypeMappingID = defectJobSheetTypeMappingID;
    }

    public String getDefectCodeMasterID() {
        return defectCodeMasterID;
    }

    public void setDefectCodeMasterID(String defectCodeMasterID) {
        this.defectCodeMasterID = defectCodeMasterID;
    }

    public String getJobSheetTypeMasterID() {
        return jobSheetTypeMasterID;
    }

    public void setJobSheetTypeMasterID(String jobSheetTypeMasterID) {
        this.jobSheetTypeMasterID = jobSheetTypeMasterID;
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
