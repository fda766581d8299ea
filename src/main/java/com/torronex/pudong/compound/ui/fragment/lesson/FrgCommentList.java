/*
 * Shows a paged, refreshable list of comments on top of BaseListFragment. pageType picks the
 * source: 0 for a lesson's comments by id, and 1, 2 or 3 for the user's own questions, answers and
 * followed comments. getInstance stores the arguments, and init reads them, hands the bound views
 * to the base class and builds a wrapped adapter over the inherited data list. Each fetch puts a
 * page into loadData and signals the base class with sendHandlerMessage(0), or -1 on any failure.
 * Row options send follow and praise requests and, on success, update the Comment object in place
 * before notifying the wrapper.
 */
package com.torronex.pudong.compound.ui.fragment.lesson;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.torronex.common.utils.util.StringUtils;
import com.torronex.common.utils.util.ToastMng;
import com.torronex.common_ui.adapter.wrapper.EmptyWrapper;
import com.torronex.http.api.service.HttpCallback;
import com.torronex.http.entity.lesson.Comment;
import com.torronex.http.entity.lesson.CommentGET;
import com.torronex.http.entity.special.ResultBean1;
import com.torronex.http.project.HttpServiceLesson;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.config.Navigator;
import com.torronex.pudong.compound.polyv.adapter.MultiItemAdapter;
import com.torronex.pudong.compound.ui.detegate.CommentGroupDelegate;
import com.torronex.pudong.compound.ui.fragment.base.BaseListFragment;

public class FrgCommentList extends BaseListFragment<Comment> {

