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

    public List<SubFaultTypeListDTO> getSubFaultTypeList() {
        return subFaultTypeList;
    }

    public static class ParentFaultTypeDTO {

        private String type;
        private String name;

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }
    }

    public static class SubFaultTypeListDTO {

        private String type;
        private String name;

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }
    }
}
