package com.jalmevia.charging.dto;

/**
 * Request body of the cabinet list (position only) and of the store query (position, store and city).
 */
public class QueryCabinetVO {

    private double latitude;
    private double longitude;
    private String storeId;
    private String cityCode;

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
