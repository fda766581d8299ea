// Stand-in for the Polyv video SDK's question cache: kept in memory for the life of the process.
package com.easefun.polyvsdk.database.question;

import android.os.SystemClock;

import com.easefun.polyvsdk.vo.PolyvQuestionVO;

import java.util.ArrayList;
import java.util.List;

public class QuestionDatabaseService {
    private final List<PolyvQuestionVO> questions = new ArrayList<>();
    private final List<Long> savedAt = new ArrayList<>();

    /** The cached questions of the video, in the order they were stored; a new list each call. */
    public synchronized List<PolyvQuestionVO> listQuestion(String vid) {
        List<PolyvQuestionVO> list = new ArrayList<>();
        for (PolyvQuestionVO q : questions) {
            if (q.getVid().equals(vid)) {
                list.add(q);
            }
        }
        return list;
    }

    /** Drops the questions stored longer ago than the given time. */
    public synchronized void deleteOverdueQuestion(int hours, int minutes, int seconds) {
        long limit = SystemClock.elapsedRealtime() - ((hours * 60L + minutes) * 60L + seconds) * 1000L;
        for (int i = questions.size() - 1; i >= 0; i--) {
            if (savedAt.get(i) < limit) {
                questions.remove(i);
                savedAt.remove(i);
            }
        }
    }

    /** Stores the questions, replacing any stored one with the same video and exam id. */
    public synchronized void insertQuestionList(List<PolyvQuestionVO> list) {
        for (PolyvQuestionVO q : list) {
            for (int i = 0; i < questions.size(); i++) {
                PolyvQuestionVO old = questions.get(i);
                if (old.getVid().equals(q.getVid()) && old.getExamId().equals(q.getExamId())) {
                    questions.remove(i);
                    savedAt.remove(i);
                    break;
                }
            }
            questions.add(q);
            savedAt.add(SystemClock.elapsedRealtime());
        }
    }
}