    /**
     * Arguments are only stored here; init reads them back through initParams.
     */
    public static FrgCommentList getInstance(int type, String id) {

        FrgCommentList fragment = new FrgCommentList();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putInt("pageType", type);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Bind(R.id.rv_content)
    RecyclerView rvContent;
    @Bind(R.id.view_refresh)
    BGARefreshLayout viewRefresh;
    @Bind(R.id.ll_comment)
    LinearLayout llComment;

    private EmptyWrapper mEmptyWrapper;
    private String id;
    private int pageType;

    /**
     * Request code matched in onActivityResult together with result code 10003.
     */
    public static final int PAGE_CODE = 10002;

    private void initParams() {
        // With no arguments, id stays null and pageType stays 0, so the lesson-comment source is
        // chosen and the compose bar stays visible.
        if (getArguments() == null)
            return;
        id = getArguments().getString("id");
        pageType = getArguments().getInt("pageType");
    }

    public void startRefresh(String id) {
        // For type 0 pages this is the way to load once the lesson id is known, because init does
        // not start loading for that type.
        this.id = id;
        startRefresh();
    }

    @Override
    public void init() {

        initParams();

        // The ButterKnife-bound views are passed to the inherited fields before initView is
        // called.
        mRvContent = rvContent;
        mViewRefresh = viewRefresh;

        // The adapter is built over the inherited data list, so pages the base class adds to it
        // show up without a new adapter.
        MultiItemAdapter adapter = new MultiItemAdapter(getActivity(), data);
        CommentGroupDelegate groupDelegate = new CommentGroupDelegate(getContext());
        adapter.addItemViewDelegate(groupDelegate);

        mEmptyWrapper = new EmptyWrapper(adapter);
        mEmptyWrapper.setEmptyView(R.layout.empty_load_error);

        initView(mEmptyWrapper, true, true);

        if (pageType == 1 || pageType == 2 || pageType == 3) {
            groupDelegate.setType(1);
        }

        groupDelegate.setOnItemOptions(new CommentGroupDelegate.OnItemOptions() {
            @Override
            public void onParentOption(int option, int position) {

                // position indexes data directly. Option 0 follows, 1 opens a reply and 2 praises.
                // The early returns stop a second request for an item already followed or praised.
                Comment info = data.get(position);

                if (option == 0) {
                    if (info.getIsattention() == 1)
                        return;

                    commentLike(info);


                } else if (option == 1) {
                    // Opens the composer in mode 1 with the lesson id and this comment's id as the
                    // reply target.
                    Navigator.startAtyCommentCommit(FrgCommentList.this, 1, id, info.getId());

                } else if (option == 2) {
                    if (info.getIsclick() == 1)
                        return;

                    commentPraise(info, null);
                }
            }

            @Override
            public void onChildOption(int position, int childPosition) {
                // Child praise always goes through commentPraise with a null parent, which selects
                // the reply branch there.
                Comment.CommentReplay childInfo = data.get(position).getReplaylist().get(childPosition);

                if (childInfo.getIsclick() == 1)
                    return;

                commentPraise(null, childInfo);
            }
        });

        // The "my comments" pages hide the compose bar and load at once. Type 0 keeps the bar and
        // waits for startRefresh(id).
        if (pageType == 1 || pageType == 2 || pageType == 3) {
            llComment.setVisibility(View.GONE);

            startRefresh();
        }


    }

    /**
     * 关注
     * comment: 尽量拿父类对象
     */
    private void commentLike(Comment comment) {
        // Loading is dismissed in both callbacks unless the fragment has been destroyed.
        showLoading(true);

        HttpServiceLesson.commentLike(comment.getId(), comment.getClassid(), comment.getAccountid(), comment.getStudentid(), new HttpCallback<ResultBean1>() {
            @Override
            public void success(ResultBean1 response) {
                if (isDestroyed()) {
                    return;
                }

                dismiss();
                // Both the outer and the inner code must equal 1. The count is then bumped
                // locally, for example 4 becomes 5, with no reload, and the isattention flag
                // blocks a repeat.
                if (response.getCode() == 1 && response.getData().getCode() == 1) {
                    comment.setIsattention(1);
                    comment.setAttentioncount(comment.getAttentioncount() + 1);
                    mEmptyWrapper.notifyDataSetChanged();
                } else {
                    ToastMng.toastShow("操作失败");
                }

            }

            @Override
            public void fail(HttpError error) {
                if (isDestroyed()) {
                    return;
                }
                dismiss();
            }
        });
    }

    /**
     * 评论或回复点赞
     */
    private void commentPraise(Comment comment, Comment.CommentReplay child) {
        // Callers pass exactly one of comment or child. A non-null comment wins, and its fields
        // are copied; otherwise the reply's fields are used.
        String id = "";
        String classid = "";
        String fromAccountId = "";
        String fromStudentId = "";
        String fromType = "";

        if (comment != null) {
            id = comment.getId();
            classid = comment.getClassid();
            fromAccountId = comment.getAccountid();
            fromStudentId = comment.getStudentid();
            fromType = comment.getFromtype() + "";
        } else {
            id = child.getId();
            classid = child.getClassid();
            fromAccountId = child.getAccountid();
            fromStudentId = child.getStudentid();
            fromType = child.getFromtype() + "";
        }

        showLoading(true);

        HttpServiceLesson.commentPraise(id, classid, fromAccountId, fromStudentId, "1", fromType, new HttpCallback<ResultBean1>() {
            @Override
            public void success(ResultBean1 response) {
                if (isDestroyed()) {
                    return;
                }

                dismiss();
                if (response.getCode() == 1 && response.getData().getCode() == 1) {
                    // The same null test as above decides which object gets isclick set and its
                    // clickcount raised by one.
                    if (comment != null) {
                        comment.setIsclick(1);
                        comment.setClickcount(comment.getClickcount() + 1);
                    } else {
                        child.setIsclick(1);
                        child.setClickcount(child.getClickcount() + 1);
                    }
                    mEmptyWrapper.notifyDataSetChanged();
                } else {
                    ToastMng.toastShow("操作失败");
                }
            }

            @Override
            public void fail(HttpError error) {
                if (isDestroyed()) {
                    return;
                }
                dismiss();
            }
        });
    }

    @Override
    public void bindView(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_comment_list;
    }

    @Override
    public void getData() {
        // Only types 0 to 3 fetch anything; any other pageType leaves the request unsent.
        if (pageType == 0) {
            getLessonComment();
        } else if (pageType == 1) {
            getMyCommentQuestion();

        } else if (pageType == 2) {
            getMyCommentAnswer();

        } else if (pageType == 3) {
            getMyCommentFocus();
        }
    }

    private void getLessonComment() {
        // page comes from the base class, so the same call serves both refresh and load-more.
        HttpServiceLesson.getComments(id, 2, page, new HttpCallback<CommentGET>() {
            @Override
            public void success(CommentGET response) {
                if (isDestroyed()) {
                    return;
                }

                // A null question list counts as failure and is reported as -1, like an error
                // code.
                if (response.getCode() == 1 && response.getData().getCode() == 1 && response.getData().getQuestionList() != null) {
                    loadData = response.getData().getQuestionList();
                    sendHandlerMessage(0);
                } else {
                    sendHandlerMessage(-1);
                }

            }

            @Override
            public void fail(HttpError error) {
                if (isDestroyed()) {
                    return;
                }

                sendHandlerMessage(-1);
            }
        });
    }


    private void getMyCommentQuestion() {
        // The "my" sources take only the page number, with no id, so they do not depend on
        // startRefresh(id).
        HttpServiceLesson.getMyComments(page, new HttpCallback<CommentGET>() {
            @Override
            public void success(CommentGET response) {
                if (isDestroyed()) {
                    return;
                }

                if (response.getCode() == 1 && response.getData().getCode() == 1 && response.getData().getQuestionList() != null) {
                    loadData = response.getData().getQuestionList();
                    sendHandlerMessage(0);
                } else {
                    sendHandlerMessage(-1);
                }

            }

            @Override
            public void fail(HttpError error) {
                if (isDestroyed()) {
                    return;
                }

                sendHandlerMessage(-1);
            }
        });
    }


    private void getMyCommentAnswer() {
        HttpServiceLesson.getMyCommentsAnswer(page, new HttpCallback<CommentGET>() {
            @Override
            public void success(CommentGET response) {
                if (isDestroyed()) {
                    return;
                }

                if (response.getCode() == 1 && response.getData().getCode() == 1 && response.getData().getQuestionList() != null) {
                    loadData = response.getData().getQuestionList();
                    sendHandlerMessage(0);
                } else {
                    sendHandlerMessage(-1);
                }

            }

            @Override
            public void fail(HttpError error) {
                if (isDestroyed()) {
                    return;
                }

                sendHandlerMessage(-1);
            }
        });
    }


    private void getMyCommentFocus() {
        HttpServiceLesson.getMyCommentsFocus(page, new HttpCallback<CommentGET>() {
            @Override
            public void success(CommentGET response) {
                if (isDestroyed()) {
                    return;
                }

                if (response.getCode() == 1 && response.getData().getCode() == 1 && response.getData().getQuestionList() != null) {
                    loadData = response.getData().getQuestionList();
                    sendHandlerMessage(0);
                } else {
                    sendHandlerMessage(-1);
                }

            }

            @Override
            public void fail(HttpError error) {
                if (isDestroyed()) {
                    return;
                }

                sendHandlerMessage(-1);
            }
        });

    }


    @OnClick(R.id.ll_comment)
    public void onViewClicked() {
        // With no lesson id yet, there is nothing to comment on, so the tap is ignored.
        if (StringUtils.isBlank(id)){
            return;
        }

        // Mode 0 with an empty parent id opens a new top-level comment, unlike the reply path in
        // onParentOption.
        Navigator.startAtyCommentCommit(FrgCommentList.this, 0, id, "");


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The list reloads only when this fragment's request code comes back with result 10003;
        // other results leave it unchanged.
        if (requestCode == PAGE_CODE && resultCode == 10003) {
            startRefresh();
        }
    }
}
