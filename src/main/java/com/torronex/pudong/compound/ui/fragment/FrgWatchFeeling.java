/*
 * Shows a paged list of feelings for one id inside the list machinery of BaseListFragment.
 * bindView injects the two views, and init copies them into the inherited fields and builds the
 * adapter over the inherited data list. getData fetches a page of 10 for the current id and
 * reports through sendHandlerMessage: 0 after putting the items in loadData, -1 for every other
 * outcome.
 */
package com.torronex.pudong.compound.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.torronex.common_ui.adapter.MultiItemTypeAdapter;
import com.torronex.common_ui.adapter.wrapper.EmptyWrapper;
import com.torronex.http.api.service.HttpCallback;
import com.torronex.http.entity.Feeling;
import com.torronex.http.entity.FeelingGET;
import com.torronex.http.project.HttpServiceLesson;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.config.Navigator;
import com.torronex.pudong.compound.polyv.adapter.MultiItemAdapter;
import com.torronex.pudong.compound.ui.detegate.FeelingDelegate;
import com.torronex.pudong.compound.ui.fragment.base.BaseListFragment;

/**
 * 功能：感悟列表
 */

public class FrgWatchFeeling extends BaseListFragment<Feeling> {
    public static final String KEY_ID = "id";
    @Bind(R.id.rv_content)
    RecyclerView rvContent ;
    @Bind(R.id.view_refresh)
    BGARefreshLayout viewRefresh ;
    private String id;

    @Override
    public void bindView(View v) {
        ButterKnife.bind(this,v);
    }

    @Override
    public void init() {
        // The injected views are copied into the inherited fields before initView is called with
        // the wrapped adapter.
        mRvContent = rvContent ;
        mViewRefresh = viewRefresh ;

        initParams();

        MultiItemAdapter multiItemAdapter = new MultiItemAdapter(getActivity(), data);
        FeelingDelegate delegate = new FeelingDelegate();
        multiItemAdapter.addItemViewDelegate(delegate);
        EmptyWrapper emptyWrapper = new EmptyWrapper<>(multiItemAdapter);
        emptyWrapper.setEmptyView(R.layout.empty_load_error);
        multiItemAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes the inherited data list the adapter was built on, and that
                // item's id is passed to the details screen.
                Navigator.starAtyFeelingDetails(getContext(),0,data.get(position).getId(),"","");
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        initView(emptyWrapper, true, true);
    }

    private void initParams(){
        if (getArguments() != null){
            id = getArguments().getString(KEY_ID);
        }
    }

    /**
     * Replaces the id and then starts the inherited refresh, so the following getData calls
     * request feelings for the new id.
     */
    public void startRefresh(String id) {
        this.id = id;
        startRefresh();
    }

    @Override
    public void getData() {
        // page comes from the base class; the page size is fixed at 10.
        HttpServiceLesson.getLessonFeeling(id, page, 10, new HttpCallback<FeelingGET>() {
            @Override
            public void success(FeelingGET data) {
                if (isDestroyed()){return;}
                // Both the outer and inner codes must equal 1 and the inner list must be non-null;
                // any other combination, like a failed call, sends -1.
                if (data.getCode() == 1) {
                    if (data.getData().getCode() == 1 && data.getData().getData() != null ) {
                        loadData = data.getData().getData();
                        sendHandlerMessage(0);
                    } else {
                        sendHandlerMessage(-1);
                    }
                } else {
                    sendHandlerMessage(-1);
                }
            }

            @Override
            public void fail(HttpError error) {
                if (isDestroyed()){return;}
                sendHandlerMessage(-1);
            }
        });
    }


    @Override
    public int getContentView() {
        return R.layout.fragment_feeling_list;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields after the base teardown has run.
        ButterKnife.unbind(this);
    }
}
