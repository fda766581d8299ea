/*
 * Lets the user type text and send it as a question or an answer for a lesson. onCreate binds the
 * views, reads the page type, lesson id and comment id from the intent, and sets the title and a
 * send action on the bar. On send, commit trims the text, rejects blank input and posts it through
 * HttpServiceLesson.commitComment. The result PAGE_CODE is set and the screen closes only when
 * both the outer and inner response codes equal 1.
 */
package com.torronex.pudong.compound.ui.activity.lesson;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torronex.common.utils.util.StringUtils;
import com.torronex.common.utils.util.ToastMng;
import com.torronex.http.api.service.HttpCallback;
import com.torronex.http.entity.special.ResultBean1;
import com.torronex.http.project.HttpServiceLesson;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.ui.activity.base.BiBaseActivity;
import com.torronex.pudong.compound.ui.view.NavigationTopBarNormal;
import com.torronex.pudong.compound.utils.ContentUtils;

import java.util.UUID;

/**
 * 评论提交
 */
public class AtyCommentCommit extends BiBaseActivity {
    /**
     * Passed to setResult after a successful send, so the caller can tell a sent comment from a
     * plain back.
     */
    public static final int PAGE_CODE = 10003;
    public static final String KEY_PAGE_TYPE = "pageType";//0-提问  1-回答
    public static final String KEY_ID_LESSON = "lessonId";
    public static final String KEY_ID_COMMENT = "commentId";

    @Bind(R.id.view_bar)
    NavigationTopBarNormal viewBar;
    @Bind(R.id.et_content)
    EditText etContent;
    /**
     * Any value other than 0 gets the answer title.
     */
    private int pageType =0; //0-提问  1-回答
    private String lessonId;
    private String commentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_commit);
        ButterKnife.bind(this);
        initParams();
        initView();
    }
    private void initParams() {
        // Defaults to 0 (question) when the extra is absent; the two ids stay null when they are
        // not passed.
        pageType = getIntent().getIntExtra(KEY_PAGE_TYPE, 0);
        lessonId = getIntent().getStringExtra(KEY_ID_LESSON);
        commentId = getIntent().getStringExtra(KEY_ID_COMMENT);
    }
    private void initView() {
        if(pageType==0){
            viewBar.setTitleName("提问");
        }else {
            viewBar.setTitleName("回答问题");
        }
        viewBar.setRightText("发送");
        viewBar.setNavigationTopListener(new NavigationTopBarNormal.NavigationTopNormalListener() {
            @Override
            public void backClick() {
                AtyCommentCommit.this.finish();
            }

            @Override
            public void rightClick(View v) {
                commit();
            }
        });
    }
    //发送
    private void commit() {
        String content= etContent.getText().toString().trim();
        if(StringUtils.isBlank(content)){
            ToastMng.toastShow("请填写内容");
            return;
        }
        showLoading();
        // A new random UUID is made on each send and passed as the nonce.
        String nonceStr= UUID.randomUUID().toString();
        HttpServiceLesson.commitComment(lessonId, nonceStr, commentId, content, new HttpCallback<ResultBean1>() {
            @Override
            public void success(ResultBean1  enty) {
                // The callback can arrive after the screen has closed; returning early keeps it
                // from touching a destroyed activity or its dialog.
                if(isActDestroyed())return;
                dismiss();
                // The outer code covers the request and the inner data code covers the submission.
                // For example, outer 1 with inner 0 shows the data message, with "提交失败" passed as
                // the fallback text.
                if (enty.getCode()==1){
                    if (enty.getData().getCode()==1){
                        ToastMng.toastShow("提交成功");
                        AtyCommentCommit.this.setResult(PAGE_CODE);
                        AtyCommentCommit.this.finish();
                    }else {
                        ToastMng.toastShow(ContentUtils.getStringContent(enty.getData().getMessage(),"提交失败"));
                    }
                }else {
                    ToastMng.toastShow(ContentUtils.getStringContent(enty.getMessage(),"提交失败"));
                }
            }

            @Override
            public void fail(HttpError e) {
                if(isActDestroyed())return;
                dismiss();
                // Request failures show a fixed message and leave the screen open with the text
                // intact, so it can be sent again.
                ToastMng.toastShow("接口请求失败");
            }
        });
    }

}
