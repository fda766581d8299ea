package com.torronex.http.entity.special;

/**
 * Has the same wrapper shape but holds a single SpecialScore rather than a list; with no setters,
 * only reflection fills its fields.
 */
public class SpecialBean2 {
    private SpecialScore data;
    private boolean code;
    private String message;

    public boolean getCode() {
        return code;
    }

    public SpecialScore getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
