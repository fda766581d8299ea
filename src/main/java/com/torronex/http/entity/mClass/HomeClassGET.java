/*
 * Numeric code and a list of HomeClassData groups, each with a name and its own list of
 * HomeClassBean entries.
 */
package com.torronex.http.entity.mClass;

import java.util.List;

public class HomeClassGET {
    private int code;
    private List<HomeClassData> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<HomeClassData> getData() {
        return data;
    }

    public void setData(List<HomeClassData> data) {
        this.data = data;
    }

    /**
     * HomeClassData reuses the field name data for its inner list. A caller walks getData() for
     * the groups, then calls getData() on each group for its entries.
     */
    public static class HomeClassData {
        private String name;
        private List<HomeClassBean> data;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<HomeClassBean> getData() {
            return data;
        }

        public void setData(List<HomeClassBean> data) {
            this.data = data;
        }
    }
}
