/*
 * Holds one service call (a job) as plain text values: job number and date, customer name, phone,
 * address and coordinates, product, location and category details. Each constructor fills a
 * different subset of the fields, and every field it does not take stays null until a setter is
 * called. All values, including the coordinates and dates, are stored as Strings, so any parsing
 * or formatting is left to the code that reads them.
 */
package com.caldelio.zedaxis.model;

public class ViewMyCalls {
    /**
     * Only the name-split fields (custFirstName, custLastName, custMiddleName) are never set by
     * any constructor. customerLat and customerLong are text, so a caller doing map or distance
     * math must parse them first.
     */
    private String jobNo, jobDate, customerName, custFirstName, custLastName, custMiddleName;
    private String customerPhoneNumber, customerLat, customerLong, customerAddress,customerServiceType,customerProductId,customerId;
    private String pinCode,cityName,companyName,targetCloseDate,customerProductCode,jobType;
    private String customerCategory,customerCategoryType;

    public String getCustomerProductCode() {
        return customerProductCode;
    }

    public void setCustomerProductCode(String customerProductCode) {
        this.customerProductCode = customerProductCode;
    }

    /**
     * Sets only the job number and date. Every customer, product and location field is left null.
     */
    public ViewMyCalls(String jobNo, String jobDate) {
        this.jobNo=jobNo;
        this.jobDate=jobDate;
    }

    /**
     * Sets only the customer contact and location fields. jobNo and jobDate stay null, so a caller
     * that lists jobs by number gets null from this form.
     */
    public ViewMyCalls(String customerName, String customerPhoneNumber, String customerLat,
                       String customerLong, String customerAddress) {
        this.customerName = customerName;
        this.customerPhoneNumber = customerPhoneNumber;
        this.customerLat = customerLat;
        this.customerLong = customerLong;
        this.customerAddress = customerAddress;
    }

    /**
     * Parameter order here is jobNo, jobDate, name, phone, address, lat, long. The larger
     * constructors use a different order, and because every parameter is a String, a swapped
     * argument still compiles and silently lands in the wrong field.
     */
    public ViewMyCalls(String jobNo, String jobDate, String customerName,  String customerPhoneNumber,
                        String customerAddress, String customerLat, String customerLong) {
        this.jobNo = jobNo;
        this.jobDate = jobDate;
        this.customerName = customerName;;
        this.customerPhoneNumber = customerPhoneNumber;
        this.customerAddress = customerAddress;
        this.customerLat = customerLat;
        this.customerLong = customerLong;
    }

    /**
     * Order differs from the seven-argument form: address comes before phone, and jobDate comes
     * after customerServiceType. For example, passing (no, name, phone, address, ...) would store
     * the phone in customerAddress without any compile error.
     */
    public ViewMyCalls(String jobNo, String customerName, String customerAddress, String customerPhoneNumber,
                        String customerServiceType, String jobDate, String customerLat,
                        String customerLong,String customerProductId,String customerId) {
        this.jobNo = jobNo;
        this.customerName = customerName;
        this.customerPhoneNumber = customerPhoneNumber;
        this.customerServiceType = customerServiceType;
        this.customerAddress = customerAddress;
        this.jobDate = jobDate;
        this.customerLat = customerLat;
        this.customerLong = customerLong;
        this.customerProductId = customerProductId;
        this.customerId = customerId;
    }

