/*
 * Hosts a pull-to-refresh list of course entries drawn by four type delegates, and opens the
 * playback detail screen when an entry is tapped. initViews fixes the setup order: find the views,
 * build the adapter chain, configure the refresh layout, then call getData. A pull-down fetches
 * nothing and only closes the indicator after a delay through the handler; load-more is declined.
 */
package com.torronex.pudong.compound.ui.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.utils.DefineBAGRefreshWithLoadViewHolder;

import com.torronex.UserSession;
import com.torronex.common.base.fragment.BaseFragment;
import com.torronex.common.listener.BiItemClickListener;
import com.torronex.common.utils.util.StringUtils;
import com.torronex.common_ui.adapter.wrapper.EmptyWrapper;
import com.torronex.http.entity.course.CourseInfo;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.polyv.PolyvPlayDetailAtivity;
import com.torronex.pudong.compound.polyv.adapter.MultiItemAdapter;
import com.torronex.pudong.compound.polyv.delegate.TypeOneDeletage;
import com.torronex.pudong.compound.polyv.delegate.TypeOneTitle;
import com.torronex.pudong.compound.polyv.delegate.TypeTwoDeletage;
import com.torronex.pudong.compound.polyv.delegate.TypeTwoTitle;

import java.util.ArrayList;
import java.util.List;

public class FrgCourseList extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    private RecyclerView recyler_list;
    private BGARefreshLayout bga_rl;
    private DefineBAGRefreshWithLoadViewHolder mDefineBAGRefreshWithLoadView;
    /**
     * Starts empty and is handed to MultiItemAdapter in initRecyler.
     */
    private List<CourseInfo> lesson_list = new ArrayList<>();
    private EmptyWrapper<CourseInfo> mEmptyWrapper;
    private MultiItemAdapter multiItemAdapter;
    /**
     * getData stops early while this is empty, and getData runs only from initViews, so a key set
     * later is not read there.
     */
    private String key = "";

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Only CourseInfo data opens PolyvPlayDetailAtivity, passed under the "CourseInfo" extra; any
     * other data is ignored.
     */
    private BiItemClickListener itemClickListener = new BiItemClickListener() {
        @Override
        public void itemClick(Object data, View view) {
            if (data != null && data instanceof CourseInfo) {
                CourseInfo info = (CourseInfo) data;
                Intent intent = new Intent(getActivity(), PolyvPlayDetailAtivity.class);
                intent.putExtra("CourseInfo", info);
                startActivity(intent);
            }
        }
    };

    @Override
    public View initViews() {
        View view = View.inflate(getActivity(), R.layout.frg_course_list, null);
        // Reordering breaks: initRecyler and setBgaRefreshLayout use views found here, and getData
        // notifies adapters that initRecyler creates.
        initView(view);
        initRecyler();
        setBgaRefreshLayout();
        getData();
        return view;
    }

    private void getData() {
        // Both the inner adapter and the wrapper that the RecyclerView holds are notified, before
        // the key check, so the list redraws even with no key.
        multiItemAdapter.notifyDataSetChanged();
        mEmptyWrapper.notifyDataSetChanged();
        if (StringUtils.isEmpty(key)) {
            return;
        }
        
        String student_id = "";
        if (!StringUtils.isEmpty(UserSession.getInstance().getUser().getStudentId())) {
            student_id = UserSession.getInstance().getUser().getStudentId();
        }
    }

    private void initRecyler() {
        multiItemAdapter = new MultiItemAdapter(getActivity(), lesson_list);
        TypeOneTitle typeOneTitle = new TypeOneTitle();
        TypeTwoTitle typeTwoTitle = new TypeTwoTitle();
        // The two content delegates get the activity and the shared click listener; the two title
        // delegates get neither.
        TypeOneDeletage typeOneDeletage = new TypeOneDeletage(getActivity(), itemClickListener);
        TypeTwoDeletage typeTwoDeletage = new TypeTwoDeletage(getActivity(), itemClickListener);
        multiItemAdapter.addItemViewDelegate(typeOneTitle);
        multiItemAdapter.addItemViewDelegate(typeTwoTitle);
        multiItemAdapter.addItemViewDelegate(typeOneDeletage);
        multiItemAdapter.addItemViewDelegate(typeTwoDeletage);
        // The RecyclerView gets this wrapper rather than the adapter, with empty_load_error as its
        // empty layout.
        mEmptyWrapper = new EmptyWrapper<>(multiItemAdapter);
        mEmptyWrapper.setEmptyView(R.layout.empty_load_error);
        // Even without recyler_list the adapters are still built, so getData can notify them.
        if (recyler_list != null) {
            recyler_list.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyler_list.setAdapter(mEmptyWrapper);
        }
    }

    private void initView(View view) {
        recyler_list = (RecyclerView) view.findViewById(R.id.recyler_list);
        bga_rl = (BGARefreshLayout) view.findViewById(R.id.bga_rl);
    }

    /**
     * Message 0 ends the refreshing state; any other what value is ignored.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    bga_rl.endRefreshing();
                    break;
            }
        }
    };

    private void setBgaRefreshLayout() {
        bga_rl.setDelegate(this);
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadViewHolder(getActivity(), true, true);
        bga_rl.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        mDefineBAGRefreshWithLoadView.updateLoadingMoreText("加载更多");
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // No data is loaded; the message closes the indicator after 1000 ms.
        mHandler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Returning false tells BGARefreshLayout that no load-more is started.
        return false;
    }
}
