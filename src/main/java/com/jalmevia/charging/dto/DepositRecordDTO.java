package com.jalmevia.charging.dto;

/**
 * 押金记录: one row of the deposit order list. All fields are display strings.
 */
public class DepositRecordDTO {

    private String orderNo;
    private String amount;
    private String payType;
    private String status;
    private String orderTime;

    public String getOrderNo() {
        return orderNo;
    }

    public String getAmount() {
        return amount;
    }

    public String getPayType() {
        return payType;
    }

    public String getStatus() {
        return status;
    }

    public String getOrderTime() {
        return orderTime;
    }
}
