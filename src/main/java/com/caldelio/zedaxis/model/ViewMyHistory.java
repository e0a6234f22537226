/*
 * Holds one past job record as text: job number, type, open and close dates, the problem, defect
 * and repair notes, parts used, total charges and remarks. It is filled either all at once through
 * the ten-argument constructor or field by field through setters on an empty instance.
 */
package com.caldelio.zedaxis.model;

public class ViewMyHistory {

    /**
     * Fields have package access, so other classes in this package can read or write them
     * directly, bypassing the accessors. TotalCharges is a String, so any sum or currency handling
     * needs parsing by the caller.
     */
    String jobNo, jobType, jobDate, closeDate, ProblemDescription, DefectInfo,RepairInfo,PartUsed,TotalCharges,Remarks;

    /**
     * The tenth-but-one parameter is named totalCharge (singular) and is stored in TotalCharges.
     * All ten parameters are Strings, so they must be passed in exactly this order.
     */
    public ViewMyHistory(String jobNo, String jobType, String jobDate, String closeDate, String problemDescription,
                         String defectInfo,String repairInfo,String partUsed,String totalCharge,String remarks) {
        this.jobNo = jobNo;
        this.jobType = jobType;
        this.jobDate = jobDate;
        this.closeDate = closeDate;
        this.ProblemDescription = problemDescription;
        this.DefectInfo = defectInfo;
        this.RepairInfo = repairInfo;
        this.PartUsed = partUsed;
        this.TotalCharges = totalCharge;
        this.Remarks = remarks;
    }

    /**
     * Leaves all ten fields null until their setters are called.
     */
    public ViewMyHistory() {

    }

    public String getJobNo() {
        return jobNo;
    }

    public void setJobNo(String jobNo) {
        this.jobNo = jobNo;
    }

    public String getJobType() {
        return jobType;
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    public String getJobDate() {
        return jobDate;
    }

    public void setJobDate(String jobDate) {
        this.jobDate = jobDate;
    }

    public String getCloseDate() {
        return closeDate;
    }

    public void setCloseDate(String closeDate) {
        this.closeDate = closeDate;
    }

    public String getProblemDescription() {
        return ProblemDescription;
    }

    /**
     * The capitalized fields differ from the lower-case parameter names, so these setters assign
     * without this. and still reach the field.
     */
    public void setProblemDescription(String problemDescription) {
        ProblemDescription = problemDescription;
    }

    public String getDefectInfo() {
        return DefectInfo;
    }

    public void setDefectInfo(String defectInfo) {
        DefectInfo = defectInfo;
    }

    public String getRepairInfo() {
        return RepairInfo;
    }

    public void setRepairInfo(String repairInfo) {
        RepairInfo = repairInfo;
    }

    public String getPartUsed() {
        return PartUsed;
    }

    public void setPartUsed(String partUsed) {
        PartUsed = partUsed;
    }

    public String getTotalCharges() {
        return TotalCharges;
    }

    public void setTotalCharges(String totalCharges) {
        TotalCharges = totalCharges;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }
}
