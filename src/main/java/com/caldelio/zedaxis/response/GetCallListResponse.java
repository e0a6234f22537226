/*
 * Carries one job from the call list as deserialised by Jackson 1.x, with every value kept as an
 * unparsed string, including dates, time slots and quantities. Most properties bind through
 * default bean names. Three capitalised keys bind through annotated setters. Keys the class does
 * not declare are dropped instead of raising an error.
 */
package com.caldelio.zedaxis.response;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/*

POJO for callListResponse
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetCallListResponse {
    /**
     * Package-private fields declared in comma lists; Jackson's default visibility does not bind
     * non-public fields directly, so binding goes through the public accessors, and each field
     * stays null when its key is absent.
     */
    String jobsheetTypeID,jobNo, jobId, jobAssignId, jobType, customerId, customerProductId, symptomDesc, assignedDateStart,
            assignedDateEnd, assignedTimeSlot, jobDate, warrantyStatus, problemDesc, targetCloseDate;
    /**
     * These three start with capitals to match the incoming keys, which default naming from their
     * accessors would not produce; the annotated setters below supply the exact names.
     */
    String PaperRollQty, ScheduleDate, ScheduleTime;
    /**
     * Local job_sheet status, "ACTIVE" or "INACTIVE"; the server does not send it.
     */
    String active;

    public String getActive() {
        return active;
    }

    /**
     * This setter follows default naming, so a JSON key named active would also bind here if one
     * ever appeared.
     */
    public void setActive(String active) {
        this.active = active;
    }

    public String getPaperRollQty() {
        return PaperRollQty;
    }

    /**
     * Maps the incoming PaperRollQty key. Without the annotation Jackson would expect
     * paperRollQty, and because unknown keys are ignored, the field would be left null with no
     * error.
     */
    @JsonProperty("PaperRollQty")
    public void setPaperRollQty(String paperRollQty) {
        PaperRollQty = paperRollQty;
    }

    /**
     * Default naming from this accessor pair gives jobsheetTypeID, so the incoming key must use
     * exactly that case.
     */
    public String getJobsheetTypeID() {
        return jobsheetTypeID;
    }

    public void setJobsheetTypeID(String jobsheetTypeID) {
        this.jobsheetTypeID = jobsheetTypeID;
    }

    public String getJobNo() {
        return jobNo;
    }

    public void setJobNo(String jobNo) {
        this.jobNo = jobNo;
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getJobAssignId() {
        return jobAssignId;
    }

    public void setJobAssignId(String jobAssignId) {
        this.jobAssignId = jobAssignId;
    }

    public String getJobType() {
        return jobType;
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerProductId() {
        return customerProductId;
    }

    public void setCustomerProductId(String customerProductId) {
        this.customerProductId = customerProductId;
    }

    public String getSymptomDesc() {
        return symptomDesc;
    }

    public void setSymptomDesc(String symptomDesc) {
        this.symptomDesc = symptomDesc;
    }

    public String getAssignedDateStart() {
        return assignedDateStart;
    }

    public void setAssignedDateStart(String assignedDateStart) {
        this.assignedDateStart = assignedDateStart;
    }

    public String getAssignedDateEnd() {
        return assignedDateEnd;
    }

    public void setAssignedDateEnd(String assignedDateEnd) {
        this.assignedDateEnd = assignedDateEnd;
    }

    public String getAssignedTimeSlot() {
        return assignedTimeSlot;
    }

    public void setAssignedTimeSlot(String assignedTimeSlot) {
        this.assignedTimeSlot = assignedTimeSlot;
    }

    /**
     * Dates such as jobDate, assignedDateStart and targetCloseDate stay raw text; comparing or
     * sorting them needs parsing, because string order matches time order only for fixed-width
     * formats.
     */
    public String getJobDate() {
        return jobDate;
    }

    public void setJobDate(String jobDate) {
        this.jobDate = jobDate;
    }

    public String getWarrantyStatus() {
        return warrantyStatus;
    }

    public void setWarrantyStatus(String warrantyStatus) {
        this.warrantyStatus = warrantyStatus;
    }

    public String getProblemDesc() {
        return problemDesc;
    }

    public void setProblemDesc(String problemDesc) {
        this.problemDesc = problemDesc;
    }

    public String getTargetCloseDate() {
        return targetCloseDate;
    }

    public void setTargetCloseDate(String targetCloseDate) {
        this.targetCloseDate = targetCloseDate;
    }

    public String getScheduleDate() {
        return ScheduleDate;
    }

    /**
     * Same mapping for the ScheduleDate key; a case mismatch would be dropped silently instead of
     * raising an error.
     */
    @JsonProperty("ScheduleDate")
    public void setScheduleDate(String scheduleDate) {
        ScheduleDate = scheduleDate;
    }

    public String getScheduleTime() {
        return ScheduleTime;
    }

    /**
     * Same mapping for the ScheduleTime key.
     */
    @JsonProperty("ScheduleTime")
    public void setScheduleTime(String scheduleTime) {
        ScheduleTime = scheduleTime;
    }
}
