/*
 * Answer holder with an outer code and, under data, one list of CatalogInfo nodes, read as
 * getData().getData(). Unlike the other answer holders, the inner object has no code of its own.
 */
package com.torronex.http.entity.catalog;

import java.util.List;

public class CatalogGet {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<CatalogInfo> data;

        public List<CatalogInfo> getData() {
            return data;
        }

        public void setData(List<CatalogInfo> data) {
            this.data = data;
        }
    }
}
