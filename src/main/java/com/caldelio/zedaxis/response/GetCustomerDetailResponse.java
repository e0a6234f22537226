/*
 * Mutable holder for one customer record with a getter and setter per field and only the default
 * constructor, so every field is null until set. The annotation lets Jackson map JSON that carries
 * extra properties without failing. Because ids and flags are strings, they are stored and
 * compared as text.
 */
package com.caldelio.zedaxis.response;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Customer record: the customerDetail of a call-list item and a row of customer_master. Every value
 * is text, ids and isEditable included. "long" is a Java keyword, so that property is kept in lng.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetCustomerDetailResponse {
    /**
     * customerId and customerCode are two separate values, and neither is checked against the
     * other here.
     */
    private String customerId;
    private String customerCode;
    /**
     * customerType is free text, and no set of allowed values is defined here.
     */
    private String customerType;
    /**
     * The first, middle and last names and companyName are separate fields; no combined display
     * name is built here, and any of them may be null.
     */
    private String firstName;
    private String middleName;
    private String lastName;
    private String companyName;
    /**
     * Location is held twice, as ids and as names for state, city and locality; the two are set
     * independently, so nothing keeps an id in step with its name.
     */
    private String stateId;
    private String cityId;
    private String localityId;
    private String stateName;
    private String cityName;
    private String localityName;
    /**
     * fullAddress sits beside address1 to address3 and is not derived from them here, so setting
     * one of the parts leaves fullAddress as it was.
     */
    private String fullAddress;
    private String address1;
    private String address2;
    private String address3;
    /**
     * pincode is text, so leading zeros survive, and no length check is done.
     */
    private String pincode;
    /**
     * The two mobile numbers and two phone numbers are all text with no format check.
     */
    private String mobileNo;
    private String altMobileNo;
    private String phoneNo;
    private String altPhoneNo;
    /**
     * The e-mail address is stored as given, without validation.
     */
    private String emailAddress;
    private String countryId;
    /**
     * customerCategory and customerCategoryType are independent strings.
     */
    private String customerCategory;
    /**
     * isEditable is a string flag, so it must be compared as text rather than as a boolean.
     */
    private String isEditable;
    /**
     * Latitude and longitude are text, so an unset one is null rather than 0.
     */
    private String lat;
    private String lng;
    private String customerCategoryType;
    /**
     * weeklyOff is text, and no format is fixed for it here.
     */
    private String weeklyOff;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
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

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getStateId() {
        return stateId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getLocalityId() {
        return localityId;
    }

    public void setLocalityId(String localityId) {
        this.localityId = localityId;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getLocalityName() {
        return localityName;
    }

    public void setLocalityName(String localityName) {
        this.localityName = localityName;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getAddress3() {
        return address3;
    }

    public void setAddress3(String address3) {
        this.address3 = address3;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getAltMobileNo() {
        return altMobileNo;
    }

    public void setAltMobileNo(String altMobileNo) {
        this.altMobileNo = altMobileNo;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getAltPhoneNo() {
        return altPhoneNo;
    }

    public void setAltPhoneNo(String altPhoneNo) {
        this.altPhoneNo = altPhoneNo;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getCustomerCategory() {
        return customerCategory;
    }

    public void setCustomerCategory(String customerCategory) {
        this.customerCategory = customerCategory;
    }

    public String getIsEditable() {
        return isEditable;
    }

    public void setIsEditable(String isEditable) {
        this.isEditable = isEditable;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    /**
     * Because this getter is named getLong rather than getLng, bean-style introspection, Jackson's
     * included, reads and writes the value under the JSON name long.
     */
    public String getLong() {
        return lng;
    }

    public void setLong(String lng) {
        this.lng = lng;
    }

    public String getCustomerCategoryType() {
        return customerCategoryType;
    }

    public void setCustomerCategoryType(String customerCategoryType) {
        this.customerCategoryType = customerCategoryType;
    }

    public String getWeeklyOff() {
        return weeklyOff;
    }

    public void setWeeklyOff(String weeklyOff) {
        this.weeklyOff = weeklyOff;
    }
}
