// Stand-in for the Polyv video SDK's in-video question.
package com.easefun.polyvsdk;

import java.util.List;

public class QuestionVO {
    protected final String examId;
    protected final String vid;
    protected final int hours;
    protected final int minutes;
    protected final int seconds;
    protected final int type;
    protected final List<ChoicesVO> choicesList;
    protected final String answer;
    protected final boolean skip;
    protected final int wrongTime;

    public QuestionVO(String examId, String vid, int hours, int minutes, int seconds, int type,
                      List<ChoicesVO> choicesList, String answer, boolean skip, int wrongTime) {
        this.examId = examId;
        this.vid = vid;
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
        this.type = type;
        this.choicesList = choicesList;
        this.answer = answer;
        this.skip = skip;
        this.wrongTime = wrongTime;
    }

    public static class ChoicesVO {
        private final int rightAnswer;

        public ChoicesVO(int rightAnswer) {
            this.rightAnswer = rightAnswer;
        }

        /** 1 when this choice is part of the right answer. */
        public int getRightAnswer() {
            return rightAnswer;
        }
    }
}
