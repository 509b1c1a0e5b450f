package com.jalmevia.charging.dto;

/**
 * The user's deposit: status "-2", "-1", "0" or "4" unpaid, "1" paid, "2" refund applied,
 * "3" refunding.
 */
public class MineAssetDTO {

    private String amount;
    private String status;
    private String depositAmount;
    private String orderTime;

    public String getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }

    public String getDepositAmount() {
        return depositAmount;
    }

    public String getOrderTime() {
        return orderTime;
    }
}
