package com.jalmevia.charging.dto;

/**
 * The battery the user holds; batterySN is empty when none is held.
 */
public class ExchangeByUserInfoDTO {

    private String batterySN;

    public String getBatterySN() {
        return batterySN;
    }
}
