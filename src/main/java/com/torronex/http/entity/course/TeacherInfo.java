/*
 * Three-level answer: an outer code, a DataBeanX with a second code, and inside it a list of
 * DataBean entries that each carry one comment string. Reach the entries with getData().getData().
 */
package com.torronex.http.entity.course;

import java.util.List;

public class TeacherInfo {
    private int code;
    private DataBeanX data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * DataBeanX is the middle level. Its nested DataBean is a different class from the DataBean
     * types in other answers, so refer to it as TeacherInfo.DataBeanX.DataBean.
     */
    public static class DataBeanX {
        private int code;
        private List<DataBean> data;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * Each entry holds only comment, which is null until setComment runs.
         */
        public static class DataBean {
            private String comment;

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }
        }
    }
}
