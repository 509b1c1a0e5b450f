package com.jalmevia.charging.dto;

/**
 * 套餐记录: one row of the package order list. All fields are display strings.
 */
public class PackageRecordDTO {

    private String orderNo;
    private String packageName;
    private String packagePrice;
    private String payType;
    private String orderTime;

    public String getOrderNo() {
        return orderNo;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPackagePrice() {
        return packagePrice;
    }

    public String getPayType() {
        return payType;
    }

    public String getOrderTime() {
        return orderTime;
    }
}
