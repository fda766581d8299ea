// Stand-in for the Polyv video SDK's store of answered questions: kept in memory for the life of the process.
package com.easefun.polyvsdk.database.a;

import android.os.SystemClock;

import com.easefun.polyvsdk.vo.PolyvQuestionAnswerVO;

import java.util.ArrayList;
import java.util.List;

public class a {
    private final List<PolyvQuestionAnswerVO> answers = new ArrayList<>();
    private final List<Long> savedAt = new ArrayList<>();

    /** Drops the answers stored longer ago than the given time. */
    public synchronized void a(int hours, int minutes, int seconds) {
        long limit = SystemClock.elapsedRealtime() - ((hours * 60L + minutes) * 60L + seconds) * 1000L;
        for (int i = answers.size() - 1; i >= 0; i--) {
            if (savedAt.get(i) < limit) {
                answers.remove(i);
                savedAt.remove(i);
            }
        }
    }

    /** The stored answers of the video. */
    public synchronized List<PolyvQuestionAnswerVO> a(String vid) {
        List<PolyvQuestionAnswerVO> list = new ArrayList<>();
        for (PolyvQuestionAnswerVO answer : answers) {
            if (answer.getVid().equals(vid)) {
                list.add(answer);
            }
        }
        return list;
    }

    /** Stores the answer, replacing an earlier one to the same question. */
    public synchronized void a(PolyvQuestionAnswerVO answer) {
        for (int i = 0; i < answers.size(); i++) {
            if (answers.get(i).getVid().equals(answer.getVid()) && answers.get(i).getExamId().equals(answer.getExamId())) {
                answers.remove(i);
                savedAt.remove(i);
                break;
            }
        }
        answers.add(answer);
        savedAt.add(SystemClock.elapsedRealtime());
    }
}
