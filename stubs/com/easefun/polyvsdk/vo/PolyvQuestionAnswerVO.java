// Stand-in for the Polyv video SDK's record of an answered in-video question.
package com.easefun.polyvsdk.vo;

public class PolyvQuestionAnswerVO {
    private final String vid;
    private final String examId;
    private final int status;

    /** status: 1 skipped, 2 answered right, 3 answered wrong. */
    public PolyvQuestionAnswerVO(String vid, String examId, int status) {
        this.vid = vid;
        this.examId = examId;
        this.status = status;
    }

    public String getVid() {
        return vid;
    }

    public String getExamId() {
        return examId;
    }
}
