package com.jalmevia.charging.dto;

import java.util.List;

/**
 * A fault type with its sub-types; type is the code sent with the report, name the text shown.
 */
public class GlitchTypeDTO {

    private ParentFaultTypeDTO parentFaultType;
    private List<SubFaultTypeListDTO> subFaultTypeList;

    public ParentFaultTypeDTO getParentFaultType() {
        return parentFaultType;
    }

    public void setParentFaultType(ParentFaultTypeDTO parentFaultType) {
        this.parentFaultType = parentFaultType;
    }

    public List<SubFaultTypeListDTO> getSubFaultTypeList() {
        return subFaultTypeList;
    }

    public void setSubFaultTypeList(List<SubFaultTypeListDTO> subFaultTypeList) {
        this.subFaultTypeList = subFaultTypeList;
    }

    public static class ParentFaultTypeDTO {

        private String type;
        private String name;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class SubFaultTypeListDTO {

        private String type;
        private String name;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
