/*
 * Carries nine string values for an exchange task: service type, customer, cabinet, task number,
 * battery, sale, check code, a code and the exchange state. Each has a plain getter and setter,
 * with no validation or defaults.
 */
package com.jalmevia.charging.dto;

public class ExchangeBytokenDTO {

    /**
     * The field names are capitalized while the setter parameters are lowercase, so the setters
     * assign without this.; a default Gson would use these capitalized names as JSON keys.
     */
    private String ServiceType;
    private String CustomerCode;
    private String CabinetCode;
    private String TaskNo;
    private String BatteryCode;
    private String Sale;
    private String CheckCode;
    private String Code;
    private String ExchangeState;

    public String getServiceType() {
        return ServiceType;
    }

    public void setServiceType(String serviceType) {
        ServiceType = serviceType;
    }

    public String getCustomerCode() {
        return CustomerCode;
    }

    public void setCustomerCode(String customerCode) {
        CustomerCode = customerCode;
    }

    public String getCabinetCode() {
        return CabinetCode;
    }

    public void setCabinetCode(String cabinetCode) {
        CabinetCode = cabinetCode;
    }

    public String getTaskNo() {
        return TaskNo;
    }

    public void setTaskNo(String taskNo) {
        TaskNo = taskNo;
    }

    public String getBatteryCode() {
        return BatteryCode;
    }

    public void setBatteryCode(String batteryCode) {
        BatteryCode = batteryCode;
    }

    public String getSale() {
        return Sale;
    }

    public void setSale(String sale) {
        Sale = sale;
    }

    public String getCheckCode() {
        return CheckCode;
    }

    public void setCheckCode(String checkCode) {
        CheckCode = checkCode;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getExchangeState() {
        return ExchangeState;
    }

    /**
     * The exchange state is a free string, and no set of allowed values is enforced here.
     */
    public void setExchangeState(String exchangeState) {
        ExchangeState = exchangeState;
    }
}
