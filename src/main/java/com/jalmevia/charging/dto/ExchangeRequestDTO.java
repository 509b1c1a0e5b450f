/*
 * Holds a cabinet serial number and a city code as strings, with plain accessors and the implicit
 * no-argument constructor.
 */
package com.jalmevia.charging.dto;

public class ExchangeRequestDTO {

    private String cabinetSN;
    private String citycode;

    public String getCabinetSN() {
        return cabinetSN;
    }

    public void setCabinetSN(String cabinetSN) {
        this.cabinetSN = cabinetSN;
    }

    public String getCitycode() {
        return citycode;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }
}
