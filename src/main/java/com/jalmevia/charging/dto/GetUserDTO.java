package com.jalmevia.charging.dto;

/**
 * The logged-in user: account is the phone number, verify the real-name flag.
 */
public class GetUserDTO {

    private String account;
    private String realName;
    private boolean verify;

    public String getAccount() {
        return account;
    }

    public String getRealName() {
        return realName;
    }

    public boolean isVerify() {
        return verify;
    }
}
