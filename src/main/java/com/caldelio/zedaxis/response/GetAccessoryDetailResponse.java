/*
 * Carries one accessory line of a customer product, mapped to and from JSON by Jackson 1.x.
 * Unknown keys are ignored. Two properties keep capitalised JSON names through annotations, while
 * the rest use names derived from their accessors. Every value, quantity included, is a string.
 */
package com.caldelio.zedaxis.response;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Skipping unknown keys lets the payload carry extra fields without failing deserialization of
 * this type.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetAccessoryDetailResponse {
    private String CustomerProductDetailID;
    private String Active;
    private String customerProductId;
    private String partId;
    private String serialNo;
    private String serialNo2;
    private String qty;

    /**
     * Pins the JSON name to the capitalised form; default bean naming from
     * getCustomerProductDetailID would give customerProductDetailID, which would not match that
     * key.
     */
    @JsonProperty("CustomerProductDetailID")
    public String getCustomerProductDetailID() {
        return CustomerProductDetailID;
    }

    public void setCustomerProductDetailID(String customerProductDetailID) {
        CustomerProductDetailID = customerProductDetailID;
    }

    /**
     * Same reason: default naming from getActive would give the lowercase name active.
     */
    @JsonProperty("Active")
    public String getActive() {
        return Active;
    }

    public void setActive(String active) {
        Active = active;
    }


    public String getCustomerProductId() {
        return customerProductId;
    }

    public void setCustomerProductId(String customerProductId) {
        this.customerProductId = customerProductId;
    }

    public String getPartId() {
        return partId;
    }

    public void setPartId(String partId) {
        this.partId = partId;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }


    public String getSerialNo2() {
        return serialNo2;
    }

    public void setSerialNo2(String serialNo2) {
        this.serialNo2 = serialNo2;
    }

    /**
     * Quantity is kept as text; a caller doing arithmetic must parse it, and Integer.parseInt
     * throws on null or empty text.
     */
    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }



}
