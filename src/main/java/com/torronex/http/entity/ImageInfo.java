/*
 * Answer wrapper whose only content is a servername string nested under data. It is read as
 * getData().getServername(), which throws when data was absent.
 */
package com.torronex.http.entity;

public class ImageInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String servername;

        public String getServername() {
            return servername;
        }

        public void setServername(String servername) {
            this.servername = servername;
        }
    }
}
