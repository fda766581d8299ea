/*
 * Wraps a list of SpecialInfo with a boolean code and a message. With no setters, its private
 * fields can only be filled by reflection.
 */
package com.torronex.http.entity.special;

import java.util.List;

public class SpecialBean {
    private List<SpecialInfo> data;
    private boolean code;
    private String message;

    public boolean getCode() {
        return code;
    }

    public List<SpecialInfo> getSpecialInfos() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
