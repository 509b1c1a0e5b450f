/*
 * Carries six string values about a battery and its cabinet, including the rated figures, voltage
 * and SOC, each with a plain getter and setter. Values that look numeric stay strings, so any
 * parsing happens in the caller.
 */
package com.jalmevia.charging.dto;

public class ExchangeByBatteryDTO {

    /**
     * Field names start with a capital letter, and a default Gson would read and write JSON keys
     * spelled exactly this way.
     */
    private String BatteryCode;
    private String CabinetSN;
    private String RatedVoltage;
    private String RatedCapbility;
    private String Voltage;
    private String SOC;

    public String getBatteryCode() {
        return BatteryCode;
    }

    public void setBatteryCode(String batteryCode) {
        BatteryCode = batteryCode;
    }

    public String getCabinetSN() {
        return CabinetSN;
    }

    public void setCabinetSN(String cabinetSN) {
        CabinetSN = cabinetSN;
    }

    public String getRatedVoltage() {
        return RatedVoltage;
    }

    public void setRatedVoltage(String ratedVoltage) {
        RatedVoltage = ratedVoltage;
    }

    public String getRatedCapbility() {
        return RatedCapbility;
    }

    public void setRatedCapbility(String ratedCapbility) {
        RatedCapbility = ratedCapbility;
    }

    public String getVoltage() {
        return Voltage;
    }

    public void setVoltage(String voltage) {
        Voltage = voltage;
    }

    public String getSOC() {
        return SOC;
    }

    /**
     * The parameter shadows the field here, so this. is required, unlike in the other setters,
     * whose parameters differ from the field names by case.
     */
    public void setSOC(String SOC) {
        this.SOC = SOC;
    }
}
