/*
 * Mutable holder for one call-list row, with a getter and setter for each value except active,
 * which has only a setter; there is only the default constructor, so each field is null until set.
 */
package com.caldelio.zedaxis.model;

/**
 * One call-list row read from job_sheet joined with customer_master. Every value is text.
 * "long" is a Java keyword, so that property is kept in lng.
 */
public class ViewMyCallListDetails {
    /**
     * The job number and type are text even where they hold numbers.
     */
    private String jobNo;
    private String jobType;
    private String jobDate;
    private String customerProductId;
    private String customerId;
    /**
     * The name is split into three parts and no combined form is kept here, so a caller building a
     * display name must join them and allow for a null middle name.
     */
    private String firstName;
    private String middleName;
    private String lastName;
    private String customerAddress;
    private String mobileNo;
    /**
     * Coordinates are text, so a missing one is null rather than 0 and must be parsed before use.
     */
    private String lat;
    private String lng;
    /**
     * This value can be written but not read through this class.
     */
    private String active;
    /**
     * The pin code, city and company are plain text with no format rule here.
     */
    private String pinCode;
    private String cityName;
    private String companyName;
    /**
     * The target close date is kept as text and nothing here parses it, so any date comparison
     * needs parsing first.
     */
    private String targetCloseDate;
    /**
     * Category and category type are separate strings, and this class does not tie one to the
     * other.
     */
    private String customerCategory;
    private String customerCategoryType;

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

    public String getCustomerProductId() {
        return customerProductId;
    }

    public void setCustomerProductId(String customerProductId) {
        this.customerProductId = customerProductId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getCustomerAddress() {
        return customerAddress;
    }

    public void setCustomerAddress(String customerAddress) {
        this.customerAddress = customerAddress;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    /**
     * The getLong/setLong accessor pair exposes lng under the property name long, because
     * bean-style naming takes the property name from the method, not the field.
     */
    public String getLong() {
        return lng;
    }

    public void setLong(String lng) {
        this.lng = lng;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public String getPinCode() {
        return pinCode;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getTargetCloseDate() {
        return targetCloseDate;
    }

    public void setTargetCloseDate(String targetCloseDate) {
        this.targetCloseDate = targetCloseDate;
    }

    public String getCustomerCategory() {
        return customerCategory;
    }

    public void setCustomerCategory(String customerCategory) {
        this.customerCategory = customerCategory;
    }

    public String getCustomerCategoryType() {
        return customerCategoryType;
    }

    public void setCustomerCategoryType(String customerCategoryType) {
        this.customerCategoryType = customerCategoryType;
    }
}
