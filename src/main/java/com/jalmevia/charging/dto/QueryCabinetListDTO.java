package com.jalmevia.charging.dto;

/**
 * A store with cabinets near the map centre; id is the store id and the position is kept as strings.
 */
public class QueryCabinetListDTO {

    private String id;
    private String storeName;
    private String cityCode;
    private String latitude;
    private String longitude;

    public String getId() {
        return id;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