    /**
     * Same order as the ten-argument form, with pinCode added as the eleventh argument.
     */
    public ViewMyCalls(String jobNo, String customerName, String customerAddress, String customerPhoneNumber,
                       String customerServiceType, String jobDate, String customerLat,
                       String customerLong,String customerProductId,String customerId,String pinCode) {
        this.jobNo = jobNo;
        this.customerName = customerName;
        this.customerPhoneNumber = customerPhoneNumber;
        this.customerServiceType = customerServiceType;
        this.customerAddress = customerAddress;
        this.jobDate = jobDate;
        this.customerLat = customerLat;
        this.customerLong = customerLong;
        this.customerProductId = customerProductId;
        this.customerId = customerId;
        this.pinCode=pinCode;
    }
    /**
     * Extends the eleven-argument form with city, company, target close date and product code, in
     * that order. customerCategory, customerCategoryType and jobType stay null.
     */
    public ViewMyCalls(String jobNo, String customerName, String customerAddress, String customerPhoneNumber,
                       String customerServiceType, String jobDate, String customerLat,
                       String customerLong,String customerProductId,String customerId,String pinCode,
                       String cityName,String companyName,String targetCloseDate,String customerProductCode) {
        this.jobNo = jobNo;
        this.customerName = customerName;
        this.customerPhoneNumber = customerPhoneNumber;
        this.customerServiceType = customerServiceType;
        this.customerAddress = customerAddress;
        this.jobDate = jobDate;
        this.customerLat = customerLat;
        this.customerLong = customerLong;
        this.customerProductId = customerProductId;
        this.customerId = customerId;
        this.pinCode=pinCode;
        this.cityName=cityName;
        this.companyName=companyName;
        this.targetCloseDate=targetCloseDate;
        this.customerProductCode=customerProductCode;
    }
    /**
     * This form and the setters are the only ways customerCategory and customerCategoryType get
     * set. It takes the fifteen-argument list in the same order and appends the two category
     * values.
     */
    public ViewMyCalls(String jobNo, String customerName, String customerAddress, String customerPhoneNumber,
                       String customerServiceType, String jobDate, String customerLat,
                       String customerLong,String customerProductId,String customerId,String pinCode,
                       String cityName,String companyName,String targetCloseDate,String customerProductCode,
                       String customerCategory,String customerCategoryType) {
        this.jobNo = jobNo;
        this.customerName = customerName;
        this.customerPhoneNumber = customerPhoneNumber;
        this.customerServiceType = customerServiceType;
        this.customerAddress = customerAddress;
        this.jobDate = jobDate;
        this.customerLat = customerLat;
        this.customerLong = customerLong;
        this.customerProductId = customerProductId;
        this.customerId = customerId;
        this.pinCode=pinCode;
        this.cityName=cityName;
        this.companyName=companyName;
        this.targetCloseDate=targetCloseDate;
        this.customerProductCode=customerProductCode;
        this.customerCategory=customerCategory;
        this.customerCategoryType=customerCategoryType;
    }

    /**
     * This is the only constructor that sets jobType, and it has no getter here. Java tells the
     * String-only overloads apart purely by parameter count: this one has 16, the form above has
     * 17, and the others have 15, 11, 10, 7, 5 and 2. A new all-String constructor with one of
     * these counts would not compile.
     */
    public ViewMyCalls(String jobType,String jobNo, String customerName, String customerAddress, String customerPhoneNumber,
                       String customerServiceType, String jobDate, String customerLat,
                       String customerLong,String customerProductId,String customerId,String pinCode,
                       String cityName,String companyName,String targetCloseDate,String customerProductCode) {
        this.jobType=jobType;
        this.jobNo = jobNo;
        this.customerName = customerName;
        this.customerPhoneNumber = customerPhoneNumber;
        this.customerServiceType = customerServiceType;
        this.customerAddress = customerAddress;
        this.jobDate = jobDate;
        this.customerLat = customerLat;
        this.customerLong = customerLong;
        this.customerProductId = customerProductId;
        this.customerId = customerId;
        this.pinCode=pinCode;
        this.cityName=cityName;
        this.companyName=companyName;
        this.targetCloseDate=targetCloseDate;
        this.customerProductCode=customerProductCode;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getTargetCloseDate() {
        return targetCloseDate;
    }

    public void setTargetCloseDate(String targetCloseDate) {
        this.targetCloseDate = targetCloseDate;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getPinCode() {
        return pinCode;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public String getJobNo() {
        return jobNo;
    }

    public void setJobNo(String jobNo) {
        this.jobNo = jobNo;
    }

    public String getJobDate() {
        return jobDate;
    }

    public void setJobDate(String jobDate) {
        this.jobDate = jobDate;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    /**
     * The split name parts are independent of customerName. Setting them does not change
     * customerName, and customerName is not split into them.
     */
    public String getCustFirstName() {
        return custFirstName;
    }

    public void setCustFirstName(String custFirstName) {
        this.custFirstName = custFirstName;
    }

    public String getCustMiddleName() {
        return custMiddleName;
    }

    public void setCustMiddleName(String custMiddleName) {
        this.custMiddleName = custMiddleName;
    }

    public String getCustLastName() {
        return custLastName;
    }

    public void setCustLastName(String custLastName) {
        this.custLastName = custLastName;
    }

    public String getCustomerPhoneNumber() {
        return customerPhoneNumber;
    }

    public void setCustomerPhoneNumber(String customerPhoneNumber) {
        this.customerPhoneNumber = customerPhoneNumber;
    }

    public String getCustomerServiceType() {
        return customerServiceType;
    }

    public void setCustomerServiceType(String customerServiceType) {
        this.customerServiceType = customerServiceType;
    }

    public String getCustomerLat() {
        return customerLat;
    }

    public void setCustomerLat(String customerLat) {
        this.customerLat = customerLat;
    }

    public String getCustomerLong() {
        return customerLong;
    }

    public void setCustomerLong(String customerLong) {
        this.customerLong = customerLong;
    }

    public String getCustomerAddress() {
        return customerAddress;
    }

    public void setCustomerAddress(String customerAddress) {
        this.customerAddress = customerAddress;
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

    /**
     * Leaves every field null. It is used where the object is filled through setters one value at
     * a time.
     */
    public ViewMyCalls() {

    }
}
