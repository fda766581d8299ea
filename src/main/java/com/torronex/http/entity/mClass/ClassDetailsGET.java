/*
 * Holds a three-level response: a top-level int code and message, one SessiondataBean of session
 * values, and a list of DetailsBean groups that each carry their own list of HomeClassBean rows.
 * Every field is a plain property with a matching getter and setter and no checks. Int fields read
 * 0 and references read null until set. Lists are stored and handed back as the same object the
 * caller passed in.
 */
package com.torronex.http.entity.mClass;

import com.torronex.db.user.User;

import java.util.List;

public class ClassDetailsGET {
    /**
     * The outer code is an int while SessiondataBean's code is a String; they are separate fields
     * and nothing here keeps them in step.
     */
    private int code;
    private String message;

    private SessiondataBean sessiondata;
    /**
     * Holds the groups, one level above the HomeClassBean rows that each DetailsBean keeps in its
     * own field also named data.
     */
    private List<DetailsBean> data;


    public SessiondataBean getSessiondata() {
        return sessiondata;
    }

    public void setSessiondata(SessiondataBean sessiondata) {
        this.sessiondata = sessiondata;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DetailsBean> getData() {
        return data;
    }

    public void setData(List<DetailsBean> data) {
        this.data = data;
    }

    /**
     * Session-level values: code and message are Strings here, unlike the outer int code, and
     * isextend is the only int. loginUser is stored exactly as given.
     */
    public static class SessiondataBean {


        private String code;
        private String message;
        private String indexplatformid;
        private String indexplatformcode;
        private String indexfirstpage;
        private String indexlogimg;
        private int isextend;
        private User loginUser;

        public User getLoginUser() {
            return loginUser;
        }

        public void setLoginUser(User loginUser) {
            this.loginUser = loginUser;
        }

        public String getIndexplatformid() {
            return indexplatformid;
        }

        public void setIndexplatformid(String indexplatformid) {
            this.indexplatformid = indexplatformid;
        }

        public String getIndexplatformcode() {
            return indexplatformcode;
        }

        public void setIndexplatformcode(String indexplatformcode) {
            this.indexplatformcode = indexplatformcode;
        }

        public String getIndexfirstpage() {
            return indexfirstpage;
        }

        public void setIndexfirstpage(String indexfirstpage) {
            this.indexfirstpage = indexfirstpage;
        }

        public String getIndexlogimg() {
            return indexlogimg;
        }

        public void setIndexlogimg(String indexlogimg) {
            this.indexlogimg = indexlogimg;
        }

        public int getIsextend() {
            return isextend;
        }

        public void setIsextend(int isextend) {
            this.isextend = isextend;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    /**
     * One named group of rows. Nothing here ties allRowCount to data.size(): setting 40 alongside
     * a 10-element list reads back 40 and 10.
     */
    public static class DetailsBean {


        private String name;

        private int allRowCount;
        private List<HomeClassBean> data;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getAllRowCount() {
            return allRowCount;
        }

        public void setAllRowCount(int allRowCount) {
            this.allRowCount = allRowCount;
        }

        public List<HomeClassBean> getData() {
            return data;
        }

        public void setData(List<HomeClassBean> data) {
            this.data = data;
        }
    }

}
