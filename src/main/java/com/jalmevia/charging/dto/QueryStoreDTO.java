package com.jalmevia.charging.dto;

import java.util.List;

/**
 * A store's card: its basics, its packages and its cabinets.
 */
public class QueryStoreDTO {

    private AppStoreBasicDTO appStoreBasic;
    private List<AppStoreDepositListDTO> appStoreDepositList;
    private List<ElectsCabListDTO> electsCabList;

    public AppStoreBasicDTO getAppStoreBasic() {
        return appStoreBasic;
    }

    public List<AppStoreDepositListDTO> getAppStoreDepositList() {
        return appStoreDepositList;
    }

    public List<ElectsCabListDTO> getElectsCabList() {
        return electsCabList;
    }

    public static class AppStoreBasicDTO {

        private String storeName;
        private String address;
        private String distance;
        private String openTimeStart;
        private String openTimeEnd;

        public String getStoreName() {
            return storeName;
        }

        public String getAddress() {
            return address;
        }

        public String getDistance() {
            return distance;
        }

        public String getOpenTimeStart() {
            return openTimeStart;
        }

        public String getOpenTimeEnd() {
            return openTimeEnd;
        }
    }

    public static class AppStoreDepositListDTO {

        private String packageName;
        private String packageDesc;
        private String packagePrice;
        private String days;

        public String getPackageName() {
            return packageName;
        }

        public String getPackageDesc() {
            return packageDesc;
        }

        public String getPackagePrice() {
            return packagePrice;
        }

        public String getDays() {
            return days;
        }
    }

    /**
     * A cabinet of the store; batteryNum is the count of charged batteries it holds.
     */
    public static class ElectsCabListDTO {

        private String cabinetSN;
        private String cabinetName;
        private String batteryNum;

        public String getCabinetSN() {
            return cabinetSN;
        }

        public String getCabinetName() {
            return cabinetName;
        }

        public String getBatteryNum() {
            return batteryNum;
        }
    }
}
