/*
 * Answer holder whose data object carries an inner code and two lists of the same
 * TraningReportItem type, read from the keys data and items. Only the list the answer actually
 * sends gets filled and the other stays null, so a reader has to pick the list that matches the
 * request.
 */
package com.torronex.http.entity;

import java.util.List;

public class TraningReport {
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
        private int code;
        /**
         * The certificate list comes under data, the training report list under items.
         */
        private List<TraningReportItem> data;
        private List<TraningReportItem> items;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public List<TraningReportItem> getData() {
            return data;
        }

        public void setData(List<TraningReportItem> data) {
            this.data = data;
        }

        public List<TraningReportItem> getItems() {
            return items;
        }

        public void setItems(List<TraningReportItem> items) {
            this.items = items;
        }
    }
}
