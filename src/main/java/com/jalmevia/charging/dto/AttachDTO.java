/*
 * Holds two string values, a pay type and a device code, set through the constructor or the
 * setters; toString prints both in single quotes.
 */
package com.jalmevia.charging.dto;

public class AttachDTO {

    private String payType;
    private String deviceCode;

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    /**
     * No no-argument constructor is declared, so every instance must be built with both values,
     * either of which may be null.
     */
    public AttachDTO(String payType, String deviceCode) {
        this.payType = payType;
        this.deviceCode = deviceCode;
    }

    @Override
    public String toString() {
        return "AttachDTO{" +
                "payType='" + payType + '\'' +
                ", deviceCode='" + deviceCode + '\'' +
                '}';
    }
}
