/*
 * Holds one repair record of a job as eleven strings. AlarmService gathers these records from
 * every call-list item, adds them to one flat list and passes that list to
 * ZedAxisDataController.setRepairHistory. Values can come from the full constructor or the empty
 * constructor followed by setters. Some fields are package-private and start with a capital
 * letter, so code in this package can read them directly without the getters.
 */
package com.caldelio.zedaxis.response;

public class    RepairHistory {
    /**
     * None of the fields is checked or converted. Dates and charges stay as the text supplied, and
     * a field the caller skips stays null.
     */
    String  jobNo;
    String  jobType;
    String  jobDate;
    String  closeDate;
    String ProblemDescription;
    String DefectInfo;
    String RepairInfo;
    String PartUsed;
    String TotalCharges;
    String Remarks;
    String jobId;


    /**
     * The arguments are assigned in the order declared. Two adjacent string arguments can be
     * swapped by mistake without any compile error, so callers must match this order exactly.
     */
    public RepairHistory(String jobNo, String jobType, String jobDate, String closeDate, String problemDescription, String defectInfo, String repairInfo, String partUsed, String totalCharges, String remarks, String jobId) {
        this.jobNo = jobNo;
        this.jobType = jobType;
        this.jobDate = jobDate;
        this.closeDate = closeDate;
        this.ProblemDescription = problemDescription;
        this.DefectInfo = defectInfo;
        this.RepairInfo = repairInfo;
        this.PartUsed = partUsed;
        this.TotalCharges = totalCharges;
        this.Remarks = remarks;
        this.jobId = jobId;
    }

    /**
     * Leaves every field null until a setter runs, so code that builds records field by field
     * starts here.
     */
    public RepairHistory() {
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
     * The parameter has the same capitalised name as the field, so the this-qualifier is what
     * makes the assignment reach the field.
     */
    public void setProblemDescription(String ProblemDescription) {
        this.ProblemDescription = ProblemDescription;
    }

    public String getDefectInfo() {
        return DefectInfo;
    }

    public void setDefectInfo(String DefectInfo) {
        this.DefectInfo = DefectInfo;
    }

    public String getRepairInfo() {
        return RepairInfo;
    }

    public void setRepairInfo(String RepairInfo) {
        this.RepairInfo = RepairInfo;
    }

    public String getPartUsed() {
        return PartUsed;
    }

    public void setPartUsed(String PartUsed) {
        this.PartUsed = PartUsed;
    }

    public String getTotalCharges() {
        return TotalCharges;
    }

    public void setTotalCharges(String TotalCharges) {
        this.TotalCharges = TotalCharges;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String Remarks) {
        this.Remarks = Remarks;
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }
}
