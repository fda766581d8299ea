/*
 * Shows a paged list of course entries for one class id in a pull-to-refresh list, and opens
 * playback when an entry is tapped. The network callbacks only store their result in fields
 * (getData, message) and post a numeric code to the Handler, and the Handler then merges pages
 * into the displayed list or reacts to a sign result. loadType, page and pageIndex are set by the
 * refresh delegate methods before each request, and the Handler reads them to decide how to merge.
 * An entry is played directly when isSign is true; otherwise a sign request runs first, and its
 * success opens playback.
 */
package com.torronex.pudong.compound.ui.fragment.special;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.utils.DefineBAGRefreshWithLoadViewHolder;

import com.torronex.common.base.fragment.BaseFragment;
import com.torronex.common.utils.util.ToastMng;
import com.torronex.common_ui.utils.AlertHelper;
import com.torronex.http.api.service.HttpCallback;
import com.torronex.http.entity.course.CourseInfo;
import com.torronex.http.entity.special.ResultBean;
import com.torronex.http.entity.special.SpecialLessonBean;
import com.torronex.http.project.HttpServiceManagerSpecial;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.polyv.PolyvPlayDetailAtivity;
import com.torronex.pudong.compound.ui.adapter.SpecialLessonAdapter;

import java.util.ArrayList;
import java.util.List;

