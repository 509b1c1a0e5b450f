package com.jalmevia.charging.dto;

import com.google.gson.annotations.SerializedName;

/**
 * A payment order: the WeChat prepay fields, or orderStr for the Alipay SDK. The JSON key of
 * packageX is "package", a Java keyword.
 */
public class AlipayDTO {

    private String appid;
    private String partnerid;
    private String prepayid;
    @SerializedName("package")
    private String packageX;
    private String noncestr;
    private String timestamp;
    private String sign;
    private String orderStr;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public String getOrderStr() {
        return orderStr;
    }
}
