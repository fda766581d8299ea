/*
 * Lists the user's training reports page by page from HttpServiceSelf.getTrainingReport. init
 * builds a multi-type adapter with the same TraningDelegate row the certificate list uses, wraps
 * it for an empty view, hooks item clicks and starts the refresh. getData puts the response's
 * items into loadData and posts 0, or posts -1. A click opens the training detail screen with the
 * item's class name and info id.
 */
package com.torronex.pudong.compound.ui.fragment.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torronex.common_ui.adapter.MultiItemTypeAdapter;
import com.torronex.common_ui.adapter.wrapper.EmptyWrapper;
import com.torronex.http.api.service.HttpCallback;
import com.torronex.http.entity.TraningReport;
import com.torronex.http.entity.TraningReportItem;
import com.torronex.http.project.HttpServiceSelf;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.config.Navigator;
import com.torronex.pudong.compound.polyv.adapter.MultiItemAdapter;
import com.torronex.pudong.compound.ui.detegate.TraningDelegate;
import com.torronex.pudong.compound.ui.fragment.base.BaseListFragment;

/**
 * description: 我的 - 培训报告列表 <br>
 */
public class FrgTrainingReport extends BaseListFragment<TraningReportItem> {

    @Override
    public void init() {
        MultiItemAdapter adapter = new MultiItemAdapter(getActivity(), data);

        TraningDelegate addItem = new TraningDelegate();
        adapter.addItemViewDelegate(addItem);

        EmptyWrapper wrapper = new EmptyWrapper(adapter);
        wrapper.setEmptyView(R.layout.empty_load_error);

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Reads the clicked row from data by adapter position.
                TraningReportItem item = data.get(position);
                Navigator.startTrainingDetails(getContext(), item.getClassname(), item.getInfoid());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Long presses stay unhandled.
                return false;
            }
        });
        initView(wrapper, true, true);
        startRefresh();
    }


    @Override
    public void getData() {
        HttpServiceSelf.getTrainingReport(page, new HttpCallback<TraningReport>() {
            @Override
            public void success(TraningReport entity) {
                // Returns without posting if the fragment was destroyed before the response
                // arrived.
                if(FrgTrainingReport.this.isDestroyed()) return;
                // Unlike the certificate list, the rows come from getItems() rather than
                // getData(). Both codes must be 1 and the items non-null before they replace
                // loadData.
                if(entity.getCode() == 1 && entity.getData().getCode() == 1 && entity.getData().getItems() != null){
                    loadData = entity.getData().getItems();
                    sendHandlerMessage(0);
                } else
                    sendHandlerMessage(-1);
            }

            @Override
            public void fail(HttpError error) {
                if(FrgTrainingReport.this.isDestroyed()) return;
                //请求失败
                sendHandlerMessage(-1);
            }
        });
    }
}
