/*
 * Holds one row tying a defect code to a product category, bound from JSON by Jackson through its
 * setters. Unknown keys are ignored and missing keys leave a field null, so callers must cope with
 * null in any of the five values.
 */
package com.caldelio.zedaxis.response;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * One defect / product category mapping row (get_defect_product_category_mapping). Values are text.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetDefectProductCategoryMappingResponse {
    /**
     * The lowercase m in Productmap is part of the property name Jackson derives from the setter,
     * and key matching is case-sensitive, so the JSON key must be spelled exactly this way.
     */
    private String defectCodeProductmapID;
    private String productCategoryID;
    private String defectCodeMasterID;
    private String active;
    private String lastUpdatedOn;

    public String getDefectCodeProductmapID() {
        return defectCodeProductmapID;
    }

    public void setDefectCodeProductmapID(String defectCodeProductmapID) {
        this.defectCodeProductmapID = defectCodeProductmapID;
    }

    public String getProductCategoryID() {
        return productCategoryID;
    }

    public void setProductCategoryID(String productCategoryID) {
        this.productCategoryID = productCategoryID;
    }

    public String getDefectCodeMasterID() {
        return defectCodeMasterID;
    }

    public void setDefectCodeMasterID(String defectCodeMasterID) {
        this.defectCodeMasterID = defectCodeMasterID;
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
