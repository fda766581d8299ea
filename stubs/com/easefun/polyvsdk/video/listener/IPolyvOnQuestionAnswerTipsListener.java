// Stand-in for the Polyv video SDK listener IPolyvOnQuestionAnswerTipsListener.
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnQuestionAnswerTipsListener {
    void onTips(String answer);
}
