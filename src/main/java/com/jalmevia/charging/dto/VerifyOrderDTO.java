/*
 * Holds two boolean flags, one for deposit and one for package, each false until set; the getters
 * follow the isX naming used for booleans.
 */
package com.jalmevia.charging.dto;

public class VerifyOrderDTO {

    private boolean canDeposit;
    private boolean canPackage;

    public boolean isCanPackage() {
        return canPackage;
    }

    public void setCanPackage(boolean canPackage) {
        this.canPackage = canPackage;
    }

    public boolean isCanDeposit() {
        return canDeposit;
    }

    public void setCanDeposit(boolean canDeposit) {
        this.canDeposit = canDeposit;
    }
}
