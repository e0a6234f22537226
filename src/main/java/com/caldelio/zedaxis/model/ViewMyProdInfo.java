/*
 * Holds product details for a call as text: model code and name, serial number, problem and
 * symptom descriptions, and warranty status. There is no constructor besides the implicit empty
 * one, so every value starts null and is filled only through the setters.
 */
package com.caldelio.zedaxis.model;

public class ViewMyProdInfo {
    /**
     * Package access lets same-package classes read or write these directly. warrantyStatus is
     * free text, and no values are checked here.
     */
    String modelCode, problemDesc, serialNo,modelName,symptomDesc,warrantyStatus;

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
}
