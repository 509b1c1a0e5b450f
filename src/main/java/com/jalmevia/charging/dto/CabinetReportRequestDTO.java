package com.jalmevia.charging.dto;

import java.util.List;

/**
 * 故障上报: the device code, the chosen type and sub-type codes, the remark and the picture URLs.
 */
public class CabinetReportRequestDTO {

    private String code;
    private String type;
    private String subType;
    private String remark;
    private List<String> pictures;

    public void setCode(String code) {
        this.code = code;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }
}
