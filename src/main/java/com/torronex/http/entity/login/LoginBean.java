/*
 * Outer numeric code and a DataBean carrying a second code, an index string, a message and a User
 * object. Callers reach each of them through getData() after a null check.
 */
package com.torronex.http.entity.login;

import com.torronex.db.user.User;

public class LoginBean {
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

    /**
     * All four inner fields are stored as given. loginUser is held by reference, so changes made
     * through the object returned by getLoginUser() affect the one this bean holds.
     */
    public static class DataBean {
        private int code;
        private String index;
        private String message;
        private User loginUser;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getIndex() {
            return index;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public User getLoginUser() {
            return loginUser;
        }

        public void setLoginUser(User loginUser) {
            this.loginUser = loginUser;
        }
    }
}
