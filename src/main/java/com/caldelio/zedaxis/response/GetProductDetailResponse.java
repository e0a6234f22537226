/*
 * Describes a customer-owned product: identity codes, model, purchase, warranty and AMC details,
 * an editability flag and a package name. Jackson binds it through the setters because the fields
 * are private. Keys the class does not declare are ignored, and any declared key absent from the
 * JSON leaves its field null. Every field is a String, so dates and numeric ids stay exactly as
 * the server writes them, and nothing here parses or validates them.
 */
package com.caldelio.zedaxis.response;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Customer product record: the productDetail of a call-list item and a row of customer_product.
 * Every value is text.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetProductDetailResponse {
    private String customerProductId;
    private String customerProductCode;
    private String productId;
    private String modelName;
    private String modelCode;
    private String productOtherName;
    private String invoiceNo;
    /**
     * The purchase, warranty and AMC dates are all stored unparsed. Comparing them needs a format
     * agreed with the server, and this class fixes none.
     */
    private String purchaseDate;
    private String purchaseFrom;
    /**
     * Copied as sent, with no trimming or case change, so any comparison elsewhere sees the raw
     * value.
     */
    private String serialNumber;
    private String warrantyValidUpto;
    private String amcNumber;
    private String amcType;
    private String amcStartDate;
    private String amcEndDate;
    private String amcRemarks;
    /**
     * A flag held as text rather than as a boolean, so its meaning rests on the exact string the
     * server sends.
     */
    private String isEditable;
    private String productTagging;
    private String packageName;

    /**
     * Each getter returns its field as stored, which is null when Jackson never set it.
     */
    public String getCustomerProductId() {
        return customerProductId;
    }

    /**
     * Setters assign without checks. Jackson calls one for each matching JSON key while binding
     * and derives that key from the setter name.
     */
    public void setCustomerProductId(String customerProductId) {
        this.customerProductId = customerProductId;
    }

    public String getCustomerProductCode() {
        return customerProductCode;
    }

    public void setCustomerProductCode(String customerProductCode) {
        this.customerProductCode = customerProductCode;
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

    public String getModelCode() {
        return modelCode;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    public String getProductOtherName() {
        return productOtherName;
    }

    public void setProductOtherName(String productOtherName) {
        this.productOtherName = productOtherName;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public String getPurchaseFrom() {
        return purchaseFrom;
    }

    public void setPurchaseFrom(String purchaseFrom) {
        this.purchaseFrom = purchaseFrom;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getWarrantyValidUpto() {
        return warrantyValidUpto;
    }

    public void setWarrantyValidUpto(String warrantyValidUpto) {
        this.warrantyValidUpto = warrantyValidUpto;
    }

    public String getAmcNumber() {
        return amcNumber;
    }

    public void setAmcNumber(String amcNumber) {
        this.amcNumber = amcNumber;
    }

    public String getAmcType() {
        return amcType;
    }

    public void setAmcType(String amcType) {
        this.amcType = amcType;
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

    public String getAmcRemarks() {
        return amcRemarks;
    }

    public void setAmcRemarks(String amcRemarks) {
        this.amcRemarks = amcRemarks;
    }

    public String getIsEditable() {
        return isEditable;
    }

    public void setIsEditable(String isEditable) {
        this.isEditable = isEditable;
    }

    public String getProductTagging() {
        return productTagging;
    }

    public void setProductTagging(String productTagging) {
        this.productTagging = productTagging;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * A new property needs its own setter and getter like the ones here, or Jackson will neither
     * bind nor expose the private field.
     */
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
