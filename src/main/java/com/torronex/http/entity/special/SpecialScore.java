/*
 * Wraps a list of UserExam entries under the field userexam; the list is stored and returned as
 * given.
 */
package com.torronex.http.entity.special;

import java.util.List;

public class SpecialScore {
    private List<UserExam> userexam;

    public List<UserExam> getUserexam() {
        return userexam;
    }

    public void setUserexam(List<UserExam> userexam) {
        this.userexam = userexam;
    }
}
