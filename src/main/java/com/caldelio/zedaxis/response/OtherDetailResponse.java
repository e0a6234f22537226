/*
 * Carries free-text details of a job, namely the problem, defect, repair, parts used, total
 * charges and remarks, mapped to JSON by Jackson 1.x. Every property has its capitalised key set
 * on both getter and setter, so reading and writing use the same names. Unknown keys are ignored.
 */
package com.caldelio.zedaxis.response;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/*
POJO for other Detail
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OtherDetailResponse {
    String ProblemDescription, DefectInfo, RepairInfo;
    /**
     * TotalCharges is text, so any arithmetic needs parsing by the caller; PartUsed is a single
     * string, not a list.
     */
    String PartUsed, TotalCharges;
    String Remarks;

    /**
     * Annotating both accessors keeps the capitalised key in both directions; default naming from
     * the accessors would start the name in lowercase and miss the incoming key.
     */
    @JsonProperty("ProblemDescription")
    public String getProblemDescription() {
        return ProblemDescription;
    }

    @JsonProperty("ProblemDescription")
    public void setProblemDescription(String problemDescription) {
        ProblemDescription = problemDescription;
    }

    @JsonProperty("DefectInfo")
    public String getDefectInfo() {
        return DefectInfo;
    }

    @JsonProperty("DefectInfo")
    public void setDefectInfo(String defectInfo) {
        DefectInfo = defectInfo;
    }

    @JsonProperty("RepairInfo")
    public String getRepairInfo() {
        return RepairInfo;
    }

    @JsonProperty("RepairInfo")
    public void setRepairInfo(String repairInfo) {
        RepairInfo = repairInfo;
    }

    @JsonProperty("PartUsed")
    public String getPartUsed() {
        return PartUsed;
    }

    @JsonProperty("PartUsed")
    public void setPartUsed(String partUsed) {
        PartUsed = partUsed;
    }

    @JsonProperty("TotalCharges")
    public String getTotalCharges() {
        return TotalCharges;
    }

    @JsonProperty("TotalCharges")
    public void setTotalCharges(String totalCharges) {
        TotalCharges = totalCharges;
    }

    @JsonProperty("Remarks")
    public String getRemarks() {
        return Remarks;
    }

    /**
     * Like every property here, a missing key leaves the field null rather than empty.
     */
    @JsonProperty("Remarks")
    public void setRemarks(String remarks) {
        Remarks = remarks;
    }
}
