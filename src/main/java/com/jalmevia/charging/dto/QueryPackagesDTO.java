package com.jalmevia.charging.dto;

public class QueryPackagesDTO {

    private String packageId;
    private String packageName;
    private String packageDesc;
    private String packagePrice;

    public String getPackageId() {
        return packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPackageDesc() {
        return packageDesc;
    }

    public String getPackagePrice() {
        return packagePrice;
    }
}
