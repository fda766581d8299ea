// Stand-in for the Polyv video SDK's in-video question as fetched from the question service.
package com.easefun.polyvsdk.vo;

import com.easefun.polyvsdk.QuestionVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PolyvQuestionVO extends QuestionVO {

    public PolyvQuestionVO(String examId, String vid, int hours, int minutes, int seconds, int type,
                           List<ChoicesVO> choicesList, String answer, boolean skip, int wrongTime) {
        super(examId, vid, hours, minutes, seconds, type, choicesList, answer, skip, wrongTime);
    }

    /**
     * Parses the question list (a JSON array) and orders it by the time each question shows.
     * Questions with "status" 0 are switched off and are left out unless withClosed is true.
     */
    public static List<PolyvQuestionVO> formatQuestion(String json, boolean withClosed) throws JSONException {
        JSONArray array = new JSONArray(json);
        List<PolyvQuestionVO> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            if (!withClosed && o.optInt("status", 1) == 0) {
                continue;
            }
            List<ChoicesVO> choices = new ArrayList<>();
            JSONArray choiceArray = o.optJSONArray("choices");
            for (int j = 0; choiceArray != null && j < choiceArray.length(); j++) {
                choices.add(new ChoicesVO(choiceArray.getJSONObject(j).optInt("rightAnswer")));
            }
            list.add(new PolyvQuestionVO(o.getString("examId"), o.getString("vid"), o.optInt("hours"),
                    o.optInt("minutes"), o.optInt("seconds"), o.optInt("type"), choices, o.optString("answer"),
                    o.optBoolean("skip"), o.optInt("wrongTime", -1)));
        }
        Collections.sort(list, new Comparator<PolyvQuestionVO>() {
            @Override
            public int compare(PolyvQuestionVO a, PolyvQuestionVO b) {
                return Integer.compare(a.hours * 3600 + a.minutes * 60 + a.seconds, b.hours * 3600 + b.minutes * 60 + b.seconds);
            }
        });
        return list;
    }

    public static QuestionVO copyToQuestion(PolyvQuestionVO q) {
        return new QuestionVO(q.examId, q.vid, q.hours, q.minutes, q.seconds, q.type, new ArrayList<>(q.choicesList),
                q.answer, q.skip, q.wrongTime);
    }

    public String getExamId() {
        return examId;
    }

    public String getVid() {
        return vid;
    }

    public int getHours() {
        return hours;
    }

    public int getMinutes() {
        return minutes;
    }

    public int getSeconds() {
        return seconds;
    }

    /** 1: a question that is passed over without answering; otherwise a choice question. */
    public int getType() {
        return type;
    }

    public List<ChoicesVO> getChoicesList() {
        return choicesList;
    }

    /** The tip shown after a wrong answer. */
    public String getAnswer() {
        return answer;
    }

    public boolean isSkip() {
        return skip;
    }

    /** Second to go back to after a wrong answer; below 0 means none. */
    public int getWrongTime() {
        return wrongTime;
    }
}
