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

    public void setAppStoreBasic(AppStoreBasicDTO appStoreBasic) {
        this.appStoreBasic = appStoreBasic;
    }

    public List<AppStoreDepositListDTO> getAppStoreDepositList() {
        return appStoreDepositList;
    }

    public void setAppStoreDepositList(List<AppStoreDepositListDTO> appStoreDepositList) {
        this.appStoreDepositList = appStoreDepositList;
    }

    public List<ElectsCabListDTO> getElectsCabList() {
        return electsCabList;
    }

    public void setElectsCabList(List<ElectsCabListDTO> electsCabList) {
        this.electsCabList = electsCabList;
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

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getOpenTimeStart() {
            return openTimeStart;
        }

        public void setOpenTimeStart(String openTimeStart) {
            this.openTimeStart = openTimeStart;
        }

        public String getOpenTimeEnd() {
            return openTimeEnd;
        }

        public void setOpenTimeEnd(String openTimeEnd) {
            this.openTimeEnd = openTimeEnd;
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

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getPackageDesc() {
            return packageDesc;
        }

        public void setPackageDesc(String packageDesc) {
            this.packageDesc = packageDesc;
        }

        public String getPackagePrice() {
            return packagePrice;
        }

        public void setPackagePrice(String packagePrice) {
            this.packagePrice = packagePrice;
        }

        public String getDays() {
            return days;
        }

        public void setDays(String days) {
            this.days = days;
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

        public void setCabinetSN(String cabinetSN) {
            this.cabinetSN = cabinetSN;
        }

        public String getCabinetName() {
            return cabinetName;
        }

        public void setCabinetName(String cabinetName) {
            this.cabinetName = cabinetName;
        }

        public String getBatteryNum() {
            return batteryNum;
        }

        public void setBatteryNum(String batteryNum) {
            this.batteryNum = batteryNum;
        }
    }
}
