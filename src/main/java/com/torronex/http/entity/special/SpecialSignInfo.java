package com.torronex.http.entity.special;

import java.util.List;

public class SpecialSignInfo {
    private boolean code;
    /**
     * One entry per sign-up of the student for the topic; only the count is used (empty means
     * not signed up).
     */
    private List<DataBean> data;

    public boolean isCode() {
        return code;
    }

    public void setCode(boolean code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
    }
}
