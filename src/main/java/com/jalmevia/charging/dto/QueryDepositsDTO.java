/*
 * Holds one deposit record with its code, name, amount, description and linked battery id and
 * code, all as strings, plus an int deletion flag. The accessors are plain and perform no checks.
 */
package com.jalmevia.charging.dto;

/**
 * 押金管理相关
 */
public class QueryDepositsDTO {

    private String depositCode;
    private String depositName;
    /**
     * The amount is kept as a String, so any formatting or arithmetic on it is left to callers.
     */
    private String deposit;
    private String depositDesc;
    private String batteryId;
    private String batteryCode;
    /**
     * Because delFlag is a primitive int, it is 0 when never set, and that cannot be told apart
     * from an explicit 0.
     */
    private int delFlag;

    public String getDepositCode() {
        return depositCode;
    }

    public void setDepositCode(String depositCode) {
        this.depositCode = depositCode;
    }

    public String getDepositName() {
        return depositName;
    }

    public void setDepositName(String depositName) {
        this.depositName = depositName;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getDepositDesc() {
        return depositDesc;
    }

    public void setDepositDesc(String depositDesc) {
        this.depositDesc = depositDesc;
    }

    public String getBatteryId() {
        return batteryId;
    }

    public void setBatteryId(String batteryId) {
        this.batteryId = batteryId;
    }

    public String getBatteryCode() {
        return batteryCode;
    }

    public void setBatteryCode(String batteryCode) {
        this.batteryCode = batteryCode;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }
}
