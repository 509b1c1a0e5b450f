package com.jalmevia.charging.dto;

/**
 * The latest app version; versionCode is a string holding an integer.
 */
public class IterationGetDTO {

    private String versionCode;
    private String versionName;
    private String intro;
    private String androidUrl;

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getIntro() {
        return intro;
    }

    public String getAndroidUrl() {
        return androidUrl;
    }
}
