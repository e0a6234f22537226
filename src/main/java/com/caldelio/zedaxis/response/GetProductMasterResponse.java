/*
 * Holds one product master row. Each product has its identity, and its category, brand,
 * classification and sub-classification each come as an ID paired with a description. It also
 * carries the model name, two part links, a stock flag and status fields. All values are strings
 * stored as given. Without Jackson annotations, default bean naming from the accessors decides
 * which JSON keys bind.
 */
package com.caldelio.zedaxis.response;

public class GetProductMasterResponse
{
    /**
     * Default naming from getProductID gives productID with a capital ID, so any incoming key must
     * use exactly that case.
     */
    String productID;
    String productSapCode;
    String productCategoryID;
    /**
     * Each description sits beside its ID, so the object carries both the key and its text;
     * nothing here keeps the two consistent.
     */
    String categoryDescription;
    String brandID;
    String brandName;
    String classificationID;
    String classificationDesc;
    String subClassificationID;
    String subClassificationDesc;
    String modelName;
    /**
     * partIDParent and partIDBox hold part IDs as text; whether they match a part master record is
     * not checked here.
     */
    String partIDParent;
    String partIDBox;
    /**
     * Kept as text rather than a boolean, so callers compare strings to read it.
     */
    String stockMaintainBySystem;
    String active;
    /**
     * Timestamp kept unparsed; text order matches time order only for a fixed-width format.
     */
    String lastUpdatedOn;

    public String getProductID()
    {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getProductSapCode() {
        return productSapCode;
    }

    public void setProductSapCode(String productSapCode) {
        this.productSapCode = productSapCode;
    }

    public String getProductCategoryID() {
        return productCategoryID;
    }

    public void setProductCategoryID(String productCategoryID) {
        this.productCategoryID = productCategoryID;
    }

    public String getCategoryDescription() {
        return categoryDescription;
    }

    public void setCategoryDescription(String categoryDescription) {
        this.categoryDescription = categoryDescription;
    }

    public String getBrandID() {
        return brandID;
    }

    public void setBrandID(String brandID) {
        this.brandID = brandID;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getClassificationID() {
        return classificationID;
    }

    public void setClassificationID(String classificationID) {
        this.classificationID = classificationID;
    }

    public String getClassificationDesc() {
        return classificationDesc;
    }

    public void setClassificationDesc(String classificationDesc) {
        this.classificationDesc = classificationDesc;
    }

    public String getSubClassificationID() {
        return subClassificationID;
    }

    public void setSubClassificationID(String subClassificationID) {
        this.subClassificationID = subClassificationID;
    }

    public String getSubClassificationDesc() {
        return subClassificationDesc;
    }

    public void setSubClassificationDesc(String subClassificationDesc) {
        this.subClassificationDesc = subClassificationDesc;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getPartIDParent() {
        return partIDParent;
    }

    public void setPartIDParent(String partIDParent) {
        this.partIDParent = partIDParent;
    }

    public String getPartIDBox() {
        return partIDBox;
    }

    public void setPartIDBox(String partIDBox) {
        this.partIDBox = partIDBox;
    }

    public String getStockMaintainBySystem() {
        return stockMaintainBySystem;
    }

    public void setStockMaintainBySystem(String stockMaintainBySystem) {
        this.stockMaintainBySystem = stockMaintainBySystem;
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
