/*
 * Gathers product, warranty, amc, job and schedule details into one object of 23 String fields.
 * The class declares no constructor, so every field starts null and is filled only through its
 * setter. No value is parsed or checked, so dates, times, ids and flags keep whatever text the
 * caller stores. Fields have package access, so code in the same package can also read or write
 * them directly.
 */
package com.caldelio.zedaxis.model;

public class ProdAndJobSheetData {
    /**
     * Five fields start with a capital letter: PackageName, PaperRollQty, ProductTagging,
     * ScheduleDate and ScheduleTime. Their setters take a lower-case parameter, so a plain
     * assignment reaches the field without a this prefix.
     */
    String PackageName;
    String PaperRollQty;
    /**
     * Like amcStartDate, amcEndDate, ScheduleDate and ScheduleTime, this field holds its value as
     * text. Comparing or ordering these values needs parsing by the caller.
     */
    String warrantyValidUpto;
    /**
     * productId, jobId, jobAssignId and jobSheetTypeId are kept as Strings, so numeric comparison
     * or lookup needs conversion first.
     */
    String productId;
    String modelName;
    String symptomDesc;
    String warrantyStatus;
    String modelCode;
    String problemDesc;
    String serialNo;
    String amcNumber;
    String amcStartDate;
    String amcEndDate;
    String amcType;
    /**
     * isEditable is text rather than a boolean, and the class does not restrict which values it
     * holds.
     */
    String isEditable;
    String jobNo;
    String jobId;
    String jobAssignId;
    String jobSheetTypeId;
    String customerProductCode;
    String ProductTagging;
    String ScheduleDate;
    String ScheduleTime;

    public String getPackageName() {
        return PackageName;
    }

    /**
     * The parameter name differs in case from the field, which is why no this prefix is needed.
     * Renaming the parameter to PackageName would turn this line into a self-assignment of the
     * parameter and leave the field unchanged.
     */
    public void setPackageName(String packageName) {
        PackageName = packageName;
    }

    public String getPaperRollQty() {
        return PaperRollQty;
    }

    public void setPaperRollQty(String paperRollQty) {
        PaperRollQty = paperRollQty;
    }

    public String getWarrantyValidUpto() {
        return warrantyValidUpto;
    }

    public void setWarrantyValidUpto(String warrantyValidUpto) {
        this.warrantyValidUpto = warrantyValidUpto;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getSymptomDesc() {
        return symptomDesc;
    }

    public void setSymptomDesc(String symptomDesc) {
        this.symptomDesc = symptomDesc;
    }

    public String getWarrantyStatus() {
        return warrantyStatus;
    }

    public void setWarrantyStatus(String warrantyStatus) {
        this.warrantyStatus = warrantyStatus;
    }

    public String getModelCode() {
        return modelCode;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    public String getProblemDesc() {
        return problemDesc;
    }

    public void setProblemDesc(String problemDesc) {
        this.problemDesc = problemDesc;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getAmcNumber() {
        return amcNumber;
    }

    public void setAmcNumber(String amcNumber) {
        this.amcNumber = amcNumber;
    }

    public String getAmcStartDate() {
        return amcStartDate;
    }

    public void setAmcStartDate(String amcStartDate) {
        this.amcStartDate = amcStartDate;
    }

    public String getAmcEndDate() {
        return amcEndDate;
    }

    public void setAmcEndDate(String amcEndDate) {
        this.amcEndDate = amcEndDate;
    }

    public String getAmcType() {
        return amcType;
    }

    public void setAmcType(String amcType) {
        this.amcType = amcType;
    }

    /**
     * Returns the String exactly as stored, so null means setIsEditable was never called.
     */
    public String getIsEditable() {
        return isEditable;
    }

    public void setIsEditable(String isEditable) {
        this.isEditable = isEditable;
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

    public String getJobSheetTypeId() {
        return jobSheetTypeId;
    }

    public void setJobSheetTypeId(String jobSheetTypeId) {
        this.jobSheetTypeId = jobSheetTypeId;
    }

    public String getCustomerProductCode() {
        return customerProductCode;
    }

    public void setCustomerProductCode(String customerProductCode) {
        this.customerProductCode = customerProductCode;
    }

    public String getProductTagging() {
        return ProductTagging;
    }

    public void setProductTagging(String productTagging) {
        ProductTagging = productTagging;
    }

    public String getScheduleDate() {
        return ScheduleDate;
    }

    public void setScheduleDate(String scheduleDate) {
        ScheduleDate = scheduleDate;
    }

    public String getScheduleTime() {
        return ScheduleTime;
    }

    public void setScheduleTime(String scheduleTime) {
        ScheduleTime = scheduleTime;
    }
}
