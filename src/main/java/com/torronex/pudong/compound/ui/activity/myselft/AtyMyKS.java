/*
 * Lists the user's exams with pull-to-refresh. A refresh, started from onCreate, onResume or a
 * pull, calls getData, which requests the student's exams; the HTTP callback copies results into a
 * buffer list and posts message 0 on success or 1 on failure. The handler then copies the buffer
 * into the adapter's list, redraws it and ends the refresh, or ends it and toasts an error.
 * onDestroy clears pending messages and drops the handler, so responses that arrive later are
 * ignored.
 */
package com.torronex.pudong.compound.ui.activity.myselft;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.utils.DefineBAGRefreshWithLoadViewHolder;

import com.torronex.UserSession;
import com.torronex.common.utils.util.ToastMng;
import com.torronex.http.api.service.HttpCallback;
import com.torronex.http.entity.course.myKS.MyKsGet;
import com.torronex.http.entity.special.UserExam;
import com.torronex.http.project.HttpServiceHomeCourse;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.ui.adapter.MyKSAdapter;
import com.torronex.pudong.compound.ui.view.NavigationTopBarNormal;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 我的考试
 */

public class AtyMyKS extends AppCompatActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @Bind(R.id.view_bar) NavigationTopBarNormal viewBar;
    @Bind(R.id.rv_content) RecyclerView rvContent;
    @Bind(R.id.view_refresh) BGARefreshLayout viewRefresh;

    private boolean shouldRefresh;
    private Handler handler;
    /**
     * The adapter holds this list object, so it is changed in place and only assigned once, in
     * initView.
     */
    private List<UserExam> data;
    /**
     * Buffer for the latest server results, copied into data only on the handler.
     */
    private List<UserExam> getData;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_my_ks);
        ButterKnife.bind(this);
        // initView and initHandler run before beginRefreshing, because starting a refresh calls
        // getData through the delegate and its response needs the handler.
        initView();
        initHandler();
        if (viewRefresh != null) {
            viewRefresh.beginRefreshing();
        }
    }

    /**
     * @desc: 初始化paras
     */
    private void initView() {
        viewBar.setNavigationTopListener(new NavigationTopBarNormal.NavigationTopNormalListener() {
            @Override public void backClick() {
                finish();
            }

            @Override public void rightClick(View v) {

            }
        });

        data = new ArrayList<>();
        getData = new ArrayList<>();
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setAdapter(new MyKSAdapter(data));

        //1设置下拉刷新
        DefineBAGRefreshWithLoadViewHolder refreshViewHolder = new DefineBAGRefreshWithLoadViewHolder(this, false, true);

        viewRefresh.setDelegate(this);
        viewRefresh.setRefreshViewHolder(refreshViewHolder);
    }

    /**
     * @desc: 请求数据
     */
    private void getData() {
        String stuId = UserSession.getInstance().getUser().getStudentId();
        HttpServiceHomeCourse.getMyKS(stuId, new HttpCallback<MyKsGet>() {
            @Override public void success(MyKsGet result) {
                //1检验activity存活状态
                if (isDestroyed() || isFinishing()) return;

                //2通知处理器
                if (result != null && result.isCode() && result.getData() != null) {
                    getData.clear();
                    getData.addAll(result.getData());
                    sendHandlerMessage(0);
                } else {
                    sendHandlerMessage(1);
                }
            }

            @Override public void fail(HttpCallback.HttpError error) {
                //1检验activity存活状态
                if (isDestroyed() || isFinishing()) return;

                //2通知处理器
                sendHandlerMessage(1);
            }
        });
    }

    // 初始化主事件处理器
    private void initHandler() {
        // Created without a Looper argument, the handler runs on the thread that called
        // initHandler, the main thread here, so list and refresh-view updates happen on the UI
        // thread whichever thread the callback used.
        handler = new Handler(new Handler.Callback() {
            @Override public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    //1初始化课程(本地数据)
                    case 0:
                        // The list is cleared before copying, so each refresh replaces the old
                        // entries rather than appending to them; an empty server list leaves the
                        // screen empty.
                        data.clear();
                        data.addAll(getData);
                        rvContent.getAdapter().notifyDataSetChanged();
                        viewRefresh.endRefreshing();
                        break;
                    //2获取失败
                    case 1:
                        viewRefresh.endRefreshing();
                        ToastMng.toastShow("数据获取失败");
                        break;
                }
                return false;
            }
        });
    }

    /**
     * @desc: 通过handler、发送信息
     */
    private void sendHandlerMessage(int what) {
        // After onDestroy the handler is null, so responses arriving later are dropped here.
        if (handler != null) {
            handler.sendEmptyMessage(what);
        }
    }

    @Override public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        getData();
    }

    /**
     * Load-more is not supported; returning false starts no extra request.
     */
    @Override public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }

    @Override protected void onResume() {
        super.onResume();
        if (viewRefresh != null) {
            // Resuming triggers another refresh, so returning to this screen reloads the exams; on
            // first launch this follows the refresh already begun in onCreate.
            viewRefresh.beginRefreshing();
            shouldRefresh = false;
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Pending messages are removed first, so none reach the views after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }
}
