// Stand-in for the Polyv video SDK listener IPolyvOnQuestionOutListener.
package com.easefun.polyvsdk.video.listener;

import com.easefun.polyvsdk.QuestionVO;

public interface IPolyvOnQuestionOutListener {
    void onOut(QuestionVO question);
}
