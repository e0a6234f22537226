/*
 * Mutable carrier for one visit's submission, with only the default constructor, so every field is
 * null until set, the three lists included. The setters store the list reference they are given
 * rather than a copy. toString prints only a subset of the fields.
 */
package com.caldelio.zedaxis.model;

import java.util.ArrayList;

/**
 * One visit as it is submitted: check-in and check-out, outcome, remarks, rating, signature, revisit
 * date, weekly off, defect photos, visit details and removed parts. The single values are text.
 */
public class JobVisitData {
    /**
     * The id is kept as text, so it must be compared as a string.
     */
    private String jobAssignId;
    /**
     * Check-in date and time are two separate strings, and so are check-out date and time; nothing
     * here joins or validates them, so a check-out earlier than the check-in is accepted.
     */
    private String checkInDate;
    private String checkInTime;
    /**
     * Coordinates are text rather than doubles, so they are passed on as given with no range
     * check; an unset coordinate is null, not 0.
     */
    private String checkInLat;
    private String checkInLong;
    private String checkOutDate;
    private String checkOutTime;
    private String checkOutLat;
    private String checkOutLong;
    /**
     * Ids chosen from lists are stored as text as well, so an unset id is null rather than 0.
     */
    private String visitOutcomeID;
    private String warrantyVoidReasonMasterID;
    private String partPendingRemarks;
    private String personMet;
    private String engineerRemark;
    private String customerRemark;
    /**
     * The satisfaction code and the rating are separate strings, and neither is bounded here.
     */
    private String customerSatisfactionCode;
    private String customerRating;
    /**
     * The current and new software versions are two free strings with no comparison between them.
     */
    private String swCurrentVersion;
    private String swNewVersion;
    /**
     * The signature is held as one String; this class neither encodes nor checks it.
     */
    private String signatureImage;
    /**
     * The revisit date stays null unless setRevisitDate is called.
     */
    private String revisitDate;
    private String weeklyOff;
    /**
     * The three lists are null until set, not empty, so code that iterates them must check for
     * null first.
     */
    private ArrayList<DefectImage> defectImageArrayList;
    private ArrayList<VisitDetailModel> visitDetail;
    private ArrayList<VisitPartRemove> visitPartRemove;

    public String getJobAssignId() {
        return jobAssignId;
    }

    public void setJobAssignId(String jobAssignId) {
        this.jobAssignId = jobAssignId;
    }

    public String getCheckInDate() {
        return checkInDate;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public String getCheckInTime() {
        return checkInTime;
    }

    public void setCheckInTime(String checkInTime) {
        this.checkInTime = checkInTime;
    }

    public String getCheckInLat() {
        return checkInLat;
    }

    public void setCheckInLat(String checkInLat) {
        this.checkInLat = checkInLat;
    }

    public String getCheckInLong() {
        return checkInLong;
    }

    public void setCheckInLong(String checkInLong) {
        this.checkInLong = checkInLong;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public String getCheckOutTime() {
        return checkOutTime;
    }

    public void setCheckOutTime(String checkOutTime) {
        this.checkOutTime = checkOutTime;
    }

    public String getCheckOutLat() {
        return checkOutLat;
    }

    public void setCheckOutLat(String checkOutLat) {
        this.checkOutLat = checkOutLat;
    }

    public String getCheckOutLong() {
        return checkOutLong;
    }

    public void setCheckOutLong(String checkOutLong) {
        this.checkOutLong = checkOutLong;
    }

    public String getVisitOutcomeID() {
        return visitOutcomeID;
    }

    public void setVisitOutcomeID(String visitOutcomeID) {
        this.visitOutcomeID = visitOutcomeID;
    }

    public String getWarrantyVoidReasonMasterID() {
        return warrantyVoidReasonMasterID;
    }

    public void setWarrantyVoidReasonMasterID(String warrantyVoidReasonMasterID) {
        this.warrantyVoidReasonMasterID = warrantyVoidReasonMasterID;
    }

    public String getPartPendingRemarks() {
        return partPendingRemarks;
    }

    public void setPartPendingRemarks(String partPendingRemarks) {
        this.partPendingRemarks = partPendingRemarks;
    }

    public String getPersonMet() {
        return personMet;
    }

    public void setPersonMet(String personMet) {
        this.personMet = personMet;
    }

    public String getEngineerRemark() {
        return engineerRemark;
    }

    public void setEngineerRemark(String engineerRemark) {
        this.engineerRemark = engineerRemark;
    }

    public String getCustomerRemark() {
        return customerRemark;
    }

    public void setCustomerRemark(String customerRemark) {
        this.customerRemark = customerRemark;
    }

    public String getCustomerSatisfactionCode() {
        return customerSatisfactionCode;
    }

    public void setCustomerSatisfactionCode(String customerSatisfactionCode) {
        this.customerSatisfactionCode = customerSatisfactionCode;
    }

    public String getCustomerRating() {
        return customerRating;
    }

    public void setCustomerRating(String customerRating) {
        this.customerRating = customerRating;
    }

    public String getSwCurrentVersion() {
        return swCurrentVersion;
    }

    public void setSwCurrentVersion(String swCurrentVersion) {
        this.swCurrentVersion = swCurrentVersion;
    }

    public String getSwNewVersion() {
        return swNewVersion;
    }

    public void setSwNewVersion(String swNewVersion) {
        this.swNewVersion = swNewVersion;
    }

    public String getSignatureImage() {
        return signatureImage;
    }

    public void setSignatureImage(String signatureImage) {
        this.signatureImage = signatureImage;
    }

    public String getRevisitDate() {
        return revisitDate;
    }

    public void setRevisitDate(String revisitDate) {
        this.revisitDate = revisitDate;
    }

    public String getWeeklyOff() {
        return weeklyOff;
    }

    public void setWeeklyOff(String weeklyOff) {
        this.weeklyOff = weeklyOff;
    }

    public ArrayList<DefectImage> getDefectImageArrayList() {
        return defectImageArrayList;
    }

    /**
     * This stores the caller's list itself, so later changes the caller makes to that list show up
     * here too.
     */
    public void setDefectImageArrayList(ArrayList<DefectImage> defectImageArrayList) {
        this.defectImageArrayList = defectImageArrayList;
    }

    public ArrayList<VisitDetailModel> getVisitDetail() {
        return visitDetail;
    }

    public void setVisitDetail(ArrayList<VisitDetailModel> visitDetail) {
        this.visitDetail = visitDetail;
    }

    public ArrayList<VisitPartRemove> getVisitPartRemove() {
        return visitPartRemove;
    }

    public void setVisitPartRemove(ArrayList<VisitPartRemove> visitPartRemove) {
        this.visitPartRemove = visitPartRemove;
    }

    @Override
    public String toString() {
        // The output includes only the job id, outcome, check-in and check-out, person met,
        // rating, revisit date and weekly off, and leaves out the remarks, coordinates, signature
        // and the three lists. Unset fields print as "null", and each date and time pair is joined
        // by a space, so an unset check-in prints as checkIn=null null.
        return "JobVisitData{jobAssignId=" + jobAssignId + ", visitOutcomeID=" + visitOutcomeID + ", checkIn=" + checkInDate + " " + checkInTime
                + ", checkOut=" + checkOutDate + " " + checkOutTime + ", personMet=" + personMet + ", customerRating=" + customerRating
                + ", revisitDate=" + revisitDate + ", weeklyOff=" + weeklyOff + "}";
    }
}
