package com.torronex.http.entity.special;

import java.util.List;

/**
 * Has the same wrapper shape as SpecialBean but holds a list of SpecialProgress under getData,
 * again with no setters.
 */
public class SpecialBean1 {
    private List<SpecialProgress> data;
    private boolean code;
    private String message;

    public boolean getCode() {
        return code;
    }

    public List<SpecialProgress> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