public class FrgSpecialLesson extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * page counts load-more steps from zero, and pageIndex is the row offset sent to the server,
     * always page times pagesize.
     */
    private int page = 0;
    private int pageIndex = 0;
    private int pagesize = 10;
    /**
     * 1 means a pull-down refresh that replaces the list; 2 means a load-more that appends to it.
     */
    private int loadType = 1;
    /**
     * Index into data of the last tapped entry, read by startPlay once a sign request returns.
     */
    private int mPosition;
    private String classid;
    /**
     * Toast text for Handler case 5, written by the sign callbacks just before they post that
     * code.
     */
    private String message;
    private boolean isSign;
    /**
     * Set when playback is started, so onResume reloads the list once the user comes back.
     */
    private boolean isRefresh;

    private Handler handler;
    private SpecialLessonAdapter adapter;
    /**
     * data is the displayed list and is only changed in place; getData is the last page received
     * and is replaced by each successful response.
     */
    private List<CourseInfo> data;
    private List<CourseInfo> getData;
    private AlertHelper alertHelper;
    private DefineBAGRefreshWithLoadViewHolder defineBAGRefreshWithLoadViewHolder;


    @Bind(R.id.rv_content)
    RecyclerView rvContent;
    @Bind(R.id.view_refresh)
    BGARefreshLayout viewRefresh;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_special_lesson, container, false);
        // Binding fills rvContent and viewRefresh, which initView dereferences.
        ButterKnife.bind(this, inflate);
        // classid goes with every list and sign request; isSign defaults to false, so taps send a
        // sign request unless the caller passes true.
        classid = getArguments().getString("classid");
        isSign = getArguments().getBoolean("isSign", false);

        // The Handler must exist before the first refresh, because sendHandlerMessage drops codes
        // while it is null.
        initHandler();

        initView();
        // beginRefreshing leads to onBGARefreshLayoutBeginRefreshing, which resets paging and
        // fetches offset 0.
        if (viewRefresh != null)
            viewRefresh.beginRefreshing();

        return inflate;
    }

    /**
     * When true, the next tap skips the sign request and plays at once.
     */
    public void setSign(boolean sign) {
        isSign = sign;
    }

    private void initHandler() {
        // Created in onCreateView, so results from the request callbacks are applied on that
        // thread. 0 means a page loaded, 1 means a load failed, 4 means sign succeeded, 5 means
        // sign was refused or failed.
        handler = new Handler(new android.os.Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        if (loadType == 1) {
                            viewRefresh.endRefreshing();
                            data.clear();
                            data.addAll(getData);
                            adapter.notifyDataSetChanged();
                        } else {
                            viewRefresh.endLoadingMore();
                            // An empty load-more page marks the end of the list, so nothing is
                            // appended and only the footer changes.
                            if (getData.size() == 0) {
                                defineBAGRefreshWithLoadViewHolder.updateLoadingMoreText("没有更多数据");
                                defineBAGRefreshWithLoadViewHolder.hideLoadingMoreImg();
                            } else {
                                data.addAll(getData);
                                adapter.notifyDataSetChanged();
                                defineBAGRefreshWithLoadViewHolder.updateLoadingMoreText("加载更多");
                                defineBAGRefreshWithLoadViewHolder.showLoadingMoreImg();
                            }
                        }
                        break;
                    case 1:
                        if (loadType == 1) {
                            viewRefresh.endRefreshing();
                        } else {
                            viewRefresh.endLoadingMore();
                        }
                        // Undoes the page++ of a failed load-more so a retry asks for the same
                        // offset. For example, if page 1 fails, page drops to 0, and the next
                        // load-more requests page 1 at offset 10 again.
                        if (page != 0) page--;
                        break;
                    case 4:
                        try {
                            // Sign succeeded: play the tapped entry, announce it with the
                            // SIGN_SUCCESS broadcast, and flag a reload for onResume.
                            startPlay();
                            getActivity().sendBroadcast(new Intent("SIGN_SUCCESS"));
                            isRefresh = true;
                        } catch (Exception e) {

                        }
                        break;
                    case 5:
                        ToastMng.toastShow(message);
                        break;
                }
                return false;
            }
        });
    }

    private void startPlay() {
        Intent intent = new Intent(getActivity(), PolyvPlayDetailAtivity.class);
        // mPosition must still index into data here, since the entry is read only after any sign
        // request finishes.
        intent.putExtra("CourseInfo", data.get(mPosition));
        intent.putExtra("classId", classid);
        // Started through the host activity with request code 10000, so the result goes to the
        // activity's onActivityResult.
        getActivity().startActivityForResult(intent, 10000);
    }

    /**
     * Skips posting once onDestroyView has set handler to null.
     */
    private void sendHandlerMessage(int what) {
        if (handler != null) {
            handler.sendEmptyMessage(what);
        }
    }

    @Override
    public View initViews() {
        return null;
    }

    private void initView() {
        data = new ArrayList<>();
        getData = new ArrayList<>();
        defineBAGRefreshWithLoadViewHolder = new DefineBAGRefreshWithLoadViewHolder(getContext(), true, true);
        // Makes pull-down and scroll-to-bottom call the two onBGARefreshLayout methods below.
        viewRefresh.setDelegate(this);
        viewRefresh.setRefreshViewHolder(defineBAGRefreshWithLoadViewHolder);
        defineBAGRefreshWithLoadViewHolder.updateLoadingMoreText("加载更多");
        // data is never reassigned, so the list given here stays the one the Handler fills.
        adapter = new SpecialLessonAdapter(data);
        rvContent.setFocusableInTouchMode(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvContent.setLayoutManager(layoutManager);
        rvContent.setAdapter(adapter);
        adapter.setListener(new SpecialLessonAdapter.OnLessonClickListener() {
            @Override
            public void onClick(int position) {
                // Stored before either branch because the sign request completes later and
                // startPlay reads it then.
                mPosition = position;
                if (isSign) {
                    startPlay();
                    isRefresh = true;
                } else {
                    sign();
                }
            }
        });
    }

    private void getData() {
        HttpServiceManagerSpecial.getSpecialLesson(classid, pagesize, pageIndex, new HttpCallback<SpecialLessonBean>() {
            @Override
            public void success(SpecialLessonBean specialLessonBean) {
                // A response with isCode false is treated like a network error (code 1). A null
                // list becomes an empty page, which the load-more path treats as the end.
                if (isDestroyed()) return;
                if (specialLessonBean.isCode()) {
                    getData = specialLessonBean.getData();
                    if (getData == null) getData = new ArrayList<>();
                    sendHandlerMessage(0);
                } else {
                    sendHandlerMessage(1);
                }
            }

            @Override
            public void fail(HttpCallback.HttpError error) {
                if (isDestroyed()) return;
                sendHandlerMessage(1);
            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A refresh always restarts at offset 0 and switches to replace mode.
        page = 0;
        pageIndex = 0;
        loadType = 1;
        getData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // With pagesize 10, the first load-more gives page 1 and pageIndex 10, and the second
        // gives page 2 and pageIndex 20. Returning true leaves the footer loading until the
        // Handler ends it.
        page++;
        pageIndex = page * pagesize;
        loadType = 2;
        getData();
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, and clearing and nulling the handler keeps late
        // responses from reaching them.
        ButterKnife.unbind(this);
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isRefresh) {
            if (viewRefresh != null) {
                // Reloads from offset 0, then sends the SPECIAL_REFRESH broadcast; the flag is
                // cleared so this happens once per return from playback.
                viewRefresh.beginRefreshing();
                getContext().sendBroadcast(new Intent("SPECIAL_REFRESH"));
                isRefresh = false;
            }
        }
    }

    private void sign() {
        alertHelper = new AlertHelper(getContext());
        HttpServiceManagerSpecial.putSign(classid, new HttpCallback<ResultBean>() {
            @Override
            public void success(ResultBean resultBean) {
                if (isDestroyed()) return;
                // Code 4 is posted only when both the request and its result succeed. A refusal
                // stores the server's message, and a failed code or network error stores a fixed
                // text; both then post 5.
                if (resultBean.isCode()) {
                    if (resultBean.getData().isResult()) {
                        sendHandlerMessage(4);
                    } else {
                        message = resultBean.getData().getMessage();
                        sendHandlerMessage(5);
                    }
                } else {
                    message = "接口请求失败";
                    sendHandlerMessage(5);
                }
            }

            @Override
            public void fail(HttpCallback.HttpError error) {
                if (isDestroyed()) return;
                message = "接口请求失败";
                sendHandlerMessage(5);
            }
        });
    }
}
